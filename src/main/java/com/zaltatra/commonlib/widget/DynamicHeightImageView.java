/*
 * Image view whose height follows its width by a set ratio, keeping a fixed aspect at any width.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * 动态相应宽度的高度图片控件
 */
public class DynamicHeightImageView extends ImageView {
    private double hwRatio;

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w=View.MeasureSpec.getSize(widthMeasureSpec);
        // A zero width or an unset ratio falls back to normal ImageView measuring. Otherwise the
        // height spec is ignored: a width of 400 with hwRatio 0.75 gives a height of 300.
        if (w == 0 || hwRatio == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int h = (int) (hwRatio * w);
            setMeasuredDimension(w, h);
        }
        Log.e("xyw",w+":"+hwRatio);
    }

    /**
     * Takes effect at the next measure pass.
     */
    public void setHwRatio(double hwRatio) {
        this.hwRatio = hwRatio;
    }
}
