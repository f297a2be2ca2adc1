/*
 * Generic dialog with a title, a message and up to two buttons, built from msg_tip_dialog. The
 * shorter constructors chain into the seven-argument one with null cancel text and cancel
 * callback, which leaves a single ok button. The constructor hides an empty title or message and
 * hides the cancel button and divider when no cancel text is given. It keeps the layout's ok text
 * unless okBtnText is non-empty. Each button runs its callback, if any, and then closes the
 * dialog.
 */
package com.sz.gongpp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.widget.CommonDialog;

import io.dcloud.H54B04E4F.R;

public class MsgTipDialog extends CommonDialog implements View.OnClickListener{
    private TextView mTvTitle, mTvMsg;
    private Button mBtnLeftCancel, mBtnRightOk;
    private View mLine;

    private Callback<Object> mCancelCallback;
    private Callback<Object> mOkCallback;

    public MsgTipDialog(Context context, String title, String msg, Callback<Object> ok) {
        // Passing null as okBtnText keeps the ok button's text from the layout.
        this(context, title, msg, null, ok);
    }

    public MsgTipDialog(Context context, String title, String msg, String okBtnText, Callback<Object> ok) {
        this(context, title, msg, null, okBtnText, null, ok);
    }

    /**
     * The views used here are found in initListener, so this depends on initListener having run
     * inside the super constructor.
     */
    public MsgTipDialog(Context context, String title, String msg, String cancelBtnText, String okBtnText, Callback<Object> cancel, Callback<Object> ok) {
        super(context, R.layout.msg_tip_dialog, R.style.MyCustomDialog);

        if(TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        }else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }

        if (TextUtils.isEmpty(msg)) {
            mTvMsg.setVisibility(View.GONE);
        }else {
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(msg);
        }

        if(TextUtils.isEmpty(cancelBtnText)) {
            // With null or empty cancel text, e.g. new MsgTipDialog(ctx, "T", "M", ok), only the
            // ok button is shown.
            setShowCancelButton(false);
        }else {
            mBtnLeftCancel.setText(cancelBtnText);
        }

        if(!TextUtils.isEmpty(okBtnText)) {
            mBtnRightOk.setText(okBtnText);
        }

        mCancelCallback = cancel;
        mOkCallback = ok;
    }

    /**
     * Switches the ok button between bg_dlg_rightbtn when the cancel button is shown and
     * bg_dlg_bottombtn when it is not. It also shows or hides the divider to match.
     */
    public void setShowCancelButton(boolean isShow) {
        if(isShow) {
            mBtnLeftCancel.setVisibility(View.VISIBLE);
            mBtnRightOk.setBackgroundResource(R.drawable.bg_dlg_rightbtn);
            mLine.setVisibility(View.VISIBLE);
        }else {
            mBtnLeftCancel.setVisibility(View.GONE);
            mBtnRightOk.setBackgroundResource(R.drawable.bg_dlg_bottombtn);
            mLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        mTvTitle = findViewById(R.id.dlg_tv_title);
        mTvMsg = findViewById(R.id.dlg_tv_msg);
        mBtnRightOk = findViewById(R.id.dlg_btn_ok);
        mBtnLeftCancel = findViewById(R.id.dlg_btn_cancel);
        mLine = findViewById(R.id.dlg_iv_line);

        mBtnRightOk.setOnClickListener(this);
        mBtnLeftCancel.setOnClickListener(this);

        setCancelable(true);
        // A back press closes the dialog without running either callback; outside taps are
        // ignored.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are told apart by view id; a click from any other view does nothing.
        if(id == R.id.dlg_btn_ok) {
            if(mOkCallback != null) {
                mOkCallback.onSuccess(null);
            }
            cancel();
        }else if(id == R.id.dlg_btn_cancel) {
            if(mCancelCallback != null) {
                mCancelCallback.onSuccess(null);
            }
            cancel();
        }
    }

    /**
     * These getters expose the views, so callers can change them after construction.
     */
    public TextView getTvMsg() {
        return mTvMsg;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public Button getBtnLeftCancel() {
        return mBtnLeftCancel;
    }

    public Button getBtnRightOk() {
        return mBtnRightOk;
    }
}
