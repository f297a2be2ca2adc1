/*
 * Lets page JavaScript call registered native handlers and lets native code run script in the
 * page. The constructor registers the bridge under the name JsBridge. Incoming calls are wrapped
 * as Invoker messages and posted to a Handler, so that lookup in apiMap and dispatch to a
 * WebViewApi run on the Handler's thread. Outgoing calls build a javascript: URL and post it with
 * the CALLBACK code, and the same Handler loads it into the WebView. Handlers must be registered
 * by name before the page calls them.
 */
package com.sz.gongpp.base.jsbridge;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * JS，JAVA互调管理
 */
public class JSBridge {

	private static final int INVOKER = 0;

	protected static final int CALLBACK = 1;

	/**
	 * One handler can own several names; registering another handler under the same name replaces
	 * the earlier mapping.
	 */
	private Map<String, WebViewApi> apiMap = new ConcurrentHashMap<String, JSBridge.WebViewApi>();

	private WebView webView;

	public JSBridge(WebView webView) {
		this.webView = webView;
		webView.addJavascriptInterface(this, "JsBridge");
	}

	/**
	 * 添加WEB api
	 * 
	 * @param api
	 */
	@JavascriptInterface
	public void addWebViewApi(WebViewApi api) {
		String[] names = api.getApiNames();
		for (String name : names) {
			apiMap.put(name, api);
		}
	}

	/**
	 * 移除Web api
	 * 
	 * @param api
	 */
	public void removeWebViewApi(WebViewApi api) {
		// Removal goes by name only, so a name since claimed by another handler is removed as
		// well.
		String[] names = api.getApiNames();
		for (String name : names) {
			apiMap.remove(name);
		}
	}

	@JavascriptInterface
	public void invoke(String api, String args, String code) {
		AppLog.LogD("JS接口调用，API：" + api + ", ARGS:" + args);
		Invoker invoker = new Invoker();
		invoker.api = api;
		invoker.args = args;
		invoker.code = code;
		Message message = new Message();
		message.obj = invoker;
		message.what = INVOKER;
		handler.sendMessage(message);
	}

	/**
	 * Created during construction, so messages run on the looper of the thread that built the
	 * bridge; that is where loadUrl and every WebViewApi.invoke run.
	 */
	private final Handler handler = new MyHandler(this);

	private static class MyHandler extends Handler {
		
	    /**
	     * A weak reference keeps queued messages from holding the bridge alive; once it is
	     * collected, pending messages are dropped.
	     */
	    private final WeakReference<JSBridge> mJSBridge;

	    public MyHandler(JSBridge jsBridge) { 
	    	mJSBridge = new WeakReference<JSBridge>(jsBridge); 
	    }
	    
		@Override
		public void handleMessage(Message message) {
			if(mJSBridge.get()==null)
				return;
			if (message.what == INVOKER) {
				mJSBridge.get().invoke((Invoker) message.obj);
			} else if (CALLBACK == message.what) {
				mJSBridge.get().callback((String) message.obj);
			}
		};
	}

	private class Invoker {
		String api;
		String args;
		String code;
	}

	@JavascriptInterface
	public void invoke(final String api, final String args) {
		AppLog.LogD("JS接口调用，API：" + api + ", ARGS:" + args);
		Invoker i = new Invoker();
		i.api = api;
		i.args = args;
		i.code = "";
		Message message = new Message();
		message.obj = i;
		message.what = INVOKER;
		handler.sendMessage(message);
	}

	@JavascriptInterface
	private void invoke(Invoker bean) {
		// Unknown API names are ignored; the args JSON is parsed into a HashMap and handed to the
		// handler with the call's code string.
		WebViewApi api = apiMap.get(bean.api);
		if (api != null) {
			api.invoke(JSBridge.this, bean.api, (Map) JsonUtil.json2object(
					bean.args, HashMap.class), bean.code);
		}
	}

	public void callback(String jsFunction, Object result) {
		// jsFunction is inserted unquoted, so it is evaluated as a script expression, while result
		// is serialized to JSON by JsonUtil.
		String url = "javascript:native_callback(" + jsFunction + ", "+JsonUtil.object2json(result)+")";
		AppLog.LogD("JS回调：" + url);
		Message m = new Message();
		m.obj = url;
		m.what = CALLBACK;
		handler.sendMessage(m);
	}

	public void jsInvoke(String jsCode,String args, boolean async) {
		// jsCode and args are escaped and single-quoted; async goes in as the literal true or
		// false.
		String url = "javascript:js_invoke('" + escape(jsCode) + "', '" + escape(args) + "', "+async+")";
		AppLog.LogD("调用JS函数：" + url);
		Message m = new Message();
		m.obj = url;
		m.what = CALLBACK;
		handler.sendMessage(m);
	}
	
	private void callback(final String url) {
		webView.loadUrl(url);
	}

	/**
	 * The text as it goes between single quotes in a script.
	 */
	public static String escape(String text) {
		// String.valueOf turns null into the text null. Backslashes are doubled first, so the
		// backslashes added before quotes and line breaks are not doubled again: a'b becomes a\'b.
		return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}
	
	/**
	 * <p>Description: 本地调用js函数</p>
	 * @param jsCode
	 * @param args
	 */
	public void nativeCallJS(String jsCode, String args) {
		// Same as jsInvoke, but calls native_calljs and passes no async flag.
		String url = "javascript:native_calljs('" + escape(jsCode) + "', '" + escape(args) + "')";
		AppLog.LogD("本地调用JS函数：" + url);
		Message m = new Message();
		m.obj = url;
		m.what = CALLBACK;
		handler.sendMessage(m);
	}

	/**
	 * 定义WEBVIEW API
	 */
	public interface WebViewApi {

		/**
		 * Runs on the bridge's Handler thread and gets the bridge, so an implementation can reply
		 * through callback or jsInvoke.
		 */
		public void invoke(JSBridge bridge, String api, Map<String, Object> args,
				String code);

		public String[] getApiNames();

	}

}
