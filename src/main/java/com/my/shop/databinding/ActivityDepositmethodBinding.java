/*
 * Binds the activity_depositmethod layout: a back ImageView and two CardViews, bkashauto and
 * cashon, under a LinearLayout root. bind finds the three views by id and throws a
 * NullPointerException naming the first missing one. inflate creates the tree first and then binds
 * it.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

public final class ActivityDepositmethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView bkashauto;

  @NonNull
  public final CardView cashon;

  /**
   * Private; bind is the only caller and has already checked that all three views are non-null.
   */
  private ActivityDepositmethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CardView bkashauto, @NonNull CardView cashon) {
    this.rootView = rootView;
    this.back = back;
    this.bkashauto = bkashauto;
    this.cashon = cashon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositmethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositmethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflated root itself is returned; the addView below
    // attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_depositmethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositmethodBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups go back, bkashauto, cashon; the first null stops the block with id still set to
      // that view's id.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bkashauto;
      CardView bkashauto = ViewBindings.findChildViewById(rootView, id);
      if (bkashauto == null) {
        break missingId;
      }

      id = R.id.cashon;
      CardView cashon = ViewBindings.findChildViewById(rootView, id);
      if (cashon == null) {
        break missingId;
      }

      // Requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityDepositmethodBinding((LinearLayout) rootView, back, bkashauto, cashon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
