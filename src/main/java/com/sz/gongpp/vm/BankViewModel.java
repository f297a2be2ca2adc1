/*
 * Holds the bank-card screens' server calls: list the user's cards, look up a card's bank name,
 * bind, unbind and set a default card. Results arrive on LiveData: the card list on getListData,
 * bind and unbind results on mBindBank, and failures plus the set-default confirmation on
 * getErrorTip. Binding needs the bank name, so bindBank and getBankInfo share bankName, bankNameNo
 * and waitingBind: a bind for a card not yet looked up starts the lookup, and the lookup's answer
 * resumes it.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Bank;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankViewModel extends BaseViewModel<Bank> {
    /**
     * Set only by a successful getBankInfo, with bankNameNo the card number it was looked up for.
     */
    private String bankName;
    private String bankNameNo;
    /** A bindBank call waiting for the lookup of its card: card number, phone and code. */
    private String[] waitingBind;
    /**
     * Shared by bindBank and unBindBank, so an observer cannot tell from the value alone which of
     * the two succeeded.
     */
    private MutableLiveData<Object> mBindBank = new MutableLiveData<>();

    public MutableLiveData<Object> getBindBank() {
        return mBindBank;
    }

    public void setBindBank(MutableLiveData<Object> bindBank) {
        // Replacing the LiveData leaves observers of the old one without further updates.
        mBindBank = bindBank;
    }

    public void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.USER_BANK_LIST, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<List<Bank>>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<List<Bank>> result) {
                // A failure posts null to the list and sets no error tip.
                if (isSucc && result.isSuccess()) getListData().postValue(result.getData());
                else getListData().postValue(null);
            }
        });
    }

    // 获取银行信息
    public void getBankInfo(String bankNo) {
        Map<String, String> map = new HashMap<>();
        map.put("bankNo", bankNo);
        httpApi.stringRequest(Request.Method.GET, Url.USER_BANK_INFO, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<String>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<String> result) {
                // A successful lookup updates bankName and posts nothing; a bind waiting for this
                // card goes on. A failed one ends a waiting bind.
                if (isSucc && result.isSuccess()) {
                    bankName = result.getData();
                    bankNameNo = bankNo;
                    // The card must still match the waiting bind: if bindBank was called meanwhile
                    // for another card, waitingBind holds that one and this answer resumes
                    // nothing.
                    if (waitingBind != null && bankNo.equals(waitingBind[0])) bindBank(waitingBind[0], waitingBind[1], waitingBind[2]);
                } else {
                    waitingBind = null;
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    // 绑定银行卡
    public void bindBank(String bankNo, String userPhone, String smsCode) {
        // The name sent must be this card's: until its lookup has answered, the bind waits for it.
        waitingBind = bankNo.equals(bankNameNo) ? null : new String[]{bankNo, userPhone, smsCode};
        // Example: bindBank("6222", phone, code) with nothing looked up stores the three values
        // and calls getBankInfo("6222"); its success sets bankNameNo to "6222" and calls bindBank
        // again, which now matches, clears waitingBind and posts the bind.
        if (waitingBind != null) {
            getBankInfo(bankNo);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("bankNo", bankNo);
        // bankName belongs to bankNo here, since bankNameNo matched above.
        map.put("bankName", bankName);
        map.put("userPhone", userPhone);
        map.put("userId", App.getInstance().getAccountUserId());
        map.put("smsCode", smsCode);
        httpApi.stringRequest(Request.Method.POST, Url.USER_BANK_BIND, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Object> result) {
                if (isSucc && result.isSuccess()) mBindBank.postValue(result.getData());
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }

    // 解绑银行卡
    public void unBindBank(String bankId) {
        Map<String, String> map = new HashMap<>();
        map.put("bankId", bankId);
        map.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.USER_BANK_UNBIND, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Object> result) {
                if (isSucc && result.isSuccess()) mBindBank.postValue(result.getData());
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }

    // 设为默认银行卡
    public void setDefaultBank(String bankId) {
        Map<String, String> map = new HashMap<>();
        map.put("bankId", bankId);
        map.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.USER_BANK_SETDEFAULT, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Object> result) {
                // Success is reported as a message on the error-tip channel, not on mBindBank.
                if (isSucc && result.isSuccess()) getErrorTip().postValue("已设为默认");
                else getErrorTip().postValue(getErrorMsg(result));
            }
        });
    }
}
