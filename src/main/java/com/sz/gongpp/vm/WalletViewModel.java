/*
 * Fetches wallet figures for the signed-in account from the server and publishes each reply
 * through LiveData for the screen to observe. getAllMoney fills the inherited data holder with the
 * wallet total, getRate fills mRate with the breakdown for a given amount, and withdraw reports
 * its outcome in mWithdraw. All three send GET requests with the common header and the current
 * account's userId. A failed request or an unsuccessful reply posts a message to the inherited
 * error tip instead.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.MyWallet;
import com.sz.gongpp.bean.MyWalletRate;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包
 */
public class WalletViewModel extends BaseViewModel<MyWallet> {
    /**
     * Holds the latest breakdown from getRate; the callbacks use postValue, so observers receive
     * the value on the main thread.
     */
    protected MutableLiveData<MyWalletRate> mRate = new MutableLiveData<>();
    /**
     * Carries "success" after a completed withdrawal and null after a failed one, so an observer
     * can tell the two outcomes apart with a null check.
     */
    protected MutableLiveData<String> mWithdraw = new MutableLiveData<>();

    public void getAllMoney() {
        String url = Url.WALLET_MONEY_SUM;

        Map<String, String> param = new HashMap<>();
        param.put("userId", App.getInstance().getAccountUserId());

        httpApi.stringRequest(Request.Method.GET
                , url, HttpRequestParams.getCommonHeader()
                , param, new HttpCallback<Result<MyWallet>>() {

                    @Override
                    public void onComplete(boolean isOk, String content, Result<MyWallet> result) {
                        // isOk is checked first, so result.isSuccess() is only consulted when the
                        // request itself went through; either failure falls to the error tip.
                        if (isOk && result.isSuccess()) {
                            MyWallet myWallet = result.getData();

                            getData().postValue(myWallet);
                        }else {
                            getErrorTip().postValue(getErrorMsg(result));
                        }
                    }
                });
    }

    public void getRate(String money) {
        String url = Url.WALLET_MONEY_RATE;

        Map<String, String> param = new HashMap<>();
        param.put("money", money);
        param.put("userId", App.getInstance().getAccountUserId());

        httpApi.stringRequest(Request.Method.GET
                , url, HttpRequestParams.getCommonHeader()
                , param, new HttpCallback<Result<MyWalletRate>>() {

                    @Override
                    public void onComplete(boolean isOk, String content, Result<MyWalletRate> result) {
                        if (isOk && result.isSuccess()) {
                            // Posting through getRate() means a holder swapped in by setRate
                            // receives this value.
                            getRate().postValue(result.getData());
                        }else {
                            getErrorTip().postValue(getErrorMsg(result));
                        }
                    }
                });
    }

    public void withdraw(String money) {
        String url = Url.WALLET_WITHDRAW;

        Map<String, String> param = new HashMap<>();
        param.put("money", money);
        param.put("userId", App.getInstance().getAccountUserId());

        httpApi.stringRequest(Request.Method.GET
                , url, HttpRequestParams.getCommonHeader()
                , param, new HttpCallback<Result<String>>() {

                    @Override
                    public void onComplete(boolean isOk, String content, Result<String> result) {
                        if (isOk && result.isSuccess()) {

                            getWithdraw().postValue("success");
                        }else {
                            // null is posted alongside the error tip, so an observer waiting on
                            // mWithdraw gets an answer on failure as well as on success.
                            getWithdraw().postValue(null);
                            getErrorTip().postValue(getErrorMsg(result));
                        }
                    }
                });
    }

    public MutableLiveData<MyWalletRate> getRate() {
        return mRate;
    }

    /**
     * Observers attached to the old holder get no further updates after it is replaced; they must
     * observe the new instance.
     */
    public void setRate(MutableLiveData<MyWalletRate> mRate) {
        this.mRate = mRate;
    }

    public MutableLiveData<String> getWithdraw() {
        return mWithdraw;
    }

    public void setWithdraw(MutableLiveData<String> mWithdraw) {
        this.mWithdraw = mWithdraw;
    }
}
