package com.sz.gongpp.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Paints the status bar area of one Activity with a drawable, so a header image carries on under
 * the status bar: StatusBarUtils.with(activity).setDrawable(drawable).init().
 * The system status bar is made transparent and a view of the status bar's height, with the
 * drawable as background, is laid at the top of the decor view. The content stays below it.
 */
public class StatusBarUtils {

    private final Activity mActivity;
    private Drawable mDrawable;

    private StatusBarUtils(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setDrawable(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = new View(mActivity);
        statusBarView.setBackground(mDrawable);
        decorView.addView(statusBarView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(), Gravity.TOP));
    }

    private int getStatusBarHeight() {
        Resources res = mActivity.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }
}
