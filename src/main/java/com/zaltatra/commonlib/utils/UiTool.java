package com.zaltatra.commonlib.utils;

import android.content.Context;

/**
 * 界面工具类
 */
public class UiTool {

    /**
     * dp转px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
