/*
 * Binds the seven child views of the R.layout.get_identity layout and its LinearLayout root to
 * typed fields. inflate builds the layout and hands it to bind, which looks up each view by id and
 * either builds the object or throws, naming the first missing id, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.shop.R;

public final class GetIdentityBinding implements ViewBinding {

    public final TextView address;

    public final TextView name;

    public final LinearLayout next;

    public final TextView ocuiption;

    /**
     * A plain ImageView here, though FragmentMartBinding and FragmentProfileBinding bind
     * R.id.profilepic as a CircleImageView.
     */
    public final ImageView profilepic;

    public final TextView rating;

    public final ImageView verify;

    private final LinearLayout rootView;

    /**
     * Only bind calls this, after every view is checked; the four TextView parameters can be
     * swapped without a compile error, so the call in bind must follow this order.
     */
    private GetIdentityBinding(final LinearLayout rootView, final TextView address,
            final TextView name, final LinearLayout next, final TextView ocuiption,
            final ImageView profilepic, final TextView rating, final ImageView verify) {
        this.rootView = rootView;
        this.address = address;
        this.name = name;
        this.next = next;
        this.ocuiption = ocuiption;
        this.profilepic = profilepic;
        this.rating = rating;
        this.verify = verify;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GetIdentityBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false, so parent only lends layout params; attachToParent true attaches by
     * addView and needs a non-null parent. Since bind runs afterwards, a missing view throws with
     * the root already attached.
     */
    @NonNull
    public static GetIdentityBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.get_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GetIdentityBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn and stops at the first one that is missing.
        int id;
        // A failed lookup breaks out of this block with id still set to the id just searched for.
        // Example: if the layout lacks R.id.ocuiption, the address, name and next lookups succeed,
        // the fourth returns null, and the exception names R.id.ocuiption.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.next;
            LinearLayout next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.ocuiption;
            TextView ocuiption = ViewBindings.findChildViewById(rootView, id);
            if (ocuiption == null) {
                break missingId;
            }

            id = R.id.profilepic;
            ImageView profilepic = ViewBindings.findChildViewById(rootView, id);
            if (profilepic == null) {
                break missingId;
            }

            id = R.id.rating;
            TextView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.verify;
            ImageView verify = ViewBindings.findChildViewById(rootView, id);
            if (verify == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new GetIdentityBinding((LinearLayout) rootView, address, name, next, ocuiption,
                    profilepic, rating, verify);
        }
        // getResourceName maps the numeric id back to its full resource name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
