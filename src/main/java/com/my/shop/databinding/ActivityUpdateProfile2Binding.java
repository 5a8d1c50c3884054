/*
 * Binds the nineteen required views of the second profile-update layout to typed final fields
 * under a LinearLayout root. The views are a ScrollView, image views, text inputs, dropdown-style
 * text views, an input layout, a round image view and a card. Both inflate overloads build the
 * tree and pass its root to bind. bind resolves each child by id in field order and builds the
 * binding only when every lookup succeeds. A single absent id ends bind with a
 * NullPointerException naming that id, so a layout edit that drops or renames any of these views
 * makes every bind of this layout fail.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUpdateProfile2Binding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup finds this ScrollView by id under the root, so the views after it in bind may sit
   * inside it.
   */
  @NonNull
  public final ScrollView addlay;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextInputEditText bio;

  @NonNull
  public final TextInputEditText birthdate;

  @NonNull
  public final ImageView choosePhoto;

  @NonNull
  public final TextInputEditText email;

  /**
   * Six fields use AutoCompleteTextView rather than TextInputEditText: gender, occupation, party,
   * religion, union and upazila. Changing the widget class in the layout for any of them means
   * changing both the field type and the local type in bind.
   */
  @NonNull
  public final AutoCompleteTextView gender;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final AutoCompleteTextView occupation;

  @NonNull
  public final AutoCompleteTextView party;

  @NonNull
  public final TextInputEditText partyposition;

  /**
   * Bound separately from partyposition even though both exist, so callers can reach the input
   * layout and its edit text independently.
   */
  @NonNull
  public final TextInputLayout positionLay;

  /**
   * CircleImageView comes from an imported third-party library; the layout must use that exact
   * class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final CircleImageView profilepic;

  @NonNull
  public final AutoCompleteTextView religion;

  @NonNull
  public final AutoCompleteTextView union;

  @NonNull
  public final AutoCompleteTextView upazila;

  @NonNull
  public final CardView update;

  @NonNull
  public final TextInputEditText village;

  /**
   * Nineteen parameters in the same order as the fields; bind must pass them in this order, since
   * several neighbours share a type and a swap would still compile.
   */
  private ActivityUpdateProfile2Binding(@NonNull LinearLayout rootView,
      @NonNull ScrollView addlay, @NonNull ImageView back, @NonNull TextInputEditText bio,
      @NonNull TextInputEditText birthdate, @NonNull ImageView choosePhoto,
      @NonNull TextInputEditText email, @NonNull AutoCompleteTextView gender,
      @NonNull TextInputEditText name, @NonNull TextInputEditText number,
      @NonNull AutoCompleteTextView occupation, @NonNull AutoCompleteTextView party,
      @NonNull TextInputEditText partyposition, @NonNull TextInputLayout positionLay,
      @NonNull CircleImageView profilepic, @NonNull AutoCompleteTextView religion,
      @NonNull AutoCompleteTextView union, @NonNull AutoCompleteTextView upazila,
      @NonNull CardView update, @NonNull TextInputEditText village) {
    this.rootView = rootView;
    this.addlay = addlay;
    this.back = back;
    this.bio = bio;
    this.birthdate = birthdate;
    this.choosePhoto = choosePhoto;
    this.email = email;
    this.gender = gender;
    this.name = name;
    this.number = number;
    this.occupation = occupation;
    this.party = party;
    this.partyposition = partyposition;
    this.positionLay = positionLay;
    this.profilepic = profilepic;
    this.religion = religion;
    this.union = union;
    this.upazila = upazila;
    this.update = update;
    this.village = village;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always given to the inflater so it returns the layout root rather than the parent;
    // the optional attachment below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_profile2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateProfile2Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      // The lookups run top to bottom and stop at the first miss. For example, if religion and
      // village were both absent, the block breaks at religion and village is never checked, so
      // only religion appears in the message.
      id = R.id.addlay;
      ScrollView addlay = ViewBindings.findChildViewById(rootView, id);
      if (addlay == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bio;
      TextInputEditText bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.birthdate;
      TextInputEditText birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.choosePhoto;
      ImageView choosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (choosePhoto == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gender;
      AutoCompleteTextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.occupation;
      AutoCompleteTextView occupation = ViewBindings.findChildViewById(rootView, id);
      if (occupation == null) {
        break missingId;
      }

      id = R.id.party;
      AutoCompleteTextView party = ViewBindings.findChildViewById(rootView, id);
      if (party == null) {
        break missingId;
      }

      id = R.id.partyposition;
      TextInputEditText partyposition = ViewBindings.findChildViewById(rootView, id);
      if (partyposition == null) {
        break missingId;
      }

      id = R.id.positionLay;
      TextInputLayout positionLay = ViewBindings.findChildViewById(rootView, id);
      if (positionLay == null) {
        break missingId;
      }

      id = R.id.profilepic;
      // The assignment target fixes the expected class; a plain ImageView under this id fails with
      // ClassCastException rather than reaching the null check.
      CircleImageView profilepic = ViewBindings.findChildViewById(rootView, id);
      if (profilepic == null) {
        break missingId;
      }

      id = R.id.religion;
      AutoCompleteTextView religion = ViewBindings.findChildViewById(rootView, id);
      if (religion == null) {
        break missingId;
      }

      id = R.id.union;
      AutoCompleteTextView union = ViewBindings.findChildViewById(rootView, id);
      if (union == null) {
        break missingId;
      }

      id = R.id.upazila;
      AutoCompleteTextView upazila = ViewBindings.findChildViewById(rootView, id);
      if (upazila == null) {
        break missingId;
      }

      id = R.id.update;
      CardView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.village;
      TextInputEditText village = ViewBindings.findChildViewById(rootView, id);
      if (village == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityUpdateProfile2Binding((LinearLayout) rootView, addlay, back, bio, birthdate,
          choosePhoto, email, gender, name, number, occupation, party, partyposition, positionLay,
          profilepic, religion, union, upazila, update, village);
    }
    // The id holds the value of the failed lookup, so the message names exactly the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
