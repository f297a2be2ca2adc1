/*
 * Wraps a reusable section of a screen: the constructor inflates the subclass's layout without a
 * parent, binds its views with ButterKnife and then calls initViews, exposing the result through
 * getRootView.
 */
package com.sz.gongpp.base;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltatra.commonlib.ui.activity.BaseActivity;

public abstract class BaseModuleHolder {
	protected BaseActivity mContext;
	protected View mRootView;
	protected LayoutInflater mInflater;
	
	public BaseModuleHolder(BaseActivity context){
		try {
			this.mContext = context;

			mInflater = LayoutInflater.from(mContext);
			// getLayoutId and initViews run inside the superclass constructor, before the
			// subclass's own field initializers, so they must not rely on subclass fields; any
			// exception is printed and swallowed, which can leave mRootView null.
			int layoutId = getLayoutId();
			mRootView = mInflater.inflate(layoutId, null, false);
			try {
				ButterKnife.bind(this, mRootView);
			} catch (Exception e) {
				Log.e("xyw","ButterKnife.bind exception-->"+getClass().getName());
			}
			initViews();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	protected abstract int getLayoutId();
	
	/**
	 * 初始化界面
	 */
	protected abstract void initViews();
	
	public BaseActivity getContext() {
		return mContext;
	}

	public View getRootView() {
		return mRootView;
	}



}
