/*
 * Declares a single callback that receives a string result on completion.
 */
package com.sz.gongpp.base.jsbridge;

public interface JsInvokeListener {
	public void onComplete(String result);
}
