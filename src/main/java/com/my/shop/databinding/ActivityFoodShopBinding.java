/*
 * Wraps the activity_food_shop layout, rooted at a LinearLayout, holding thirteen required child
 * views as typed final fields. Inflating goes through inflate, which hands the new root to bind;
 * bind can also wrap a tree that already exists. bind checks each id in a fixed order and builds
 * the object only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id, so callers never see a partly filled binding.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.my.shop.R;

/**
 * Every public field is final and set once by the private constructor, which only bind reaches, so
 * no field is ever null or replaced.
 */
public final class ActivityFoodShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView all;

  @NonNull
  public final ImageView call;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final LottieAnimationView nodata;

  @NonNull
  public final CardView piclay;

  @NonNull
  public final ImageView profilepic;

  @NonNull
  public final TextView rating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toprated;

  @NonNull
  public final TextView topsell;

  /**
   * Parameter order must match the call in bind. Most parameters are TextView, so a swapped pair
   * would compile and quietly bind the wrong views.
   */
  private ActivityFoodShopBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull TextView all, @NonNull ImageView call, @NonNull LottieAnimationView lottie,
      @NonNull TextView mobile, @NonNull TextView name, @NonNull LottieAnimationView nodata,
      @NonNull CardView piclay, @NonNull ImageView profilepic, @NonNull TextView rating,
      @NonNull RecyclerView recyclerView, @NonNull TextView toprated, @NonNull TextView topsell) {
    this.rootView = rootView;
    this.address = address;
    this.all = all;
    this.call = call;
    this.lottie = lottie;
    this.mobile = mobile;
    this.name = name;
    this.nodata = nodata;
    this.piclay = piclay;
    this.profilepic = profilepic;
    this.rating = rating;
    this.recyclerView = recyclerView;
    this.toprated = toprated;
    this.topsell = topsell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than parent, while parent still sets its
    // layout parameters. The addView below attaches only on request, and throws if parent is null
    // at that point.
    View root = inflater.inflate(R.layout.activity_food_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id in turn; the first lookup that returns null ends
   * the search. For example, with piclay absent, the seven lookups before it succeed, id ends as
   * R.id.piclay, profilepic and the later views are never searched, and the exception names
   * piclay.
   */
  @NonNull
  public static ActivityFoodShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.call;
      ImageView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      // lottie, nodata and recyclerView use the same ids as the food details layout. The search
      // covers only views under rootView, so equal names in different layouts do not clash.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nodata;
      LottieAnimationView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.piclay;
      CardView piclay = ViewBindings.findChildViewById(rootView, id);
      if (piclay == null) {
        break missingId;
      }

      id = R.id.profilepic;
      ImageView profilepic = ViewBindings.findChildViewById(rootView, id);
      if (profilepic == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toprated;
      TextView toprated = ViewBindings.findChildViewById(rootView, id);
      if (toprated == null) {
        break missingId;
      }

      id = R.id.topsell;
      TextView topsell = ViewBindings.findChildViewById(rootView, id);
      if (topsell == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if all children are found under a root
      // of another type.
      return new ActivityFoodShopBinding((LinearLayout) rootView, address, all, call, lottie, mobile,
          name, nodata, piclay, profilepic, rating, recyclerView, toprated, topsell);
    }
    // Reached only through a break, with id left on the failed lookup; getResourceName gives its
    // full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
