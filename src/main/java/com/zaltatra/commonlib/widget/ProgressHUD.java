/*
 * Shows one modal progress dialog at a time through a single shared instance: waiting displays an
 * animated icon with optional text, while toast and its error and success wrappers show a fixed
 * icon and close after the timeout. The dialog and timer fields are shared by these calls, so each
 * new call closes the dialog already on screen, and close cancels both. When a toast closes, its
 * optional Handler receives an empty Message, so the caller can act once the toast is gone.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltatra.commonlib.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressHUD {
	
	private static ProgressHUD progressHUD;
	/**
	 * Static and overwritten by every getInstance call, so getInstance() with no argument resets
	 * it to 2000 ms even when the instance already exists.
	 */
	private static long timeout;
	private Timer timer;
	private CommonDialog dialog;
	
	private ProgressHUD(){}

	public static ProgressHUD getInstance(long timeout){
		ProgressHUD.timeout = timeout;
		// Created on first use; every later call returns the same object.
		if(progressHUD == null){
			progressHUD = new ProgressHUD();
		}
		return progressHUD;
	}
	
	public static ProgressHUD getInstance(){
		return getInstance(2000);
	}
	
	public synchronized void waiting(final Context context, final String text)
	{
		// Only one HUD is shown at a time; any previous dialog is closed before it is replaced, and
		// a toast's pending timer is cancelled so it cannot close this one.
		if(timer!=null){
			timer.cancel();
		}
		if(null != dialog)
		{
			dialog.closeDialog();
		}
		dialog = new CommonDialog(context, R.layout.progress, R.style.MyCustomDialog)
		{
			private ImageView imageView;
			
			@Override
			public void initListener()
			{
				imageView = (ImageView)findViewById(R.id.icon);
				imageView.setImageResource(R.drawable.progress_waiting);
				// The default interpolator is replaced with a linear one so the animation advances
				// at an even pace.
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.wait);
				LinearInterpolator linearInterpolator = new LinearInterpolator();
				animation.setInterpolator(linearInterpolator);
				imageView.startAnimation(animation);

				TextView tv = (TextView)findViewById(R.id.text);
				if(text == null){
					tv.setVisibility(View.GONE);
				}else{
					tv.setVisibility(View.VISIBLE);
					tv.setText(text);
				}
			}
			
			@Override
			public void closeListener()
			{
				imageView.clearAnimation();
			}
		};
		dialog.show();
	}
	
	public synchronized void toast(final int icon, final Context context, final String text,
			final Handler handler)
	{
		if(null != dialog)
		{
			dialog.closeDialog();
		}
		dialog = new CommonDialog(context, R.layout.progress, R.style.MyCustomDialog)
		{
			@Override
			public void initListener()
			{
				ImageView imageView = (ImageView)findViewById(R.id.icon);
				imageView.setImageResource(icon);
				TextView tv = (TextView)findViewById(R.id.text);
				if(text == null){
					tv.setVisibility(View.GONE);
				}else{
					tv.setVisibility(View.VISIBLE);
					tv.setText(text);
				}
				// A timer left from an earlier toast is cancelled so it cannot close this new
				// dialog early.
				if(timer!=null){
					timer.cancel();
				}
				// Auto-close after the timeout; none is scheduled when it is 0.
				if(timeout>0){
					timer = new Timer();
					timer.schedule(
							new TimerTask(){
								@Override
								public void run(){
									// The task reads the field rather than capturing this dialog,
									// so it closes whichever dialog is current when it fires.
									if(dialog!=null){
										dialog.closeDialog();
									}
								}
							}, timeout);
				}
			}
			
			@Override
			public void closeListener()
			{
				// The Message carries no what or obj, so it only signals that the toast has
				// closed.
				if (null != handler)
				{
					handler.sendMessage(new Message());
				}
			}
		};
		dialog.show();
	}
	
	/**
	 * The error and success methods differ only in the icon resource passed to toast; these
	 * two-argument forms pass no Handler.
	 */
	public void error(final Context context, final String text)
	{
		toast(R.drawable.progress_error, context, text, null);
	}
	
	public void success(final Context context, final String text)
	{
		toast(R.drawable.progress_right, context, text, null);
	}
	
	public void error(final Context context, final String text,
			final Handler handler)
	{
		toast(R.drawable.progress_error, context, text, handler);
	}
	
	public void success(final Context context, final String text,
			final Handler handler)
	{
		toast(R.drawable.progress_right, context, text, handler);
	}
	
	public synchronized void close()
	{
		// Cancelling the timer stops a pending toast timeout from firing after the dialog has
		// already been closed here.
		if(timer!=null){
			timer.cancel();
		}
		if(null != dialog)
		{
			dialog.closeDialog();
		}
	}

}
