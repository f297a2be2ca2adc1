/*
 * Update prompt built from update_dialog. In forced mode the bottom row with cancel and ok is
 * hidden and a single force button is shown instead. Back presses and outside taps are ignored in
 * both modes, so only a button closes the dialog. Any button except cancel runs the callback and
 * then closes the dialog.
 */
package com.sz.gongpp.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.widget.CommonDialog;

import io.dcloud.H54B04E4F.R;

public class UpdateDialog extends CommonDialog implements View.OnClickListener {

    private boolean isForceUpdate;

    private TextView mTvMsg;
    private Button mBtnCancel, mBtnOk, mBtnForce;
    private View mLayoutBottom;

    private Callback<Object> mOkCallback;

    public UpdateDialog(Context context, boolean isForceUpdate, String msg, Callback<Object> ok) {
        super(context, R.layout.update_dialog, R.style.MyCustomDialog);

        this.isForceUpdate = isForceUpdate;
        // In non-forced mode the bottom row and the force button keep their visibility from the
        // layout.
        if(isForceUpdate) {
            // These views are assigned only in initListener, so this depends on initListener
            // having run inside the super constructor.
            mLayoutBottom.setVisibility(View.GONE);
            mBtnForce.setVisibility(View.VISIBLE);
        }
        mTvMsg.setText(msg);
        mOkCallback = ok;
    }

    @Override
    public void initListener() {
        mTvMsg = findViewById(R.id.tvMsg);
        mBtnCancel = findViewById(R.id.btnCancel);
        mBtnOk = findViewById(R.id.btnOk);
        mBtnForce = findViewById(R.id.btnForceUpdate);
        mLayoutBottom = findViewById(R.id.layoutBottom);

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mBtnForce.setOnClickListener(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnCancel) {
            cancel();
        }else {
            if (mOkCallback != null) {
                mOkCallback.onSuccess(null);
            }
            cancel();
        }
    }
}
