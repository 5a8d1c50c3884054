/*
 * Gives typed access to the views of the activity_make_post layout. Either inflate method builds
 * the view tree and hands its root to bind, or bind can be called on a tree that is already
 * inflated. bind looks up sixteen child views by id and builds the binding through the private
 * constructor only when every one is found. A missing view ends bind with a NullPointerException
 * naming it, so a binding never holds a null field.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.activity_make_post: the post text, its ten background swatches and a photo.
 */
public final class ActivityMakePostBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backbutton;

  @NonNull
  public final ImageView choosePhoto;

  /**
   * The ten cards color1 to color10 are declared, passed and looked up in name order, which puts
   * color10 right after color1.
   */
  @NonNull
  public final CardView color1;

  @NonNull
  public final CardView color10;

  @NonNull
  public final CardView color2;

  @NonNull
  public final CardView color3;

  @NonNull
  public final CardView color4;

  @NonNull
  public final CardView color5;

  @NonNull
  public final CardView color6;

  @NonNull
  public final CardView color7;

  @NonNull
  public final CardView color8;

  @NonNull
  public final CardView color9;

  /**
   * Bound from the id make_post.
   */
  @NonNull
  public final CardView makePost;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText postText;

  @NonNull
  public final CircleImageView profilepic;

  /**
   * Private, so instances come only from bind after every view has been found; it stores the
   * references and checks nothing itself.
   */
  private ActivityMakePostBinding(@NonNull LinearLayout rootView, @NonNull ImageView backbutton,
      @NonNull ImageView choosePhoto, @NonNull CardView color1, @NonNull CardView color10,
      @NonNull CardView color2, @NonNull CardView color3, @NonNull CardView color4,
      @NonNull CardView color5, @NonNull CardView color6, @NonNull CardView color7,
      @NonNull CardView color8, @NonNull CardView color9, @NonNull CardView makePost,
      @NonNull TextView name, @NonNull EditText postText, @NonNull CircleImageView profilepic) {
    this.rootView = rootView;
    this.backbutton = backbutton;
    this.choosePhoto = choosePhoto;
    this.color1 = color1;
    this.color10 = color10;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.color7 = color7;
    this.color8 = color8;
    this.color9 = color9;
    this.makePost = makePost;
    this.name = name;
    this.postText = postText;
    this.profilepic = profilepic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * a container, and nothing is attached.
   */
  @NonNull
  public static ActivityMakePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be generated; attaching is
    // always left to the addView step below.
    View root = inflater.inflate(R.layout.activity_make_post, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePostBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Only the first missing view is reported: with both color10 and color2 absent, the message
    // names color10, because it is checked first.
    missingId: {
      id = R.id.backbutton;
      ImageView backbutton = ViewBindings.findChildViewById(rootView, id);
      if (backbutton == null) {
        break missingId;
      }

      id = R.id.choosePhoto;
      ImageView choosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (choosePhoto == null) {
        break missingId;
      }

      id = R.id.color1;
      CardView color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color10;
      CardView color10 = ViewBindings.findChildViewById(rootView, id);
      if (color10 == null) {
        break missingId;
      }

      id = R.id.color2;
      CardView color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color3;
      CardView color3 = ViewBindings.findChildViewById(rootView, id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color4;
      CardView color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color5;
      CardView color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color6;
      CardView color6 = ViewBindings.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = R.id.color7;
      CardView color7 = ViewBindings.findChildViewById(rootView, id);
      if (color7 == null) {
        break missingId;
      }

      id = R.id.color8;
      CardView color8 = ViewBindings.findChildViewById(rootView, id);
      if (color8 == null) {
        break missingId;
      }

      id = R.id.color9;
      CardView color9 = ViewBindings.findChildViewById(rootView, id);
      if (color9 == null) {
        break missingId;
      }

      id = R.id.make_post;
      CardView makePost = ViewBindings.findChildViewById(rootView, id);
      if (makePost == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.postText;
      EditText postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.profilepic;
      CircleImageView profilepic = ViewBindings.findChildViewById(rootView, id);
      if (profilepic == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMakePostBinding((LinearLayout) rootView, backbutton, choosePhoto, color1,
          color10, color2, color3, color4, color5, color6, color7, color8, color9, makePost, name,
          postText, profilepic);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
