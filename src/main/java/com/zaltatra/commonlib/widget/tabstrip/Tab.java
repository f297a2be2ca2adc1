package com.zaltatra.commonlib.widget.tabstrip;

import android.content.Context;
import android.view.View;

/**
 * One tab of an XPagerSlidingTabStrip: its title, the view the strip shows for it and how that view
 * looks when the tab is selected or not.
 */
public abstract class Tab {

    /**
     * Where a tab's image sits relative to its text.
     */
    public enum ImageLocation {
        TOP
    }

    protected String title;

    public Tab(String title) {
        this.title = title;
    }

    /**
     * Builds the view of this tab, shown unselected. Later calls to setSelected apply to this view.
     */
    public abstract View createView(Context context);

    /**
     * Shows the view made by createView as selected or not.
     */
    public abstract void setSelected(boolean selected);
}
