/*
 * Shows the user's paged message list with pull-to-refresh, load-more, swipe-to-delete and
 * tap-to-open. loadData wires a MsgViewModel to the adapter. The refresh and load-more callbacks
 * set isRefresh and request a page. The LiveData observer then hands each page to the refresh
 * helper, which uses isRefresh to choose between replacing and appending rows. A swipe records the
 * message id when it starts and asks the view model to delete it when it completes. A tap marks
 * the message read and opens either a web page or a detail screen chosen by its status.
 */
package com.sz.gongpp.ui.personal.msg;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.zaltatra.commonlib.common.CommonPtrRecyclerRefresh;
import com.jaeger.library.R;
import com.sz.gongpp.adapter.MessageListAdapter;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.Message;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.ui.personal.award.GetMoneyDetailActivity;
import com.sz.gongpp.ui.personal.contract.MyContractActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobPersonalDetailActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobTeamPersonDetailActivity;
import com.sz.gongpp.vm.MsgViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivity extends AppBaseActivity {

    @BindView(io.dcloud.H54B04E4F.R.id.rvList)
    RecyclerView rvList;
    @BindView(io.dcloud.H54B04E4F.R.id.swipeRefreshLayout)
    PtrClassicFrameLayout swipeRefreshLayout;
    @BindView(R.id.container)
    LinearLayout container;

    private MsgViewModel mVM;
    /**
     * Set before every getList call and read when the result arrives, so it must describe the
     * request in flight; the first load sets it to true.
     */
    private boolean isRefresh;

    private MessageListAdapter mAdapter;
    private CommonPtrRecyclerRefresh<Message.MsgRecordsBean> mCommonSwipeRefresh;
    /**
     * Captured in onItemSwipeStart from the holder's adapter position and sent for deletion in
     * onItemSwiped when the gesture finishes.
     */
    private String deleteId;  //要删除的ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(io.dcloud.H54B04E4F.R.layout.activity_message_list);
        ButterKnife.bind(this);
        // loadData must run after ButterKnife.bind because it uses rvList, swipeRefreshLayout and
        // container right away.
        loadData();
    }

    @Override
    public void loadData() {
        setTitleName("消息");
        mVM = ViewModelProviders.of(this).get(MsgViewModel.class);
        addErrorTip(mVM);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(layoutManager);

        //设置adapter
        mAdapter = new MessageListAdapter(null);
        // The adapter starts with no rows; the empty layout is inflated against container and
        // shown until a page arrives.
        mAdapter.setEmptyView(io.dcloud.H54B04E4F.R.layout.activity_message_list_empty, container);

        //实现可侧滑删除
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // The callback wraps the adapter so that swipe gestures on rvList reach the adapter's
        // swipe listener; enableSwipeItem below turns swiping on.
        itemTouchHelper.attachToRecyclerView(rvList);

        mAdapter.enableSwipeItem();
        mAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                deleteId = mAdapter.getItem(viewHolder.getAdapterPosition()).getUserMessageId();
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Sends the id captured at swipe start to the view model for deletion.
                mVM.delMsg(deleteId);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

            }
        });


        //刷新回调
        mCommonSwipeRefresh = new CommonPtrRecyclerRefresh<Message.MsgRecordsBean>(swipeRefreshLayout, rvList, mAdapter) {
            @Override
            public void getRefreshData(int page) {
                // Marks this page as a refresh so the observer replaces the list instead of
                // appending to it.
                isRefresh = true;
                mVM.getList(String.valueOf(page));
            }

            @Override
            public void getMoreData(int page) {
                isRefresh = false;
                mVM.getList(String.valueOf(page));
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
                // The bean is marked read in memory so the row can redraw as read when onRestart
                // notifies the adapter; onclickMsg also reports the read to the server.
                Message.MsgRecordsBean bean = mAdapter.getItem(position);
                bean.setIsRead(1);
                onclickMsg(bean);
            }
        };

        mCommonSwipeRefresh.setmOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loading is paused while the finger drags the list and resumed once
                // scrolling stops; other states such as settling leave it unchanged. Glide
                // exceptions are printed and swallowed so scrolling goes on.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 手指做了拖拽动作
                        try {
                            if (mContext != null) {
                                Glide.with(mContext).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            if (mContext != null) {
                                Glide.with(mContext).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        mVM.getListData().observe(this, new Observer<List<Message.MsgRecordsBean>>() {
            @Override
            public void onChanged(List<Message.MsgRecordsBean> list) {
                // The first argument is true for every page; isRefresh tells the helper whether
                // list replaces or extends the rows already shown.
                mCommonSwipeRefresh.setData(true, isRefresh, list);
            }
        });

        // The first request asks for page "0" and counts as a refresh.
        isRefresh = true;
        mVM.getList("0");
    }


    private void onclickMsg(Message.MsgRecordsBean data) {
        // The read flag is sent to the server before any navigation, whatever the target.
        mVM.readMsg(data.getUserMessageId());
        // With an empty actionUrl the screen is chosen by status. For 7 and 4 the getOperatId
        // value is passed as a string. For 2 and 3 it is wrapped in a JobItemBean as the personal
        // or team order number. Any other status opens nothing.
        if (TextUtils.isEmpty(data.getActionUrl())) {
            Bundle bundle;
            switch (data.getStatus()) {
                case 7:
                    bundle = new Bundle();
                    bundle.putString("push_data", data.getOperatId());
                    gotoActivity(GetMoneyDetailActivity.class, bundle, false);
                    break;
                case 4:
                    bundle = new Bundle();
                    bundle.putString("push_data", data.getOperatId());
                    gotoActivity(MyContractActivity.class, bundle, false);
                    break;
                case 2:
                    JobItemBean jobBean = new JobItemBean();
                    jobBean.setOrderPersonNo(data.getOperatId());
                    bundle = new Bundle();
                    bundle.putSerializable("push_data", jobBean);
                    gotoActivity(JobPersonalDetailActivity.class, bundle, false);
                    break;
                case 3:
                    JobItemBean jobItemBean = new JobItemBean();
                    jobItemBean.setOrderTeamNo(data.getOperatId());
                    bundle = new Bundle();
                    bundle.putSerializable("push_data", jobItemBean);
                    gotoActivity(JobTeamPersonDetailActivity.class, bundle, false);
                    break;
            }

        } else {
            // A non-empty actionUrl takes precedence over the status and is opened in WebActivity
            // under the "url" extra.
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("url", data.getActionUrl());
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows on return so that read flags set on tap show up without reloading.
        mAdapter.notifyDataSetChanged();
    }
}
