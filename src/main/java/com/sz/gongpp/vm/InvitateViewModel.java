/*
 * Downloads the user's invitation QR code as a file with xUtils instead of the Volley-based
 * httpApi, sending the user id in the URL and the token as a header. The downloaded file goes to
 * getQrcodeFile; an error posts to the error tip.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.global.Url;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InvitateViewModel extends BaseViewModel<BaseBean> {
    private MutableLiveData<File> mQrcodeFile = new MutableLiveData<>();

    /**
     * 邀请码
     */
    public void getQrcode() {
        RequestParams params = new RequestParams(Url.USER_INVITATE + "?userId=" + App.getInstance().getAccountUserId());
        params.addHeader("token", App.getInstance().getToken());
        // Auto-resume lets an interrupted download continue from what was already saved.
        params.setAutoResume(true);
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                // The screen observing getQrcodeFile draws it into its own view.
                mQrcodeFile.postValue(file);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // No Result exists on this path, so the message is built from null.
                mErrorTip.postValue(getErrorMsg(null));
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public MutableLiveData<File> getQrcodeFile() {
        return mQrcodeFile;
    }

}
