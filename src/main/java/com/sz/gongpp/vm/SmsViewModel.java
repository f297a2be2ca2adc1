/*
 * Requests a verification SMS for a phone number at a URL supplied by the caller, so one method
 * serves every screen that needs a code. A null is posted to data on success as the "code sent"
 * signal, and failures go to the error tip.
 */
package com.sz.gongpp.vm;

import android.text.TextUtils;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;

public class SmsViewModel extends BaseViewModel<BaseBean> {

    public void sendCode(String phone, String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userPhone", phone);
        // userId is added only when a user is signed in, so the same call works before login, for
        // example at registration.
        if (!TextUtils.isEmpty(App.getInstance().getAccountUserId())) {
             params.put("userId", App.getInstance().getAccountUserId());
        }
        httpApi.stringRequest(false,Request.Method.GET, url, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<BaseBean>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<BaseBean> result) {
                if (status && result.isSuccess()) {
                    mData.postValue(null);
                } else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });

    }
}
