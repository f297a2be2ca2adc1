/*
 * Job search screen. It first shows a flow of hot tags, then sends a keyword, either typed or
 * taken from a tapped tag, to JobSearchViewModel, and the Job result fills a paged job list. Every
 * edit starts a new first-page query, and scrolling to the end asks for the next page with the
 * current text. The request side and the result observer share the isRefresh flag, which tells the
 * list helper whether a response belongs to a fresh search. When a search finds no recommended
 * records, the list falls back to the fine list and a recommended-jobs header is shown.
 */
package com.sz.gongpp.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltatra.commonlib.common.CommonSwipeRecyclerRefresh;
import com.sz.gongpp.adapter.JobListAdapter;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Job;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.SearchTag;
import com.sz.gongpp.vm.JobSearchViewModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class SearchActivity extends AppBaseActivity implements TextWatcher {

    @BindView(R.id.tvSearch)
    EditText tvSearch;
    @BindView(R.id.tfHotList)
    TagFlowLayout tfHotList;
    @BindView(R.id.layoutHotTag)
    LinearLayout layoutHotTag;
    @BindView(R.id.rvSearchList)
    RecyclerView rvSearchList;
    @BindView(R.id.layoutRecommendJob)
    LinearLayout layoutRecommendJob;

    private JobSearchViewModel mVM;
    private JobListAdapter mAdapter;
    private CommonSwipeRecyclerRefresh<JobItemBean> mCommonSwipeRefresh;
    /**
     * Set to true just before each new search and to false before each load-more request; it is
     * read when the matching result arrives.
     */
    private boolean isRefresh;
    /**
     * The last tapped hot tag.
     */
    private String mSearchTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setTitleName("搜索");

        tfHotList.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mSearchTag = ((SearchTag)tfHotList.getAdapter().getItem(position)).getTitle();
                isRefresh = true;
                // Every argument except the page and the keyword is a fixed literal, the same in
                // all three queries.
                mVM.querySearchJobList("0", "0.1", "0.1", "深圳市", mSearchTag);
                // Once a search starts, the hot tags are hidden, and nothing in this class shows
                // them again.
                layoutHotTag.setVisibility(View.GONE);
                // setText fires onTextChanged, which resets the paging and queries page 0 again
                // with the same keyword, so a tag tap sends two identical first-page queries.
                tvSearch.setText(mSearchTag);
                return true;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvSearchList.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, manager.getOrientation());
        decoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.divide_bg));
        rvSearchList.addItemDecoration(decoration);
        mAdapter = new JobListAdapter(null);
        // Pull-to-refresh does nothing. The list counts pages from 1, the helper from 0.
        mCommonSwipeRefresh = new CommonSwipeRecyclerRefresh<JobItemBean>(null,rvSearchList,mAdapter) {
            @Override
            public void getMoreData(int page) {
                isRefresh = false;
                // Uses whatever is in the search box now; for example, a helper page of 1 requests
                // page "2".
                mVM.querySearchJobList(String.valueOf(page + 1), "0.1", "0.1", "深圳市", tvSearch.getText().toString());
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
                JobItemBean item = mAdapter.getItem(position);
                Intent i = new Intent(mContext, JobDetailActivity.class);
                // The whole item is passed as the extra, so JobItemBean has to be Parcelable or
                // Serializable for this putExtra call to compile.
                i.putExtra("push_data", item);
                mContext.startActivity(i);
            }

            @Override
            public void getRefreshData(int page) {

            }
        };
        mCommonSwipeRefresh.setmOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads pause while the user drags and resume when scrolling goes idle.
                // Settling after a fling matches neither case, so loads stay paused until
                // scrolling stops.
                switch (newState) {
                    // 当不滚动时
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // Glide.with throws for a destroyed activity, so any failure is caught
                            // and only logged.
                            if (mContext != null) {
                                Glide.with(mContext).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (mContext != null) {
                                Glide.with(mContext).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        mVM = ViewModelProviders.of(this).get(JobSearchViewModel.class);
        mVM.addTagData();
        // Each emitted tag list replaces the flow layout's adapter.
        mVM.getTagList().observe(this, new Observer<List<SearchTag>>() {
            @Override
            public void onChanged(List<SearchTag> data) {
                setHotTag(data);
            }
        });

        mVM.getData().observe(this, new Observer<Job>() {
            @Override
            public void onChanged(Job data) {
                if (data != null) {
                    // For example, if the recommended records are null or empty, the fine list is
                    // shown with the recommended header visible; if there is at least one record,
                    // those records are shown and the header is hidden.
                    if (data.getRecommList().getRecords() == null || data.getRecommList().getRecords().size() ==0) {
                        mCommonSwipeRefresh.setData(true, isRefresh, data.getFineList());
                        layoutRecommendJob.setVisibility(View.VISIBLE);
                    } else {
                        mCommonSwipeRefresh.setData(true, isRefresh, data.getRecommList().getRecords());
                        layoutRecommendJob.setVisibility(View.GONE);
                    }
                } else {
                    // A null result still reaches the helper, together with the current isRefresh.
                    mCommonSwipeRefresh.setData(true, isRefresh, null);
                }
            }
        });
        // The watcher is attached after both observers, so the result of the first text change
        // already has an observer waiting for it.
        tvSearch.addTextChangedListener(this);
        mVM.querySearchTagList();
    }

    private void setHotTag(List<SearchTag> tags) {
        tfHotList.setAdapter(new TagAdapter<SearchTag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTag tag) {
                // attachToRoot is false so that the tag adapter, not the inflater, adds the view;
                // the item layout's root must be a TextView for the cast to work.
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.list_item_seartag, tfHotList, false);
                view.setText(tag.getTitle());
                return view;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString();
        // Fires for every edit, including clearing the box and programmatic setText, and each time
        // drops back to the first page.
        isRefresh = true;
        mCommonSwipeRefresh.reSetPage();
        mVM.querySearchJobList("0", "0.1", "0.1", "深圳市", keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
