/*
 * Home job list with detail and sign-up: queryJobList turns a sort type into the two sort flags,
 * asks for the page after the one given, and posts the merged list to the inherited data LiveData.
 * The pages field, set from each successful list response, is shared between calls and stops
 * requests past the last page. getDetail, personReport and teamReport send the same requests as
 * JobRecordViewModel. They publish to mJobRecord, mPersonalReport and the error tip in the same
 * way.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Job;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobViewModel extends BaseViewModel<Job> {
    /**
     * Sort types for queryJobList. Only TYPE_DISTANCE and TYPE_SALARY turn a sort flag on; any
     * other value leaves both off.
     */
    public static final int TYPE_JOB_DEFAULT = 0x01;
    public static final int TYPE_DISTANCE = 0x02;
    public static final int TYPE_SALARY = 0x03;
    private static final String UN_SORT = "0";
    private static final String SORT = "1";
    /**
     * -1 until a list response arrives, then the recommendation list's page count. Nothing here
     * resets it between searches, so a new search inherits the previous one's limit.
     */
    private int pages = -1;  //记录总共页数

    protected MutableLiveData<JobItemBean> mJobRecord = new MutableLiveData<>();
    protected MutableLiveData<Object> mPersonalReport = new MutableLiveData<>();

    public void queryJobList(String currPage,double lat, double lon, String city,String keyword,int type){
        // These defaults are overwritten by every branch of the switch. For example, TYPE_SALARY
        // gives salarySort "1" and distSort "0", and TYPE_JOB_DEFAULT gives both "0".
        String  salarySort = UN_SORT;
        String distSort = SORT;
        switch (type){
            case TYPE_DISTANCE:
                distSort = SORT;
                salarySort = UN_SORT;
                break;
            case TYPE_SALARY:
                salarySort = SORT;
                distSort = UN_SORT;
                break;
            default:
                distSort = UN_SORT;
                salarySort = UN_SORT;
                break;
        }

        // currPage is the count of pages already loaded, so "0" requests page 1. A non-numeric
        // string makes parseInt throw NumberFormatException before any request.
        int curPage  = Integer.parseInt(currPage) + 1;
        // Example: with pages 3 and currPage "3", curPage is 4, so null is posted and no request
        // is made. The first page, and any page while pages is still -1, always goes out: a
        // search of no pages must not stop the next one.
        if (curPage>pages&&curPage>1){
            if (pages !=-1){
                getData().postValue(null);
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("currPage",curPage+"");
        params.put("pageSize","20");
        params.put("latitude",String.valueOf(lat));
        params.put("longitude",String.valueOf(lon));
        params.put("salarySort", salarySort);
        params.put("distSort", distSort);
        params.put("city",city);
        params.put("search",keyword);
        httpApi.stringRequest(Request.Method.GET, Url.HOME_JOB_LIST, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Job>>(){

            @Override
            public void onComplete(boolean isSuccess, String error,Result<Job> result) {
                if(isSuccess&&result.isSuccess()){
                    // fineList and recommList both come from the one response. pages is updated
                    // before the merge, so the next call's limit check uses this response. When
                    // fineList is null, the records pass through unchanged.
                    List<JobItemBean> fineList=result.getData().getFineList();
                    List<JobItemBean> recordList = result.getData().getRecommList().getRecords();
                    pages = result.getData().getRecommList().getPages();

                    //标记精品岗位
                    if(fineList!=null){
                        if(!fineList.isEmpty()){
                            // Only the first premium job is flagged, which marks where that group
                            // begins in the merged list.
                            fineList.get(0).setFine(true);
                        }
                        List<JobItemBean> listTemp = null;
                        //第一页把精品岗位追加到推荐列表后面
                        if(1==curPage){
                            listTemp = fineList;
                            if(recordList!=null){
                                // addAll changes the response's own list in place, so setRecords
                                // below stores that same list with the additions.
                                recordList.addAll(fineList);
                                listTemp = recordList;
                            }
                        }else{
                            listTemp = recordList;
                        }
                        //把所有的岗位放在推荐列表里面
                        result.getData().getRecommList().setRecords(listTemp);
                    }

                    getData().postValue(result.getData());
                }else {
                    // Failure posts null as well as an error tip, so the list can stop loading and
                    // show the message.
                    getData().postValue(null);
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }


    /**
     * Same request and outcome as JobRecordViewModel.getDetail: the detail lands in mJobRecord,
     * and failure only raises the error tip.
     */
    public void getDetail(String positionId){
        Map<String,String> params = new HashMap<>();
        params.put("positionId",positionId);
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.HOME_JOB_DETAIL, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<JobItemBean>>(){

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

    public void setJobRecord(MutableLiveData<JobItemBean> mJobRecord) {
        this.mJobRecord = mJobRecord;
    }

    /**
     * Posts the same fixed text on success as JobRecordViewModel.personReport. mPersonalReport is
     * shared with teamReport.
     */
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
        // POST, and success posts the response data as text. The "remart" key and the added userId
        // match JobRecordViewModel.teamReport.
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
