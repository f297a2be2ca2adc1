// Stand-in for flowlayout-lib (com.zhy.view.flowlayout, not served by any registry): supplies the items
// of a TagFlowLayout and builds one view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The positions selected when the adapter is set on a TagFlowLayout. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    /** The view for one item, built with the TagFlowLayout as parent and not attached to it. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
