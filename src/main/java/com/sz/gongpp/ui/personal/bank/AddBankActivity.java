/*
 * Lets the user add a bank card by validating the card number, an 11-character phone number and an
 * SMS code. It asks SmsViewModel to send the code and BankViewModel to bind the card, and closes
 * itself when the bind result arrives. Both view models are created in loadData, which onCreate
 * calls after binding views, so click handling depends on that order having run.
 */
package com.sz.gongpp.ui.personal.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.vm.BankViewModel;
import com.sz.gongpp.vm.SmsViewModel;

import io.dcloud.H54B04E4F.R;

public class AddBankActivity extends AppBaseActivity {
    @BindView(R.id.etInputAccount)
    EditText etInputAccount;

    @BindView(R.id.etInputPhone)
    EditText etInputPhone;
    @BindView(R.id.etInputCode)
    EditText etInputCode;


    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.btnDone)
    Button btnDone;

    BankViewModel mVM;
    SmsViewModel mSmsVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        ButterKnife.bind(this);
        setTitleName("添加银行卡");
        // Must come after ButterKnife.bind, since loadData registers a focus listener on
        // etInputAccount.
        loadData();
    }

    @OnClick({R.id.tvGetCode, R.id.tvService, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                String phone = etInputPhone.getText().toString();
                // Only length is checked, not digits: "1380013800" (10 characters) is rejected,
                // while any 11 characters pass.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                mSmsVM.sendCode(phone, Url.USER_BANK_GETCODE);
                break;
            case R.id.tvService:
                WebActivity.startWeb(mContext, Url.getWebpageUrl("agreement"), "");
                break;
            // Checks run in the order card number, phone, code, and the first failure shows its
            // message and stops, so at most one message appears per tap.
            case R.id.btnDone:
                String account = etInputAccount.getText().toString();
                String phone1 = etInputPhone.getText().toString();
                String code = etInputCode.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    showMsg("请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(phone1) || phone1.length() != 11) {
                    showMsg("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMsg("请验证码");
                    return;
                }
                mVM.bindBank(account, phone1, code);
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Scoped to this activity, so the same instances survive configuration changes.
        mVM = ViewModelProviders.of(this).get(BankViewModel.class);
        mSmsVM = ViewModelProviders.of(this).get(SmsViewModel.class);
        addErrorTip(mSmsVM);
        addErrorTip(mVM);
        mSmsVM.getData().observe(this, new Observer<BaseBean>() {
            @Override
            public void onChanged(BaseBean baseBean) {
                // Any emitted value starts the resend countdown on tvGetCode; the "%ds" pattern
                // formats a count such as 60 as "60s".
                AndroidUtil.showCutDownTime(tvGetCode, "获取验证码", "%ds", 60);
            }
        });
        mVM.getBindBank().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object baseBean) {
                // Any emission from getBindBank, whatever its value, is treated as success and
                // finishes the activity.
                showMsg("绑定成功");
                mContext.finish();
            }
        });
        etInputAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Looks up card details only when focus leaves a non-empty card field; the result
                // is not observed here.
                if (!hasFocus) {
                    String account = etInputAccount.getText().toString();
                    if (!TextUtils.isEmpty(account)) {
                        mVM.getBankInfo(account);
                    }
                }
            }
        });
    }
}
