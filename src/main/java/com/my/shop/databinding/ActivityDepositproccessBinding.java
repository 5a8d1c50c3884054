/*
 * Binds the activity_depositproccess layout under a RelativeLayout root. It covers two
 * TextInputEditText fields (amount, tid), a TextInputLayout (pnumber), two ImageViews, a
 * LinearLayout and three TextViews. inflate builds the tree and passes it to bind. bind resolves
 * the nine views by id in declaration order and throws a NullPointerException naming the first
 * missing one, so a returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.shop.R;

public final class ActivityDepositproccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final ImageView backbutton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout payment;

  /**
   * pnumber is the TextInputLayout itself, not an edit field; unlike amount and tid, its inner
   * input has no field here and is reached through TextInputLayout.getEditText().
   */
  @NonNull
  public final TextInputLayout pnumber;

  @NonNull
  public final TextView proccess;

  @NonNull
  public final TextInputEditText tid;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toptext;

  private ActivityDepositproccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText amount, @NonNull ImageView backbutton, @NonNull ImageView logo,
      @NonNull LinearLayout payment, @NonNull TextInputLayout pnumber, @NonNull TextView proccess,
      @NonNull TextInputEditText tid, @NonNull TextView title, @NonNull TextView toptext) {
    this.rootView = rootView;
    this.amount = amount;
    this.backbutton = backbutton;
    this.logo = logo;
    this.payment = payment;
    this.pnumber = pnumber;
    this.proccess = proccess;
    this.tid = tid;
    this.title = title;
    this.toptext = toptext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositproccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositproccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the call returns the inflated root itself; parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.activity_depositproccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing id throws while the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDepositproccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Each lookup first stores its id, so when a later check such as tid fails, the code after
      // the block reports R.id.tid and not an earlier id.
      id = R.id.amount;
      TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.backbutton;
      ImageView backbutton = ViewBindings.findChildViewById(rootView, id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      // Looked up as TextInputLayout; a view with this id of another type would not satisfy the
      // field's declared type.
      id = R.id.pnumber;
      TextInputLayout pnumber = ViewBindings.findChildViewById(rootView, id);
      if (pnumber == null) {
        break missingId;
      }

      id = R.id.proccess;
      TextView proccess = ViewBindings.findChildViewById(rootView, id);
      if (proccess == null) {
        break missingId;
      }

      id = R.id.tid;
      TextInputEditText tid = ViewBindings.findChildViewById(rootView, id);
      if (tid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toptext;
      TextView toptext = ViewBindings.findChildViewById(rootView, id);
      if (toptext == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast needs rootView to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ActivityDepositproccessBinding((RelativeLayout) rootView, amount, backbutton, logo,
          payment, pnumber, proccess, tid, title, toptext);
    }
    // getResourceName yields a package:id/name string, so the message names the missing view, for
    // example ending in id/title if only title was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
