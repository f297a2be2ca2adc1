/*
 * Drives the contract list and contract signing by SMS code. setContractViewModel must run first:
 * it stores the activity, phone and contract id and builds the SMS dialog that showDlg opens,
 * whose callback signs that contract with the entered code. sendCode and sign both refuse to run
 * without a phone number and report through the activity's message, its loading dialog and the
 * error tip.
 */
package com.sz.gongpp.vm;

import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Request;
import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.ui.activity.BaseActivity;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Contract;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;
import com.sz.gongpp.widget.ContractSmsDialog;

import java.util.HashMap;
import java.util.Map;

public class ContractViewModel extends BaseViewModel<Contract.RecordsBean> {
    private BaseActivity    mContext;
    private String          mContractEmployeeId; // 合同ID
    private String          userPhone; // 用户手机号码
    private ContractSmsDialog smsDlg;

    public void setContractViewModel(BaseActivity ctx, String userPhone, String contractEmployeeId) {
        mContext = ctx;
        this.userPhone = userPhone;
        this.mContractEmployeeId = contractEmployeeId;
        // The dialog also receives this view model, and its success callback calls sign with the
        // contract id captured here.
        smsDlg = new ContractSmsDialog(mContext, userPhone, this, new Callback<String>() {
            @Override
            public void onSuccess(String code) {
                ContractViewModel.this.sign(mContractEmployeeId, code);
            }
        });
    }

    public void getList(String currPage) {
        Map<String, String> map = new HashMap<>();
        map.put("currPage", currPage);
        // Pages hold a fixed 20 records; currPage is passed through as text.
        map.put("pageSize", "20");
        map.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.CONTRACT_LIST, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<Contract>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Contract> result) {
                // Only the page's records are posted; on failure the list gets null and the error
                // tip is set.
                if (isSucc && result.isSuccess()) getListData().postValue(result.getData().getRecords());
                else {
                    getListData().postValue(null);
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    // 弹出提示，签约提示
    public void showDlg() {
        smsDlg.show();
    }

    // 获取短信验证
    public void sendCode(TextView tv) {
        if (TextUtils.isEmpty(userPhone)) {
            mContext.showMsg("请先绑定手机号");
            return;
        }

        // With a TextView the wait shows as a 60-second countdown on it; without one a loading
        // dialog is shown instead, and the response hides the loading dialog in both cases.
        if (tv != null) AndroidUtil.showCutDownTime(tv, "重新发送", "%ds", 60);
        else mContext.showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", userPhone);
        httpApi.stringRequest(Request.Method.GET, Url.CONTRACT_SEND_SMS, HttpRequestParams.getCommonHeader(), map,
                new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Object> result) {
                mContext.hideLoadingDialog();
                if (!isSucc || !result.isSuccess()) {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    //  直接签约
    public void sign(String contractEmployeeId, String smsCode) {
        if (TextUtils.isEmpty(userPhone)) {
            mContext.showMsg("请先绑定手机号");
            return;
        }

        mContext.showLoadingDialog();

        Map<String, String> map = new HashMap<>();
        map.put("contractEmployeeId", contractEmployeeId);
        map.put("userPhone", userPhone);
        map.put("smsCode", smsCode);
        httpApi.stringRequest(Request.Method.GET, Url.CONTRACT_SIGN, HttpRequestParams.getCommonHeader(), map, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean isSucc, String error, Result<Object> result) {
                mContext.hideLoadingDialog();
                // A new empty RecordsBean signals success to observers of getData; null signals
                // failure.
                if (isSucc && result.isSuccess()) getData().postValue(new Contract.RecordsBean());
                else {
                    getData().postValue(null);
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }
}
