package com.zaltatra.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.utils.AndroidUtil;

/**
 * 自定义dialog基类
 * 提供dialog的基本支持，
 * 
 */
public abstract class CommonDialog extends Dialog {
	
	protected View rootView;
	protected Window window;
	protected Dialog self;
	protected Context context;

	/**
	 * 创建完整的dialog,自适应宽高
	 * @param mContext    环境上下文
	 * @param resId       root layout
	 */
	public CommonDialog(Context mContext,int resId) {
		this(mContext,resId,R.style.MyCustomDialog);
	}
	
	public CommonDialog(Context mContext,int resId,int style) {
		this(mContext,resId,style,0,0);
	}

	/**
	 * 创建dialog
	 * @param mContext		 上下文 example:getContext(),mActivity
	 * @param resId			 Dialog根视图ID
	 * @param style			 样式 example:R.style.MyDialog
	 * @param ratioWidth     dilog宽度占屏幕比例 0~1.0  (0代表自适应）
	 * @param ratioHeight    dilog高度占屏幕比例 0~1.0  (0代表自适应）
	 * 
	 */
	public CommonDialog(Context mContext,int resId,int style,float ratioWidth,float ratioHeight){
		// The layout is set here, before initListener runs, so subclasses can look up their views
		// inside initListener.
		super(mContext,style);
		setContentView(resId);
		context=mContext;
		self=this;
		window=getWindow();

		rootView=window.getDecorView();

		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		int[] params=AndroidUtil.getScreenParams(mContext);
		// A ratio of 0 means wrap content; otherwise the size is that fraction of the screen in
		// pixels, index 0 for width and 1 for height. For example, 0.8 of a 1080-pixel width gives
		// 864.
		if(ratioWidth==0){
			p.width=WindowManager.LayoutParams.WRAP_CONTENT;
		}else{
			p.width = (int) (params[0]*ratioWidth); // 宽度按屏幕比例，注意在设置窗口属性的时候用的是像素
		}
		if(ratioHeight==0){
			p.height=WindowManager.LayoutParams.WRAP_CONTENT;
		}else{
			p.height = (int) (params[1]*ratioHeight);
		}

		p.gravity = Gravity.CENTER;
		window.setAttributes(p); 
		//可取消，点击外部关闭
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		
		// This runs inside the constructor, before subclass field initializers. Fields assigned
		// here must have no initializers, or the initializers overwrite them afterwards.
		initListener();
	}
	
	
	
	

	/**
	 * 设置Dialog动画
	 * @param resId  style anim动画样式
	 */
	public void setAnim(int resId){
		window.setWindowAnimations(resId);
	}

	/**
	 *关闭dialog并调用事件监听
	 * 
	 */
	public void closeDialog(){
		// Only this method calls closeListener. Calling dismiss or cancel directly skips it.
		self.dismiss();
		//事件监听
		closeListener();
	}
	public void closeListener(){};
	/**
	 *事件监听
	 * 
	 */
	public abstract void initListener();
	
	


}
