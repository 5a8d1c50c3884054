/*
 * Binds the six child views of the R.layout.identity_review layout and its LinearLayout root to
 * typed fields. inflate builds the layout and passes it to bind, which resolves every view by id
 * and either builds the object or throws, naming the first missing id, so a binding never holds a
 * null view.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class IdentityReviewBinding implements ViewBinding {

    public final TextView comment;

    public final TextView name;

    public final TextView rating;

    public final ImageView threeDot;

    public final TextView time;

    public final CircleImageView userpic;

    /**
     * Returned by getRoot as a LinearLayout; it is the view bind received.
     */
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after checking every view for null; the four TextView parameters can
     * be swapped without a compile error, so bind's call must keep this order.
     */
    private IdentityReviewBinding(final LinearLayout rootView, final TextView comment,
            final TextView name, final TextView rating, final ImageView threeDot,
            final TextView time, final CircleImageView userpic) {
        this.rootView = rootView;
        this.comment = comment;
        this.name = name;
        this.rating = rating;
        this.threeDot = threeDot;
        this.time = time;
        this.userpic = userpic;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdentityReviewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater, which always gets false; attachToParent
     * true adds the root by hand and needs a non-null parent. A missing view then makes bind throw
     * with the root already attached.
     */
    @NonNull
    public static IdentityReviewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.identity_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IdentityReviewBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn and stops at the first one that is missing.
        int id;
        // A break leaves id holding the id just searched for. Example: if the layout lacks
        // R.id.time, the lookups for comment, name, rating and threeDot succeed, the fifth returns
        // null, and the message names R.id.time.
        missingId: {
            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rating;
            TextView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.threeDot;
            ImageView threeDot = ViewBindings.findChildViewById(rootView, id);
            if (threeDot == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.userpic;
            CircleImageView userpic = ViewBindings.findChildViewById(rootView, id);
            if (userpic == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new IdentityReviewBinding((LinearLayout) rootView, comment, name, rating,
                    threeDot, time, userpic);
        }
        // Turns the failed numeric id into its full resource name so the exception message names
        // the view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
