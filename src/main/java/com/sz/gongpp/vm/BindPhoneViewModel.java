/*
 * Requests an SMS verification code for a phone number; the caller passes the endpoint, so the
 * same call serves any code-sending URL.
 */
package com.sz.gongpp.vm;

import com.android.volley.Request;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;

public class BindPhoneViewModel extends BaseViewModel<BaseBean> {
    /**
     * 获取验证码
     */
    public void sendCode(String userPhone, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userPhone", userPhone);
        // The phone number is the only query parameter, sent with the common headers.
        httpApi.stringRequest(false, Request.Method.GET, url, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<BaseBean>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<BaseBean> result) {
                // Success emits null on the data; a failure posts its error tip.
                if (isSucc && result.isSuccess()) mData.postValue(null);
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }
}
