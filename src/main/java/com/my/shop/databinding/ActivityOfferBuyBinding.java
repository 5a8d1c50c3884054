/*
 * Gives typed access to eleven views of the activity_offer_buy layout, looked up by id. The
 * inflate methods build the view tree and pass its root to bind, which checks each view in the
 * fixed order below. Only when all are found does bind build the binding through the private
 * constructor; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.my.shop.R;

/**
 * Binding for R.layout.activity_offer_buy: the offer, the number twice and the payment choice.
 */
public final class ActivityOfferBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * account and bkash are bound as separate RadioButtons next to their RadioGroup
   * paymentMethodGroup; the binding keeps no checked state of its own.
   */
  @NonNull
  public final RadioButton account;

  @NonNull
  public final RadioButton bkash;

  /**
   * confirmmobile and mobile are both TextInputEditText fields, and bind finds confirmmobile
   * first.
   */
  @NonNull
  public final TextInputEditText confirmmobile;

  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextView offername;

  @NonNull
  public final ImageView operator;

  /**
   * The field keeps the spelling orginalprice, matching R.id.orginalprice in bind.
   */
  @NonNull
  public final TextView orginalprice;

  @NonNull
  public final RadioGroup paymentMethodGroup;

  @NonNull
  public final CardView paynow;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView validity;

  /**
   * Only bind calls this constructor, after all eleven lookups have succeeded.
   */
  private ActivityOfferBuyBinding(@NonNull LinearLayout rootView, @NonNull RadioButton account,
      @NonNull RadioButton bkash, @NonNull TextInputEditText confirmmobile,
      @NonNull TextInputEditText mobile, @NonNull TextView offername, @NonNull ImageView operator,
      @NonNull TextView orginalprice, @NonNull RadioGroup paymentMethodGroup,
      @NonNull CardView paynow, @NonNull TextView price, @NonNull TextView validity) {
    this.rootView = rootView;
    this.account = account;
    this.bkash = bkash;
    this.confirmmobile = confirmmobile;
    this.mobile = mobile;
    this.offername = offername;
    this.operator = operator;
    this.orginalprice = orginalprice;
    this.paymentMethodGroup = paymentMethodGroup;
    this.paynow = paynow;
    this.price = price;
    this.validity = validity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; attaching happens below.
    View root = inflater.inflate(R.layout.activity_offer_buy, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferBuyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: with operator and validity both absent, bind stops at operator and reports only
    // that one.
    missingId: {
      id = R.id.account;
      RadioButton account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.bkash;
      RadioButton bkash = ViewBindings.findChildViewById(rootView, id);
      if (bkash == null) {
        break missingId;
      }

      id = R.id.confirmmobile;
      TextInputEditText confirmmobile = ViewBindings.findChildViewById(rootView, id);
      if (confirmmobile == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.offername;
      TextView offername = ViewBindings.findChildViewById(rootView, id);
      if (offername == null) {
        break missingId;
      }

      id = R.id.operator;
      ImageView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.orginalprice;
      TextView orginalprice = ViewBindings.findChildViewById(rootView, id);
      if (orginalprice == null) {
        break missingId;
      }

      id = R.id.paymentMethodGroup;
      RadioGroup paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.paynow;
      CardView paynow = ViewBindings.findChildViewById(rootView, id);
      if (paynow == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a different root type throws ClassCastException even
      // when every child was found.
      return new ActivityOfferBuyBinding((LinearLayout) rootView, account, bkash, confirmmobile,
          mobile, offername, operator, orginalprice, paymentMethodGroup, paynow, price, validity);
    }
    // Turns the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
