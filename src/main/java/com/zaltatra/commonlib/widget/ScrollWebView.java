package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports whether its page is scrolled to the top, to the end, or in between.
 */
public class ScrollWebView extends WebView {
    private OnScrollChangeListener mScrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null) {
            return;
        }
        // A page shorter than the view is both at the top and at the end; the top wins.
        float contentHeight = getContentHeight() * getScale();
        float visibleBottom = getHeight() + getScrollY();
        if (getScrollY() == 0) {
            mScrollListener.onPageTop(l, t, oldl, oldt);
        } else if (contentHeight - visibleBottom <= 1) {
            mScrollListener.onPageEnd(l, t, oldl, oldt);
        } else {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);
    }
}
