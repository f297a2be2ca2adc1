/*
 * Shows the user's bank cards in a pull-to-refresh list and leads to the add and edit screens.
 * onCreate binds the views and calls loadData, which creates the view model, adapter, empty view,
 * refresh helper and LiveData observer. onResume then requests the list, so data loads on first
 * open and again each time the screen comes back from the add or edit screens. The refresh
 * callbacks and onResume set isRefresh before calling getList, and the observer reads that flag
 * when the list arrives, so it must be set before every request.
 */
package com.sz.gongpp.ui.personal.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltatra.commonlib.common.CommonPtrRecyclerRefresh;
import com.zaltatra.commonlib.utils.StringUtil;
import com.sz.gongpp.App;
import com.sz.gongpp.adapter.BankListAdapter;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Bank;
import com.sz.gongpp.vm.BankViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

import java.util.List;

//------------------------------------------银行卡------------------------------------------
public class MyBankActivity extends AppBaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.swipeRefreshLayout)
    PtrClassicFrameLayout swipeRefreshLayout;
    @BindView(R.id.layoutAdd)
    LinearLayout layoutAdd;
    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    /**
     * Click target inside the empty-list view; it offers the same add action as layoutAdd.
     */
    private View layoutEmptyAdd;
    private BankListAdapter mAdapter;
    private BankViewModel mVM;
    private CommonPtrRecyclerRefresh<Bank> mCommonSwipeRefresh;
    /**
     * True when the pending request is a reload from pull-to-refresh or onResume, false for
     * load-more; it is passed to setData when the data arrives.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank);
        ButterKnife.bind(this);
        loadData();
    }

    /**
     * 添加新的银行
     */
    private void addNewBank() {
        // Adding a card needs an authenticated account; otherwise the auth dialog is shown instead
        // of opening AddBankActivity.
        if (App.getInstance().isAuth()) {
            gotoActivity(AddBankActivity.class, null, false);
        } else {
            showAuthDlg();
        }
    }


    @OnClick(R.id.layoutAdd)
    public void onViewClicked() {
        addNewBank();
    }


    @Override
    public void loadData() {
        setTitleName("银行卡号");

        // The view model is scoped to this activity and is created here, before onResume first
        // calls mVM.getList.
        mVM = ViewModelProviders.of(this).get(BankViewModel.class);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(manager);
        mAdapter = new BankListAdapter(null);
        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // while there are no cards; its add button goes through the same auth check.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_my_bank_empty, null);
        layoutEmptyAdd = view.findViewById(R.id.layoutEmptyAdd);
        layoutEmptyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewBank();
            }
        });
        mAdapter.setEmptyView(view);

        mCommonSwipeRefresh = new CommonPtrRecyclerRefresh<Bank>(swipeRefreshLayout, rvList, mAdapter) {
            @Override
            public void getRefreshData(int curpagenum) {
                isRefresh = true;
                mVM.getList();
            }

            @Override
            public void getMoreData(int curpagenum) {
                isRefresh = false;
                mVM.getList();
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
                // The tapped Bank is passed to EditBankActivity under "push_data"; the list
                // reloads in onResume when the user comes back.
                Bank item = mAdapter.getItem(position);
                Intent intent = new Intent(mContext, EditBankActivity.class);
                intent.putExtra("push_data", item);
                mContext.startActivity(intent);
            }
        };

        mCommonSwipeRefresh.setmOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Glide requests pause while the user drags and resume once scrolling stops; the
                // settling state is not handled, so loads stay paused through a fling until the
                // list is idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // Glide failures here are printed and swallowed so a scroll event
                            // cannot end the screen with an exception.
                            if (mContext != null) {
                                Glide.with(mContext).resumeRequests();//继续
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (mContext != null) {
                                Glide.with(mContext).pauseRequests();//暂停
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });

        mVM.getListData().observe(this, new Observer<List<Bank>>() {
            @Override
            public void onChanged(List<Bank> banks) {
                mCommonSwipeRefresh.setData(true, isRefresh, banks);
                // The bottom bar is hidden when StringUtil.isEmpty reports the list empty, e.g.
                // zero cards, and shown once at least one card exists.
                layoutBottom.setVisibility(StringUtil.isEmpty(banks) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so mVM is already set; each resume requests the whole list again
        // with isRefresh true.
        isRefresh = true;
        mVM.getList();
    }
}
