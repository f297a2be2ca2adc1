/*
 * Sends string requests through a shared Volley queue and routes every reply, success or error,
 * through one handler. That handler logs the reply, parses it with the caller's HttpCallback and
 * reports the outcome. A caller gets the process-wide instance from getInstance and calls
 * stringRequest; onStart fires at once, and onComplete fires later with the raw text and the
 * parsed entity. A parsed result with code 305 short-circuits this: the user is logged out, shown
 * the message and sent to LoginActivity, and onComplete is not called. It also offers a background
 * wipe of Glide's disk cache.
 */
package com.sz.gongpp.request;

import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.custom.AppCacheRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.zaltatra.commonlib.common.httprequest.VolleyManager;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.utils.AppLog;
import com.sz.gongpp.App;
import com.sz.gongpp.global.AppConfig;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.vm.UserViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送网络请求API入口
 *
 */

public class HttpApi {

    /**
     * Ten seconds per attempt; with the retry count of 0 set in stringRequest, a request fails
     * after a single timeout.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 10*1000;

    private Context mCtx;
    private static volatile HttpApi mInstance = null;

    private HttpApi(Context context) {
        // Keeping the application context stops the singleton from holding on to whichever
        // activity first asked for it.
        mCtx = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field builds one instance; later context arguments
     * are ignored.
     */
    public static HttpApi getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HttpApi.class) {
                if (mInstance == null) {
                    mInstance = new HttpApi(context);
                }
            }
        }
        return mInstance;
    }

    public <T> void stringRequest(final int method, final String url, final Map<String, String> headerMap, final Map<String, String> bodyParams,
                                  final HttpCallback<T> callback) {
        // Same as the six-argument form, with response caching off.
        stringRequest(false, method, url, headerMap, bodyParams, callback);
    }

    public <T> void stringRequest(boolean isRequestCache, final int method, final String url, final Map<String, String> headerMap, final Map<String, String> bodyParams,
                                  final HttpCallback<T> callback) {

        // onStart runs synchronously on the caller's thread, before the request is queued.
        if (callback != null) {
            callback.onStart();
        }
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Exceptions thrown by the callback's onComplete are caught and printed here,
                    // so they do not reach Volley.
                    handleResponse(true, method, url, bodyParams, headerMap,response, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error body is only logged, decoded with the platform default charset; the
                // callback receives just the error message, which may be null.
                if (error != null && error.networkResponse != null) {
                    byte[] responseData = error.networkResponse.data;
                    AppLog.LogE("onErrorResponse-->" + new String(responseData));
                }
                try {
                    // With success false no parse is attempted, so the entity stays null and
                    // onComplete reports false.
                    handleResponse(false, method, url, bodyParams, headerMap,error.getMessage(), callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                error.printStackTrace();
            }
        };

        StringRequest request = new StringRequest(method, url, listener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // A null map is replaced by an empty one after logging, so getParams never returns
                // null.
                Map<String, String> params = bodyParams;
                if (params == null) {
                    AppLog.LogE("onErrorResponse-->" + " bodyParams " + " is null");
                    params = new HashMap<String, String>();
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getHuanxinHeader(headerMap);
            }
        };
        // Zero retries means one attempt only, so Volley never resends a request such as a POST
        // after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        configRequest(request, isRequestCache);
        VolleyManager.getInstance(mCtx).addToRequestQueue(request);

    }
    public void clearCache(){
        // Runs on a new thread because Glide's clearDiskCache must not be called on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(App.getInstance()).clearDiskCache();
            }
        }).start();
    }

    /**
     * Called from both listeners; the Object parameters are only logged or turned into text with
     * toString.
     */
    private <T> void handleResponse(boolean isOnResponseSuccess, int method, String url, Object bodyParams,
                                    Object headerMap, Object response, HttpCallback<T> callback) throws Exception {

        logRequestInfo(isOnResponseSuccess, method, url, headerMap, bodyParams, response);
        T out = null;

        if (isOnResponseSuccess) {
            try {
                // A parse exception is swallowed and treated like an empty result, so a delivered
                // reply with unparsable text reports failure.
                out = callback.parseResult(response.toString());
            } catch (Exception e) {
                out = null;
                e.printStackTrace();
            }
        }
        // Success therefore means a non-null parsed entity, not just a delivered reply: a body
        // that parses to null also reports false.
        if (out == null) {
            isOnResponseSuccess = false;
        }

        // Every non-null entity is cast to Result here, so entity types used with this class must
        // be Result instances.
        if(out!=null&&((Result)out).getCode()==305){
            new UserViewModel().logout();
            AndroidUtil.showMsg(mCtx,((Result)out).getMsg(),false);
            Intent intent = new Intent(mCtx, LoginActivity.class);
            // NEW_TASK is required because mCtx is the application context, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
            return;
        }

        if (callback != null) {
            // The raw text is passed even on failure, for example the error message from the error
            // listener.
            callback.onComplete(isOnResponseSuccess, response!=null?response.toString():null, out);
        }
    }

    /**
     * Maps the Volley method constant to its name; a constant not listed logs an empty type.
     */
    private void logRequestInfo(boolean isOnResponseSuccess, int method, String url, Object headerMap, Object bodyParams, Object response) {
        String requestType = "";
        switch (method) {
            case Request.Method.GET:
                requestType = "GET";
                break;
            case Request.Method.POST:
                requestType = "POST";
                break;
            case Request.Method.PUT:
                requestType = "PUT";
                break;
            case Request.Method.DELETE:
                requestType = "DELETE";
                break;
            case Request.Method.HEAD:
                requestType = "HEAD";
                break;
            case Request.Method.OPTIONS:
                requestType = "OPTIONS";
                break;
            case Request.Method.TRACE:
                requestType = "TRACE";
                break;
            case Request.Method.PATCH:
                requestType = "PATCH";
                break;
        }
        if (headerMap instanceof Map) {
            // 日志中不输出登录凭证
            Map<Object, Object> loggedHeaders = new HashMap<Object, Object>((Map<?, ?>) headerMap);
            if (loggedHeaders.containsKey("token")) {
                loggedHeaders.put("token", "***");
            }
            AppLog.LogD("header params-->" + loggedHeaders.toString());
        } else if (headerMap != null) {
            AppLog.LogD("header params-->" + headerMap.toString());
        }
        if (bodyParams != null) {
            AppLog.LogD("body params-->" + bodyParams.toString());
        }
        String responseType = "";
        if (isOnResponseSuccess) {
            responseType = "---onResponseSuccess-->";
        } else {
            responseType = "---onResponseError-->";
        }
        if (response!= null) {
            AppLog.LogD("request type:" + requestType + "---request url-->" + url + responseType + response.toString());
        } else {
            AppLog.LogD("request type:" + requestType + "---request url-->" + url + responseType + "NULL");
        }
    }

    /**
     * Refresh and expiry times from AppConfig are set even when caching is off.
     */
    private void configRequest(AppCacheRequest request, boolean isRequestCache) {
        request.setShouldCache(isRequestCache);
        request.setCacheTime(AppConfig.HTTP_CACHE_REFRESH_TIME, AppConfig.HTTP_CACHE_EXPIRED_TIME);
    }

    /**
     * Never returns null: a missing map becomes an empty one.
     */
    private Map<String, String> getHuanxinHeader(Map<String, String> map) {
        if (map != null) {
            return map;
        } else {
            return new HashMap<String, String>();
        }
    }
}
