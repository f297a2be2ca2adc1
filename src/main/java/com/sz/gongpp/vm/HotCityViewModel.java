/*
 * Loads the recommended city list into getListData and keeps the currently chosen city in a static
 * LiveData shared by every instance.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.RecommCity;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.List;

public class HotCityViewModel extends BaseViewModel<RecommCity> {
    /**
     * Static, so a city set through one screen is seen by all; it is created by the first
     * constructor call, and getCurrCity returns null until some instance exists.
     */
    private static  MutableLiveData<RecommCity> mCurrCity;

    public HotCityViewModel() {
        if (mCurrCity == null)
            mCurrCity = new MutableLiveData<>();
    }

    public static MutableLiveData<RecommCity> getCurrCity() {
        return mCurrCity;
    }

    //  获取城市列表
    public void getCity() {
        // No query parameters are sent, only the common headers.
        httpApi.stringRequest(Request.Method.GET, Url.HOME_REMM_CITY, HttpRequestParams.getCommonHeader(), null, new HttpCallback<Result<List<RecommCity>>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<List<RecommCity>> result) {
                if (isSucc && result.isSuccess()) getListData().postValue(result.getData());
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }
}
