/*
 * Binds the four required views of the submit-success layout, including an animation view, to
 * typed final fields under a RelativeLayout root. The inflate overloads build the tree and call
 * bind. bind resolves each child by id in order and either builds the binding or throws for the
 * first id it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.my.shop.R;

public final class ActivitySubmitSuccessBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView continues;

  @NonNull
  public final LottieAnimationView success;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ActivitySubmitSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView continues, @NonNull LottieAnimationView success, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.continues = continues;
    this.success = success;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root, and the addView below
    // attaches it when asked; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_submit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitSuccessBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      id = R.id.continues;
      TextView continues = ViewBindings.findChildViewById(rootView, id);
      if (continues == null) {
        break missingId;
      }

      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id fails with ClassCastException instead of null.
      id = R.id.success;
      LottieAnimationView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ActivitySubmitSuccessBinding((RelativeLayout) rootView, continues, success, text1,
          text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
