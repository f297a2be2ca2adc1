package com.zaltatra.commonlib.widget;

import android.app.Activity;
import android.content.Context;

import com.zaltatra.commonlib.R;

/**
 * One shared loading HUD on top of SimpleHUDDialog. Only one is shown at a time.
 */
public class SimpleHUD {
    private static SimpleHUDDialog dialog;

    private SimpleHUD() {
    }

    /**
     * Shows a spinning circle with no card and no text. A HUD already showing for the same context
     * is kept; one for another context is closed first. Nothing is shown for a finishing activity.
     */
    public static void showLoadingCircle(Context context, boolean isCancelable) {
        if (dialog != null && dialog.isShowing() && dialog.context == context) {
            dialog.setCancelable(isCancelable);
            return;
        }
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new SimpleHUDDialog(context);
        dialog.setEmptyBg();
        dialog.setImage(R.drawable.progress_waiting);
        dialog.setCancelable(isCancelable);
        dialog.showWithAnimation("");
    }

    /**
     * Closes the HUD. Does nothing when none is shown; a window already gone with its activity is
     * ignored.
     */
    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window was already removed with its activity
            }
            dialog = null;
        }
    }
}
