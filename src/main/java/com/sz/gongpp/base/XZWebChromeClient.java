/*
 * Connects a WebView's browser-level events to native UI in the given Activity. Geolocation
 * prompts and JavaScript alert and confirm calls become AlertDialogs whose buttons complete the
 * pending WebView callback, and page titles are passed on to an optional listener. File uploads go
 * through startActivityForResult: the chooser methods store the WebView's ValueCallback in a
 * field. The hosting Activity must pass its own results into this class's onActivityResult, which
 * hands the chosen file to the stored callback and then clears it.
 */
package com.sz.gongpp.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaltatra.commonlib.utils.AppLog;

import io.dcloud.H54B04E4F.R;

public class XZWebChromeClient extends WebChromeClient{
	/**
	 * Used both to build dialogs and to launch file-chooser activities, so it must be a live
	 * Activity while the WebView is showing content.
	 */
	private Activity activity;
	
	public XZWebChromeClient(Activity activity){
		this.activity=activity;
	}
	
	/**
	 * Optional; while null, titles only reach the superclass.
	 */
	private OnReceivedTitleListener onReceivedTitleListener;
	
	public OnReceivedTitleListener getOnReceivedTitleListener() {
		return onReceivedTitleListener;
	}

	public void setOnReceivedTitleListener(
			OnReceivedTitleListener onReceivedTitleListener) {
		this.onReceivedTitleListener = onReceivedTitleListener;
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		// Each exit from this dialog answers the request once: OK grants it, and both Cancel and
		// dismissal deny it, with retain set to false so the answer is not remembered.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder
				.setTitle(activity.getString(R.string.tip))
				.setMessage(origin + " 请求获取您的位置信息")
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
								callback.invoke(origin, false, false);
							}
						});
		// Without this listener, closing the dialog by Back would leave the geolocation request
		// unanswered.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialogInterface) {
				callback.invoke(origin, false, false);
			}
		});
		builder.create().show();
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if(onReceivedTitleListener!=null){
			onReceivedTitleListener.onReceivedTitle(view, title);
		}
	}

	private void onReceivedError() {
		AppLog.LogD("web view 出错了");
	}

	// 处理 Alert事件
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// Returning true tells the WebView that the alert is handled here; because the dialog
		// cannot be cancelled, OK is its only exit, and that calls confirm() to let the page's
		// script go on.
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.tip)).setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						}).setCancelable(false).create().show();
		return true;
	}

	// 处理confirm事件
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		// The dialog is built from the WebView's context, while the title string comes from the
		// activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				view.getContext());
		builder
				.setTitle(activity.getString(R.string.tip))
				.setMessage(message)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
								result.confirm();
							}
						})
				.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
								result.cancel();
							}
						});
		// Cancel and dismissal both call cancel(), so the page's confirm() gets false in either
		// case.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialogInterface) {
				result.cancel();
			}
		});
		// Returning true consumes every key, Back included, so the keyboard cannot close the
		// dialog.
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		builder.create().show();
		return true;
	}
	
	 /**
	  * Holds the single-Uri callback from the openFileChooser overloads until onActivityResult
	  * delivers a result.
	  */
	 private ValueCallback<Uri> mUploadMessage;  
	 public interface OnReceivedTitleListener{
			public void onReceivedTitle(WebView view, String title);
		}
	
	/**
	 * These request codes let onActivityResult tell which of the two stored callbacks a result
	 * belongs to.
	 */
	public final static int FILECHOOSER_RESULTCODE=5173;  
	  
	public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;    
	/**
	 * Holds the multi-Uri callback from onShowFileChooser; a new request first answers any pending
	 * one with null.
	 */
	private ValueCallback<Uri[]> mUploadMessage5;
	/**
	 * All three openFileChooser overloads end in the three-argument one, which ignores acceptType
	 * and capture.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {  
        openFileChooser(uploadMsg, acceptType, null);  
    }
	
    /**
     * Replaces any stored single-Uri callback and opens a picker for openable content of any MIME
     * type.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {  
        this.mUploadMessage = uploadMsg;  
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
        i.addCategory(Intent.CATEGORY_OPENABLE);  
        i.setType("*/*");  
        activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);  
    }   
    
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {  
        openFileChooser( uploadMsg, "*/*");  
    }
    
    @Override  
    public boolean onShowFileChooser(WebView webView,  ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {  
        // An earlier callback that is still pending is answered with null before the new one is
        // stored, so it is not left waiting.
        if(mUploadMessage5 != null) {  
            mUploadMessage5.onReceiveValue(null);  
            mUploadMessage5 = null;  
        }  
        mUploadMessage5 = filePathCallback;  
        // The intent is built by the framework from the page's file input parameters.
        Intent intent = fileChooserParams.createIntent(); 
        try {  
            activity.startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);  
        } catch (ActivityNotFoundException e) {  
        	mUploadMessage5 = null;  
        	return false;  
        }  
        return true;  
    }  
	
    
    /**
	 *  处理截取webview上传文件
	 * @param requestCode
	 * @param resultCode
	 * @param intent
	 */
	 public  void onActivityResult(int requestCode, int resultCode, Intent intent) { 
        // Other request codes are ignored. On the single-Uri path, RESULT_CANCELED or a null
        // intent delivers null, and RESULT_OK delivers intent.getData(); the field is then cleared
        // so the same callback is not answered twice.
        if(requestCode==FILECHOOSER_RESULTCODE)  
    {  
        if (null == mUploadMessage)  
            return;  
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();  
        mUploadMessage.onReceiveValue(result);  
        mUploadMessage = null;  
  
    } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {  
        if (null == mUploadMessage5)  
            return;  
        // parseResult exists only from API 21, so on older versions the callback is cleared
        // without getting a value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){  
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));  
        }  
        mUploadMessage5 = null;  
    }  
    
}

}
