/*
 * Wraps the activity_food_details layout, whose root is a RelativeLayout, in one object that holds
 * a typed, non-null reference to each of twenty-seven child views found by id. Either inflate
 * overload inflates the layout and passes the new root to bind. bind can also be called on a view
 * tree that already exists. It looks each child up in a fixed order and builds the object only
 * when all are present; the first id it cannot find becomes a NullPointerException naming that
 * resource. Once built, the fields never change, so callers read views from them instead of
 * searching the tree again.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityFoodDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; it is the same view that was
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addcart;

  @NonNull
  public final ImageView agent;

  @NonNull
  public final LinearLayout bottomlay;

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

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView search;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView shop;

  @NonNull
  public final ImageView shopinfo;

  @NonNull
  public final TextView sold;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView stock;

  @NonNull
  public final TextView taka;

  @NonNull
  public final RelativeLayout toplay;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, so the non-null
   * guarantee rests on bind running all its lookups first. The argument order must match the call
   * in bind, where many parameters share a type such as TextView or ImageView; swapping two of
   * them would still compile and would bind the wrong view.
   */
  private ActivityFoodDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView addcart,
      @NonNull ImageView agent, @NonNull LinearLayout bottomlay, @NonNull TextView brand,
      @NonNull TextView buynow, @NonNull TextView cartadded, @NonNull TextView description,
      @NonNull TextView discount, @NonNull ImageView image, @NonNull LottieAnimationView lottie,
      @NonNull ImageView mycart, @NonNull TextView name, @NonNull LottieAnimationView nodata,
      @NonNull TextView oldprice, @NonNull TextView price, @NonNull TextView quantity,
      @NonNull TextView rating, @NonNull RecyclerView recyclerView, @NonNull CardView search,
      @NonNull ImageView share, @NonNull ImageView shop, @NonNull ImageView shopinfo,
      @NonNull TextView sold, @NonNull TextView source, @NonNull TextView stock,
      @NonNull TextView taka, @NonNull RelativeLayout toplay) {
    this.rootView = rootView;
    this.addcart = addcart;
    this.agent = agent;
    this.bottomlay = bottomlay;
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
    this.source = source;
    this.stock = stock;
    this.taka = taka;
    this.toplay = toplay;
  }

  /**
   * Returns the view to hand to setContentView or add to a parent; it is the object bind received,
   * not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout_ attributes on the XML root have no
   * parent to apply to; this suits a view that becomes a whole screen's content.
   */
  @NonNull
  public static ActivityFoodDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, and binds it. parent may be null only when
   * attachToParent is false; with a null parent and true, the addView call throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityFoodDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes inflate return the layout's own root rather
    // than parent. parent is still used to build the root's layout parameters, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_food_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a lookup fails the exception is thrown while
    // the view is already inside parent.
    return bind(root);
  }

  /**
   * Finds each required child of rootView and returns the filled binding, or throws if any child
   * is absent. ViewBindings.findChildViewById searches the descendants of rootView, so rootView's
   * own id does not count as a match. For example, if the layout lacked brand, the lookups for
   * addcart, agent and bottomlay would succeed and id would then hold R.id.brand. The break would
   * skip the constructor, and the exception would report brand's resource name; views after brand
   * are never looked up.
   */
  @NonNull
  public static ActivityFoodDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block with id still set to the lookup that failed, and the code after
    // the block uses it for the message. The shared label is how all twenty-seven checks reach one
    // error path.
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

      id = R.id.bottomlay;
      LinearLayout bottomlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomlay == null) {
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

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.stock;
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.taka;
      TextView taka = ViewBindings.findChildViewById(rootView, id);
      if (taka == null) {
        break missingId;
      }

      id = R.id.toplay;
      RelativeLayout toplay = ViewBindings.findChildViewById(rootView, id);
      if (toplay == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. If all children are found but
      // rootView is another type, this line throws a ClassCastException instead of the
      // NullPointerException below.
      return new ActivityFoodDetailsBinding((RelativeLayout) rootView, addcart, agent, bottomlay,
          brand, buynow, cartadded, description, discount, image, lottie, mycart, name, nodata,
          oldprice, price, quantity, rating, recyclerView, search, share, shop, shopinfo, sold,
          source, stock, taka, toplay);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so the
    // message names the missing view. It throws its own exception if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
