/*
 * Looks up the outcome of one withdrawal by its wallet record id with a GET request. A successful
 * reply is posted to the inherited data holder; a failed request or reply posts a message to the
 * error tip.
 */
package com.sz.gongpp.vm;

import com.android.volley.Request;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.WithdrawResult;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包提现结果
 */
public class WithdrawResultViewModel extends BaseViewModel<WithdrawResult> {

    public void getResult(String id) {
        String url = Url.WALLET_WITHDRAW_RESULT;

        Map<String, String> param = new HashMap<>();
        // The id is sent unchanged under walletRecordId, and no userId is added to this request.
        param.put("walletRecordId", id);

        httpApi.stringRequest(Request.Method.GET
                , url, HttpRequestParams.getCommonHeader()
                , param, new HttpCallback<Result<WithdrawResult>>() {

                    @Override
                    public void onComplete(boolean isOk, String content, Result<WithdrawResult> result) {
                        if (isOk && result.isSuccess()) {
                            WithdrawResult withdrawResult = result.getData();

                            getData().postValue(withdrawResult);
                        }else {
                            getErrorTip().postValue(getErrorMsg(result));
                        }
                    }
                });
    }
}
