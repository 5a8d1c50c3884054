/*
 * Binds the activity_current_order layout: a back ImageView, two LottieAnimationView fields and a
 * RecyclerView under a LinearLayout root, each found by id. inflate builds the tree and calls
 * bind. bind looks the four views up in order and throws a NullPointerException naming the first
 * absent id, so every field of a returned instance is non-null.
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

public final class ActivityCurrentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * lottie and nodata share one type and are told apart only by their ids.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LottieAnimationView nodata;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCurrentOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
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
  public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false whatever attachToParent says, so the method works with the
    // inflated root and not parent; when attaching is asked for, addView does it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_current_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrentOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run back, lottie, nodata, recyclerView; if lottie and nodata were both missing,
      // only lottie is reported, because the block exits on the first failure.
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

      // The cast requires the bound view to be a LinearLayout; any other root type fails here with
      // ClassCastException after all four lookups have succeeded.
      return new ActivityCurrentOrderBinding((LinearLayout) rootView, back, lottie, nodata,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
