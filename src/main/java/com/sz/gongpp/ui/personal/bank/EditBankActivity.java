/*
 * Shows one bank card passed in the launching intent, lets the user make it the default by
 * checking a box, and unbinds it with the done button, closing when the view model reports a
 * result.
 */
package com.sz.gongpp.ui.personal.bank;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Bank;
import com.sz.gongpp.vm.BankViewModel;

import io.dcloud.H54B04E4F.R;

public class EditBankActivity extends AppBaseActivity {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.layoutTop)
    LinearLayout layoutTop;
    @BindView(R.id.tvBankType)
    TextView tvBankType;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;
    @BindView(R.id.layoutCard)
    RelativeLayout layoutCard;
    @BindView(R.id.cbSetDefault)
    CheckBox cbSetDefault;
    @BindView(R.id.btnDone)
    Button btnDone;

    Bank mBankInfo;
    BankViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bank);
        ButterKnife.bind(this);
        // The intent must carry a Bank under "push_data"; the following lines dereference it
        // without a check.
        mBankInfo = (Bank) getIntent().getSerializableExtra("push_data");
        setTitleName("银行卡管理");
        tvBankName.setText(mBankInfo.getBankName());
        tvBankNum.setText(mBankInfo.getBankNo());
        // Created here in onCreate, before the observer and checkbox listener that use it.
        mVM = ViewModelProviders.of(this).get(BankViewModel.class);
        addErrorTip(mVM);
        // Any emission from getBindBank is shown as an unbind success and finishes the activity.
        mVM.getBindBank().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object baseBean) {
                showMsg("解绑成功");
                mContext.finish();
            }
        });
        // The initial state is set before the listener is attached, so restoring a card that is
        // already the default does not call setDefaultBank again.
        cbSetDefault.setChecked(mBankInfo.getDefaultU() == 1);
        cbSetDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking sends nothing, so the box can only request a default, never clear
                // one.
                if (isChecked) {
                    mVM.setDefaultBank(mBankInfo.getBankId());
                }
            }
        });
    }


    @OnClick(R.id.btnDone)
    public void onViewClicked() {
        mVM.unBindBank(mBankInfo.getBankId());
    }
}
