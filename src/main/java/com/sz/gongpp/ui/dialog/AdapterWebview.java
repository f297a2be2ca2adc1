/*
 * WebView whose measured height can be capped: after normal measuring, a height above the cap set
 * by setMaxHeight is replaced by the cap, and the width is kept.
 */
package com.sz.gongpp.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可限制最大高度的WebView
 *
 */
public class AdapterWebview extends WebView {
    /**
     * -1 means no cap; 0 or more turns the cap on.
     */
    private int mMaxHeight = -1;
    public AdapterWebview(Context context) {
        super(context);
    }
    public AdapterWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AdapterWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a cap of 600, a 900 px measurement becomes 600, while 400 stays 400.
        if (mMaxHeight > -1 && getMeasuredHeight() > mMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
        }
    }
}
