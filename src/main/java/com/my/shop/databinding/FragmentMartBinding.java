/*
 * Binds the views of the R.layout.fragment_mart layout to typed public fields, so callers reach
 * them without their own findViewById calls. Callers normally go through inflate, which inflates
 * the layout, may attach it to a parent, and passes the root to bind; bind can also be used alone
 * on a root inflated elsewhere. bind looks up all 22 child views by id and then either builds the
 * object through the private constructor or throws, naming the first missing id, so a
 * FragmentMartBinding never holds a null view. The root must be a CoordinatorLayout, and getRoot
 * returns it with that type.
 */
package com.my.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.denzcoskun.imageslider.ImageSlider;
import com.my.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMartBinding implements ViewBinding {

    /**
     * Each public view field is set once by the constructor from a lookup in bind, and none is
     * null, because bind throws rather than build with a missing view.
     */
    public final CardView children;

    public final CardView electronic;

    public final CardView footware;

    /**
     * Filled from R.id.image_slider; the snake-case id becomes the camelCase field name.
     */
    public final ImageSlider imageSlider;

    public final RelativeLayout lay1;

    public final RelativeLayout lay2;

    public final LottieAnimationView loading;

    public final CardView men;

    public final CardView mobile;

    public final ImageView mycart;

    public final LottieAnimationView nodata;

    public final ImageView notification;

    public final CircleImageView profilepic;

    public final RecyclerView recyclerView;

    public final ImageView refersh;

    public final LinearLayout search;

    public final CardView species;

    public final CardView studies;

    public final CardView topLay;

    public final CardView vegetable;

    public final CardView watch;

    public final CardView women;

    /**
     * Kept private and exposed through getRoot; it is the object bind received, cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Only bind calls this, so every argument has already been null-checked. Many parameters share
     * the type CardView, so swapping two of them in bind's call still compiles but wires the wrong
     * views; keep that call in step with this parameter order.
     */
    private FragmentMartBinding(final CoordinatorLayout rootView, final CardView children,
            final CardView electronic, final CardView footware, final ImageSlider imageSlider,
            final RelativeLayout lay1, final RelativeLayout lay2, final LottieAnimationView loading,
            final CardView men, final CardView mobile, final ImageView mycart,
            final LottieAnimationView nodata, final ImageView notification,
            final CircleImageView profilepic, final RecyclerView recyclerView,
            final ImageView refersh, final LinearLayout search, final CardView species,
            final CardView studies, final CardView topLay, final CardView vegetable,
            final CardView watch, final CardView women) {
        this.rootView = rootView;
        this.children = children;
        this.electronic = electronic;
        this.footware = footware;
        this.imageSlider = imageSlider;
        this.lay1 = lay1;
        this.lay2 = lay2;
        this.loading = loading;
        this.men = men;
        this.mobile = mobile;
        this.mycart = mycart;
        this.nodata = nodata;
        this.notification = notification;
        this.profilepic = profilepic;
        this.recyclerView = recyclerView;
        this.refersh = refersh;
        this.search = search;
        this.species = species;
        this.studies = studies;
        this.topLay = topLay;
        this.vegetable = vegetable;
        this.watch = watch;
        this.women = women;
    }

    /**
     * Narrows the interface's View return type to CoordinatorLayout, so callers get the layout
     * type without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container and stays detached;
     * the caller must put getRoot() into a hierarchy itself.
     */
    @NonNull
    public static FragmentMartBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so it can supply layout params, but always passes false to the
     * inflater and attaches by hand; attachToParent true needs a non-null parent, or
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static FragmentMartBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_mart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if it throws for a missing view the root is already in
        // parent.
        return bind(root);
    }

    /**
     * Inflates nothing, so it works on any root whose layout has all 22 ids below. Each step
     * stores its id before searching, so after a failed lookup id names that view. The final cast
     * throws ClassCastException if rootView is not a CoordinatorLayout.
     */
    @NonNull
    public static FragmentMartBinding bind(@NonNull final View rootView) {
        // Looks up each required view in turn and stops at the first one that is missing.
        int id;
        // break missingId skips the return and falls to the error path after the block. Example:
        // if the layout lacks R.id.mobile, the eight lookups from children to men succeed, the
        // ninth returns null, and the exception names R.id.mobile.
        missingId: {
            id = R.id.children;
            // The search covers the views beneath rootView, and the result is typed by the local
            // variable it is assigned to.
            CardView children = ViewBindings.findChildViewById(rootView, id);
            if (children == null) {
                break missingId;
            }

            id = R.id.electronic;
            CardView electronic = ViewBindings.findChildViewById(rootView, id);
            if (electronic == null) {
                break missingId;
            }

            id = R.id.footware;
            CardView footware = ViewBindings.findChildViewById(rootView, id);
            if (footware == null) {
                break missingId;
            }

            id = R.id.image_slider;
            ImageSlider imageSlider = ViewBindings.findChildViewById(rootView, id);
            if (imageSlider == null) {
                break missingId;
            }

            id = R.id.lay1;
            RelativeLayout lay1 = ViewBindings.findChildViewById(rootView, id);
            if (lay1 == null) {
                break missingId;
            }

            id = R.id.lay2;
            RelativeLayout lay2 = ViewBindings.findChildViewById(rootView, id);
            if (lay2 == null) {
                break missingId;
            }

            id = R.id.loading;
            LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.men;
            CardView men = ViewBindings.findChildViewById(rootView, id);
            if (men == null) {
                break missingId;
            }

            id = R.id.mobile;
            CardView mobile = ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.mycart;
            ImageView mycart = ViewBindings.findChildViewById(rootView, id);
            if (mycart == null) {
                break missingId;
            }

            id = R.id.nodata;
            LottieAnimationView nodata = ViewBindings.findChildViewById(rootView, id);
            if (nodata == null) {
                break missingId;
            }

            id = R.id.notification;
            ImageView notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.profilepic;
            CircleImageView profilepic = ViewBindings.findChildViewById(rootView, id);
            if (profilepic == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refersh;
            ImageView refersh = ViewBindings.findChildViewById(rootView, id);
            if (refersh == null) {
                break missingId;
            }

            id = R.id.search;
            LinearLayout search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.species;
            CardView species = ViewBindings.findChildViewById(rootView, id);
            if (species == null) {
                break missingId;
            }

            id = R.id.studies;
            CardView studies = ViewBindings.findChildViewById(rootView, id);
            if (studies == null) {
                break missingId;
            }

            id = R.id.topLay;
            CardView topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.vegetable;
            CardView vegetable = ViewBindings.findChildViewById(rootView, id);
            if (vegetable == null) {
                break missingId;
            }

            id = R.id.watch;
            CardView watch = ViewBindings.findChildViewById(rootView, id);
            if (watch == null) {
                break missingId;
            }

            id = R.id.women;
            CardView women = ViewBindings.findChildViewById(rootView, id);
            if (women == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeeded; the cast is the only check made on the
            // root's own type.
            return new FragmentMartBinding((CoordinatorLayout) rootView, children, electronic,
                    footware, imageSlider, lay1, lay2, loading, men, mobile, mycart, nodata,
                    notification, profilepic, recyclerView, refersh, search, species, studies,
                    topLay, vegetable, watch, women);
        }
        // getResourceName turns the numeric id back into its full resource name
        // (package:type/entry), so the message names the missing view instead of a raw number.
        final String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind or inflate get this exception directly and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
