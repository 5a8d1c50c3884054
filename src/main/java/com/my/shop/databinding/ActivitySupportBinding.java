/*
 * Binds the six required CardView children of the support layout, under a LinearLayout root, to
 * final fields. The inflate overloads build the tree and pass its root to bind. bind looks up each
 * card by id in field order and builds the binding only if all six exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find. Each bind call repeats the lookups
 * against the root it is given, and instances share nothing.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

public final class ActivitySupportBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CardView is not imported in this file, so each card field and local uses the fully qualified
   * class name.
   */
  @NonNull
  public final androidx.cardview.widget.CardView call;

  @NonNull
  public final androidx.cardview.widget.CardView facebook;

  @NonNull
  public final androidx.cardview.widget.CardView gmail;

  @NonNull
  public final androidx.cardview.widget.CardView message;

  @NonNull
  public final androidx.cardview.widget.CardView messenger;

  @NonNull
  public final androidx.cardview.widget.CardView whatsapp;

  private ActivitySupportBinding(@NonNull LinearLayout rootView,
      @NonNull androidx.cardview.widget.CardView call,
      @NonNull androidx.cardview.widget.CardView facebook,
      @NonNull androidx.cardview.widget.CardView gmail,
      @NonNull androidx.cardview.widget.CardView message,
      @NonNull androidx.cardview.widget.CardView messenger,
      @NonNull androidx.cardview.widget.CardView whatsapp) {
    this.rootView = rootView;
    this.call = call;
    this.facebook = facebook;
    this.gmail = gmail;
    this.message = message;
    this.messenger = messenger;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root instead of the parent;
    // attachment happens via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      // The order decides which id is reported: with gmail and whatsapp both absent, the block
      // breaks at gmail and whatsapp is never looked up.
      id = R.id.call;
      androidx.cardview.widget.CardView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.facebook;
      androidx.cardview.widget.CardView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.gmail;
      androidx.cardview.widget.CardView gmail = ViewBindings.findChildViewById(rootView, id);
      if (gmail == null) {
        break missingId;
      }

      id = R.id.message;
      androidx.cardview.widget.CardView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messenger;
      androidx.cardview.widget.CardView messenger = ViewBindings.findChildViewById(rootView, id);
      if (messenger == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      androidx.cardview.widget.CardView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // All six cards were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivitySupportBinding((LinearLayout) rootView, call, facebook, gmail, message,
          messenger, whatsapp);
    }
    // The id still holds the value of the failed lookup, so getResourceName yields that view's
    // qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
