/*
 * Binds the activity_food_cart layout: a RelativeLayout root plus six required descendants, among
 * them a ListView and a LottieAnimationView. The inflate methods build the tree and pass it to
 * bind, which looks up each id in turn, throws naming the first one absent, and calls the private
 * constructor only once all six are found. Fields are final and set once, so a binding stays tied
 * to the tree it was built from.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.my.shop.R;

public final class ActivityFoodCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout buylay;

  @NonNull
  public final TextView checkout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final RelativeLayout toplay;

  /**
   * Assigns without checks; bind passes only views it has already confirmed are non-null.
   */
  private ActivityFoodCartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout buylay, @NonNull TextView checkout, @NonNull ListView listView,
      @NonNull LottieAnimationView lottie, @NonNull RelativeLayout toplay) {
    this.rootView = rootView;
    this.back = back;
    this.buylay = buylay;
    this.checkout = checkout;
    this.listView = listView;
    this.lottie = lottie;
    this.toplay = toplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation. The root is attached with addView when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityFoodCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up back, buylay, checkout, listView, lottie and toplay in that order; if back and buylay
   * exist but checkout does not, id holds R.id.checkout when the block is left.
   */
  @NonNull
  public static ActivityFoodCartBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buylay;
      LinearLayout buylay = ViewBindings.findChildViewById(rootView, id);
      if (buylay == null) {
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

      id = R.id.toplay;
      RelativeLayout toplay = ViewBindings.findChildViewById(rootView, id);
      if (toplay == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view message.
      return new ActivityFoodCartBinding((RelativeLayout) rootView, back, buylay, checkout,
          listView, lottie, toplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
