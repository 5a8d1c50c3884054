/*
 * Wraps the activity_get_order layout, rooted at a LinearLayout, exposing four required children
 * as typed final fields. inflate creates the layout and passes its root to bind, which looks each
 * child up by id in a fixed order. bind returns a binding only when all four are found. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.my.shop.R;

/**
 * Only bind creates instances, through the private constructor, so every field is set once and is
 * never null.
 */
public final class ActivityGetOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView nodata;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * lottie and nodata share a type, so swapping them in the call from bind would compile and bind
   * each to the other's view.
   */
  private ActivityGetOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LottieAnimationView lottie, @NonNull LottieAnimationView nodata,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.lottie = lottie;
    this.nodata = nodata;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, and parent still supplies
    // layout parameters. addView does the attaching, and it throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_get_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks back, lottie, nodata and recyclerView under rootView in that order. If nodata were
   * missing, back and lottie would be found, id would end as R.id.nodata, recyclerView would never
   * be searched, and the exception would name nodata.
   */
  @NonNull
  public static ActivityGetOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.nodata;
      LottieAnimationView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if all four children are found but rootView is not a
      // LinearLayout.
      return new ActivityGetOrderBinding((LinearLayout) rootView, back, lottie, nodata,
          recyclerView);
    }
    // id still holds the failed lookup, so getResourceName yields that view's full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
