/*
 * RelativeLayout whose height is its width times a ratio, taken from the ratio XML attribute or
 * from setRatio.
 */
package com.sz.gongpp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import io.dcloud.H54B04E4F.R;

/**
 * 宽高比
 */
public class RatioRelativeLayout extends RelativeLayout {

    private float ratio;

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        // Reads the ratio attribute, which defaults to 0 when unset.
        ratio = t.getFloat(R.styleable.RatioRelativeLayout_ratio, 0);
        t.recycle();
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize((widthMeasureSpec));
        // For example, a width of 1080 px with a ratio of 0.5 gives an EXACTLY spec of 540. A
        // ratio of 0 passes the parent's height spec through unchanged, and the int cast truncates
        // any fraction.
        int height = (ratio != 0.0f ? MeasureSpec.makeMeasureSpec((int)(width * ratio), MeasureSpec.EXACTLY) : heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, height);

    }

    /**
     * The new ratio takes effect on the next measure pass; nothing here requests one.
     */
    public void setRatio(float r){
        ratio = r;
    }
}
