/*
 * Shows a prompt with a message and one confirm button, built from the bank_bind_dialog layout.
 * Confirming runs the caller's callback when one was given and otherwise opens
 * IdentificationActivity. Either way the dialog then closes, and tapping the close icon closes it
 * too.
 */
package com.sz.gongpp.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.widget.CommonDialog;
import com.sz.gongpp.ui.personal.resume.IdentificationActivity;

import io.dcloud.H54B04E4F.R;

public class AuthTipDialog extends CommonDialog  {
    private Callback<Object> mOkCallback;

    private ImageView ivCancel;
    private TextView tvMsg;

    private Button btnConfirm;

    /**
     * With no callback, the confirm button falls back to starting IdentificationActivity.
     */
    public AuthTipDialog(Context context) {
        this(context, null);
    }

    public AuthTipDialog(Context context, Callback<Object> okCallback) {
        super(context, R.layout.bank_bind_dialog, R.style.MyCustomDialog);

        mOkCallback = okCallback;
    }

    @Override
    public void initListener() {
        bindViews();
        setCancelable(true);
        // A back press still closes the dialog, but a tap outside it does not.
        setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        ivCancel = findViewById(R.id.ivCancel);
        btnConfirm = findViewById(R.id.btnConfirm);
        tvMsg = findViewById(R.id.tvMsg);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOkCallback != null) {
                    mOkCallback.onSuccess(null);
                }else {
                    Intent intent = new Intent(context, IdentificationActivity.class);
                    context.startActivity(intent);
                }
                // cancel() runs after either branch, so the dialog never stays open once
                // confirmed.
                cancel();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * tvMsg and btnConfirm are null until bindViews has run through initListener, so this must be
     * called after that.
     */
    public void setShow(String title, String btnText) {
        tvMsg.setText(title);
        btnConfirm.setText(btnText);
    }
}
