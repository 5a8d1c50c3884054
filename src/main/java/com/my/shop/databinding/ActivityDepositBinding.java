/*
 * Binds the activity_deposit layout: three ImageViews (backbutton, copy1, copy2) and three
 * TextViews (bknumber, nagadnumber, toptext) under a RelativeLayout root. inflate creates the tree
 * and delegates to bind. bind finds the six views by id and throws a NullPointerException naming
 * the first missing id, so an instance never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

public final class ActivityDepositBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backbutton;

  @NonNull
  public final TextView bknumber;

  /**
   * copy1 and copy2 are both ImageView and differ only by id; each must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView copy1;

  @NonNull
  public final ImageView copy2;

  @NonNull
  public final TextView nagadnumber;

  @NonNull
  public final TextView toptext;

  private ActivityDepositBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backbutton,
      @NonNull TextView bknumber, @NonNull ImageView copy1, @NonNull ImageView copy2,
      @NonNull TextView nagadnumber, @NonNull TextView toptext) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.bknumber = bknumber;
    this.copy1 = copy1;
    this.copy2 = copy2;
    this.nagadnumber = nagadnumber;
    this.toptext = toptext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand with addView, so the returned root is
    // the inflated view rather than parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Checks run backbutton, bknumber, copy1, copy2, nagadnumber, toptext; when several ids are
      // absent, the message names only the earliest in this order.
      id = R.id.backbutton;
      ImageView backbutton = ViewBindings.findChildViewById(rootView, id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.bknumber;
      TextView bknumber = ViewBindings.findChildViewById(rootView, id);
      if (bknumber == null) {
        break missingId;
      }

      id = R.id.copy1;
      ImageView copy1 = ViewBindings.findChildViewById(rootView, id);
      if (copy1 == null) {
        break missingId;
      }

      id = R.id.copy2;
      ImageView copy2 = ViewBindings.findChildViewById(rootView, id);
      if (copy2 == null) {
        break missingId;
      }

      id = R.id.nagadnumber;
      TextView nagadnumber = ViewBindings.findChildViewById(rootView, id);
      if (nagadnumber == null) {
        break missingId;
      }

      id = R.id.toptext;
      TextView toptext = ViewBindings.findChildViewById(rootView, id);
      if (toptext == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout, otherwise it throws ClassCastException
      // after all six lookups pass.
      return new ActivityDepositBinding((RelativeLayout) rootView, backbutton, bknumber, copy1,
          copy2, nagadnumber, toptext);
    }
    // Reached only after a break; id still holds the failed lookup's id, which getResourceName
    // turns into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
