/*
 * Sends Volley string requests and loads network images through one shared instance that keeps the
 * application context. postRequest and getRequest only choose the method constant for request.
 * request builds a StringRequest whose listeners log the outcome and pass it to the callback,
 * supplies the caller's map as parameters, sets its retry policy and queues it on VolleyManager.
 * showNetImage uses the same manager's image loader to fill an ImageView.
 */
package com.zaltatra.commonlib.common.httprequest;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.zaltatra.commonlib.common.Callback;
import com.zaltatra.commonlib.utils.AppLog;

import java.util.Map;

/**
 * 数据请求类
 *
 */
public class RequestDatas {
	/**
	 * Created on the first getInstance call; the context given on any later call is ignored.
	 */
	private static RequestDatas mInstance;
	private Context mCtx;
	private static final int MY_SOCKET_TIMEOUT_MS = 10000;

	private RequestDatas(Context context) {
		// The application context is kept instead of the caller's, so the long-lived singleton
		// does not hold an Activity.
		mCtx = context.getApplicationContext();
	}

	/**
	 * Synchronized so two threads making the first call cannot build two instances.
	 */
	public synchronized static RequestDatas getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new RequestDatas(context);
		}
		return mInstance;
	}

	/**
	 * @param url
	 *            url的base部分，不客外增加任何参数
	 * @param requestMap
	 *            url的参数部分
	 * @param callback
	 *            数据返回自动回调通知
	 */
	public void postRequest(String url, Map<String, String> requestMap,
			Callback<String> callback) {
		request(Request.Method.POST, url, requestMap, callback);
	}

	/**
	 * @param url
	 *            url的base部分，不客外增加任何参数
	 * @param requestMap
	 *            url的参数部分
	 * @param callback
	 *            数据返回自动回调通知
	 */
	public void getRequest(String url, Map<String, String> requestMap,
			Callback<String> callback) {
		request(Request.Method.GET, url, requestMap, callback);
	}

	/**
	 * @param method
	 *            0--get 1--post
	 * @param url
	 *            url的base部分，不客外增加任何参数
	 * @param requestMap
	 *            url的参数部分
	 * @param callback
	 *            数据返回自动回调通知
	 */
	public void request(int method, String url,
			final Map<String, String> requestMap,
			final Callback<String> callback) {
		// The retry policy set below gives a 10000 ms timeout with 0 retries, so each request
		// makes one attempt and then fails.
		AppLog.LogD("request url--->" + url);
		StringRequest stringRequest = new StringRequest(method, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						AppLog.LogD("onResponse-->" + response);
						// With a null callback the request is still sent and its result is only
						// logged.
						if (callback != null) {
							callback.onSuccess(response);
							// onFinish follows onSuccess here and onFailure in the error branch,
							// so it runs once per request whichever way it ends.
							callback.onFinish();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						AppLog.LogD("onErrorResponse-->" + error.getMessage());
						if (callback != null) {
							callback.onFailure(error, error.getMessage());
							callback.onFinish();
						}
					}
				}) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				// The base result is discarded; the caller's map, which may be null, is returned
				// in its place.
				super.getParams();
				// 添加请求参数
				if (requestMap != null) {
					AppLog.LogD("getParams-->" + requestMap.toString());
				}

				// For POST these params make the body; for GET the app's StringRequest appends them
				// to the url.
				return requestMap;
			}

		};
		// 设置超时时间，次数
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// add to the RequestQueue.
		VolleyManager.getInstance(mCtx).addToRequestQueue(stringRequest);
	}

	/**
	 * 显示网络图片
	 * 
	 * @param imgView
	 * @param url
	 */
	public void showNetImage(ImageView imgView, String url, int resId) {
		// A null view or empty url only logs an error and leaves the view as it is.
		if (imgView == null || TextUtils.isEmpty(url)) {
			AppLog.LogE("Load net image--->" + url);
			return;
		}
		// resId serves as both the image shown while loading and the image shown on error.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				imgView, resId, resId);
		VolleyManager.getInstance(mCtx).getImageLoader()
				.get(url, listener);
	}
}
