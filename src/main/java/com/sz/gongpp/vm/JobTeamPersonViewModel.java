/*
 * Loads one team sign-up's detail by order number from the personal-detail endpoint and posts it
 * to the inherited data LiveData; on failure it sends the message from getErrorMsg to the
 * inherited error tip.
 */
package com.sz.gongpp.vm;

import com.android.volley.Request;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

public class JobTeamPersonViewModel extends BaseViewModel<JobItemBean> {

    /**
     * The order number is sent as orderNo, and no user id is added to the request.
     */
    public void getTeamDetail(String orderNumber){
        Map<String,String> params = new HashMap<>();
        params.put("orderNo",orderNumber);
        httpApi.stringRequest(Request.Method.GET, Url.JOB_TEAM_PERSONAL_DETAIL, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<JobItemBean>>(){

            @Override
            public void onComplete(boolean isSuccess, String error, Result<JobItemBean> result) {
                if (isSuccess&&result.isSuccess()){
                    getData().postValue(result.getData());
                }else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

}
