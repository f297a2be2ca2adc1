/*
 * Loads a worker's current job or one job's details into getData, and confirms leaving a job.
 * After a successful leave it reloads whichever view the caller came from, so the screen observing
 * getData refreshes with the updated job.
 */
package com.sz.gongpp.vm;

import android.text.TextUtils;

import com.android.volley.Request;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

public class JobPersonalViewModel extends BaseViewModel<JobItemBean> {
    /**
     * 我的工作
     */
    public void getMyJob(String employId) {
        Map<String, String> map = new HashMap<>();
        map.put("employeeId", employId);
        httpApi.stringRequest(Request.Method.GET, Url.JOB_MYWORK, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<JobItemBean>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<JobItemBean> result) {
                // A failure posts only the error tip and leaves the last job on getData.
                if (isSucc && result.isSuccess()) getData().postValue(result.getData());
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }

    /**
     * 个人工作详情
     */
    public void getPersonalDetail(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        httpApi.stringRequest(Request.Method.GET, Url.JOB_PERSONAL_DEATIL, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<JobItemBean>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<JobItemBean> result) {
                if (isSucc && result.isSuccess()) getData().postValue(result.getData());
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }

    /**
     * 工作确认离职
     */
    public void jobLeave(String employId, String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("employeeId", employId);
        // Only employeeId is sent; orderNo is used after the response to choose which view to
        // reload.
        httpApi.stringRequest(Request.Method.GET, Url.JOB_PERSONAL_LEAVE, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Object> result) {
                if (isSucc && result.isSuccess()) {
                    // An empty or null orderNo reloads the worker's current job; any other value
                    // reloads that order's details.
                    if (TextUtils.isEmpty(orderNo)) getMyJob(employId);
                    else getPersonalDetail(orderNo);
                }
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }
}
