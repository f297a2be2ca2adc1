package com.zaltatra.commonlib.ui.activity;

import com.zaltatra.commonlib.widget.TitleBar;

/**
 * 界面行为接口, implemented by BaseActivity and BaseFragment and called by CommonViews.
 */
public interface UiActionListener {

    /**
     * Builds the title bar placed at the top of the shared root view. Null hides the title area.
     * It is called while CommonViews is being built, before the subclass's own onCreate code.
     */
    TitleBar buildTitlebar();

    /**
     * Loads the screen's data. The reload view calls it again after a failure.
     */
    void loadData();
}
