/*
 * Message dialog with an optional title and text and one or two buttons; each button runs its own
 * callback and closes the dialog. The base constructor calls initListener, which finds the views
 * and attaches this as their click listener, before the constructor body here sets texts and
 * visibility. The getters hand out those same views so the caller can change them further.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.common.Callback;

/**
 * 常用提示对话框
 */
public class CommonTipDialog extends CommonDialog implements View.OnClickListener{

    /**
     * These are set during the base constructor by initListener and have no initializers, so they
     * keep those values after super returns.
     */
    private TextView mTvTitle;
    private TextView mTvMsg;
    private Button mBtnRightOk;
    private Button mBtnLeftCancel;
    private View mLine;

    private Callback<Object> mOkCallback;			//确定回调
    private Callback<Object> mCancelCallback;		//取消回调

    /**
     * Passes null for both button texts and for the cancel callback. The left button is therefore
     * hidden and the right one keeps its layout text.
     */
    public CommonTipDialog(Context context, String title, String msg, Callback<Object> okCallback) {
        this(context,title,msg,null,okCallback);
    }

    /**
     * The left text and the cancel callback are null here, which gives a single-button dialog
     * whose right button reads okbtn.
     */
    public CommonTipDialog(Context context, String title, String msg,String okbtn,Callback<Object> okCallback) {
        this(context,title,msg,null,okbtn,null,okCallback);
    }

    /**
     *
     * @param context
     * @param title        标题
     * @param msg          提示信息
     * @param leftBtnTxt   左按钮
     * @param rightBtnTxt  右按钮
     * @param cancelCallback  左按钮点击事件回调
     * @param okCallback      右按钮点击事件回调
     */
    public CommonTipDialog(Context context, String title, String msg,String leftBtnTxt,String rightBtnTxt, Callback<Object> cancelCallback,Callback<Object> okCallback) {
        super(context, R.layout.common_tip_dialog, R.style.MyCustomDialog);
        //标题
        if(TextUtils.isEmpty(title)){
            mTvTitle.setVisibility(View.GONE);
        }else{
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        //信息
        if(TextUtils.isEmpty(msg)){
            mTvMsg.setVisibility(View.GONE);
        }else{
            mTvMsg.setVisibility(View.VISIBLE);
            mTvMsg.setText(msg);
        }
        //左按钮
        if(!TextUtils.isEmpty(leftBtnTxt)){
            // When left text is given, only the text changes; visibility and backgrounds stay as
            // the layout sets them, and setShowCancelButton can still change them later.
            mBtnLeftCancel.setText(leftBtnTxt);
        }else{
            // An empty or null left text hides the button and its divider and gives the right
            // button the single bottom-button background.
            setShowCancelButton(false);
        }
        //右按钮
        if(!TextUtils.isEmpty(rightBtnTxt)){
            mBtnRightOk.setText(rightBtnTxt);
        }
        this.mCancelCallback=cancelCallback;
        this.mOkCallback=okCallback;
    }

    /**
     * 显示/隐藏左按钮
     * @param isShow   true显示 false隐藏
     */
    public void setShowCancelButton(boolean isShow){
        // Toggles the left button, the divider line and the right button's background together, so
        // the two-button and one-button looks stay consistent.
        if(isShow){
            mBtnLeftCancel.setVisibility(View.VISIBLE);
            mBtnRightOk.setBackgroundResource(R.drawable.bg_dlg_rightbtn);
            mLine.setVisibility(View.VISIBLE);
        }else{
            mBtnLeftCancel.setVisibility(View.GONE);
            mBtnRightOk.setBackgroundResource(R.drawable.bg_dlg_bottombtn);
            mLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        mTvTitle=(TextView) findViewById(R.id.dlg_tv_title);
        mTvMsg=(TextView) findViewById(R.id.dlg_tv_msg);
        mBtnRightOk=(Button) findViewById(R.id.dlg_btn_ok);
        mBtnLeftCancel=(Button) findViewById(R.id.dlg_btn_cancel);
        mLine=findViewById(R.id.dlg_iv_line);

        mBtnRightOk.setOnClickListener(this);
        mBtnLeftCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.dlg_btn_ok){
            if(mOkCallback!=null){
                // Both callbacks receive null. The dialog closes via cancel, so closeListener is
                // not called.
                mOkCallback.onSuccess(null);
            }
            cancel();
        }else if(id==R.id.dlg_btn_cancel){
            if(mCancelCallback!=null){
                mCancelCallback.onSuccess(null);
            }
            cancel();
        }
    }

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
