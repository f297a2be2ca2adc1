package com.android.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.custom.AppCacheRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's version of Volley's StringRequest. It differs from the stock class in three ways:
 * it is an AppCacheRequest, so the cache times set through setCacheTime are applied to the
 * cache entry; for GET the params from getParams() are sent as the query string;
 * and a response without a charset is decoded as UTF-8.
 */
public class StringRequest extends AppCacheRequest<String> {

	private static final String DEFAULT_CHARSET = "UTF-8";

	private final Object mLock = new Object();

	private Listener<String> mListener;

	public StringRequest(int method, String url, Listener<String> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
	}

	@Override
	public void cancel() {
		super.cancel();
		synchronized (mLock) {
			mListener = null;
		}
	}

	/**
	 * For GET, which carries no body, the params are appended to the url,
	 * e.g. "https://host/api/x" with {a=1} gives "https://host/api/x?a=1". Params whose key or
	 * value is null are left out.
	 */
	@Override
	public String getUrl() {
		String url = super.getUrl();
		if (getMethod() != Method.GET) {
			return url;
		}
		Map<String, String> params;
		try {
			params = getParams();
		} catch (AuthFailureError e) {
			return url;
		}
		if (params == null || params.isEmpty()) {
			return url;
		}
		String encoding = getParamsEncoding();
		StringBuilder builder = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				builder.append(separator)
						.append(URLEncoder.encode(entry.getKey(), encoding))
						.append('=')
						.append(URLEncoder.encode(entry.getValue(), encoding));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: " + encoding, e);
		}
		return builder.toString();
	}

	@Override
	protected void deliverResponse(String response) {
		Listener<String> listener;
		synchronized (mLock) {
			listener = mListener;
		}
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, DEFAULT_CHARSET));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, parseCacheEntry(response));
	}

	/**
	 * The entry from the response headers, with softTtl and ttl (durations in ms) counted from
	 * now when they were set. A response whose headers forbid caching gets a new entry then.
	 */
	private Cache.Entry parseCacheEntry(NetworkResponse response) {
		Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
		if (softTtl == null && ttl == null) {
			return entry;
		}
		if (entry == null) {
			entry = new Cache.Entry();
			entry.data = response.data;
			entry.responseHeaders = response.headers;
			entry.allResponseHeaders = response.allHeaders;
		}
		long now = System.currentTimeMillis();
		if (softTtl != null) {
			entry.softTtl = now + softTtl;
		}
		if (ttl != null) {
			entry.ttl = now + ttl;
		}
		return entry;
	}
}
