/*
 * Message list and per-message actions: getList pages through the current user's messages into the
 * inherited list LiveData, while readMsg and delMsg each send one message id. Only getList and a
 * successful delMsg publish anything; readMsg reports nothing back.
 */
package com.sz.gongpp.vm;

import com.android.volley.Request;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Message;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;

import java.util.HashMap;
import java.util.Map;

public class MsgViewModel extends BaseViewModel<Message.MsgRecordsBean> {

    public void getList(String currPage){
        Map<String, String> params = new HashMap<>();
        params.put("currPage",currPage);
        params.put("pageSize","20");
        // The second put replaces the first with the same value, so one pageSize of 20 is sent.
        params.put("pageSize","20");
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.MESSAGE_LIST, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Message>>(){
            @Override
            public void onComplete(boolean isSuccess, String error, Result<Message> result) {
                if(isSuccess&&result.isSuccess()){
                    getListData().postValue(result.getData().getRecords());
                }else {
                    // Null on any failure, as in the other list loaders, so observers treat it as
                    // a failed load.
                    getListData().postValue(null);
                }
            }
        });
    }
    public void readMsg(String msgId){
        Map<String, String> params = new HashMap<>();
        params.put("userMessageId",msgId);
        httpApi.stringRequest(Request.Method.GET, Url.MESSAGE_READ, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Object>>(){
            @Override
            public void onComplete(boolean isSuccess, String error, Result<Object> result) {
                // Neither outcome is acted on, so the caller gets no signal that the message was
                // marked read.
                if(isSuccess&&result.isSuccess()){

                }

            }
        });
    }
    public void delMsg(String msgId){
        Map<String, String> params = new HashMap<>();
        params.put("userMessageId",msgId);
        httpApi.stringRequest(Request.Method.GET, Url.MESSAGE_DELETE, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Object>>(){
            @Override
            public void onComplete(boolean isSuccess, String error, Result<Object> result) {
                if(isSuccess&&result.isSuccess()){
                // The delete confirmation goes out through the error tip LiveData, so it appears
                // wherever errors are shown. A failed delete posts nothing.
                getErrorTip().postValue("消息已删除");
                }

            }
        });
    }
}
