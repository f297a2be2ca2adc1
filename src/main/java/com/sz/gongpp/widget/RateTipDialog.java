/*
 * Bottom sheet that shows a MyWalletRate breakdown: the money, tax charge, tax and after-tax
 * amount, filled into four TextViews from rate_tip_dialog. The done button runs the caller's
 * callback, if any, and then closes the sheet.
 */
package com.sz.gongpp.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.ui.activity.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sz.gongpp.bean.MyWalletRate;

import io.dcloud.H54B04E4F.R;

public class RateTipDialog extends BottomSheetDialog implements View.OnClickListener {
    private TextView tvMoeny;
    private TextView tvRateMoney;
    private TextView tvRate;
    private TextView tvLeftMoney;
    private Button btnDone;

    private Callback<Object> mOkCallback;
    MyWalletRate myWalletRate;

    public RateTipDialog(BaseActivity activity, MyWalletRate myWalletRate, Callback<Object> callback) {
        super(activity);

        mOkCallback = callback;
        // Must be set before the initListener call below, which reads it; a null value would fail
        // there.
        this.myWalletRate = myWalletRate;

        View view = getLayoutInflater().inflate(R.layout.rate_tip_dialog, null);
        setContentView(view);

        // Clears the background of the sheet's container; any failure, such as a missing parent,
        // is printed and ignored.
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        }catch (Exception e) {
            e.printStackTrace();
        }

        initListener();
    }

    public void initListener() {
        tvMoeny = findViewById(R.id.tvMoeny);
        tvRateMoney = findViewById(R.id.tvRateMoney);
        tvRate = findViewById(R.id.tvRate);
        tvLeftMoney = findViewById(R.id.tvLeftMoney);
        btnDone = findViewById(R.id.btnDone);

        tvMoeny.setText(myWalletRate.getMoney());
        tvRateMoney.setText(myWalletRate.getTaxCharge());
        tvRate.setText(myWalletRate.getTax());
        tvLeftMoney.setText(myWalletRate.getAfterTax());

        btnDone.setOnClickListener(this);

        setCancelable(true);
        // Back press, outside tap and the done button all close the sheet, but only the done
        // button runs the callback.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // btnDone is the only view registered with this listener, so every click here comes from
        // it.
        if(mOkCallback != null) {
            mOkCallback.onSuccess(null);
        }
        cancel();
    }
}
