/*
 * Sends the user's feedback text and contact with their user id as a POST; observers of getData
 * receive null when the server accepts it, and the error tip carries any failure message.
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
import java.util.Map;

public class FeedbackViewModel extends BaseViewModel<BaseBean> {
    /**
     * 意见反馈
     */
    public void feedback(String content, String contact) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("contact", contact);
        // The user id comes from the account currently held by App.
        map.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.POST, Url.USER_FEEDBACK, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Object> result) {
                if (isSucc && result.isSuccess()) getData().postValue(null);
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });

    }
}
