/*
 * Gives typed access to nineteen views of the activity_ordered_product_details layout. The inflate
 * methods build the tree and hand its root to bind, which checks every required id in a fixed
 * order. Only if all are present does bind pass them to the private constructor. The first missing
 * id stops bind with a NullPointerException carrying that id's resource name, so a built binding
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

/**
 * Binding for R.layout.activity_ordered_product_details: one order, its receiver and payment.
 */
public final class ActivityOrderedProductDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming root to LinearLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * agent, cancel and seller are bound as plain CardViews; the binding adds no listeners to them.
   */
  @NonNull
  public final CardView agent;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cancel;

  /**
   * The field mirrors R.id.delivarydate as spelled; renaming the id in the layout also needs the
   * R.id reference in bind changed.
   */
  @NonNull
  public final TextView delivarydate;

  @NonNull
  public final ImageView images;

  @NonNull
  public final TextView method;

  @NonNull
  public final TextView mobile;

  /**
   * bind checks orderTime before orderids, so with both missing the message names orderTime.
   */
  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderids;

  @NonNull
  public final TextView orderstatus;

  @NonNull
  public final TextView otp;

  @NonNull
  public final TextView payment;

  /**
   * Bound from R.id.product_name, the only id looked up here that contains an underscore.
   */
  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView receiver;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final CardView seller;

  @NonNull
  public final TextView shopname;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private; reached only from bind once all nineteen views are found, and it only stores the
   * references.
   */
  private ActivityOrderedProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView agent, @NonNull ImageView back, @NonNull CardView cancel,
      @NonNull TextView delivarydate, @NonNull ImageView images, @NonNull TextView method,
      @NonNull TextView mobile, @NonNull TextView orderTime, @NonNull TextView orderids,
      @NonNull TextView orderstatus, @NonNull TextView otp, @NonNull TextView payment,
      @NonNull TextView productName, @NonNull TextView receiver, @NonNull TextView receiverAddress,
      @NonNull TextView riderName, @NonNull CardView seller, @NonNull TextView shopname,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.agent = agent;
    this.back = back;
    this.cancel = cancel;
    this.delivarydate = delivarydate;
    this.images = images;
    this.method = method;
    this.mobile = mobile;
    this.orderTime = orderTime;
    this.orderids = orderids;
    this.orderstatus = orderstatus;
    this.otp = otp;
    this.payment = payment;
    this.productName = productName;
    this.receiver = receiver;
    this.receiverAddress = receiverAddress;
    this.riderName = riderName;
    this.seller = seller;
    this.shopname = shopname;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderedProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderedProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ordered_product_details, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderedProductDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if receiver and shopname are both missing, the exception names receiver, which is
    // looked up earlier.
    missingId: {
      id = R.id.agent;
      CardView agent = ViewBindings.findChildViewById(rootView, id);
      if (agent == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      CardView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delivarydate;
      TextView delivarydate = ViewBindings.findChildViewById(rootView, id);
      if (delivarydate == null) {
        break missingId;
      }

      id = R.id.images;
      ImageView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.method;
      TextView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.orderTime;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.orderids;
      TextView orderids = ViewBindings.findChildViewById(rootView, id);
      if (orderids == null) {
        break missingId;
      }

      id = R.id.orderstatus;
      TextView orderstatus = ViewBindings.findChildViewById(rootView, id);
      if (orderstatus == null) {
        break missingId;
      }

      id = R.id.otp;
      TextView otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.payment;
      TextView payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      // The id product_name feeds the local productName.
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      id = R.id.receiverAddress;
      TextView receiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddress == null) {
        break missingId;
      }

      // receiver, receiverAddress and riderName are checked in that order.
      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.seller;
      CardView seller = ViewBindings.findChildViewById(rootView, id);
      if (seller == null) {
        break missingId;
      }

      id = R.id.shopname;
      TextView shopname = ViewBindings.findChildViewById(rootView, id);
      if (shopname == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // All nineteen lookups passed; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityOrderedProductDetailsBinding((LinearLayout) rootView, agent, back, cancel,
          delivarydate, images, method, mobile, orderTime, orderids, orderstatus, otp, payment,
          productName, receiver, receiverAddress, riderName, seller, shopname, totalAmount);
    }
    // id holds the id of the failed lookup and becomes its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
