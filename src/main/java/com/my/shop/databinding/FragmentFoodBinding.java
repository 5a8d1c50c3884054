/*
 * Wraps an inflated food-tab view tree in an object with one typed field for each view the
 * fragment uses. inflate builds the tree from R.layout.fragment_food and passes it to bind, which
 * looks up every required child by id. bind either returns a binding holding all of them or
 * throws, naming the first id it could not find. The root is stored separately for getRoot and
 * must be a CoordinatorLayout, since bind casts it. Every field is final and set once in the
 * private constructor, so a binding only exists with a full set of non-null views.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.denzcoskun.imageslider.ImageSlider;
import com.my.shop.R;

/**
 * Binding for R.layout.fragment_food: the food tab, its slider, category cards and item grid.
 */
public final class FragmentFoodBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to CoordinatorLayout, so a layout
   * with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView briyani;

  @NonNull
  public final CardView burger;

  @NonNull
  public final CardView cake;

  @NonNull
  public final CardView coffe;

  @NonNull
  public final CardView drinks;

  @NonNull
  public final CardView honey;

  @NonNull
  public final ImageSlider imageSlider;

  @NonNull
  public final CardView kalabhuna;

  @NonNull
  public final CardView khicuri;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final ImageView mycart;

  @NonNull
  public final LottieAnimationView nodata;

  @NonNull
  public final CardView pizza;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView sandwich;

  @NonNull
  public final LinearLayout search;

  /**
   * Only called from bind after every lookup has succeeded, so each argument is non-null. Ten of
   * the parameters are CardViews, so two of them swapped in the call in bind would still compile;
   * keep the argument order matched to the parameter order.
   */
  private FragmentFoodBinding(@NonNull CoordinatorLayout rootView, @NonNull CardView briyani,
      @NonNull CardView burger, @NonNull CardView cake, @NonNull CardView coffe,
      @NonNull CardView drinks, @NonNull CardView honey, @NonNull ImageSlider imageSlider,
      @NonNull CardView kalabhuna, @NonNull CardView khicuri, @NonNull LottieAnimationView loading,
      @NonNull ImageView mycart, @NonNull LottieAnimationView nodata, @NonNull CardView pizza,
      @NonNull RecyclerView recyclerView, @NonNull CardView sandwich,
      @NonNull LinearLayout search) {
    this.rootView = rootView;
    this.briyani = briyani;
    this.burger = burger;
    this.cake = cake;
    this.coffe = coffe;
    this.drinks = drinks;
    this.honey = honey;
    this.imageSlider = imageSlider;
    this.kalabhuna = kalabhuna;
    this.khicuri = khicuri;
    this.loading = loading;
    this.mycart = mycart;
    this.nodata = nodata;
    this.pizza = pizza;
    this.recyclerView = recyclerView;
    this.sandwich = sandwich;
    this.search = search;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML have no container to
   * resolve against.
   */
  @NonNull
  public static FragmentFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach false, and the add is done explicitly below. The parent
    // still supplies layout params while inflating, and it must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFoodBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Success returns from inside the labeled block; any break skips that return and falls through
    // to the throw after the block.
    missingId: {
      id = R.id.briyani;
      // The result type is inferred from the variable, so an id that belongs to a different view
      // class fails with a ClassCastException on this assignment rather than producing null.
      CardView briyani = ViewBindings.findChildViewById(rootView, id);
      if (briyani == null) {
        break missingId;
      }

      id = R.id.burger;
      CardView burger = ViewBindings.findChildViewById(rootView, id);
      if (burger == null) {
        break missingId;
      }

      id = R.id.cake;
      CardView cake = ViewBindings.findChildViewById(rootView, id);
      if (cake == null) {
        break missingId;
      }

      id = R.id.coffe;
      CardView coffe = ViewBindings.findChildViewById(rootView, id);
      if (coffe == null) {
        break missingId;
      }

      id = R.id.drinks;
      CardView drinks = ViewBindings.findChildViewById(rootView, id);
      if (drinks == null) {
        break missingId;
      }

      id = R.id.honey;
      CardView honey = ViewBindings.findChildViewById(rootView, id);
      if (honey == null) {
        break missingId;
      }

      id = R.id.image_slider;
      ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.kalabhuna;
      CardView kalabhuna = ViewBindings.findChildViewById(rootView, id);
      if (kalabhuna == null) {
        break missingId;
      }

      id = R.id.khicuri;
      CardView khicuri = ViewBindings.findChildViewById(rootView, id);
      if (khicuri == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mycart;
      ImageView mycart = ViewBindings.findChildViewById(rootView, id);
      if (mycart == null) {
        break missingId;
      }

      id = R.id.nodata;
      LottieAnimationView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.pizza;
      CardView pizza = ViewBindings.findChildViewById(rootView, id);
      if (pizza == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sandwich;
      CardView sandwich = ViewBindings.findChildViewById(rootView, id);
      if (sandwich == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Lookups run in a fixed order from briyani to search, so when several views are missing,
      // only the earliest one in that sequence is reported.
      return new FragmentFoodBinding((CoordinatorLayout) rootView, briyani, burger, cake, coffe,
          drinks, honey, imageSlider, kalabhuna, khicuri, loading, mycart, nodata, pizza,
          recyclerView, sandwich, search);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.my.shop:id/pizza, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
