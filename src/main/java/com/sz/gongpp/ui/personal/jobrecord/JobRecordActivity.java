/*
 * Lists the user's job records in a pull-to-refresh list with two tabs, running (query type "1")
 * and done ("0"). CommonPtrRecyclerRefresh asks for pages through JobRecordViewModel, and one
 * LiveData observer hands every result back to it. The isRefresh flag is set just before each
 * request and read in the observer, so the observer can tell a refresh page from a load-more page.
 * Tapping a record opens a team or personal detail screen with the record as the "push_data"
 * extra. Image loading is paused while the list is being dragged.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltatra.commonlib.common.CommonPtrRecyclerRefresh;
import com.sz.gongpp.adapter.JobRecordListAdapter;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.vm.JobRecordViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class JobRecordActivity extends AppBaseActivity {
    @BindView(R.id.layoutRunning)
    RelativeLayout layoutRunning;
    @BindView(R.id.layoutDone)
    RelativeLayout layoutDone;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.swipeRefreshLayout)
    PtrClassicFrameLayout swipeRefreshLayout;
    @BindView(com.jaeger.library.R.id.container)
    LinearLayout container;
    private JobRecordListAdapter mAdapter;
    private JobRecordViewModel mVM;
    private CommonPtrRecyclerRefresh<JobItemBean> mCommonSwipeRefresh;
    /**
     * Shared between request and response: written right before each query and read when its
     * result is delivered.
     */
    private boolean isRefresh;
    /**
     * The current tab's query type, "1" for running and "0" for done; the screen starts on
     * running.
     */
    private String queryType = "1";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_record);
        ButterKnife.bind(this);
        loadData();
    }


    @Override
    public void loadData() {
        setTitleName("求职记录");
        mVM = ViewModelProviders.of(this).get(JobRecordViewModel.class);
        LinearLayoutManager  linearLayoutManager = new LinearLayoutManager (mContext);
        rvList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divide_bg));
        rvList.addItemDecoration(dividerItemDecoration);
        mAdapter = new JobRecordListAdapter( null);
        // The adapter shows this empty layout inside container when the list has no items.
        mAdapter.setEmptyView(R.layout.activity_salary_list_empty, container);
        mCommonSwipeRefresh = new CommonPtrRecyclerRefresh<JobItemBean> (swipeRefreshLayout, rvList, mAdapter) {

            // Refresh and load-more send the same query and differ only in the isRefresh value
            // that the observer passes on.
            @Override
            public void getRefreshData(int page) {
                isRefresh = true;
                mVM.queryJobRecordList(String.valueOf(page), queryType);
            }

            @Override
            public void getMoreData(int page) {
                isRefresh = false;
                mVM.queryJobRecordList(String.valueOf(page), queryType);
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 records open a team screen, chosen by whether status is 1; any other type
                // opens JobPersonalDetailActivity. The matching order-number field is filled from
                // orderNo when empty, and JobPersonalDetailActivity fetches by orderPersonNo. For
                // example, a personal record with only orderNo "A1" gets orderPersonNo "A1" before
                // launch.
                JobItemBean item =  mAdapter.getItem(position);
                Class c;
                if(item.getType() == 1){
                    if (item.getStatus() == 1) {
                        c = JobTeamDetailActivity.class;
                    } else {
                        c = JobTeamPersonDetailActivity.class;
                    }
                    if(TextUtils.isEmpty(item.getOrderTeamNo()))item.setOrderTeamNo(item.getOrderNo());
                }else{
                    c = JobPersonalDetailActivity.class;
                    if(TextUtils.isEmpty(item.getOrderPersonNo()))item.setOrderPersonNo(item.getOrderNo());
                }
                // No "employeeId" or "isShowApply" extra is sent, so the personal detail screen
                // starts from this bean and keeps its leave button hidden.
                Intent intent = new Intent(mContext,c);
                intent.putExtra("push_data", item);
                mContext.startActivity(intent);
            }

        };
        // Glide requests pause while the user drags and resume when the list comes to rest;
        // settling leaves them as they are. Glide errors are only printed.
        mCommonSwipeRefresh.setmOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE: // 静止
                        try{
                            if (mContext != null)
                                Glide.with(mContext).resumeRequests();
                        }  catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动中
                        try{
                            if (mContext != null)
                                Glide.with(mContext).pauseRequests();
                        }  catch (Exception e){
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滚动

                        break;
                }
            }
        });
        mVM.getListData().observe(JobRecordActivity.this, new Observer<List<JobItemBean>>() {
            @Override
            public void onChanged(List<JobItemBean> jobItemBeans) {
                    // Both branches pass the list straight through, null included, and the first
                    // argument is true in both.
                    if(jobItemBeans!=null){
                        mCommonSwipeRefresh.setData(true, isRefresh,jobItemBeans);
                    }else{
                        mCommonSwipeRefresh.setData(true, isRefresh,null);
                    }
            }
        });

        // Selecting the running tab also sets queryType to "1" and requests page "0".
        setSelect(R.id.layoutRunning,"1");
        isRefresh = true;
        // Requests the first page again with the same type and with isRefresh set.
        mVM.queryJobRecordList("0", queryType);
    }


    @OnClick({R.id.layoutDone, R.id.layoutRunning})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layoutDone:
                setSelect(v.getId(),"0");
                break;
            case R.id.layoutRunning:
                setSelect(v.getId(),"1");
                break;
        }
    }

    /**
     * Highlights exactly one tab, stores its query type and reloads from page "0" as a refresh.
     */
    private void setSelect(int id,String type) {
        layoutRunning.setSelected(id == R.id.layoutRunning);
        layoutDone.setSelected(id == R.id.layoutDone);
        queryType = type;
        isRefresh = true;
        mVM.queryJobRecordList("0", queryType);
    }
}
