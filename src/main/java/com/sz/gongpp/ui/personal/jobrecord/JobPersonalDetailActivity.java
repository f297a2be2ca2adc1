/*
 * Shows one personal job order. It starts from either an employee id or a serialized JobItemBean
 * in the launching intent, then asks JobPersonalViewModel for fuller data. It redraws the screen
 * from whatever the view model's LiveData emits: each emission is merged into mJobItemBean through
 * CombineUtil, the employee id is written back, and setInfo fills the text views, the progress
 * timeline and the leave button. The root layout stays hidden until the first emission reaches
 * setInfo. The leave button sends the stored employee id and order number back to the view model.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.StringUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.util.CombineUtil;
import com.sz.gongpp.vm.JobPersonalViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class JobPersonalDetailActivity extends AppBaseActivity{

    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvGangwei)
    TextView tvGangwei;
    @BindView(R.id.tvSalary)
    TextView tvSalary;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.layoutSpeedContainer)
    LinearLayout layoutSpeedContainer;
    @BindView(R.id.layoutRoot)
    RelativeLayout layoutRoot;
    JobPersonalViewModel mVM;
    JobItemBean mJobItemBean;
    /**
     * Read from the "isShowApply" extra and false when the extra is absent; the leave button can
     * appear only when this is true.
     */
    boolean isShowApply;
    /**
     * Non-empty means the order must be fetched with getMyJob. Empty means the bean arrived as the
     * "push_data" extra.
     */
    String employeeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_personal_detail);
        ButterKnife.bind(this);
        setTitleName("订单详情");
        isShowApply = getIntent().getBooleanExtra("isShowApply",false);
        // Hidden until setInfo runs, so a half-filled layout is never shown before data arrives.
        layoutRoot.setVisibility(View.GONE);
        try{
            employeeId = getIntent().getStringExtra("employeeId");
            if(TextUtils.isEmpty(employeeId)){
                // With no employee id the bean must come in as "push_data"; if it is absent,
                // setType below throws and the catch leaves the screen hidden.
                mJobItemBean = (JobItemBean) getIntent().getSerializableExtra("push_data");
            }else{
                // An empty bean gives the observer's merge a target until getMyJob's result
                // arrives.
                mJobItemBean = new JobItemBean();
            }


            mJobItemBean.setType(2);
            mVM = ViewModelProviders.of(this).get(JobPersonalViewModel.class);
            addErrorTip(mVM);
            // Every value the view model publishes, including the one posted below, goes through
            // this merge-then-display path.
            mVM.getData().observe(this, new Observer<JobItemBean>() {
                @Override
                public void onChanged(JobItemBean jobItemBean) {

                    mJobItemBean = CombineUtil.combineObject(jobItemBean,mJobItemBean);
                    if(!TextUtils.isEmpty(employeeId)){
                        // The id from the intent is written back after the merge, so the leave
                        // request in onViewClicked sends it.
                        mJobItemBean.setEmployeeId(employeeId);
                    }
                    setInfo(mJobItemBean);
                }
            });
            if(TextUtils.isEmpty(employeeId)){
                // Posting the intent's bean shows its fields straight away, while
                // getPersonalDetail fetches the full record by its personal order number.
                // postValue delivers on the main thread later, not during this call.
                mVM.getData().postValue(mJobItemBean);
                mVM.getPersonalDetail(mJobItemBean.getOrderPersonNo());
            }else{
                mVM.getMyJob(employeeId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Text fields are read from mJobItemBean and the timeline from obj; the observer passes
     * mJobItemBean itself, so both are the same bean there.
     */
    private void setInfo(JobItemBean obj){
        try{
            layoutRoot.setVisibility(View.VISIBLE);
            tvCompanyName.setText(mJobItemBean.getFactoryName());
            tvState.setText(mJobItemBean.getHoursSalary());
            tvGangwei.setText("岗位："+mJobItemBean.getPositionName());
            tvAddr.setText("地址："+mJobItemBean.getAddress());
            tvSalary.setText(mJobItemBean.getSalary());
            setSpeed(obj.getSpeed());
            // The button shows only when the caller asked for it and the bean's isApplyLeave value
            // equals 1; any other value hides it.
            if(isShowApply && mJobItemBean.getIsApplyLeave() == 1){
                btnDone.setVisibility(View.VISIBLE);
            }else{
                btnDone.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        mVM.jobLeave(mJobItemBean.getEmployeeId(),mJobItemBean.getOrderNo());
    }
    /**
     * Rebuilds the timeline from scratch on every call, choosing a layout per position: speed1 for
     * the first step, speed2 for middle steps and speed3 for the last. For example, four steps
     * give speed1, speed2, speed2, speed3, and a list that StringUtil.isEmpty reports as empty
     * leaves the container empty.
     */
    public void setSpeed(List<JobItemBean.SpeedBean> list){
        layoutSpeedContainer.removeAllViews();
        if(StringUtil.isEmpty(list))return;
        switch (list.size()){
            // Two steps have no middle, so only the first and last layouts are used.
            case 2:
                addItem(R.layout.activity_job_personal_detail_speed1,list.get(0));
                addItem(R.layout.activity_job_personal_detail_speed3,list.get(1));
                break;
            // Reached for three or more steps. The loop covers indices 1 to size-2, so three steps
            // add exactly one middle row.
            default:
                addItem(R.layout.activity_job_personal_detail_speed1,list.get(0));
                for(int i=1;i<list.size()-1;i++){
                    addItem(R.layout.activity_job_personal_detail_speed2,list.get(i));
                }
                addItem(R.layout.activity_job_personal_detail_speed3,list.get(list.size()-1));
                break;
            case 1:
                // A single step uses the first layout with its connecting line hidden, since no
                // step follows it.
                addItem(R.layout.activity_job_personal_detail_speed1,list.get(0)).setVisibility(View.GONE);
                break;

        }

    }
    /**
     * Inflates one timeline row, marks its layoutSpeed view selected, fills the title and date,
     * and appends the row to the container. It returns the row's line view rather than the row
     * itself, so a caller can hide that connector.
     */
    private View addItem( int resId,JobItemBean.SpeedBean obj){
        View view = LayoutInflater.from(mContext).inflate(resId,null);
        view.findViewById(R.id.layoutSpeed).setSelected(true);
        View line = view.findViewById(R.id.line);
        TextView tvItemState = view.findViewById(R.id.tvState);
        TextView tvTime = view.findViewById(R.id.tvTime);
        tvItemState.setText(obj.getTitle());
        tvTime.setText(obj.getDate());
        layoutSpeedContainer.addView(view);
        AppLog.LogD(obj.toString());
        return line;
    }
}
