/*
 * Gives typed access to twenty-three views of the activity_product_details layout. The inflate
 * methods build the view tree and pass its root to bind, which looks up each view by id in the
 * fixed order below. Only when every lookup succeeds does bind build the binding through the
 * private constructor. Otherwise it throws a NullPointerException naming the first missing id, so
 * a binding never holds a null view.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * Binding for R.layout.activity_product_details: a product with its reviews.
 */
public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * addcart and cartadded are distinct TextViews with their own ids, and bind looks up addcart
   * first.
   */
  @NonNull
  public final TextView addcart;

  @NonNull
  public final ImageView agent;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView buynow;

  @NonNull
  public final TextView cartadded;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView image;

  /**
   * lottie and nodata are both LottieAnimationViews, each bound by its own id.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ImageView mycart;

  @NonNull
  public final TextView name;

  @NonNull
  public final LottieAnimationView nodata;

  @NonNull
  public final TextView oldprice;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView rating;

  /**
   * Bound as a bare RecyclerView; nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * search is a CardView, not a text field.
   */
  @NonNull
  public final CardView search;

  @NonNull
  public final ImageView share;

  /**
   * shop and shopinfo are separate ImageViews, and shop is looked up first.
   */
  @NonNull
  public final ImageView shop;

  @NonNull
  public final ImageView shopinfo;

  @NonNull
  public final TextView sold;

  @NonNull
  public final TextView stock;

  /**
   * Private; only bind calls it, after all twenty-three views are found, and it only stores the
   * references.
   */
  private ActivityProductDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView addcart,
      @NonNull ImageView agent, @NonNull TextView brand, @NonNull TextView buynow,
      @NonNull TextView cartadded, @NonNull TextView description, @NonNull TextView discount,
      @NonNull ImageView image, @NonNull LottieAnimationView lottie, @NonNull ImageView mycart,
      @NonNull TextView name, @NonNull LottieAnimationView nodata, @NonNull TextView oldprice,
      @NonNull TextView price, @NonNull TextView quantity, @NonNull TextView rating,
      @NonNull RecyclerView recyclerView, @NonNull CardView search, @NonNull ImageView share,
      @NonNull ImageView shop, @NonNull ImageView shopinfo, @NonNull TextView sold,
      @NonNull TextView stock) {
    this.rootView = rootView;
    this.addcart = addcart;
    this.agent = agent;
    this.brand = brand;
    this.buynow = buynow;
    this.cartadded = cartadded;
    this.description = description;
    this.discount = discount;
    this.image = image;
    this.lottie = lottie;
    this.mycart = mycart;
    this.name = name;
    this.nodata = nodata;
    this.oldprice = oldprice;
    this.price = price;
    this.quantity = quantity;
    this.rating = rating;
    this.recyclerView = recyclerView;
    this.search = search;
    this.share = share;
    this.shop = shop;
    this.shopinfo = shopinfo;
    this.sold = sold;
    this.stock = stock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides the root's layout parameters; the inflater never attaches here.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: with both sold and stock missing, bind stops at sold and reports that id alone.
    missingId: {
      id = R.id.addcart;
      TextView addcart = ViewBindings.findChildViewById(rootView, id);
      if (addcart == null) {
        break missingId;
      }

      id = R.id.agent;
      ImageView agent = ViewBindings.findChildViewById(rootView, id);
      if (agent == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.buynow;
      TextView buynow = ViewBindings.findChildViewById(rootView, id);
      if (buynow == null) {
        break missingId;
      }

      id = R.id.cartadded;
      TextView cartadded = ViewBindings.findChildViewById(rootView, id);
      if (cartadded == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.mycart;
      ImageView mycart = ViewBindings.findChildViewById(rootView, id);
      if (mycart == null) {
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

      id = R.id.oldprice;
      TextView oldprice = ViewBindings.findChildViewById(rootView, id);
      if (oldprice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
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

      id = R.id.search;
      CardView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shop;
      ImageView shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.shopinfo;
      ImageView shopinfo = ViewBindings.findChildViewById(rootView, id);
      if (shopinfo == null) {
        break missingId;
      }

      id = R.id.sold;
      TextView sold = ViewBindings.findChildViewById(rootView, id);
      if (sold == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; a root that is not a RelativeLayout
      // fails this cast.
      return new ActivityProductDetailsBinding((RelativeLayout) rootView, addcart, agent, brand,
          buynow, cartadded, description, discount, image, lottie, mycart, name, nodata, oldprice,
          price, quantity, rating, recyclerView, search, share, shop, shopinfo, sold, stock);
    }
    // Converts the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
