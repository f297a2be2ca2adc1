/*
 * Shows a team order's detail together with one row per person signed up under it. The item passed
 * in the intent supplies the order team number. JobTeamPersonViewModel fetches the detail, and
 * each result is merged into mData before setInfo redraws the header and rebuilds the person list.
 * Nothing is filled in before the first result arrives.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltatra.commonlib.utils.StringUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.util.CombineUtil;
import com.sz.gongpp.vm.JobTeamPersonViewModel;

import io.dcloud.H54B04E4F.R;

public class JobTeamPersonDetailActivity extends AppBaseActivity {
    @BindView(R.id.layoutContainer)
    LinearLayout layoutContainer;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTuijianren)
    TextView tvTuijianren;
    @BindView(R.id.tvPersonCount)
    TextView tvPersonCount;
    @BindView(R.id.tvToudiDate)
    TextView tvToudiDate;
    @BindView(R.id.tvRuzhiDate)
    TextView tvRuzhiDate;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.idPersonContainer)
    LinearLayout idPersonContainer;

    JobTeamPersonViewModel mVM;
    JobItemBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_teamperson_detail);
        ButterKnife.bind(this);

        // Requires a JobItemBean under "push_data"; a missing extra fails on the next line.
        mData = (JobItemBean) getIntent().getSerializableExtra("push_data");
        mData.setType(1);
        setTitleName("订单详情");

        mVM = ViewModelProviders.of(this).get(JobTeamPersonViewModel.class);
        addErrorTip(mVM);
        mVM.getData().observe(this, new Observer<JobItemBean>() {
            @Override
            public void onChanged(JobItemBean data) {
                // Every emission, including a repeated fetch, merges into the current mData and
                // redraws the whole screen.
                mData = CombineUtil.combineObject(data,mData);
                setInfo();
            }
        });
        mVM.getTeamDetail(mData.getOrderTeamNo());
    }

    private void setInfo(){
        // The content container is made visible here, only once data is present.
        layoutContainer.setVisibility(View.VISIBLE);
        tvCompanyName.setText(mData.getFactoryName());
        tvState.setText(mData.getStatusShow());
        tvTuijianren.setText("推荐人："+mData.getRecommName());
        tvPersonCount.setText(String.valueOf(mData.getPersonNum()));
        tvToudiDate.setText("投递时间："+mData.getDeliveryTime());
        // With no last entry date the row is hidden rather than showing an empty label, and it is
        // not made visible again on a later refresh.
        if(TextUtils.isEmpty(mData.getLastEntryDate())){
            tvRuzhiDate.setVisibility(View.GONE);
        }else{
            tvRuzhiDate.setText("入职时间："+ mData.getLastEntryDate());
        }
        tvAddr.setText("地址："+mData.getAddress());

        // With an empty user list the method stops before touching the person rows, so rows from
        // an earlier result remain.
        if(StringUtil.isEmpty(mData.getUsers())){
            return;
        }
        // Clears earlier rows so a refresh does not append duplicates.
        idPersonContainer.removeAllViews();
        for(JobItemBean.UsersBean person:mData.getUsers()){
            // Inflated without a parent; addView below attaches it with the container's default
            // layout params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.activity_job_teamperson_detail_item,null);
            ((TextView)view.findViewById(R.id.tvName)).setText(person.getUserName());
            ((TextView)view.findViewById(R.id.tvDate)).setText(person.getEntryDate());
            ((TextView)view.findViewById(R.id.tvState)).setText(person.getStatusShow());
            idPersonContainer.addView(view);
        }
    }

}
