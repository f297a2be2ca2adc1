/*
 * Shows one team job order and lets the user edit and submit its sign-up details. The order passed
 * in the intent is displayed at once. JobTeamViewModel then fetches the full detail by the order
 * team number, and each non-null result is merged into mData and redrawn through setInfo. The Done
 * button checks the form and hands the fields to the same view model, whose null emission on its
 * data stream means the save succeeded and closes the screen. mData is the state shared by the
 * intent, the observer and the save.
 */
package com.sz.gongpp.ui.personal.jobrecord;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.util.CombineUtil;
import com.sz.gongpp.vm.JobTeamViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.Calendar;

public class JobTeamDetailActivity extends AppBaseActivity {
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvGangwei)
    TextView tvGangwei;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvAddr)
    TextView tvAddr;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.etInputName)
    EditText etInputName;
    @BindView(R.id.etInputPhone)
    EditText etInputPhone;
    @BindView(R.id.etInputPersonCount)
    EditText etInputPersonCount;

    @BindView(R.id.etInputDate)
    TextView etInputDate;
    @BindView(R.id.layoutDate)
    LinearLayout layoutDate;

    @BindView(R.id.etInputQQ)
    EditText etInputQQ;
    @BindView(R.id.etInputWechat)
    EditText etInputWechat;
    @BindView(R.id.etInputDesc)
    EditText etInputDesc;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.layoutRoot)
    RelativeLayout layoutRoot;

    /**
     * Order being shown and edited; it starts as the intent's item and is replaced by each merged
     * server result.
     */
    JobItemBean mData;
    JobTeamViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_team_detail);
        ButterKnife.bind(this);

        // The launching intent must carry a JobItemBean under "push_data"; it is dereferenced on
        // the next line, so a missing extra fails here.
        mData = (JobItemBean) getIntent().getSerializableExtra("push_data");
        mData.setType(1);
        setTitleName("订单详情");
        // Fills the views from the intent's data first, so the screen is not blank while the
        // detail request runs.
        setInfo();

        //微信输入不能含有中文
        etInputWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable text){
                if(text.length()>0){
                    for(int i=0;i<text.length();i++){
                        char ch = text.charAt(i);
                        // Removes any character in 0x4E00–0x9FFF, the CJK Unified Ideographs
                        // block, which keeps Chinese characters out of the WeChat id; Latin
                        // letters, digits and symbols pass through.
                        if(ch>=0x4E00 && ch<=0x9fff){
                            text.delete(i,i+1);
                        }
                    }
                }
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        mVM = ViewModelProviders.of(this).get(JobTeamViewModel.class);
        addErrorTip(mVM);
        mVM.getData().observe(this, new Observer<JobItemBean>() {
            @Override
            public void onChanged(JobItemBean data) {
                // The same stream carries both results: null after saveTeamDetail means the save
                // succeeded, and a bean is the fetched detail.
                if(data == null){
                    showMsg("保存成功");
                    finish();
                }else{
                    // The fetched detail is combined with the current mData, and the result
                    // becomes mData before every view is refreshed.
                    mData = CombineUtil.combineObject(data,mData);
                    setInfo();
                }
            }
        });
        // Requested after the observer is attached, keyed by the order team number from the
        // intent's item.
        mVM.getTeamDetail(mData.getOrderTeamNo());
    }

    private void setInfo(){
        // Most values get a label prefix; a null String from a getter is concatenated and shows as
        // "null" after the label.
        tvCompanyName.setText(mData.getFactoryName());
        tvState.setText(mData.getStatusShow());
        tvGangwei.setText("岗位："+mData.getPositionName());
        tvAddr.setText("地址："+mData.getAddress());
        tvDate.setText("下单时间："+mData.getCreateTime());
        tvName.setText("驻场联系人："+mData.getResidentName());
        tvPhone.setText("联系电话："+mData.getResidentPhone());
        etInputName.setText(mData.getUserName());
        etInputPhone.setText(mData.getUserPhone());
        etInputPersonCount.setText(mData.getApplyNum());
        etInputDate.setText(mData.getArrivalDate());
        etInputQQ.setText(mData.getQq());
        // Setting the WeChat text runs the watcher above, so CJK characters in the stored value
        // are stripped from what is shown.
        etInputWechat.setText(mData.getWechat());
    }

    @OnClick({R.id.btnDone, R.id.layoutDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutDate:
                // Opens a date picker seeded with the current time; the callback receives an int
                // array holding year, month and day in that order.
                AndroidUtil.showDatePickerDialog(true,mContext, AlertDialog.THEME_HOLO_LIGHT, Calendar.getInstance(), new Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        int[] ymd = (int[]) data;
                        // The parts are joined without zero padding, so month 3 and day 5 end the
                        // text in "-3-5".
                        String ruzhiDate = ymd[0]+"-"+ymd[1]+"-"+ymd[2];
                        etInputDate.setText(ruzhiDate);
                    }
                });
                break;
            case R.id.btnDone:
                //保存
                String name = etInputName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    showMsg("请输入姓名");
                    return;
                }
                String personCount = etInputPersonCount.getText().toString();
                if(TextUtils.isEmpty(personCount)){
                    showMsg("请输入人数");
                    return;
                }
                // The count must be at least 3: "2" is rejected and "3" is accepted. A count too
                // long for an int gets the format message.
                try {
                    if(Integer.parseInt(personCount)<3){
                        showMsg("至少3人");
                        return;
                    }
                } catch (NumberFormatException e) {
                    showMsg("请输入正确的人数");
                    return;
                }
                String phone = etInputPhone.getText().toString();
                String datetime = etInputDate.getText().toString();

                String qq = etInputQQ.getText().toString();
                String wechat = etInputWechat.getText().toString();
                String desc = etInputDesc.getText().toString();
                // The outcome comes back through the getData observer in onCreate, which on a null
                // result shows a message and finishes the activity.
                mVM.saveTeamDetail(mData.getOrderTeamNo(),name,phone,personCount,datetime,qq,wechat,desc);
                break;
        }
    }
}
