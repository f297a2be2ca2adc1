/*
 * Job-record screen state: each public method sends one request through the inherited httpApi with
 * the common headers and the current account's user id, then publishes the outcome to a LiveData
 * that the screen observes. Paged records go to the inherited list data, one job's detail goes to
 * mJobRecord, and both kinds of sign-up go to mPersonalReport. Failures of the detail and sign-up
 * calls go to the inherited error tip. Every callback uses postValue, so results can be delivered
 * from whatever thread the callback runs on.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.MyJobRecord;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

public class JobRecordViewModel extends BaseViewModel<JobItemBean> {
    public static final String TYPE_JOB_DONE = "0"; //已完结
    public static final String TYPE_JOB_RUNNING = "1";//进行中
    /**
     * Holds the job detail fetched by getDetail. It is written only on success, so a failed lookup
     * leaves the last detail in place.
     */
    protected MutableLiveData<JobItemBean> mJobRecord = new MutableLiveData<>();
    /**
     * Shared by personReport and teamReport, so an observer cannot tell from this channel alone
     * which sign-up finished. Both post a String.
     */
    protected MutableLiveData<Object> mPersonalReport = new MutableLiveData<>();

    /**
     * currPage goes to the server as given, with pages of 20. The posted value is the page's
     * record list, or null on any failure, so an observer should treat null as a failed load.
     */
    public void queryJobRecordList(String currPage, String isComplete){
        String url = Url.USER_JOBRECORD_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("currPage",currPage);
        params.put("pageSize","20");
        params.put("userId",App.getInstance().getAccountUserId());
        params.put("isComplete",isComplete);
        httpApi.stringRequest(Request.Method.GET,url,HttpRequestParams.getCommonHeader(),params,new HttpCallback<Result<MyJobRecord>>(){

            @Override
            public void onComplete(boolean isSuccess, String error, Result<MyJobRecord> result) {
                if(isSuccess&&result.isSuccess()){
                    getListData().postValue(result.getData().getRecords());
                }else {
                    getListData().postValue(null);
                }
            }
        });
    }
    /**
     * 根据id 查询详情
     * **/
    public void getDetail(String positionId){
        Map<String,String> params = new HashMap<>();
        params.put("positionId",positionId);
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET,Url.HOME_JOB_DETAIL,HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<JobItemBean>>() {
            @Override
            public void onComplete(boolean isSuccess, String error, Result<JobItemBean> result) {
                if(isSuccess&&result.isSuccess()){
                    getJobRecord().postValue(result.getData());
                }else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    public MutableLiveData<JobItemBean> getJobRecord() {
        return mJobRecord;
    }

    /**
     * Observers registered on the previous instance receive nothing posted after the swap, so call
     * this before observing.
     */
    public void setJobRecord(MutableLiveData<JobItemBean> mJobRecord) {
        this.mJobRecord = mJobRecord;
    }
    public void personReport(String factoryId,String positionId){
        String url = Url.HOME_JOB_PERSONAL_REPORT;
        Map<String,String> params = new HashMap<>();
        params.put("positionId",positionId);
        params.put("factoryId",factoryId);
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET,url,HttpRequestParams.getCommonHeader(),params,new HttpCallback<Result<Object>>(){

            @Override
            public void onComplete(boolean isSuccess, String error, Result<Object> result) {
                if(isSuccess&&result.isSuccess()){
                    // Success posts a fixed text rather than the response data, which is typed
                    // Object and not read.
                    getPersonalReport().postValue("报名成功");
                }else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }
    public void teamReport(String factoryId,String positionId,String userName,String userPhone,
                           String applyNum,String arrivalDate,String qq,
                           String wechat,String remart){
        String url = Url.HOME_JOB_REAM_REPORT;
        Map<String,String> params = new HashMap<>();
        params.put("factoryId",factoryId);
        params.put("positionId",positionId);
        params.put("userName",userName);
        params.put("userPhone",userPhone);
        params.put("applyNum",applyNum);
        params.put("arrivalDate",arrivalDate);
        params.put("qq",qq);
        params.put("wechat",wechat);
        params.put("remart",remart);

        params.put("userId", App.getInstance().getAccountUserId());
        // Unlike personReport this is a POST. Its success posts the response data turned into text
        // with toString.
        httpApi.stringRequest(Request.Method.POST,url,HttpRequestParams.getCommonHeader(),params,new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSuccess, String error, Result<Object> result) {
                if(isSuccess&&result.isSuccess()){
                    getPersonalReport().postValue(result.getData().toString());
                }else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    public MutableLiveData<Object> getPersonalReport() {
        return mPersonalReport;
    }

    public void setPersonalReport(MutableLiveData<Object> mPersonalReport) {
        this.mPersonalReport = mPersonalReport;
    }
}
