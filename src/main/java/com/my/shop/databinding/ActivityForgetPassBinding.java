/*
 * Wraps the activity_forget_pass layout, rooted at a RelativeLayout, exposing nine required child
 * views as typed final fields. inflate creates the layout and passes its root to bind, which finds
 * each child by id in a fixed order. If every child is found, bind returns a binding whose fields
 * are all non-null. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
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

/**
 * The private constructor is reached only from bind, after all nine lookups succeed, so every
 * field is set once and never null.
 */
public final class ActivityForgetPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codetext;

  @NonNull
  public final TextView diddntreceive;

  @NonNull
  public final TextView gg;

  @NonNull
  public final TextInputEditText number;

  /**
   * numberLayout and numberlay are two separate ids with separate fields, and bind requires both
   * to exist in the layout.
   */
  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final TextInputLayout numberlay;

  @NonNull
  public final TextInputEditText otp;

  @NonNull
  public final TextView sendcode;

  @NonNull
  public final TextView submit;

  /**
   * Arguments must follow the order used in bind. Several share a type, such as the two
   * TextInputLayout and two TextInputEditText views, so a swap would compile and bind the wrong
   * view.
   */
  private ActivityForgetPassBinding(@NonNull RelativeLayout rootView, @NonNull TextView codetext,
      @NonNull TextView diddntreceive, @NonNull TextView gg, @NonNull TextInputEditText number,
      @NonNull TextInputLayout numberLayout, @NonNull TextInputLayout numberlay,
      @NonNull TextInputEditText otp, @NonNull TextView sendcode, @NonNull TextView submit) {
    this.rootView = rootView;
    this.codetext = codetext;
    this.diddntreceive = diddntreceive;
    this.gg = gg;
    this.number = number;
    this.numberLayout = numberLayout;
    this.numberlay = numberlay;
    this.otp = otp;
    this.sendcode = sendcode;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent, while parent still supplies
    // layout parameters. Attaching is done by addView below, which throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.activity_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine children under rootView in order and stops at the first missing one. For
   * example, if otp were absent, the six lookups before it succeed, id ends as R.id.otp, sendcode
   * and submit are never searched, and the exception reports otp.
   */
  @NonNull
  public static ActivityForgetPassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.numberlay;
      TextInputLayout numberlay = ViewBindings.findChildViewById(rootView, id);
      if (numberlay == null) {
        break missingId;
      }

      id = R.id.otp;
      TextInputEditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.sendcode;
      TextView sendcode = ViewBindings.findChildViewById(rootView, id);
      if (sendcode == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if every child is found but rootView is not a
      // RelativeLayout.
      return new ActivityForgetPassBinding((RelativeLayout) rootView, codetext, diddntreceive, gg,
          number, numberLayout, numberlay, otp, sendcode, submit);
    }
    // id holds the lookup that broke out of the block; getResourceName turns it into the full
    // package:id/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
