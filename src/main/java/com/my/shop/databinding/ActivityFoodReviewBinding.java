/*
 * Wraps the activity_food_review layout, rooted at a LinearLayout, so callers get its seven
 * required child views as typed final fields. The inflate overloads inflate the layout and hand
 * its root to bind. bind looks the children up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never has a null
 * field.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

/**
 * Instances come only from bind, through the private constructor, so every field below is set and
 * never reassigned.
 */
public final class ActivityFoodReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView addlay;

  @NonNull
  public final ImageView backbutton;

  @NonNull
  public final ImageView choosePhoto;

  @NonNull
  public final CardView makeReview;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText reviewText;

  /**
   * Only bind calls this, after every lookup has returned a view. The two ImageView parameters sit
   * side by side, so swapping them in the call would still compile.
   */
  private ActivityFoodReviewBinding(@NonNull LinearLayout rootView, @NonNull ScrollView addlay,
      @NonNull ImageView backbutton, @NonNull ImageView choosePhoto, @NonNull CardView makeReview,
      @NonNull TextView productName, @NonNull RatingBar ratingBar, @NonNull EditText reviewText) {
    this.rootView = rootView;
    this.addlay = addlay;
    this.backbutton = backbutton;
    this.choosePhoto = choosePhoto;
    this.makeReview = makeReview;
    this.productName = productName;
    this.ratingBar = ratingBar;
    this.reviewText = reviewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root rather than parent, while parent
    // still supplies layout parameters. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_food_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children under rootView in the order below and stops at the first missing
   * one. For example, if makeReview were absent, addlay, backbutton and choosePhoto would be
   * found, and id would end as R.id.makeReview; product_name and the rest would never be searched.
   */
  @NonNull
  public static ActivityFoodReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addlay;
      ScrollView addlay = ViewBindings.findChildViewById(rootView, id);
      if (addlay == null) {
        break missingId;
      }

      id = R.id.backbutton;
      ImageView backbutton = ViewBindings.findChildViewById(rootView, id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.choosePhoto;
      ImageView choosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (choosePhoto == null) {
        break missingId;
      }

      id = R.id.makeReview;
      CardView makeReview = ViewBindings.findChildViewById(rootView, id);
      if (makeReview == null) {
        break missingId;
      }

      // The id is product_name while the field is productName, so a text search for one spelling
      // will not find the other.
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewText;
      EditText reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      // Throws ClassCastException if every child is found but rootView is not a LinearLayout.
      return new ActivityFoodReviewBinding((LinearLayout) rootView, addlay, backbutton, choosePhoto,
          makeReview, productName, ratingBar, reviewText);
    }
    // id still holds the lookup that broke out of the block, so the message names that view in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
