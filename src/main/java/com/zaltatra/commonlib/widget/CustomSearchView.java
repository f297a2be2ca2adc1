/*
 * Drives a search bar that alternates between a tap-to-search hint and an editable field, and
 * reports the entered text to a SearchListener. It is not a View itself: bindViews looks up the
 * bar's views either in the activity or in a given view and registers this as their click
 * listener. Tapping the hint switches to editing. Pressing search reports the text and returns to
 * the hint, which clears the field.
 */
package com.zaltatra.commonlib.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatra.commonlib.R;

public class CustomSearchView implements View.OnClickListener {
    private LinearLayout mSearchContentLayout;
    private ClearEditText mEtSearchContent;
    private Button mBtnSearch;
    private LinearLayout mSearchTipLayout;
    private TextView mTvSearchTip;
    private Activity mActivity;

    private SearchListener mSearchListener;

    /**
     * A null view means the search bar must be part of the activity's own content; otherwise the
     * lookups go through the given view. It ends in the hint state, so a fresh bar starts with an
     * empty, disabled field.
     */
    private void bindViews(View view, String searchTip){
        if(view==null){
            mSearchContentLayout=(LinearLayout) mActivity.findViewById(R.id.searchContentLayout);
            mEtSearchContent=(ClearEditText) mActivity.findViewById(R.id.etSearchContent);
            mBtnSearch=(Button) mActivity.findViewById(R.id.btnSearch);
            mSearchTipLayout=(LinearLayout) mActivity.findViewById(R.id.searchTipLayout);
            mTvSearchTip=(TextView) mActivity.findViewById(R.id.tvSearchTip);
        }else{
            mSearchContentLayout=(LinearLayout) view.findViewById(R.id.searchContentLayout);
            mEtSearchContent=(ClearEditText) view.findViewById(R.id.etSearchContent);
            mBtnSearch=(Button) view.findViewById(R.id.btnSearch);
            mSearchTipLayout=(LinearLayout) view.findViewById(R.id.searchTipLayout);
            mTvSearchTip=(TextView) view.findViewById(R.id.tvSearchTip);
        }
        mTvSearchTip.setText(searchTip);

        mSearchTipLayout.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        switchSearchTip(true);
    }

    /**
     * 搜索菜单条
     * @param context 上下文
     * @param searchTip   搜索提示语
     */
    public CustomSearchView(Activity context, String searchTip){
       this.mActivity=context;
       bindViews(null,searchTip);
    }

    /**
     * 搜索菜单条
     * @param context 上下文
     * @param contentView 包含搜索条的视图
     * @param searchTip   搜索提示语
     */
    public CustomSearchView(Activity context, View contentView, String searchTip){
        this.mActivity=context;
        bindViews(contentView,searchTip);
    }


    private void switchSearchTip(boolean isShowTip){
        // The hint state clears the text and makes the field unfocusable and disabled, so it
        // cannot take input until the hint is tapped.
        if(isShowTip){
            mSearchTipLayout.setVisibility(View.VISIBLE);
            mEtSearchContent.setText("");
            mEtSearchContent.setFocusable(false);
            mEtSearchContent.setEnabled(false);
        }else{
            mSearchTipLayout.setVisibility(View.GONE);
            // Focusable (in touch mode too, which setFocusable(false) cleared) must be set before
            // requestFocus, because requestFocus fails on a view that cannot take focus.
            mEtSearchContent.setEnabled(true);
            mEtSearchContent.setFocusable(true);
            mEtSearchContent.setFocusableInTouchMode(true);
            mEtSearchContent.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.searchTipLayout){
            switchSearchTip(false);
        }else if(id==R.id.btnSearch){
            // The text is read before switchSearchTip(true) clears it; swapping these steps would
            // report an empty string. Without a listener, the press only resets the bar.
            if(mSearchListener!=null){
                mSearchListener.doSearch(mEtSearchContent.getText().toString());
            }
            switchSearchTip(true);
        }
    }
    /**
     * Receives the field's text as typed, which may be empty.
     */
    public interface SearchListener{
        void doSearch(String key);
    }

    public SearchListener getmSearchListener() {
        return mSearchListener;
    }

    public void setmSearchListener(SearchListener mSearchListener) {
        this.mSearchListener = mSearchListener;
    }
}
