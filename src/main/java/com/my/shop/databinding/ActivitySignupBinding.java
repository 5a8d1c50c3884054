/*
 * Binds the nine required views of the signup layout, under a LinearLayout root, to typed final
 * fields. Both inflate overloads build the tree and hand its root to bind. bind finds each child
 * by id in declaration order and builds the binding only when all nine are found. A single missing
 * view aborts the whole bind with a NullPointerException that names that view's id. Callers that
 * already have an inflated root can call bind directly and skip inflation.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.my.shop.R;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, the type the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView back;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CardView create;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextInputEditText retypepassword;

  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull CardView back,
      @NonNull CheckBox checkbox, @NonNull CardView create, @NonNull TextView login,
      @NonNull TextInputEditText mobile, @NonNull TextInputEditText name,
      @NonNull TextInputEditText password, @NonNull TextView policy,
      @NonNull TextInputEditText retypepassword) {
    this.rootView = rootView;
    this.back = back;
    this.checkbox = checkbox;
    this.create = create;
    this.login = login;
    this.mobile = mobile;
    this.name = name;
    this.password = password;
    this.policy = policy;
    this.retypepassword = retypepassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root carries no container layout params until
    // something adds it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so the inflater returns the layout root, not the parent. When
    // attachToParent is true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      // The block exits at the first missing view, so if checkbox, name and policy were all
      // absent, only checkbox would be reported. Fixing it can then expose the next missing id on
      // the following run.
      id = R.id.back;
      CardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.create;
      CardView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.retypepassword;
      TextInputEditText retypepassword = ViewBindings.findChildViewById(rootView, id);
      if (retypepassword == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeed; a root that is not a
      // LinearLayout fails the cast here.
      return new ActivitySignupBinding((LinearLayout) rootView, back, checkbox, create, login,
          mobile, name, password, policy, retypepassword);
    }
    // The id still holds the value set just before the failed lookup, so the name reported is
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
