/*
 * Sends a password change that needs the phone, the new password and an SMS code, adding the
 * signed-in user's id. The response payload is posted to data on success and the failure text to
 * the error tip.
 */
package com.sz.gongpp.vm;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseBean;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;

public class UserPwdViewModel extends BaseViewModel<BaseBean> {

    public void changePwd(String phone, String pwd, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userPhone", phone);
        params.put("password", pwd);
        params.put("smsCode", code);
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.POST, Url.USER_UPDATE_PWD, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<BaseBean>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<BaseBean> result) {
                if (status && result.isSuccess()) {
                    getData().postValue(result.getData());
                } else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }
}
