// Stand-in for the Animatoo transition library (served only outside Maven Central):
// each call sets the Activity's pending transition with the framework's own animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public final class Animatoo {
    private Animatoo() {}

    public static void animateSlideLeft(Context context) {
        transition(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void animateSlideRight(Context context) {
        // Same pair as animateSlideLeft; the library slides the opposite way.
        transition(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void animateSwipeLeft(Context context) {
        transition(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateSwipeRight(Context context) {
        transition(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private static void transition(Context context, int enter, int exit) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enter, exit);
        }
    }
}
