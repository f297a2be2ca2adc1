package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;

/**
 * Handles sign-in and account state: registration, password or code login, WeChat login, phone
 * binding and logout. All of them publish into one static account LiveData instead of the
 * inherited data. Because that LiveData is shared by every instance, a login finished on one
 * screen reaches observers on any other screen holding a UserViewModel. Failures go to each
 * instance's own error tip.
 */
public class UserViewModel extends BaseViewModel<Account> {
    /**
     * Static, so it outlives any single ViewModel. LiveData keeps its last value, so a newly
     * attached observer at once receives the last account posted, or null after logout.
     */
    private static MutableLiveData<Account> mAccountData;

    public UserViewModel() {
        super();
        // Created only by the first instance; later instances reuse it so their observers share
        // one stream.
        if(mAccountData == null) {
            mAccountData = new MutableLiveData<>();
        }
    }

    public MutableLiveData<Account> getAccountData() {
        return mAccountData;
    }

    /**
     * The phone is sent under the key "account". On success the returned Account is published to
     * the shared LiveData and is not stored in the app-wide account here.
     */
    public void doReg(String phone, String pwd, String code, String inviteCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", pwd);
        params.put("smsCode", code);
        params.put("invitationCode", inviteCode);
        httpApi.stringRequest(Request.Method.POST, Url.USER_REG, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Account>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Account> result) {
                if (status && result.isSuccess()) {
                    mAccountData.postValue(result.getData());
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * Uses the same "account" key and the same success and failure handling as registration.
     */
    public void doLogin(String phone, String pwd, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", pwd);
        params.put("smsCode", code);
        httpApi.stringRequest(Request.Method.POST, Url.USER_LOGIN, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Account>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Account> result) {
                if (status && result.isSuccess()) {
                    mAccountData.postValue(result.getData());
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * Clears the app-wide account first, then publishes null. If reloadAccount throws, the
     * exception is printed and no null is posted.
     */
    public void logout() {
        try {
            App.getInstance().reloadAccount(null);
            getAccountData().postValue(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sex is sent as its decimal text under "gender"; on success the returned Account goes to the
     * shared LiveData like the other logins.
     */
    public void wechatLogin(String unionId, String openId, String nickName, String imgUrl, int sex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("openId", openId);
        params.put("nickName", nickName);
        params.put("avatar", imgUrl);
        params.put("gender", String.valueOf(sex));
        httpApi.stringRequest(Request.Method.POST, Url.USER_LOGIN_WECHAT, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Account>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Account> result) {
                if (status && result.isSuccess()) {
                    mAccountData.postValue(result.getData());
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * On success the Account returned by the server replaces the shared account value, and
     * failures go to the error tip.
     */
    public void bindPhone(String phone, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userPhone", phone);
        params.put("userId", App.getInstance().getAccountUserId());
        params.put("smsCode", code);
        httpApi.stringRequest(false,Request.Method.GET, Url.USER_BIND_PHONE, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Account>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Account> result) {
                if (status && result.isSuccess()) {
                    mAccountData.postValue(result.getData());
                } else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }
}
