/*
 * Shows the user's reward balance and a monthly, paged list of reward records. MyAwardViewModel
 * supplies two LiveData streams. One is the summary of balance, work reward and activity reward,
 * reloaded on every onResume. The other is the list pages, requested through getList with the
 * selected month and a page number. CommonPtrRecyclerRefresh issues those requests on
 * pull-to-refresh and load-more, and the isRefresh flag, set just before each request, goes with
 * the page that arrives. The header controls open web pages with a JavaScript parameter string,
 * open the withdrawal screen, show a help dialog or pick a month.
 */
package com.sz.gongpp.ui.personal.award;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.adapter.MyAwardListAdapter;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.MyAward;
import com.sz.gongpp.bean.MyAwardList;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.util.StatusBarUtils;
import com.sz.gongpp.vm.MyAwardViewModel;
import com.sz.gongpp.widget.AwardTipDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

import java.util.Calendar;

import org.json.JSONObject;

public class MyAwardActivity extends AppBaseActivity {

    @BindView(R.id.ibLeftBack)
    ImageButton ibLeftBack;
    @BindView(R.id.titlebar_midtitle)
    TextView titlebarMidtitle;
    @BindView(R.id.titlebar_layout)
    RelativeLayout titlebarLayout;
    @BindView(R.id.ibHelp)
    ImageButton ibHelp;
    @BindView(R.id.layoutFirst)
    FrameLayout layoutFirst;
    @BindView(R.id.tvExpense)
    TextView tvExpense;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvShourumingxi)
    TextView tvShourumingxi;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.layoutTextInfo)
    LinearLayout layoutTextInfo;
    @BindView(R.id.swipeRefreshLayout)
    PtrClassicFrameLayout swipeRefreshLayout;
    @BindView(R.id.layoutListContainer)
    LinearLayout layoutListContainer;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.layoutWorkAward)
    LinearLayout layoutWorkAward;
    @BindView(R.id.layoutActivityAward)
    LinearLayout layoutActivityAward;
    @BindView(R.id.layoutSecond)
    LinearLayout layoutSecond;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.btnGetMoney)
    Button btnGetMoney;
    @BindView(R.id.tvWorkAwardCount)
    TextView tvWorkAwardCount;
    @BindView(R.id.tvActivityAwardCount)
    TextView tvActivityAwardCount;

    /**
     * Pull-to-refresh and paging helper over swipeRefreshLayout, rvList and mAdapter; the list
     * observer feeds each arriving page into it.
     */
    private CommonPtrRecyclerRefresh<MyAwardList.PageBean.RecordsBean> mCommonSwipeRefresh;
    private MyAwardListAdapter mAdapter;

    MyAwardViewModel mVM;
    /**
     * Set to true for a refresh, the first load or a new month and to false for load-more, always
     * just before the request, and read when the page arrives.
     */
    private boolean isRefresh;
    /**
     * The last summary received; it is null until the first one arrives, which the web parameter
     * builders check for.
     */
    MyAward mAward;
    /**
     * Month sent with every list request, as year-month with the month not zero-padded, e.g.
     * "<year>-3" for March.
     */
    String monthDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_award);
        ButterKnife.bind(this);

        StatusBarUtils.with(this).setDrawable(getResources().getDrawable(R.mipmap.pic_icon_title_blue)).init();

        mTipDlg=new AwardTipDialog(mContext);


        mVM = ViewModelProviders.of(this).get(MyAwardViewModel.class);
        mVM.getData().observe(this, new Observer<MyAward>() {
            @Override
            public void onChanged(MyAward myAward) {
                // Caches the summary for the web parameter builders and shows the three amounts
                // through AndroidUtil.moneyFormat, with the balance prefixed by ¥.
                mAward = myAward;
                tvTotalMoney.setText("¥" + AndroidUtil.moneyFormat(myAward.getBalance()));
                tvWorkAwardCount.setText(AndroidUtil.moneyFormat(myAward.getWorkReward()));
                tvActivityAwardCount.setText(AndroidUtil.moneyFormat(myAward.getActivityReward()));
            }
        });
        addErrorTip(mVM);


        mVM.getAwardList().observe(this, new Observer<MyAwardList>() {
            @Override
            public void onChanged(MyAwardList myAwardList) {
                // The first argument is always true; isRefresh, set before the matching request,
                // is passed along with the page's records.
                mCommonSwipeRefresh.setData(true, isRefresh, myAwardList.getPage().getRecords());

                tvIncome.setText("收入：¥"+AndroidUtil.moneyFormat(myAwardList.getMonthlyIncome()));
                tvExpense.setText("支出：¥"+AndroidUtil.moneyFormat(myAwardList.getMonthlyExpense()));
            }
        });


        LinearLayoutManager llmanger = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(llmanger);

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, llmanger.getOrientation());
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divide_bg));
        rvList.addItemDecoration(decoration);

        mAdapter = new MyAwardListAdapter(null);
        mAdapter.setEmptyView(R.layout.activity_salary_list_empty, swipeRefreshLayout);


        // Built after both observers are registered but before the first getList call, because the
        // list observer dereferences it.
        mCommonSwipeRefresh =new CommonPtrRecyclerRefresh<MyAwardList.PageBean.RecordsBean>(swipeRefreshLayout, rvList,
                mAdapter) {
            @Override
            public void getRefreshData(int page) {
                isRefresh = true;
                mVM.getList(monthDate, String.valueOf(page));
            }

            @Override
            public void getMoreData(int page) {
                isRefresh = false;
                mVM.getList(monthDate, String.valueOf(page));
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {

            }
        };

        // The initial load counts as a refresh, so the first page is passed on with isRefresh
        // true.
        isRefresh = true;

        int year=Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; the first request asks for page "0" of the
        // current month.
        int month=Calendar.getInstance().get(Calendar.MONTH)+1;

        monthDate=year+"-"+month;
        mVM.getList(monthDate, "0");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The summary is fetched again each time the screen returns to the foreground, for example
        // after coming back from the withdrawal page.
        mVM.getDatail();
    }



    @OnClick({R.id.ibLeftBack, R.id.layoutWorkAward, R.id.layoutActivityAward, R.id.btnGetMoney,R.id.ibHelp,R.id.tvMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeftBack:
                finish();
                break;
            case R.id.layoutWorkAward:
                String url = Url.getWebpageUrl("Recommend");
                WebActivity.startWeb(mContext, url, getRecommParam());

                break;
            case R.id.layoutActivityAward:
                String url1 = Url.getWebpageUrl("progress");
                WebActivity.startWeb(mContext, url1, getActivityParam());

                break;
            case R.id.btnGetMoney:
                Intent intent = new Intent(mContext, GetMoneyActivity.class);
                // Passes the balance as it is displayed, with its ¥ prefix and moneyFormat
                // formatting, rather than as a raw number.
                intent.putExtra("push_data", tvTotalMoney.getText().toString());
                mContext.startActivity(intent);
                break;
            case R.id.ibHelp:

                mTipDlg.show();

                break;
            case R.id.tvMonth:

                // The callback gets an int[] whose first two entries are used as year and month.
                // Choosing a month reloads the list from page "0", as a refresh that replaces it.
                AndroidUtil.showDatePickerDialog(false,false,mContext,AlertDialog.THEME_HOLO_LIGHT,Calendar.getInstance(), new Callback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        int[] dates=(int[])obj;
                        monthDate=dates[0]+"-"+dates[1];
                        tvMonth.setText(monthDate);

                        isRefresh = true;
                        mCommonSwipeRefresh.reSetPage();
                        mVM.getList(monthDate, "0");


                    }
                });
                break;

        }
    }

    /**
     * Builds a JavaScript call for the activity-reward page: getPmoney with a JSON string of the
     * token, the user id and, once mAward has arrived, the activity reward. Any exception from put
     * is caught and ignored, so later keys may be absent. The JSON text sits inside single quotes
     * in the call.
     */
    private String getActivityParam() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Token", App.getInstance().getToken());
            obj.put("userId", App.getInstance().getAccountUserId());
            if (mAward != null)
                obj.put("allmoney", mAward.getActivityReward());
        } catch (Exception e) {

        }
        return "javascript:getPmoney ('" + obj.toString() + "')";
    }

    /**
     * Works like getActivityParam, but calls getRmoney and sends the work reward.
     */
    private String getRecommParam() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Token", App.getInstance().getToken());
            obj.put("userId", App.getInstance().getAccountUserId());
            if (mAward != null)
                obj.put("allmoney", mAward.getWorkReward());
        } catch (Exception e) {

        }
        return "javascript:getRmoney ('" + obj.toString() + "')";
    }

    /**
     * Returns null; the layout's own back button, title and help button, which are bound above and
     * handled in onViewClicked, take the place of a TitleBar.
     */
    @Override
    public TitleBar buildTitlebar() {
        return null;
    }


    /**
     * Created in onCreate and shown by the help button.
     */
    AwardTipDialog mTipDlg;

}
