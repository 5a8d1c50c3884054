/*
 * Binds the views of the R.layout.fragment_profile layout to typed public fields, holding 28 child
 * views plus a LinearLayout root. inflate inflates the layout, may attach it to a parent, and
 * hands the root to bind; bind can also be called on a root inflated elsewhere. bind looks up
 * every child by id in a fixed order and either passes them all to the private constructor or
 * throws, naming the first id it could not find. Because of that all-or-nothing check, code
 * holding a FragmentProfileBinding can use any field without a null test.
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

import com.my.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {

    /**
     * Every public view field is assigned once in the constructor and is non-null, since bind
     * refuses to build the object when any lookup fails.
     */
    public final LinearLayout afterlogin;

    public final ImageView assest;

    public final TextView assetname;

    public final TextView balance;

    public final ImageView copy;

    public final TextView createaccount;

    public final RelativeLayout currentorder;

    public final RelativeLayout delete;

    public final TextView deposit;

    /**
     * Bound from R.id.food_order; the snake-case id becomes the camelCase field name.
     */
    public final RelativeLayout foodOrder;

    public final TextView login;

    public final LinearLayout loginlay;

    public final RelativeLayout logout;

    public final RelativeLayout makepost;

    public final TextView myorder;

    public final RelativeLayout mypost;

    public final TextView name;

    public final LinearLayout orderLay;

    public final LinearLayout personalLay;

    public final TextView personalinfo;

    /**
     * A CircleImageView here, while GetIdentityBinding binds the same R.id.profilepic as a plain
     * ImageView; each class searches only within the root it is given, so the shared id does not
     * clash.
     */
    public final CircleImageView profilepic;

    public final ImageView publicpost;

    public final RelativeLayout returnedproduct;

    public final RelativeLayout support;

    public final RelativeLayout topup;

    public final TextView uid;

    public final ImageView update;

    /**
     * An ImageView bound from R.id.view like the other child fields; it is not the root, which is
     * rootView.
     */
    public final ImageView view;

    /**
     * Returned by getRoot; it is the view bind received, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after checking each view for null. Many parameters share a type
     * (TextView, RelativeLayout, LinearLayout, ImageView), so two swapped arguments in bind's call
     * would compile and silently wire the wrong views; the call and this parameter list must keep
     * the same order.
     */
    private FragmentProfileBinding(final LinearLayout rootView, final LinearLayout afterlogin,
            final ImageView assest, final TextView assetname, final TextView balance,
            final ImageView copy, final TextView createaccount,
            final RelativeLayout currentorder, final RelativeLayout delete,
            final TextView deposit, final RelativeLayout foodOrder, final TextView login,
            final LinearLayout loginlay, final RelativeLayout logout,
            final RelativeLayout makepost, final TextView myorder, final RelativeLayout mypost,
            final TextView name, final LinearLayout orderLay, final LinearLayout personalLay,
            final TextView personalinfo, final CircleImageView profilepic,
            final ImageView publicpost, final RelativeLayout returnedproduct,
            final RelativeLayout support, final RelativeLayout topup, final TextView uid,
            final ImageView update, final ImageView view) {
        this.rootView = rootView;
        this.afterlogin = afterlogin;
        this.assest = assest;
        this.assetname = assetname;
        this.balance = balance;
        this.copy = copy;
        this.createaccount = createaccount;
        this.currentorder = currentorder;
        this.delete = delete;
        this.deposit = deposit;
        this.foodOrder = foodOrder;
        this.login = login;
        this.loginlay = loginlay;
        this.logout = logout;
        this.makepost = makepost;
        this.myorder = myorder;
        this.mypost = mypost;
        this.name = name;
        this.orderLay = orderLay;
        this.personalLay = personalLay;
        this.personalinfo = personalinfo;
        this.profilepic = profilepic;
        this.publicpost = publicpost;
        this.returnedproduct = returnedproduct;
        this.support = support;
        this.topup = topup;
        this.uid = uid;
        this.update = update;
        this.view = view;
    }

    /**
     * The return type is narrowed from View to LinearLayout, so callers can use layout methods
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given a container's
     * layout params; the caller adds getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so a parent only supplies layout params there; attaching is
     * done by addView below. With attachToParent true a null parent makes parent.addView throw
     * NullPointerException.
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Inflates nothing, so it accepts any view whose layout has all 28 ids below. Each step
     * records its id before searching, so after a failed lookup id names that view. The cast at
     * the end throws ClassCastException if rootView is not a LinearLayout.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn and stops at the first one that is missing.
        int id;
        // A break out of this labeled block skips the return and reaches the error path. Example:
        // if the layout lacks R.id.logout, the twelve lookups from afterlogin to loginlay succeed,
        // the thirteenth returns null, and the message names R.id.logout.
        missingId: {
            id = R.id.afterlogin;
            // The lookup covers views beneath rootView and returns the match typed as the variable
            // it is assigned to, or null when nothing has the id.
            LinearLayout afterlogin = ViewBindings.findChildViewById(rootView, id);
            if (afterlogin == null) {
                break missingId;
            }

            id = R.id.assest;
            ImageView assest = ViewBindings.findChildViewById(rootView, id);
            if (assest == null) {
                break missingId;
            }

            id = R.id.assetname;
            TextView assetname = ViewBindings.findChildViewById(rootView, id);
            if (assetname == null) {
                break missingId;
            }

            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.copy;
            ImageView copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }

            id = R.id.createaccount;
            TextView createaccount = ViewBindings.findChildViewById(rootView, id);
            if (createaccount == null) {
                break missingId;
            }

            id = R.id.currentorder;
            RelativeLayout currentorder = ViewBindings.findChildViewById(rootView, id);
            if (currentorder == null) {
                break missingId;
            }

            id = R.id.delete;
            RelativeLayout delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.deposit;
            TextView deposit = ViewBindings.findChildViewById(rootView, id);
            if (deposit == null) {
                break missingId;
            }

            id = R.id.food_order;
            RelativeLayout foodOrder = ViewBindings.findChildViewById(rootView, id);
            if (foodOrder == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.loginlay;
            LinearLayout loginlay = ViewBindings.findChildViewById(rootView, id);
            if (loginlay == null) {
                break missingId;
            }

            id = R.id.logout;
            RelativeLayout logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.makepost;
            RelativeLayout makepost = ViewBindings.findChildViewById(rootView, id);
            if (makepost == null) {
                break missingId;
            }

            id = R.id.myorder;
            TextView myorder = ViewBindings.findChildViewById(rootView, id);
            if (myorder == null) {
                break missingId;
            }

            id = R.id.mypost;
            RelativeLayout mypost = ViewBindings.findChildViewById(rootView, id);
            if (mypost == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.orderLay;
            LinearLayout orderLay = ViewBindings.findChildViewById(rootView, id);
            if (orderLay == null) {
                break missingId;
            }

            id = R.id.personalLay;
            LinearLayout personalLay = ViewBindings.findChildViewById(rootView, id);
            if (personalLay == null) {
                break missingId;
            }

            id = R.id.personalinfo;
            TextView personalinfo = ViewBindings.findChildViewById(rootView, id);
            if (personalinfo == null) {
                break missingId;
            }

            id = R.id.profilepic;
            CircleImageView profilepic = ViewBindings.findChildViewById(rootView, id);
            if (profilepic == null) {
                break missingId;
            }

            id = R.id.publicpost;
            ImageView publicpost = ViewBindings.findChildViewById(rootView, id);
            if (publicpost == null) {
                break missingId;
            }

            id = R.id.returnedproduct;
            RelativeLayout returnedproduct = ViewBindings.findChildViewById(rootView, id);
            if (returnedproduct == null) {
                break missingId;
            }

            id = R.id.support;
            RelativeLayout support = ViewBindings.findChildViewById(rootView, id);
            if (support == null) {
                break missingId;
            }

            id = R.id.topup;
            RelativeLayout topup = ViewBindings.findChildViewById(rootView, id);
            if (topup == null) {
                break missingId;
            }

            id = R.id.uid;
            TextView uid = ViewBindings.findChildViewById(rootView, id);
            if (uid == null) {
                break missingId;
            }

            id = R.id.update;
            ImageView update = ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            id = R.id.view;
            ImageView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all 28 lookups found a view; nothing else checks that each view
            // has the expected type.
            return new FragmentProfileBinding((LinearLayout) rootView, afterlogin, assest,
                    assetname, balance, copy, createaccount, currentorder, delete, deposit,
                    foodOrder, login, loginlay, logout, makepost, myorder, mypost, name, orderLay,
                    personalLay, personalinfo, profilepic, publicpost, returnedproduct, support,
                    topup, uid, update, view);
        }
        // Turns the numeric id kept from the failed step into its full resource name
        // (package:type/entry), so the message is readable.
        final String missingId = rootView.getResources().getResourceName(id);
        // The exception goes straight to the caller of bind or inflate; no partial binding is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
