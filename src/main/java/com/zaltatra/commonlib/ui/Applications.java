/*
 * Abstract Application base that records itself in a static field and installs the crash handler.
 * It then sets the log debug flag from the subclass, builds the shared AppData, and last calls the
 * subclass init hook. Subclasses must supply isDebug and initUmengConfig.
 */
package com.zaltatra.commonlib.ui;

import android.app.Application;
import android.graphics.Typeface;

import com.zaltatra.commonlib.common.CrashHandler;
import com.zaltatra.commonlib.utils.AppLog;

public abstract class Applications extends Application {

	private static Applications applications;
	private static Typeface iconfont;
	private AppData appData;
	@Override
	public void onCreate() {
		super.onCreate();
		applications = this;
		CrashHandler crashHandler = CrashHandler.getInstance();  
			// 注册crashHandler  
		crashHandler.init(getApplicationContext());  
		
		AppLog.setDebug(isDebug());
		
		appData = new AppData(getApplicationContext());
		initUmengConfig();
	}
	
	public static Applications getInstance() {
		return applications;
	}

	public AppData getAppData() {
		return appData;
	}

	public void setAppData(AppData appData) {
		this.appData = appData;
	}

	/**
	 * Loads the icon font from assets on the first call and caches it in a static field, so
	 * onCreate must already have set the static instance.
	 */
	public static Typeface getIconfont(){
		if(iconfont == null){
			iconfont = Typeface.createFromAsset(applications.getAssets(), "iconfont/iconfont.ttf");
		}
		return iconfont;
	}
	public abstract boolean isDebug();

	public abstract void initUmengConfig();

}
