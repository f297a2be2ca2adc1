package com.sz.gongpp.vm;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.global.Url;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InvitateViewModel extends BaseViewModel<BaseBean> {
    private ImageView mImageView;

    /**
     * 邀请码
     */
    public void getQrcode() {
        // The QR code is downloaded as an image file, not parsed as JSON. That is why xUtils is
        // used here instead of httpApi.
        RequestParams params = new RequestParams(Url.USER_INVITATE + "?userId=" + App.getInstance().getUserId_2());
        params.addHeader("token", App.getInstance().getToken());
        // Lets xUtils resume a partly downloaded file instead of starting over.
        params.setAutoResume(true);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // mImageView must be set through setImageView before the download finishes.
                Glide.with(App.getInstance().getApplicationContext())
                        .load(file).
                        into(mImageView);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
    }

}
