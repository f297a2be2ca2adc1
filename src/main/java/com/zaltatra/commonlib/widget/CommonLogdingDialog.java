/*
 * Loading dialog showing an animated image with an optional message, with or without a dimmed
 * background as chosen by the constructor flag.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatra.commonlib.R;

public class CommonLogdingDialog extends CommonDialog {
    /**
     * These initializers run after the base constructor has already set the content view, so the
     * lookups succeed. They are still null while that constructor calls initListener, which is why
     * initListener is left empty.
     */
    ImageView imageView = (ImageView) findViewById(R.id.ivCommonDlgLoading);
    TextView tvMsg= (TextView) findViewById(R.id.tipTextView);

    /**
     * @param mContext
     * @param flag 是否需要遮罩
     */
    public CommonLogdingDialog(Context mContext,boolean flag) {
        super(mContext,R.layout.common_dialog_loading,flag?R.style.MyCustomDimDialog:R.style.MyCustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 执行动画
     * @param msg 提示信息，为空时不修改
     */
    public  void showWithAnimation(String msg) {
        if(!TextUtils.isEmpty(msg)){
            tvMsg.setText(msg);
        }
        // The animation is loaded and started again on each call, and a linear interpolator keeps
        // its pace even. A null or empty message keeps the text already shown.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.wait);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        imageView.startAnimation(operatingAnim);
        show();
    }

    public  void showWithAnimation() {
        showWithAnimation(null);
    }

    public  void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    @Override
    public void initListener() {
    }
}
