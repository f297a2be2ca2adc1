/*
 * Base view model holding three LiveData channels, for one item, a list and an error text, plus
 * the shared HttpApi client built from the application context. Subclasses post results to mData
 * or mListData and failures to mErrorTip, which the base activity and fragment show through
 * addErrorTip.
 */
package com.sz.gongpp.base;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sz.gongpp.App;
import com.sz.gongpp.request.HttpApi;
import com.sz.gongpp.request.Result;

import java.util.List;

public class BaseViewModel<T extends BaseBean> extends ViewModel {


    public static final int PAGE_START = 0;
    public static final String PAGE_COUNT = "20";

    public static final String SUCCES_TIP ="成功";
    protected MutableLiveData<String> mErrorTip = new MutableLiveData<>();
    protected MutableLiveData<T> mData = new MutableLiveData<>();
    protected MutableLiveData<List<T>> mListData = new MutableLiveData<>();
    protected HttpApi httpApi = HttpApi.getInstance(App.getInstance().getApplicationContext());


    protected String getErrorMsg(Result result){
        // A null result, or one with an empty msg, falls back to the default network-error text.
        return (result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "网络异常，请重试");
    }

    public MutableLiveData<T> getData() {
        return mData;
    }

    /**
     * Replacing a LiveData here does not move observers; those already attached keep watching the
     * old object.
     */
    public void setData(MutableLiveData<T> data) {
        mData = data;
    }


    public MutableLiveData<String> getErrorTip() {
        return mErrorTip;
    }

    public void setErrorTip(MutableLiveData<String> errorTip) {
        mErrorTip = errorTip;
    }

    public MutableLiveData<List<T>> getListData() {
        return mListData;
    }

    public void setListData(MutableLiveData<List<T>> listData) {
        mListData = listData;
    }

}
