/*
 * Lists the user's contracts page by page in a pull-to-refresh list and opens a contract's details
 * on tap. loadData sets up the view model, divider, empty view and refresh helper, subscribes to
 * the list LiveData, then requests the first page itself. Nothing reloads on resume. The isRefresh
 * flag is set before each request and read when the result arrives.
 */
package com.sz.gongpp.ui.personal.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltatra.commonlib.common.CommonPtrRecyclerRefresh;
import com.sz.gongpp.adapter.ContractListAdapter;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Contract;
import com.sz.gongpp.vm.ContractViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class MyContractActivity extends AppBaseActivity {

  @BindView(R.id.rvList)
  RecyclerView rvList;
  @BindView(R.id.swipeRefreshLayout)
  PtrClassicFrameLayout swipeRefreshLayout;
  private ContractListAdapter mAdapter;
  private ContractViewModel mVM;
  private CommonPtrRecyclerRefresh<Contract.RecordsBean> mCommonSwipeRefresh;
  private boolean isRefresh;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_contract);
    ButterKnife.bind(this);
    setTitleName("我的合同");

    loadData();
  }

  @Override
  public void loadData() {
    mVM = ViewModelProviders.of(this).get(ContractViewModel.class);

    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    rvList.setLayoutManager(manager);
    DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, manager.getOrientation());
    itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divide_bg));
    rvList.addItemDecoration(itemDecoration);
    mAdapter = new ContractListAdapter(null);
    // The empty view is inflated from a layout, using swipeRefreshLayout as its parent.
    mAdapter.setEmptyView(R.layout.activity_salary_list_empty, swipeRefreshLayout);
    mCommonSwipeRefresh = new CommonPtrRecyclerRefresh<Contract.RecordsBean>(swipeRefreshLayout, rvList, mAdapter) {
      @Override
      public void getRefreshData(int curpagenum) {
        isRefresh = true;
        // The page number from the refresh helper is sent as a string, e.g. page 2 becomes "2".
        mVM.getList(curpagenum + "");
      }

      @Override
      public void getMoreData(int curpagenum) {
        isRefresh = false;
        mVM.getList(curpagenum + "");
      }

      @Override
      protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The record goes to ContractDetailActivity under "push_data", the key that screen reads
        // back.
        Contract.RecordsBean item = mAdapter.getItem(position);
        Intent intent = new Intent(mContext, ContractDetailActivity.class);
        intent.putExtra("push_data", item);
        mContext.startActivity(intent);
      }
    };
    mVM.getListData().observe(this, new Observer<List<Contract.RecordsBean>>() {
      @Override
      public void onChanged(List<Contract.RecordsBean> contracts) {
        // isRefresh tells setData whether this list came from a reload or a load-more request.
        mCommonSwipeRefresh.setData(true, isRefresh, contracts);
      }
    });

    // The first load is made here directly, with page "0" and isRefresh true.
    isRefresh = true;
    mVM.getList("0");
  }

}
