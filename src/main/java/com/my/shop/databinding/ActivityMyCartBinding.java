/*
 * Gives typed access to four views of the activity_my_cart layout. inflate builds the tree and
 * passes the root to bind, which looks up back, checkout, listView and lottie in that order. It
 * builds the binding only if all four are present and otherwise throws a NullPointerException that
 * names the first one missing.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.my.shop.R;

/**
 * Binding for R.layout.activity_my_cart, the shop cart.
 */
public final class ActivityMyCartBinding implements ViewBinding {
  /**
   * bind casts its root to RelativeLayout, so the layout must have one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView checkout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LottieAnimationView lottie;

  private ActivityMyCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView checkout, @NonNull ListView listView, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.back = back;
    this.checkout = checkout;
    this.listView = listView;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCartBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // If both checkout and lottie are missing, the message names checkout, the earlier lookup.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkout;
      TextView checkout = ViewBindings.findChildViewById(rootView, id);
      if (checkout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; a root of another type fails the cast.
      return new ActivityMyCartBinding((RelativeLayout) rootView, back, checkout, listView, lottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
