/*
 * Thin web screen base over the library's BaseWebViewActivity, not the same-named class in this
 * package; it only makes the loading dialog non-cancelable.
 */
package com.sz.gongpp.base;

import android.os.Bundle;

import com.zaltatra.commonlib.widget.TitleBar;

public abstract class AppBaseWebActivity extends com.zaltatra.commonlib.ui.activity.BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDlg.setCancelable(false);
    }

    @Override
    public TitleBar buildTitlebar() {
        return super.buildTitlebar();
    }
}
