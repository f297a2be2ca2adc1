/*
 * Abstract Volley request that carries two cache lifetimes, softTtl and ttl, for subclasses to
 * read; both stay null until setCacheTime stores them together.
 */
package com.android.volley.custom;

import com.android.volley.Request;
import com.android.volley.Response;

public abstract class AppCacheRequest<T> extends Request<T> {

	protected Long softTtl;
	protected Long ttl;
	
	@Deprecated
	public AppCacheRequest(String url, Response.ErrorListener listener) {
		super(Method.DEPRECATED_GET_OR_POST, url, listener);
	}
	
	public AppCacheRequest(int method, String url, Response.ErrorListener listener) {
		super(method, url, listener);
	}

	/**
	 * 设置缓存时间
	 */
	public void setCacheTime(Long softTtl, Long ttl){
		this.softTtl = softTtl;
		this.ttl = ttl;
	}
}
