/*
 * Wraps one non-cancelable Dialog that shows the loadtransparent layout on a transparent window
 * background. showDialog opens it at once on the calling thread, while dismissDialog posts the
 * close to the main looper. Both skip their work once isGone reports that the owning activity is
 * finishing or destroyed.
 */
package com.my.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * A modal loading overlay shown around network calls. dismissDialog() may be called from any
 * thread, more than once, and after the owning activity has finished.
 */
public class CustomDialog {
    private final Context context;
    private final Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CustomDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.loadtransparent);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        }
    }

    public void showDialog() {
        if (!isGone()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        handler.post(() -> {
            if (dialog.isShowing() && !isGone()) {
                dialog.dismiss();
            }
        });
    }

    private boolean isGone() {
        // A context that is not an Activity always counts as live, so show and dismiss then run
        // with no lifecycle check.
        return context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
