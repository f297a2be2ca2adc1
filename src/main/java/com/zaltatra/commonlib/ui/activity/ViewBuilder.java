/*
 * Inflates the common empty, loading and reload state views from the library's layouts with no
 * parent. Every call returns a new view, which CommonViews adds to its info area on each state
 * switch.
 */
package com.zaltatra.commonlib.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltatra.commonlib.R;

public class ViewBuilder {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public ViewBuilder(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public View getEmptyView() {
        View emptyView = mLayoutInflater.inflate(R.layout.layout_common_emptyview, null);
        return emptyView;
    }

    public View getLoadingView() {
        View loadingView = mLayoutInflater.inflate(R.layout.layout_common_loadingview, null);
        return loadingView;
    }

    public View getReloadView() {
        View reloadView = mLayoutInflater.inflate(R.layout.layout_common_reloadview, null);
        return reloadView;
    }

}
