/*
 * Wraps the view tree of the activity_details layout in an object whose final fields hold each
 * required view, so callers reach those views without repeated id lookups. Either inflate method
 * builds the tree and passes it to bind, or a caller hands an existing tree to bind directly. bind
 * looks up 26 descendants by id, reuses the root itself as main, and only then calls the private
 * constructor. A missing view stops construction with a NullPointerException naming its id, so a
 * returned binding has every field set.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.my.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is final and its only constructor is private, so instances come only from bind, either
 * directly or through one of the inflate methods.
 */
public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, which returns it typed
   * as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bio;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout contact;

  @NonNull
  public final ImageView coverpic;

  @NonNull
  public final ImageView emailicon;

  @NonNull
  public final RelativeLayout follow;

  @NonNull
  public final TextView follower;

  @NonNull
  public final ImageView followicon;

  @NonNull
  public final TextView followtext;

  @NonNull
  public final TextView likhun;

  /**
   * Same object as rootView: bind fills it by casting the root instead of looking up a child by
   * id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView motamot;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final LottieAnimationView nodata;

  @NonNull
  public final TextView occupation;

  @NonNull
  public final TextView party;

  @NonNull
  public final TextView position;

  @NonNull
  public final CircleImageView profilepic;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyClearView;

  @NonNull
  public final LinearLayout reviewlay;

  @NonNull
  public final TextInputEditText something;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView verify;

  /**
   * Stores each argument as given, with no checks; bind is the only caller and passes only views
   * it has already checked for null.
   */
  private ActivityDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull ImageView back, @NonNull TextView bio, @NonNull TextView cancel,
      @NonNull RelativeLayout contact, @NonNull ImageView coverpic, @NonNull ImageView emailicon,
      @NonNull RelativeLayout follow, @NonNull TextView follower, @NonNull ImageView followicon,
      @NonNull TextView followtext, @NonNull TextView likhun, @NonNull LinearLayout main,
      @NonNull TextView motamot, @NonNull TextView name, @NonNull NestedScrollView nestedView,
      @NonNull LottieAnimationView nodata, @NonNull TextView occupation, @NonNull TextView party,
      @NonNull TextView position, @NonNull CircleImageView profilepic, @NonNull RatingBar ratingBar,
      @NonNull RecyclerView recyClearView, @NonNull LinearLayout reviewlay,
      @NonNull TextInputEditText something, @NonNull TextView submit, @NonNull ImageView verify) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.bio = bio;
    this.cancel = cancel;
    this.contact = contact;
    this.coverpic = coverpic;
    this.emailicon = emailicon;
    this.follow = follow;
    this.follower = follower;
    this.followicon = followicon;
    this.followtext = followtext;
    this.likhun = likhun;
    this.main = main;
    this.motamot = motamot;
    this.name = name;
    this.nestedView = nestedView;
    this.nodata = nodata;
    this.occupation = occupation;
    this.party = party;
    this.position = position;
    this.profilepic = profilepic;
    this.ratingBar = ratingBar;
    this.recyClearView = recyClearView;
    this.reviewlay = reviewlay;
    this.something = something;
    this.submit = submit;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * params for the root; attaching, when requested, happens afterwards through addView. parent
   * must be non-null whenever attachToParent is true, because addView is called on it. bind runs
   * only after that, so a missing view throws with the root already added to parent.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all 26 child ids in a fixed order before constructing anything, so a layout lacking
   * several views reports only the first one in that order. Throws NullPointerException for a
   * missing view, and ClassCastException if a view with the id has a different type or the root is
   * not a LinearLayout.
   */
  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block cannot run off its end, because its last statement returns; reaching the code
    // after it therefore always means a break fired.
    missingId: {
      id = R.id.address;
      // findChildViewById returns null when no descendant carries the id; the generic result is
      // cast to TextView at this assignment.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contact;
      RelativeLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.coverpic;
      ImageView coverpic = ViewBindings.findChildViewById(rootView, id);
      if (coverpic == null) {
        break missingId;
      }

      id = R.id.emailicon;
      ImageView emailicon = ViewBindings.findChildViewById(rootView, id);
      if (emailicon == null) {
        break missingId;
      }

      id = R.id.follow;
      RelativeLayout follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follower;
      TextView follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.followicon;
      ImageView followicon = ViewBindings.findChildViewById(rootView, id);
      if (followicon == null) {
        break missingId;
      }

      id = R.id.followtext;
      TextView followtext = ViewBindings.findChildViewById(rootView, id);
      if (followtext == null) {
        break missingId;
      }

      id = R.id.likhun;
      TextView likhun = ViewBindings.findChildViewById(rootView, id);
      if (likhun == null) {
        break missingId;
      }

      // The root serves as main without an id lookup. This cast runs only after the first twelve
      // lookups succeed, so a root that is not a LinearLayout and also lacks back gets the
      // NullPointerException for back, not a ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.motamot;
      TextView motamot = ViewBindings.findChildViewById(rootView, id);
      if (motamot == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nestedView;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.nodata;
      LottieAnimationView nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.occupation;
      TextView occupation = ViewBindings.findChildViewById(rootView, id);
      if (occupation == null) {
        break missingId;
      }

      id = R.id.party;
      TextView party = ViewBindings.findChildViewById(rootView, id);
      if (party == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.profilepic;
      CircleImageView profilepic = ViewBindings.findChildViewById(rootView, id);
      if (profilepic == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyClearView;
      RecyclerView recyClearView = ViewBindings.findChildViewById(rootView, id);
      if (recyClearView == null) {
        break missingId;
      }

      id = R.id.reviewlay;
      LinearLayout reviewlay = ViewBindings.findChildViewById(rootView, id);
      if (reviewlay == null) {
        break missingId;
      }

      id = R.id.something;
      TextInputEditText something = ViewBindings.findChildViewById(rootView, id);
      if (something == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.verify;
      ImageView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // The root is cast again here for the private rootView field, so rootView and main end up as
      // the same object.
      return new ActivityDetailsBinding((LinearLayout) rootView, address, back, bio, cancel,
          contact, coverpic, emailicon, follow, follower, followicon, followtext, likhun, main,
          motamot, name, nestedView, nodata, occupation, party, position, profilepic, ratingBar,
          recyClearView, reviewlay, something, submit, verify);
    }
    // Turns the numeric id left by the failing check into its full resource name, in
    // package:type/entry form, so a missing back is named in the message instead of appearing as a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
