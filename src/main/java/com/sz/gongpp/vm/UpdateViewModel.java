/*
 * Checks for an app update and fetches activity info, posting each result to its own LiveData.
 * Failures are silent: nothing is posted and no error tip is set, so observers just receive no
 * value.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.ActInfo;
import com.sz.gongpp.bean.ApkInfo;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

public class UpdateViewModel extends BaseViewModel<ApkInfo> {
    /**
     * Holds activity info from getAct, kept apart from data, which carries the update info.
     */
    MutableLiveData<ActInfo> mActInfo = new MutableLiveData<>();

    public MutableLiveData<ActInfo> getActInfo() {
        return mActInfo;
    }

    public void setActInfo(MutableLiveData<ActInfo> actInfo) {
        mActInfo = actInfo;
    }

    /**
     * On success the ApkInfo goes to data; a failed check leaves data unchanged.
     */
    public void checkUpdate() {
        httpApi.stringRequest(false,Request.Method.GET, Url.APP_CHECK_UPDATE, HttpRequestParams.getCommonHeader(), null, new HttpCallback<Result<ApkInfo>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<ApkInfo> result) {
                if (status && result.isSuccess()) {
                    getData().postValue(result.getData());
                }
            }
        });
    }

    public void getAct() {
        httpApi.stringRequest(false,Request.Method.GET, Url.APP_GET_ACT, HttpRequestParams.getCommonHeader(), null, new HttpCallback<Result<ActInfo>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<ActInfo> result) {
                if (status && result.isSuccess()) {
                    mActInfo.postValue(result.getData());
                }
            }
        });
    }

}
