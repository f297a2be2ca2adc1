/*
 * Award screen state: getDatail loads the current user's award summary into the inherited data
 * LiveData, and getList loads one month's award records a page at a time into mAwardList. Both
 * send the account's user id with the common headers. A failed summary raises the error tip, while
 * a failed list posts null to the inherited list data instead.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.MyAward;
import com.sz.gongpp.bean.MyAwardList;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

public class MyAwardViewModel extends BaseViewModel<MyAward> {

    /**
     * Written only by a successful getList, so it keeps the last page when a later load fails.
     */
    protected MutableLiveData<MyAwardList> mAwardList = new MutableLiveData<>();

    public void getDatail(){
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.SALARY_MY_AWARD, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<MyAward>>(){
            @Override
            public void onComplete(boolean isSuccess, String error, Result<MyAward> result) {
                if(isSuccess&&result.isSuccess()){
                getData().postValue(result.getData());
                }else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }
    /**
     * The arguments come month first, then page. They are sent as monthDate and currPage, with
     * pages of 20 and type fixed at "1".
     */
    public void getList(String monthDate,String pageNumber){
        Map<String, String> params = new HashMap<>();
        params.put("currPage",pageNumber);
        params.put("pageSize","20");
        params.put("monthDate",monthDate);
        params.put("type","1");
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.SALARY_MY_AWARD_LIST, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<MyAwardList>>(){
            @Override
            public void onComplete(boolean isSuccess, String error, Result<MyAwardList> result) {
                if(isSuccess&&result.isSuccess()){
                    getAwardList().postValue(result.getData());
                }else {
                    // Failure goes to getListData, not mAwardList, so an observer of getAwardList
                    // alone never sees a failed load.
                    getListData().postValue(null);
                }
            }
        });
    }

    public MutableLiveData<MyAwardList> getAwardList() {
        return mAwardList;
    }

    public void setAwardList(MutableLiveData<MyAwardList> awardList) {
        mAwardList = awardList;
    }
}
