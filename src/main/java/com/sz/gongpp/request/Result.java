package com.sz.gongpp.request;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的统一结构: {"code":200,"msg":"","data":{...}}.
 * 200 is success; 305 means the session token is no longer valid.
 */
public class Result<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    @SerializedName(value = "msg", alternate = {"info"})
    private String msg;
    private T data;

    public int getCode() {
	return code;
    }

    public String getMsg() {
	return msg;
    }

    public T getData() {
	return data;
    }

    public boolean isSuccess() {
	return code == CODE_SUCCESS;
    }
}
