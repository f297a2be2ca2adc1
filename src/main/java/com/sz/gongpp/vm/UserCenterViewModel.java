/*
 * Loads the user-center summary for a given user. Before posting it, it copies the
 * face-authentication flag into the app-wide account and saves that account, so other screens
 * reading the global account see the current flag.
 */
package com.sz.gongpp.vm;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.UserCenterInfo;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;

public class UserCenterViewModel extends BaseViewModel<UserCenterInfo> {

    /**
     * userId is supplied by the caller rather than read from the app-wide account.
     */
    public void getMyInfo(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        httpApi.stringRequest(Request.Method.GET, Url.USER_MY, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<UserCenterInfo>>() {

            @Override
            public void onComplete(boolean status, String msg, Result<UserCenterInfo> result) {
                if (status && result.isSuccess()) {
                    App.getInstance().getAccount().setFaceAuth(result.getData().getFaceAuth());
                    App.getInstance().reloadAccount(App.getInstance().getAccount());
                    getData().postValue(result.getData());
                } else {
                    // The error text comes straight from result.getMsg(), unlike the other view
                    // models, which use getErrorMsg.
                    mErrorTip.postValue(result.getMsg());
                }
            }
        });
    }
}
