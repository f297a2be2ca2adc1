/*
 * Looks up the five SearchActivity views by id, from the window's decor view or from a given root,
 * casts each one to its field type, and sets them to null on unbind. A missing id or a wrong view
 * type fails immediately with the quoted field name, and unbinding twice throws.
 */
package com.sz.gongpp.ui.job;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H54B04E4F.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Without an explicit root, the activity's whole decor view is searched, so the content view
     * must already be set.
     */
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", EditText.class);
        target.tfHotList = Utils.findRequiredViewAsType(source, R.id.tfHotList, "field 'tfHotList'", TagFlowLayout.class);
        target.layoutHotTag = Utils.findRequiredViewAsType(source, R.id.layoutHotTag, "field 'layoutHotTag'", LinearLayout.class);
        target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rvSearchList, "field 'rvSearchList'", RecyclerView.class);
        target.layoutRecommendJob = Utils.findRequiredViewAsType(source, R.id.layoutRecommendJob, "field 'layoutRecommendJob'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.tfHotList = null;
        target.layoutHotTag = null;
        target.rvSearchList = null;
        target.layoutRecommendJob = null;
    }
}
