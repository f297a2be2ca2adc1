/*
 * Withdrawal screen. It loads the wallet balance and checks the typed amount against it while the
 * user types. On the done button it validates the amount and asks WalletViewModel for the fee
 * rate. The rate is shown in a dialog, and the withdrawal is requested only when the dialog
 * confirms. The balance, the rate and the withdrawal result each arrive through a LiveData
 * observer registered in onCreate before getAllMoney starts the first load.
 */
package com.sz.gongpp.ui.personal.award;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.MyWallet;
import com.sz.gongpp.bean.MyWalletRate;
import com.sz.gongpp.vm.WalletViewModel;
import com.sz.gongpp.widget.RateTipDialog;

import io.dcloud.H54B04E4F.R;

public class GetMoneyActivity extends AppBaseActivity {

    @BindView(R.id.etInputMoney)
    EditText etInputMoney;
    @BindView(R.id.ivCancelInput)
    ImageView ivCancelInput;
    @BindView(R.id.tvAllMoeny)
    TextView tvAllMoeny;
    @BindView(R.id.tvGetAllMoney)
    TextView tvGetAllMoney;
    @BindView(R.id.btnDone)
    Button btnDone;

    WalletViewModel mVM;
    /**
     * Null until the wallet data arrives. While it is null, the text watcher returns early, the
     * clear and take-all actions skip the balance, and the done button stops before requesting a
     * rate.
     */
    private MyWallet mAllMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        ButterKnife.bind(this);
        setTitleName("提现");
        mVM = ViewModelProviders.of(this).get(WalletViewModel.class);

        addErrorTip(mVM);

        //可提现金额
        mVM.getData().observe(this, new Observer<MyWallet>() {
            @Override
            public void onChanged(MyWallet data) {
                if (data == null) return;
                mAllMoney = data;
                tvAllMoeny.setText("可提现金额 ¥" + mAllMoney.getBalance());
            }
        });

        //查询费率
        mVM.getRate().observe(this, new Observer<MyWalletRate>() {
            @Override
            public void onChanged(MyWalletRate myWalletRate) {
                showRateDlg(myWalletRate);
            }
        });

        mVM.getWithdraw().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    Intent intent = new Intent(mContext, GetMoneyResultActivity.class);
                    mContext.startActivity(intent);
                } else {
                    showMsg("提现成功");
                    mContext.finish();
                }
            }
        });


        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String input = etInputMoney.getText().toString();
                    // Edits are ignored until the balance is known. A lone "." throws
                    // NumberFormatException, which the catch prints, leaving the label unchanged.
                    if (mAllMoney == null || TextUtils.isEmpty(input)) return;
                    double money = Double.parseDouble(input);
                    // For example, with a balance of 150, typing 200 turns the label orange with
                    // the over-limit text. Deleting back to 20 restores the grey balance text.
                    if (money > mAllMoney.getBalance()) {
                        tvAllMoeny.setText("金额超过可提现金额");
                        tvAllMoeny.setTextColor(getResources().getColor(R.color.txt_common_orange));
                    } else {
                        tvAllMoeny.setText("可提现金额 ¥" + mAllMoney.getBalance());
                        tvAllMoeny.setTextColor(getResources().getColor(R.color.txt_gray_b4b));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        etInputMoney.requestFocus();
        mVM.getAllMoney();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //显示软键盘
                AndroidUtil.showSoftInput(mContext, etInputMoney);
            }
        }).start();
    }

    /**
     * Runs when getRate delivers a MyWalletRate. On confirmation the dialog re-reads the field, so
     * the amount sent to withdraw is whatever the box holds at that moment.
     */
    private void showRateDlg(MyWalletRate data) {

        //费率显示对话框
        new RateTipDialog(mContext, data, new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                //确认提现
                String input = etInputMoney.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                mVM.withdraw(input);
            }
        }).show();
    }

    @OnClick({R.id.ivCancelInput, R.id.tvGetAllMoney, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCancelInput://取消
                // Clearing the text fires afterTextChanged, which returns early on empty input, so
                // the label and its colour are reset here instead.
                etInputMoney.setText("");
                if (mAllMoney != null) {
                    tvAllMoeny.setText("可提现金额 ¥" + mAllMoney.getBalance());
                    tvAllMoeny.setTextColor(getResources().getColor(R.color.txt_gray_b4b));
                }
                break;
            case R.id.tvGetAllMoney:
                // The filled-in balance then passes through the text watcher, which finds it not
                // above the balance and shows the grey text.
                if (mAllMoney != null) etInputMoney.setText(String.valueOf(mAllMoney.getBalance()));
                break;
            case R.id.btnDone:
                String input = etInputMoney.getText().toString();
                if (input == null || input.length() < 1) {
                    showMsg("请输入提现金额");
                    return;
                }
                //提现金额检验
                double money;
                try {
                    money = Double.parseDouble(input);
                } catch (NumberFormatException e) {
                    showMsg("请输入正确的金额");
                    return;
                }
                // The checks run in order: empty, then non-numeric, then below 100, then above the
                // balance. For example, 80 shows the minimum message, while 200 against a balance
                // of 150 returns silently, leaving the watcher's orange over-limit text as the
                // only hint.
                if (money < 100) {
                    showMsg("提现金额不能小于100");
                    return;
                }
                if (mAllMoney == null || money > mAllMoney.getBalance()) return;

                // input is non-empty here because of the first check. The rate is requested with
                // the raw string, not the parsed double.
                if (!TextUtils.isEmpty(input)) {
                    AndroidUtil.hideSoftInput(mContext);
                    mVM.getRate(input);
                }

                break;
        }
    }
}
