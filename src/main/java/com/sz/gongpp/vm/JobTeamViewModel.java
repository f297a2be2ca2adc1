/*
 * Team sign-up detail: getTeamDetail loads a sign-up by order number, and saveTeamDetail posts the
 * edited fields back; both go through the inherited httpApi with the common headers. They share
 * the inherited data LiveData, where a loaded JobItemBean means the detail arrived and null means
 * the save succeeded. Both send failures to the error tip.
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

public class JobTeamViewModel extends BaseViewModel<JobItemBean> {

    /**
     * Same request as JobTeamPersonViewModel.getTeamDetail but against JOB_TEAM_DEATIL, so the two
     * view models read different endpoints for one orderNo.
     */
    public void getTeamDetail(String orderNumber){
        Map<String,String> params = new HashMap<>();
        params.put("orderNo",orderNumber);
        httpApi.stringRequest(Request.Method.GET, Url.JOB_TEAM_DEATIL, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<JobItemBean>>(){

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
    /**
     * Sends the edited team sign-up keyed by orderNo, with the contact's phone under "userPhone"
     * as the sign-up sends it. No userId is among the fields, and the key here is "remark".
     */
    public void saveTeamDetail(String orderNumber,String userName,String userPhone,String applyNum,String arrivalDate,String qq,String wechat,String remark){
        Map<String,String> params = new HashMap<>();
        params.put("orderNo",orderNumber);
        params.put("userName",userName);
        params.put("userPhone",userPhone);
        params.put("applyNum",applyNum);
        params.put("arrivalDate",arrivalDate);
        params.put("qq",qq);
        params.put("wechat",wechat);
        params.put("remark",remark);
        httpApi.stringRequest(Request.Method.POST, Url.JOB_TEAM_DEATIL_SAVE, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<JobItemBean>>(){

            @Override
            public void onComplete(boolean isSuccess, String error, Result<JobItemBean> result) {
                if (isSuccess&&result.isSuccess()){
                    // Null here is the save-succeeded signal. The response body is not read, so an
                    // observer must reload to see the saved values.
                    getData().postValue(null);
                }else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }
}
