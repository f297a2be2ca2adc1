/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.zaltatra.commonlib.utils;

import android.content.Context;

/**
 * 屏幕密度相关工具类
 */
public class DensityUtils {

    /**
     * dp转px, rounded to the nearest pixel.
     */
    public static int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 10dp at density 2.75 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
