/*
 * Holds typed references to the views of the set-password layout so callers skip repeated id
 * lookups. Callers either inflate the layout through one of the inflate overloads, which both end
 * in bind, or pass an already inflated root straight to bind. bind finds six required children by
 * id and builds the binding only when all six exist; otherwise it throws, naming the first id it
 * could not find. The fields are final and set once in the private constructor, so a binding
 * reflects the view tree as it was when bind ran.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.shop.R;

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputLayout cpasswordLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText password2;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView submit;

  private ActivitySetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextInputLayout cpasswordLayout, @NonNull TextInputEditText password,
      @NonNull TextInputEditText password2, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.back = back;
    this.cpasswordLayout = cpasswordLayout;
    this.password = password;
    this.password2 = password2;
    this.passwordLayout = passwordLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the returned root is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, because LayoutInflater returns the parent instead of
    // the layout root when it attaches. The later addView keeps root pointing at the layout
    // itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if password and submit are both absent the message names
      // only password.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cpasswordLayout;
      TextInputLayout cpasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (cpasswordLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password2;
      TextInputEditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // All six lookups succeeded by this point; the cast still requires the inflated root to be a
      // RelativeLayout.
      return new ActivitySetPasswordBinding((RelativeLayout) rootView, back, cpasswordLayout,
          password, password2, passwordLayout, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
