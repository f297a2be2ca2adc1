/*
 * Confirmation dialog from salary_tip_dialog with a close icon, an agreement link and a done
 * button, all handled in one onClick. The close icon only cancels, and the link opens the
 * agreement page in WebActivity while leaving the dialog open. Any other click runs the callback
 * and then cancels.
 */
package com.sz.gongpp.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.ui.activity.BaseActivity;
import com.zaltatra.commonlib.widget.CommonDialog;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.WebActivity;

import io.dcloud.H54B04E4F.R;

public class SalaryTipDialog extends CommonDialog implements View.OnClickListener {
    private TextView tvApplyProtocol;
    private ImageView ivCancel;
    private Button btnDone;

    private Callback<Object> mOkCallback;

    public SalaryTipDialog(BaseActivity activity, Callback<Object> okCallback) {
        super(activity, R.layout.salary_tip_dialog, R.style.MyCustomDialog);

        mOkCallback = okCallback;
    }

    @Override
    public void initListener() {
        tvApplyProtocol = findViewById(R.id.tvApplyProtocol);
        ivCancel = findViewById(R.id.ivCancel);
        btnDone = findViewById(R.id.btnDone);

        tvApplyProtocol.setOnClickListener(this);
        btnDone.setOnClickListener(this);
        ivCancel.setOnClickListener(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ivCancel) {
            cancel();
        }else if(id == R.id.tvApplyProtocol) {
            // cancel() is not called here, so the dialog is still showing when WebActivity
            // finishes.
            WebActivity.startWeb(context, Url.getWebpageUrl("agreement"), "");
        }else {
            if(mOkCallback != null) {
                mOkCallback.onSuccess(null);
            }
            cancel();
        }
    }
}
