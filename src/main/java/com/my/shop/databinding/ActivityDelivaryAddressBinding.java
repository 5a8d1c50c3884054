/*
 * Binds the activity_delivary_address layout. It gives typed fields for four TextInputEditText
 * inputs (address, name, note, number), two TextViews, an ImageView and a nested RelativeLayout,
 * all under a RelativeLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves the eight views by id in declaration order and throws a NullPointerException
 * naming the first one absent, so a returned binding has no null fields.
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

import com.google.android.material.textfield.TextInputEditText;
import com.my.shop.R;

public final class ActivityDelivaryAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText address;

  /**
   * back is bound as a TextView while backButton is the ImageView; they are separate ids and both
   * must exist.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText note;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final RelativeLayout toplay;

  @NonNull
  public final TextView update;

  /**
   * Private, so bind is the only way to get an instance, and bind has null-checked each argument.
   */
  private ActivityDelivaryAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText address, @NonNull TextView back, @NonNull ImageView backButton,
      @NonNull TextInputEditText name, @NonNull TextInputEditText note,
      @NonNull TextInputEditText number, @NonNull RelativeLayout toplay, @NonNull TextView update) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.backButton = backButton;
    this.name = name;
    this.note = note;
    this.number = number;
    this.toplay = toplay;
    this.update = update;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelivaryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelivaryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so LayoutInflater returns the inflated root itself; parent is used
    // only to build its layout params.
    View root = inflater.inflate(R.layout.activity_delivary_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent is true, bind runs after the view is already inside parent, so a missing
    // id throws while the view stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDelivaryAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Setting id before each findChildViewById is what lets the code after the block report the
      // exact view that was not found.
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextInputEditText note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.toplay;
      RelativeLayout toplay = ViewBindings.findChildViewById(rootView, id);
      if (toplay == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; this throws ClassCastException if bind gets a view of
      // another type, even one holding all eight ids.
      return new ActivityDelivaryAddressBinding((RelativeLayout) rootView, address, back,
          backButton, name, note, number, toplay, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
