/*
 * Builds the screen frame shared by BaseActivity and BaseFragment from layout_common_contentview,
 * with a title bar area, a content area and an info area for state views. The constructor asks the
 * listener for a title bar and hides the bar area when none is returned. setContentView puts one
 * layout into the content area. The show methods switch between that content and a freshly
 * inflated loading, reload or empty view, and a tap on the reload view calls the listener's
 * loadData.
 */
package com.zaltatra.commonlib.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.widget.TitleBar;

import org.simple.eventbus.EventBus;

public class CommonViews {
    /**
     * Internal codes for showView; any value other than these four leaves visibility unchanged.
     */
    public static final int VIEW_TYPE_CONTENT = 0x001;
    public static final int VIEW_TYPE_RELOAD = 0x002;
    public static final int VIEW_TYPE_LOADING = 0x003;
    public static final int VIEW_TYPE_EMPTY = 0x004;
    protected LayoutInflater mInflater;

    /** 根view */
    protected View rootView;

    /** 内容View */
    protected LinearLayout layoutContentView;

    /** 异常View */
    protected LinearLayout layoutInfoView;

    /** 标题栏view */
    protected LinearLayout layoutTitlebar;

    private Context mContext;
    private ViewBuilder mViewBuilder;
    private UiActionListener mUiActionListener;

    /**
     * titlebar
     */
    protected TitleBar mTitleBar;
    public void setUiActionListener(UiActionListener uiActionListener) {
        this.mUiActionListener = uiActionListener;
    }
    public CommonViews(Context context, UiActionListener uiActionListener) {
        // The whole body is one try block, so if a step throws, the exception is printed and the
        // fields assigned after it stay null.
        try {
            EventBus.getDefault().register(this);
            this.mContext = context;
            setUiActionListener(uiActionListener);
            mViewBuilder = new ViewBuilder(context);
            mInflater = LayoutInflater.from(mContext);
            // Inflated with no parent, so the root element's layout_ attributes are not turned
            // into layout params here; the caller attaches the view.
            rootView = mInflater.inflate(R.layout.layout_common_contentview, null, false);
            layoutContentView = (LinearLayout) rootView.findViewById(R.id.layoutContentView);
            layoutInfoView = (LinearLayout) rootView.findViewById(R.id.layoutInfoView);
            layoutTitlebar = (LinearLayout) rootView.findViewById(R.id.layoutTitlebar);


            // With no listener, the title bar area is left as the layout defines it; with a
            // listener whose buildTitlebar returns null, the area is hidden with GONE.
            if (mUiActionListener != null) {
                mTitleBar = mUiActionListener.buildTitlebar();
                if (mTitleBar != null) {
                    layoutTitlebar.addView(mTitleBar.getLayout(),
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    layoutTitlebar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View setContentView(int layoutResID) {
        // Clearing first keeps exactly one child, so a second call replaces the first layout, and
        // the new child fills the area in both directions.
        layoutContentView.removeAllViews();
        View childView = mInflater.inflate(layoutResID, null);
        layoutContentView.addView(childView, new LinearLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return childView;
    }

    public void showLoadingView() {
        showView(VIEW_TYPE_LOADING);
    }

    public void showReloadView() {
        showView(VIEW_TYPE_RELOAD);
    }

    public void showEmptyView() {
        showView(VIEW_TYPE_EMPTY);
    }

    public void showContentView() {
        showView(VIEW_TYPE_CONTENT);
    }

    private void showView(int viewType) {
        switch (viewType) {
            case VIEW_TYPE_CONTENT:
                layoutContentView.setVisibility(View.VISIBLE);
                layoutInfoView.setVisibility(View.GONE);
                break;

            case VIEW_TYPE_LOADING:
                layoutContentView.setVisibility(View.GONE);
                layoutInfoView.setVisibility(View.VISIBLE);
                // Each state switch clears the info area and adds a newly inflated view, so
                // repeated calls never stack views.
                layoutInfoView.removeAllViews();
                View loadingView = mViewBuilder.getLoadingView();
                layoutInfoView.addView(loadingView, new LinearLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;

            case VIEW_TYPE_RELOAD:
                layoutContentView.setVisibility(View.GONE);
                layoutInfoView.setVisibility(View.VISIBLE);
                layoutInfoView.removeAllViews();
                View reloadView = mViewBuilder.getReloadView();
                layoutInfoView.addView(reloadView, new LinearLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The whole reload view is clickable, and a tap only asks the listener to load
                // again; switching back to content is left to the listener.
                reloadView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUiActionListener != null) {
                            mUiActionListener.loadData();
                        }
                    }
                });

                break;
            case VIEW_TYPE_EMPTY:
                layoutContentView.setVisibility(View.GONE);
                layoutInfoView.setVisibility(View.VISIBLE);
                layoutInfoView.removeAllViews();
                View emptyView = mViewBuilder.getEmptyView();
                layoutInfoView.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.
                        LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            default:
                break;
        }
    }

    public View getRootView() {
        return rootView;
    }

    public LinearLayout getLayoutContentView() {
        return layoutContentView;
    }
}
