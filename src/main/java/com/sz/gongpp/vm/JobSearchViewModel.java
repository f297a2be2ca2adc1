/*
 * Search screen state: querySearchJobList fetches a page of jobs by keyword and city into the
 * inherited data LiveData, and querySearchTagList fetches the tag list into mTagList. mTagList
 * starts null, so addTagData or setTagList must run before querySearchTagList or getTagList is
 * used.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Job;
import com.sz.gongpp.bean.SearchTag;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobSearchViewModel extends BaseViewModel<Job> {
    private static final String UN_SORT = "0";
    private static final String SORT = "1";
    /**
     * Null until addTagData or setTagList assigns it.
     */
    protected MutableLiveData<List<SearchTag>> mTagList ;

    /**
     * Each call makes a fresh LiveData, so observers of an earlier instance stop getting tags.
     */
    public void addTagData() {
        mTagList = new MutableLiveData<>();
    }

    /***
     * 排序参数均传0
     */
    public void querySearchJobList(String currPage,String lat, String lon, String city,String keyword){
        String url = Url.HOME_JOB_LIST;
        Map<String,String> params  = new HashMap<>();
        // currPage is sent as given, unlike JobViewModel.queryJobList, which adds one before
        // sending.
        params.put("currPage",currPage);
        params.put("pageSize","20");
        params.put("latitude",lat);
        params.put("longitude",lon);
        params.put("salarySort", UN_SORT);
        params.put("distSort", UN_SORT);
        params.put("city",city);
        params.put("search",keyword);
        // setValue, unlike postValue, must be called on the main thread, so this relies on the
        // callback running there. A failure sets null.
        httpApi.stringRequest(Request.Method.GET,url,HttpRequestParams.getCommonHeader(),params,new HttpCallback<Result<Job>>(){

            @Override
            public void onComplete(boolean isSuccess, String error,Result<Job> result) {
                if(isSuccess&&result.isSuccess()){
                    getData().setValue(result.getData());
                }else {
                    getData().setValue( null);
                }
            }
        });
    }

    public void querySearchTagList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize","100");
        httpApi.stringRequest(Request.Method.GET, Url.HOME_HOT_JOB, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<List<SearchTag>>>(){
            @Override
            public void onComplete(boolean isSuccess, String error, Result<List<SearchTag>> result) {
                if(isSuccess&&result.isSuccess()){
                    mTagList.postValue(result.getData());
                }else {
                    // A failed tag request clears the job data rather than mTagList, so tag
                    // observers see no change.
                    getData().setValue( null);
                }
            }
        });
    }

    public MutableLiveData<List<SearchTag>> getTagList() {
        return mTagList;
    }

    public void setTagList(MutableLiveData<List<SearchTag>> mTagList) {
        this.mTagList = mTagList;
    }
}
