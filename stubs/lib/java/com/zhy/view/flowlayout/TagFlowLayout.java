// Stand-in for flowlayout-lib (com.zhy.view.flowlayout, not served by any registry): a FlowLayout of tag
// views built by a TagAdapter; a tap toggles the tag in the selection and is reported.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Each tag view sits in a plain wrapper that takes the taps. The selection is kept here only:
 * neither the wrapper nor the tag view is set selected, so a tag view's selected state stays
 * what its owner sets. Any number of tags may be selected. Tag views must not be clickable
 * themselves, or they take the taps.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    /** Replaces all tags with the adapter's, and the selection with the adapter's selected list. */
    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        mSelectedView.addAll(adapter.getPreCheckedList());
        removeAllViews();
        addTagViews(adapter);
    }

    private <T> void addTagViews(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(wrap(tagView, i));
        }
    }

    /** The wrapper takes the tag's margins, the tag keeps its own width and height inside it. */
    private View wrap(final View tagView, final int position) {
        FrameLayout wrapper = new FrameLayout(getContext());
        MarginLayoutParams wrapperParams = new MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams own = tagView.getLayoutParams();
        if (own != null) {
            tagParams.width = own.width;
            tagParams.height = own.height;
            if (own instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) own;
                wrapperParams.setMargins(margins.leftMargin, margins.topMargin,
                        margins.rightMargin, margins.bottomMargin);
            }
        }
        wrapper.addView(tagView, tagParams);
        wrapper.setLayoutParams(wrapperParams);
        wrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagTapped(tagView, position);
            }
        });
        return wrapper;
    }

    private void onTagTapped(View tagView, int position) {
        if (!mSelectedView.remove(position)) {
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
