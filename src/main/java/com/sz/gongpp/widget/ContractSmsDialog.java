/*
 * Asks for an SMS verification code sent to the given phone number. The send-code link hands its
 * own TextView to ContractViewModel.sendCode. The confirm button passes the typed code to the
 * caller's callback and then closes the dialog. An empty code shows a message and keeps the dialog
 * open.
 */
package com.sz.gongpp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.widget.CommonDialog;
import com.sz.gongpp.vm.ContractViewModel;

import io.dcloud.H54B04E4F.R;

public class ContractSmsDialog extends CommonDialog {
    private ImageView ivCancel;
    private TextView tvSendPhone;
    private EditText etInputCode;
    private TextView tvSendCode;
    private Button btnConfirm;

    private String userPhone;
    private ContractViewModel mVM;

    private Callback<String> mOkCallback;

    public ContractSmsDialog(Context context, String userPhone, ContractViewModel vm, Callback<String> okCallback) {
        super(context, R.layout.contract_msg_dialog, R.style.MyCustomDialog);

        mOkCallback = okCallback;
        this.userPhone = userPhone;
        mVM = vm;

        // tvSendPhone is assigned only in bindViews, reached through initListener, so this line
        // depends on initListener having run inside the super constructor.
        tvSendPhone.setText("验证码发送到" + userPhone);
    }

    @Override
    public void initListener() {
        setCancelable(true);
        // A back press closes the dialog; outside taps do not.
        setCanceledOnTouchOutside(false);

        bindViews();

    }

    private void bindViews() {
        ivCancel = findViewById(R.id.ivCancel);
        tvSendPhone = findViewById(R.id.tvSendPhone);
        etInputCode = findViewById(R.id.etInputCode);
        tvSendCode = findViewById(R.id.tvSendCode);
        btnConfirm = findViewById(R.id.btnConfirm);

        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view model receives the TextView itself, so any change to that link's text
                // or state after sending is made there.
                mVM.sendCode(tvSendCode);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etInputCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    AndroidUtil.showMsg(getContext(), "请输入验证码", false);
                    return;
                }

                // With a null callback the dialog still closes, and the typed code goes nowhere.
                if (mOkCallback != null) {
                    mOkCallback.onSuccess(code);
                }

                // dismiss() rather than cancel(), so an attached cancel listener is not fired on
                // confirm or close.
                dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
