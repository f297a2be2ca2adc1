/*
 * Shows one job posting. The JobItemBean passed in the intent is shown at once, then on every
 * resume the JobViewModel reloads the detail by position id. Each result is merged into the held
 * bean with CombineUtil before the text fields, key/value row lists and photo pager are filled
 * again. mRecordBean is the state shared between the observers that write it and the click
 * handlers that read it. The personal button needs a login and an authenticated profile before it
 * calls personReport, whose observed result relabels the button and opens
 * JobReportSuccessActivity; the team button opens either the team sign-up screen or one of two
 * record screens.
 */
package com.sz.gongpp.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.StringUtil;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobPersonalDetailActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobTeamDetailActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobTeamPersonDetailActivity;
import com.sz.gongpp.util.CombineUtil;
import com.sz.gongpp.util.MapUtil;
import com.sz.gongpp.vm.JobViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.ArrayList;
import java.util.List;

public class JobDetailActivity extends AppBaseActivity {

    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvGangwei)
    TextView tvGangwei;
    @BindView(R.id.tvGongzi)
    TextView tvGongzi;
    @BindView(R.id.tvNeedCount)
    TextView tvNeedCount;
    @BindView(R.id.tvCompanyAddr)
    TextView tvCompanyAddr;
    @BindView(R.id.layoutXinzi)
    LinearLayout layoutXinzi;
    @BindView(R.id.layoutZhusu)
    LinearLayout layoutZhusu;
    @BindView(R.id.layoutGangwei)
    LinearLayout layoutGangwei;
    @BindView(R.id.tvCompanyIntro)
    TextView tvCompanyIntro;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvPersonal)
    TextView tvPersonal;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvPageTip)
    TextView tvPageTip;
    @BindView(R.id.layoutMap)
    LinearLayout layoutMap;
    /**
     * Obtained through ViewModelProviders, so the same instance and its LiveData outlive
     * configuration changes of this activity.
     */
    private JobViewModel mVM;
    /**
     * Starts as the intent extra and is replaced by every merge in the job-record observer; each
     * click handler acts on whatever the latest merge produced.
     */
    private JobItemBean mRecordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);
        setTitleName("详情");
        // Precondition: the caller passes a JobItemBean under "push_data", because onResume reads
        // its position id directly.
        mRecordBean = (JobItemBean) getIntent().getSerializableExtra("push_data");
        tvPageTip.setText("");
        // Sizes the pager to a 360 by 200 ratio, so it is 1.8 times as wide as it is high.
        AndroidUtil.setWidthHeightWithRatio(viewPager, 360, 200);

        mVM = ViewModelProviders.of(this).get(JobViewModel.class);
        addErrorTip(mVM);
        mVM.getJobRecord().observe(this, new Observer<JobItemBean>() {
            @Override
            public void onChanged(JobItemBean jobItemBean) {
                // Argument order matters: the fresh bean goes first and the held bean second, and
                // CombineUtil.combineObject decides per field which value is kept.
                mRecordBean = CombineUtil.combineObject(jobItemBean, mRecordBean);
                setDetail(mRecordBean);
                // The pager and its page listener are rebuilt on every emission, so the page tip
                // starts again at 1/n.
                initViewPager(mRecordBean.getFactoryImgs());
            }
        });
        mVM.getPersonalReport().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Only the label changes here; mRecordBean keeps its empty personal order number
                // until the getDetail reload in onResume brings new data and setDetail sets the
                // label from it.
                tvPersonal.setText("个人已报名");
                gotoActivity(JobReportSuccessActivity.class, null, false);

            }
        });

        // postValue hands the value to the main thread later, so the intent data reaches the
        // screen through the same observer as server data, with combineObject given the same bean
        // as both arguments.
        mVM.getJobRecord().postValue(mRecordBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume and on each return from a screen opened here, so labels catch
        // up with sign-ups made there.
        mVM.getDetail(mRecordBean.getPositionId());
    }

    /**
     * Each button label depends only on whether its order number is empty: an empty
     * getOrderPersonNo shows the sign-up text and any other value the already-signed-up text, and
     * the team label follows getOrderTeamNo the same way.
     */
    private void setDetail(JobItemBean recordBean) {
        tvCompanyName.setText(recordBean.getFactoryName());
        tvCompanyAddr.setText(recordBean.getAddress());
        tvGangwei.setText(recordBean.getPositionName());
        tvGongzi.setText(recordBean.getSalary());
        tvNeedCount.setText(recordBean.getNeedNum());
        tvCompanyIntro.setText(recordBean.getFactoryDesc());
        addRow(layoutXinzi, recordBean.getSalaryTreatment());
        addRow(layoutZhusu, recordBean.getAccommodation());
        addRow(layoutGangwei, recordBean.getPositionExplain());
        if (TextUtils.isEmpty(recordBean.getOrderPersonNo())) {
            tvPersonal.setText("个人报名");
        } else {
            tvPersonal.setText("个人已报名");
        }
        tvTeam.setText(TextUtils.isEmpty(recordBean.getOrderTeamNo()) ? "团队报名" : "团队已报名");
    }

    /**
     * Adds one inflated key/value item per RowItem, in list order. When StringUtil.isEmpty reports
     * the list empty, the method returns before removeAllViews, so rows from an earlier call stay
     * on screen.
     */
    private void addRow(LinearLayout layout, List<JobItemBean.RowItem> list) {
        if (StringUtil.isEmpty(list)) {
            return;
        }
        // Clearing first stops repeated observer calls from appending the same rows again.
        layout.removeAllViews();
        for (JobItemBean.RowItem item : list) {
            // With a null parent the root layout attributes of the item XML are not applied, so
            // the LinearLayout gives the item default layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_job_detail_item, null);
            TextView tvKey = view.findViewById(R.id.tvKey);
            TextView tvValue = view.findViewById(R.id.tvValue);
            tvKey.setText(item.getTitle());
            tvValue.setText(item.getValue());
            layout.addView(view);
        }
    }

    public void onClickedMap(View view) {
        MapUtil.autoOpenMap(mContext, mRecordBean.getAddress(), mRecordBean.getLatitude(), mRecordBean.getLongitude());
    }

    /**
     * Team clicks have no login check. With no team order number they open TeamReportActivity with
     * the factory and position ids; otherwise getOrderStatus picks the record screen: 0 opens
     * JobTeamDetailActivity and any other value opens JobTeamPersonDetailActivity, each given the
     * whole bean.
     */
    @OnClick({R.id.tvTeam, R.id.tvPersonal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTeam:
                if (TextUtils.isEmpty(mRecordBean.getOrderTeamNo())) {
                    Intent data = new Intent(mContext, TeamReportActivity.class);
                    // Here "push_data" carries the factory id and not a bean, so what that key
                    // holds depends on the target screen.
                    data.putExtra("push_data", mRecordBean.getFactoryId());
                    data.putExtra("push_data_positionId", mRecordBean.getPositionId());
                    mContext.startActivity(data);
                } else {
                    if(mRecordBean.getOrderStatus() == 0) {
                        Intent intent = new Intent(mContext, JobTeamDetailActivity.class);
                        intent.putExtra("push_data", mRecordBean);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, JobTeamPersonDetailActivity.class);
                        intent.putExtra("push_data", mRecordBean);
                        mContext.startActivity(intent);
                    }
                }

                break;
            case R.id.tvPersonal:
                // The checks run in order. A user who is not logged in goes to LoginActivity, and
                // a logged-in user without isAuth gets the profile dialog. Only after both checks
                // does the order number choose between reporting and viewing the record.
                if (!isLogin()) {
                    gotoActivity(LoginActivity.class, null, false);
                    return;
                }
                if (!App.getInstance().isAuth()) {
                    showAuthDlg("完善个人信息，才能申请工作哦～", "去填写");
                    return;
                }

                if (TextUtils.isEmpty(mRecordBean.getOrderPersonNo())) {
                    // The result comes back through the getPersonalReport observer set up in
                    // onCreate, not here.
                    mVM.personReport(mRecordBean.getFactoryId(), mRecordBean.getPositionId());
                } else {
                    Intent intent = new Intent(mContext, JobPersonalDetailActivity.class);
                    intent.putExtra("push_data", mRecordBean);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds one ImageView per URL, loaded by Glide, plus a PagerAdapter that hands out those
     * prebuilt views by position. A null list returns early and leaves the earlier pager and tip
     * in place. An empty list sets the tip to "1/0" and gives a pager with no pages.
     */
    private void initViewPager(final List<String> factoryImgs) {
        if (factoryImgs == null) return;
        tvPageTip.setText("1/" + factoryImgs.size());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ArrayList<View> listviews = new ArrayList<View>();
        for (String s : factoryImgs) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            Glide.with(mContext).load(s).into(imageView);
            listviews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listviews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so a comparison by
                // identity is enough.
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                // This only detaches the view; listviews still holds it, so instantiateItem can
                // add it again when the page comes back into range.
                container.removeView((View) object);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = listviews.get(position);
                container.addView(view);
                return view;
            }
        });
        // Drops the listener from an earlier call, so only the one bound to the current list
        // updates the tip.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is 0-based and position + 1 is summed before the string is
                // joined, so index 2 of 5 images shows "3/5".
                tvPageTip.setText(position + 1 + "/" + factoryImgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
