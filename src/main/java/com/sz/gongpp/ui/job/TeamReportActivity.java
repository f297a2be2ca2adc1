/*
 * Team sign-up form for a job. The factory and position ids come from the launching Intent, the
 * user fills in contact details, a head count and an expected start date, and btnDone validates
 * the input and calls JobViewModel.teamReport. When the view model's report LiveData emits, the
 * screen opens the success page flagged as a team sign-up, passes the emitted value's text as the
 * phone, and closes itself. QQ, WeChat and description are sent as typed, with no checks.
 */
package com.sz.gongpp.ui.job;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.vm.JobViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.Calendar;

public class TeamReportActivity extends AppBaseActivity{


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

    private String mFactoryId, mPositionId;

    JobViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_report);
        ButterKnife.bind(this);
        setTitleName("团队报名");

        // Either extra is null if the launching Intent leaves it out; both values go to teamReport
        // unchanged.
        mFactoryId = getIntent().getStringExtra("push_data");
        mPositionId = getIntent().getStringExtra("push_data_positionId");

        etInputWechat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 去掉输入中的汉字
                if (s.length() > 0) {
                    for (int i = 0; i < s.length(); i++) {
                        char word = s.charAt(i);
                        // Deletes characters from 0x4E00 to 0x9FFF, the CJK Unified Ideographs
                        // block, directly in the Editable; editing it here makes afterTextChanged
                        // run again on the new text.
                        if (word >= 0x4E00 && word <= 0x9FFF) {
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });

        mVM = ViewModelProviders.of(this).get(JobViewModel.class);
        addErrorTip(mVM);
        // Any emitted value counts as success, and its toString() becomes the phone extra.
        mVM.getPersonalReport().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                Intent intent = new Intent(mContext, JobReportSuccessActivity.class);
                //团队报名
                intent.putExtra("push_data",true);
                intent.putExtra("push_phone", obj.toString());
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
    }


    @OnClick({R.id.layoutDate, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutDate:
                AndroidUtil.showDatePickerDialog(true, mContext, AlertDialog.THEME_HOLO_LIGHT, Calendar.getInstance(), new Callback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        int[] data = (int[]) o;
                        // Numbers are not zero-padded, so a single-digit month or day is written
                        // with one digit.
                        etInputDate.setText(data[0] + "-" + (data[1]) + "-" + data[2]);
                    }
                });
                break;
            case R.id.btnDone:
                String name = etInputName.getText().toString();
                String phone = etInputPhone.getText().toString();
                String personCount = etInputPersonCount.getText().toString();
                String dateStr = etInputDate.getText().toString();
                String qq = etInputQQ.getText().toString();
                String wechat = etInputWechat.getText().toString();
                String desc = etInputDesc.getText().toString();

                // Checks run in order and stop at the first failure, so each tap shows at most one
                // message.
                if (TextUtils.isEmpty(name)) {
                    showMsg("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    // The phone number is checked only for presence, not for format.
                    showMsg("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(personCount)) {
                    showMsg("请输入人数");
                    return;
                }
                try {
                    // For example, "2" parses and is rejected as fewer than 3; "abc", a value
                    // beyond int range, or text with spaces throws and gets the format message;
                    // "03" passes.
                    int personCountNum = Integer.parseInt(personCount);
                    if (personCountNum < 3) {
                        showMsg("至少3人");
                        return;
                    }
                } catch (Exception e) {
                    showMsg("请输入正确的人数");
                    return;
                }
                if (TextUtils.isEmpty(dateStr)) {
                    showMsg("请输入预计到岗时间");
                    return;
                }
                // personCount is sent as the original text, so "03" reaches teamReport as "03",
                // not as 3.
                mVM.teamReport(mFactoryId, mPositionId, name, phone, personCount, dateStr, qq, wechat, desc);

                break;
        }
    }
}
