/*
 * Loads the user's salary records page by page and handles the prepaid-salary application and its
 * status. getList posts each page's records to the inherited list LiveData. queryPrepaidStatus
 * fills mPrepaidStatus. applyPrepaid chains into queryPrepaidStatus on success, so observers of
 * the status LiveData see the new state without a second call from the UI.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Salary;
import com.sz.gongpp.bean.SalaryApplyStatus;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

public class SalaryViewModel extends BaseViewModel<Salary.RecordsBean> {

    /**
     * Holds the latest prepaid application status; it is written only by queryPrepaidStatus.
     */
    protected MutableLiveData<SalaryApplyStatus> mPrepaidStatus = new MutableLiveData<>();

    /**
     * currPage is sent as given and the page size is fixed at 20, so a caller paging through
     * results passes the next page number as text.
     */
    public void getList(String currPage) {
        Map<String, String> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", "20");
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.SALARY_LIST, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Salary>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Salary> result) {
                if (status && result.isSuccess()) {
                    getListData().postValue(result.getData().getRecords());
                } else {
                    // Failure posts null to the list instead of an error tip, so the list observer
                    // must handle a null page, for example by ending a refresh or load-more.
                    getListData().postValue(null);
                }
            }
        });
    }

    public void queryPrepaidStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.SALARY_PREPAID_STATUS, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<SalaryApplyStatus>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<SalaryApplyStatus> result) {
                // The transport failure and the server rejection post the same error tip; the
                // nesting changes nothing in behaviour.
                if (status) {
                    if (result.isSuccess()) {
                        mPrepaidStatus.postValue(result.getData());
                    } else {
                        getErrorTip().postValue(getErrorMsg(result));
                    }
                } else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    public void applyPrepaid() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getAccountUserId());
        // The response body is not read; success only triggers a fresh status query.
        httpApi.stringRequest(Request.Method.POST, Url.SALARY_PREPAID_APPLY, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Salary>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Salary> result) {
                if (status && result.isSuccess()) {
                    queryPrepaidStatus();
                } else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    public void setPrepaidStatus(MutableLiveData<SalaryApplyStatus> prepaidStatus) {
        mPrepaidStatus = prepaidStatus;
    }

    public MutableLiveData<SalaryApplyStatus> getPrepaidStatus() {
        return mPrepaidStatus;
    }
}
