/*
 * Shows the user's salary records in a pull-to-refresh paged list, above a panel with the state of
 * their salary advance application. Requests go to SalaryViewModel from queryDatas and the refresh
 * helper's callbacks; LiveData observers carry results back, list pages to mCommonSwipeRefresh and
 * the application state to setApplyView. isRefresh, set before each list request, is the state the
 * two sides share. onCreateView binds views before loadData, which builds the helper before its
 * first queryDatas call. Without a login no request goes out: the list gets a null result and both
 * buttons open the login screen.
 */
package com.sz.gongpp.ui.main;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.common.CommonPtrRecyclerRefresh;
import com.zaltatra.commonlib.utils.LocalPreference;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.adapter.SalaryListAdapter;
import com.sz.gongpp.base.AppBaseFragment;
import com.sz.gongpp.bean.Salary;
import com.sz.gongpp.bean.SalaryApplyStatus;
import com.sz.gongpp.bean.UserCenterInfo;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.vm.SalaryViewModel;
import com.sz.gongpp.vm.UserCenterViewModel;
import com.sz.gongpp.widget.SalaryTipDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 发薪页
 */
public class SalaryFragment extends AppBaseFragment {
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.swipeRefreshLayout)
    PtrClassicFrameLayout swipeRefreshLayout;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvTipTop)
    TextView tvTipTop;
    @BindView(R.id.tvMainMsg)
    TextView tvMainMsg;
    @BindView(R.id.tvTipBottom)
    TextView tvTipBottom;
    @BindView(R.id.tvApply)
    TextView tvApply;

    /**
     * Set only by the second constructor; a fragment made with the no-argument one keeps this null
     * and never reloads on user-info changes.
     */
    private UserCenterViewModel mUserCenterVM;
    private SalaryViewModel mVM;
    private SalaryListAdapter mAdapter;
    private CommonPtrRecyclerRefresh<Salary.RecordsBean> mCommonSwipeRefresh;
    /**
     * Mirrors the stored flag sp_key_is_first, which defaults to true, so on a fresh install the
     * first apply tap shows SalaryTipDialog before applying.
     */
    private boolean isFirst;
    /**
     * True when the pending list request is a first-page load or pull refresh, false for a
     * load-more; the list observer passes it on to setData.
     */
    private boolean isRefresh;

    public SalaryFragment() {
    }

    /**
     * Observes with the fragment itself as lifecycle owner, so LiveData delivers changes only
     * while the fragment is started and drops the observer when it is destroyed.
     */
    @SuppressLint("ValidFragment")
    public SalaryFragment(UserCenterViewModel userCenterVM) {
        this.mUserCenterVM = userCenterVM;
        this.mUserCenterVM.getData().observe(this, new Observer<UserCenterInfo>() {
            @Override
            public void onChanged(UserCenterInfo userCenterInfo) {
                //用户信息变化后重新加载数据
                queryDatas();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_salary;
    }

    @Override
    public TitleBar buildTitlebar() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before loadData, which configures rvList and swipeRefreshLayout
        // right away.
        ButterKnife.bind(this, contentView);
        loadData();
        return contentView;
    }

    @Override
    public void loadData() {
        isFirst = LocalPreference.getInstance(mContext).getBoolean("sp_key_is_first", true);
        // Scoped to this fragment, so the same SalaryViewModel and its LiveData come back after a
        // configuration change.
        mVM = ViewModelProviders.of(this).get(SalaryViewModel.class);
        addErrorTip(mVM);
        // One observer serves both refresh and load-more; isRefresh, set just before each request,
        // tells setData which of the two this result answers. Bound to the view, so a view made
        // anew doesn't add a second observer.
        mVM.getListData().observe(getViewLifecycleOwner(), new Observer<List<Salary.RecordsBean>>() {
            @Override
            public void onChanged(List<Salary.RecordsBean> list) {
                mCommonSwipeRefresh.setData(true, isRefresh, list);
            }
        });
        mVM.getPrepaidStatus().observe(getViewLifecycleOwner(), new Observer<SalaryApplyStatus>() {
            @Override
            public void onChanged(SalaryApplyStatus salaryApplyStatus) {
                setApplyView(salaryApplyStatus);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, manager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divide_bg);
        dividerItemDecoration.setDrawable(drawable);
        rvList.addItemDecoration(dividerItemDecoration);
        // Starts with no rows; while the data is empty the empty layout is shown in place of the
        // list.
        mAdapter = new SalaryListAdapter(null);
        mAdapter.setEmptyView(R.layout.activity_salary_list_empty, swipeRefreshLayout);
        mCommonSwipeRefresh = new CommonPtrRecyclerRefresh<Salary.RecordsBean>(swipeRefreshLayout, rvList, mAdapter) {
            @Override
            public void getRefreshData(int pageIndex) {
                // A refresh sends the list request and also re-queries the application state; when
                // logged out it reports a null refresh result instead of requesting.
                if (isLogin()) {
                    isRefresh = true;
                    mVM.getList(String.valueOf(pageIndex));
                    mVM.queryPrepaidStatus();
                } else {
                    // The field is assigned only after the helper's constructor returns, so a
                    // refresh fired during construction would find it null.
                    if (mCommonSwipeRefresh != null) {
                        mCommonSwipeRefresh.setData(true, true, null);
                    }
                }
            }

            @Override
            public void getMoreData(int pageIndex) {
                if (isLogin()) {
                    isRefresh = false;
                    mVM.getList(String.valueOf(pageIndex));
                } else {
                    mCommonSwipeRefresh.setData(true, false, null);
                }
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
                // Opens the paydetail web page with getParam built from the tapped record's month.
                Salary.RecordsBean item = mAdapter.getItem(position);
                WebActivity.startWeb(mContext, Url.getWebpageUrl("paydetail"), getParam(item.getBelongMonth()));
            }
        };
        queryDatas();
    }

    /**
     * Same work as a refresh but always for page "0"; isRefresh is set true so the observer treats
     * the result as a fresh first page.
     */
    private void queryDatas() {
        if (isLogin()) {
            isRefresh = true;
            mVM.getList("0");
            mVM.queryPrepaidStatus();
        } else {
            mCommonSwipeRefresh.setData(true, true, null);
        }
    }

    /**
     * Builds a javascript: URL that calls getMonthData with the token, account user id and month
     * as one JSON string in single quotes. For month "M" the result is javascript:getMonthData
     * ('{"Token":...,"userId":...,"month":"M"}'), with key order left to JSONObject.
     */
    public String getParam(String month) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Token", App.getInstance().getToken());
            jsonObject.put("userId", App.getInstance().getAccountUserId());
            jsonObject.put("month", month);
        } catch (Exception e) {
        }
        StringBuilder param = new StringBuilder();
        param.append("javascript:getMonthData").append(" ('").append(jsonObject.toString()).append("')");
        return param.toString();
    }

    /**
     * A non-null status first hides the apply button and both tips, then each case turns on what
     * it needs: 1 shows a waiting notice; 0, 5 and 6 show a message and the apply button again; 4
     * shows getPrepaidSalary with both tips. Any other status leaves the main text as it was, with
     * button and tips hidden.
     */
    private void setApplyView(SalaryApplyStatus salaryApplyStatus) {
        if (salaryApplyStatus == null) {
            tvMainMsg.setText("申请后才能申请预支哦～");
            tvApply.setVisibility(View.VISIBLE);
            tvTipTop.setVisibility(View.GONE);
            tvTipBottom.setVisibility(View.GONE);
        } else {
            tvApply.setVisibility(View.GONE);
            tvTipTop.setVisibility(View.GONE);
            tvTipBottom.setVisibility(View.GONE);
            switch (salaryApplyStatus.getStatus()) {
                case 1:
                    tvMainMsg.setText("您的申请已提交，请耐心等待审核~");
                    break;
                case 0:
                    tvMainMsg.setText("您的预支申请被拒绝");
                    tvApply.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    tvMainMsg.setText("您的预支已发放");
                    tvApply.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tvMainMsg.setText(salaryApplyStatus.getPrepaidSalary());
                    tvTipTop.setVisibility(View.VISIBLE);
                    tvTipBottom.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    tvMainMsg.setText("发放失败");
                    tvApply.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @OnClick({R.id.tvApply, R.id.tvHistory})
    public void onViewClicked(View view) {
        // Both buttons need a login; without one the user is sent to LoginActivity and nothing
        // else happens.
        if (!isLogin()) {
            gotoActivity(LoginActivity.class, null, false);
            return;
        }
        switch (view.getId()) {
            case R.id.tvApply:
                // The flag is cleared and stored before the dialog opens, so the tip appears once
                // even if it is dismissed; applyPrepaid runs only from the dialog's onSuccess, and
                // on later taps directly.
                if (isFirst) {
                    isFirst = false;
                    LocalPreference.getInstance(mContext).setBoolean("sp_key_is_first", isFirst);
                    new SalaryTipDialog(mContext, new Callback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            mVM.applyPrepaid();
                        }
                    }).show();
                } else {
                    mVM.applyPrepaid();
                }
                break;
            case R.id.tvHistory:
                WebActivity.startWeb(mContext, Url.getWebpageUrl("payhistory"), Url.getBaseParam());
                break;
        }
    }
}
