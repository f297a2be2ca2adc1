/*
 * Holds app-wide values computed once when it is constructed: the internal and external storage
 * directories, the screen size, and the version code and name. It also keeps a list of live
 * activities. Applications builds one in onCreate, BaseActivity adds each activity on create and
 * removes it on destroy, and exitApp finishes whatever is still listed.
 */
package com.zaltatra.commonlib.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.zaltatra.commonlib.utils.AndroidUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppData implements Serializable {
	private static final long serialVersionUID = 4781703146829526802L;
	private Context mContext;
	private List<Activity> mActivityList;
	private String mMemoryDir;
	private String mSdcardAppDir;
	private String mSdcardDownloadDir;
	private int mScreenWidth;
	private int mScreenHeight;
	private int mVersionCode;
	private String mVersionName;
	
	public AppData(Context context) {
		mContext = context;
		init();
	}

	/**
	 * Paths always end in "/" so callers can append file names. mMemoryDir is the app's own files
	 * directory, for example "/data/data/com.example.app/files/".
	 */
	private void init() {
		mActivityList = new ArrayList<Activity>();
		mMemoryDir = mContext.getFilesDir().getPath() + "/";
		// Built from the external storage root plus the package name, for example
		// "/storage/emulated/0/com.example.app/", and the download folder on the next line nests
		// under it.
		mSdcardAppDir = Environment.getExternalStorageDirectory() + "/" + mContext.getPackageName() + "/";
		mSdcardDownloadDir = mSdcardAppDir + "download/";
		// Index 0 is read as the width and index 1 as the height.
		int[] widthAndHeight = AndroidUtil.getScreenParams(mContext);
		mScreenWidth = widthAndHeight[0];
		mScreenHeight = widthAndHeight[1];
		mVersionCode = AndroidUtil.getVersionCode(mContext);
		mVersionName = AndroidUtil.getVersionName(mContext);
	}
	
	public void addActivity(Activity ac) {
		mActivityList.add(ac);
	}
	
	/**
	 * Each non-null activity is finished in its own try, so one that throws does not stop the
	 * rest. The list is not cleared here; entries leave it as each BaseActivity reaches onDestroy.
	 */
	public void exitApp(){
		// 关闭activity
		for (Activity ac : mActivityList) {
			if (ac != null) {
				try {
					ac.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public Context getmContext() {
		return mContext;
	}

	/**
	 * Returns the live list itself, not a copy, and BaseActivity.onDestroy removes entries through
	 * it.
	 */
	public List<Activity> getmActivityList() {
		return mActivityList;
	}

	public String getmMemoryDir() {
		return mMemoryDir;
	}

	public String getmSdcardAppDir() {
		return mSdcardAppDir;
	}

	public String getmSdcardDownloadDir() {
		return mSdcardDownloadDir;
	}

	public int getmScreenWidth() {
		return mScreenWidth;
	}

	public int getmScreenHeight() {
		return mScreenHeight;
	}

	public int getmVersionCode() {
		return mVersionCode;
	}

	public String getmVersionName() {
		return mVersionName;
	}
	
}
