/*
 * Gives typed, final references to the views of the activity_food_checkout layout: a
 * RelativeLayout root and twenty required descendants of mixed types, including a CardView, a
 * CheckBox, an EditText, a RadioGroup and a RadioButton. Both inflate methods create the tree and
 * pass it to bind, which resolves every id before the private constructor runs, so a binding
 * either holds all twenty views or is never created. A missing id ends bind with a
 * NullPointerException naming that id's resource, and a view of the wrong type ends it with a
 * ClassCastException at the assignment that receives it.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

/**
 * Instances exist only through bind, because the class is final and its constructor is private.
 */
public final class ActivityFoodCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here address is a CardView, while in the details binding a field of the same name is a
   * TextView, so code touching both screens cannot treat the two alike.
   */
  @NonNull
  public final CardView address;

  @NonNull
  public final TextView apply;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView buy;

  @NonNull
  public final LinearLayout buylay;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText code;

  @NonNull
  public final TextView cupontext;

  @NonNull
  public final TextView cupor;

  @NonNull
  public final TextView delivaryCharges;

  @NonNull
  public final TextView discounted;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final ImageView location;

  @NonNull
  public final TextView myAddress;

  @NonNull
  public final TextView priceNow;

  /**
   * Like every field here, this button is looked up from the root, not from radioGroupCurrency.
   */
  @NonNull
  public final RadioButton radioButtonBDT;

  @NonNull
  public final RadioGroup radioGroupCurrency;

  @NonNull
  public final RelativeLayout toplay;

  @NonNull
  public final TextView totalItem;

  @NonNull
  public final TextView totalPrice;

  /**
   * Stores twenty-one parameters in the declared order. bind must pass them in exactly this order;
   * because many are TextViews, swapping two of them would still compile and would silently
   * exchange those fields.
   */
  private ActivityFoodCheckoutBinding(@NonNull RelativeLayout rootView, @NonNull CardView address,
      @NonNull TextView apply, @NonNull ImageView back, @NonNull TextView buy,
      @NonNull LinearLayout buylay, @NonNull CheckBox checkbox, @NonNull EditText code,
      @NonNull TextView cupontext, @NonNull TextView cupor, @NonNull TextView delivaryCharges,
      @NonNull TextView discounted, @NonNull TextView finalPrice, @NonNull ImageView location,
      @NonNull TextView myAddress, @NonNull TextView priceNow, @NonNull RadioButton radioButtonBDT,
      @NonNull RadioGroup radioGroupCurrency, @NonNull RelativeLayout toplay,
      @NonNull TextView totalItem, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.address = address;
    this.apply = apply;
    this.back = back;
    this.buy = buy;
    this.buylay = buylay;
    this.checkbox = checkbox;
    this.code = code;
    this.cupontext = cupontext;
    this.cupor = cupor;
    this.delivaryCharges = delivaryCharges;
    this.discounted = discounted;
    this.finalPrice = finalPrice;
    this.location = location;
    this.myAddress = myAddress;
    this.priceNow = priceNow;
    this.radioButtonBDT = radioButtonBDT;
    this.radioGroupCurrency = radioGroupCurrency;
    this.toplay = toplay;
    this.totalItem = totalItem;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityFoodCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. When attachToParent is true it must be non-null,
   * because addView is called on it before bind runs.
   */
  @NonNull
  public static ActivityFoodCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_food_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty ids from address to totalPrice in the order written. For example, if
   * address, apply, back and buy exist but buylay does not, the fifth check breaks out with id
   * equal to R.id.buylay, and nothing after it is looked up.
   */
  @NonNull
  public static ActivityFoodCheckoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The statements after this block can be reached only through a break, since the block's last
    // statement returns.
    missingId: {
      id = R.id.address;
      // The lookup result is cast to CardView at this assignment, so a view with this id of
      // another type throws ClassCastException instead of breaking out.
      CardView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.buylay;
      LinearLayout buylay = ViewBindings.findChildViewById(rootView, id);
      if (buylay == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.cupontext;
      TextView cupontext = ViewBindings.findChildViewById(rootView, id);
      if (cupontext == null) {
        break missingId;
      }

      id = R.id.cupor;
      TextView cupor = ViewBindings.findChildViewById(rootView, id);
      if (cupor == null) {
        break missingId;
      }

      id = R.id.delivaryCharges;
      TextView delivaryCharges = ViewBindings.findChildViewById(rootView, id);
      if (delivaryCharges == null) {
        break missingId;
      }

      id = R.id.discounted;
      TextView discounted = ViewBindings.findChildViewById(rootView, id);
      if (discounted == null) {
        break missingId;
      }

      id = R.id.finalPrice;
      TextView finalPrice = ViewBindings.findChildViewById(rootView, id);
      if (finalPrice == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.myAddress;
      TextView myAddress = ViewBindings.findChildViewById(rootView, id);
      if (myAddress == null) {
        break missingId;
      }

      id = R.id.priceNow;
      TextView priceNow = ViewBindings.findChildViewById(rootView, id);
      if (priceNow == null) {
        break missingId;
      }

      id = R.id.radioButtonBDT;
      RadioButton radioButtonBDT = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBDT == null) {
        break missingId;
      }

      id = R.id.radioGroupCurrency;
      RadioGroup radioGroupCurrency = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCurrency == null) {
        break missingId;
      }

      id = R.id.toplay;
      RelativeLayout toplay = ViewBindings.findChildViewById(rootView, id);
      if (toplay == null) {
        break missingId;
      }

      id = R.id.totalItem;
      TextView totalItem = ViewBindings.findChildViewById(rootView, id);
      if (totalItem == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all twenty lookups have succeeded.
      return new ActivityFoodCheckoutBinding((RelativeLayout) rootView, address, apply, back, buy,
          buylay, checkbox, code, cupontext, cupor, delivaryCharges, discounted, finalPrice,
          location, myAddress, priceNow, radioButtonBDT, radioGroupCurrency, toplay, totalItem,
          totalPrice);
    }
    // Converts the numeric id left by the failing check into its full resource name, so the
    // message names the view from the layout instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
