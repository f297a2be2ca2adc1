/*
 * Shows a dialog with a title, a text field and OK and cancel buttons, and hands the typed text to
 * a callback when OK is pressed. The base constructor inflates the layout and calls initListener,
 * which looks up the views and wires the clicks before this class's constructor body runs. That is
 * why the title can be set right after super returns.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.common.Callback;

/**
 * 有输入的对话框
 */
public class CommonInputDialog extends CommonDialog implements View.OnClickListener{

    /**
     * These are assigned inside initListener while the base constructor runs. They have no
     * initializers on purpose, since an initializer would run after super returns and overwrite
     * the looked-up views.
     */
    private TextView mTvTitle;
    private Button mBtnRightOk;
    private Button mBtnLeftCancel;
    private EditText mEtInput;
    private View mLine;

    private Callback<Object> mOkCallback;			//确定回调

    public CommonInputDialog(Context context,String title,Callback<Object> okCallback) {
        super(context, R.layout.common_input_dialog, R.style.MyCustomDialog);
        mTvTitle.setText(title);
        this.mOkCallback=okCallback;
        setShowCancelButton(true);
    }

    /**
     * 显示取消按钮
     * @param isShow
     */
    public void setShowCancelButton(boolean isShow){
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
        mEtInput=(EditText) findViewById(R.id.dlg_et_input);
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
                // The text reaches the callback as a String even though the type is Object. The
                // dialog then closes through cancel, not closeDialog, so closeListener is not
                // called.
                mOkCallback.onSuccess(mEtInput.getText().toString());
            }
            cancel();
        }else if(id==R.id.dlg_btn_cancel){
            cancel();
        }
    }
}
