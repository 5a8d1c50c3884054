/*
 * Binds the seven required views of the sign-in verification layout to typed final fields. The
 * inflate overloads build the view tree and pass its root to bind. bind finds each child by id in
 * field order and either builds the binding or throws a NullPointerException naming the first id
 * it could not find. Instances share no state, and each call to bind looks up the views again
 * against the root it is given.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.shop.R;

public final class ActivitySigninVerificationBinding implements ViewBinding {
  /**
   * Private; reached only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codetext;

  @NonNull
  public final TextView diddntreceive;

  @NonNull
  public final TextView gg;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final TextInputEditText otp;

  @NonNull
  public final TextView sendagain;

  @NonNull
  public final TextView submit;

  private ActivitySigninVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView codetext, @NonNull TextView diddntreceive, @NonNull TextView gg,
      @NonNull TextInputLayout numberLayout, @NonNull TextInputEditText otp,
      @NonNull TextView sendagain, @NonNull TextView submit) {
    this.rootView = rootView;
    this.codetext = codetext;
    this.diddntreceive = diddntreceive;
    this.gg = gg;
    this.numberLayout = numberLayout;
    this.otp = otp;
    this.sendagain = sendagain;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call always gets false, so it returns the layout root rather than the parent.
    // The flag takes effect through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signin_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninVerificationBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      // Lookup order decides the message: if otp and sendagain are both absent, the block breaks
      // at otp and only that id is reported.
      id = R.id.codetext;
      TextView codetext = ViewBindings.findChildViewById(rootView, id);
      if (codetext == null) {
        break missingId;
      }

      id = R.id.diddntreceive;
      TextView diddntreceive = ViewBindings.findChildViewById(rootView, id);
      if (diddntreceive == null) {
        break missingId;
      }

      id = R.id.gg;
      TextView gg = ViewBindings.findChildViewById(rootView, id);
      if (gg == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.otp;
      TextInputEditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.sendagain;
      TextView sendagain = ViewBindings.findChildViewById(rootView, id);
      if (sendagain == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // All seven fields are non-null here; the cast throws ClassCastException if the root is not
      // a RelativeLayout.
      return new ActivitySigninVerificationBinding((RelativeLayout) rootView, codetext,
          diddntreceive, gg, numberLayout, otp, sendagain, submit);
    }
    // getResourceName turns the int id into its package-qualified resource name, which makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
