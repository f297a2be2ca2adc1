/*
 * Runs a Runnable repeatedly on a java.util.Timer thread after an initial delay, both in
 * milliseconds. startTask builds a fresh Timer and TimerTask on each call, which is why a stopped
 * task can start again; stopTask cancels both and needs a prior startTask.
 */
package com.zaltatra.commonlib.common;

import java.util.Timer;
import java.util.TimerTask;

public class AppDataTask {
	
	private Timer mTimer;
	
	private TimerTask mTask;
	
	private long mDelay;
	
	/**
	 * 毫秒
	 */
	private long mPeriod;
	
	private Runnable mRunnable;
	
	public AppDataTask(long delay,long period,Runnable run){
		mRunnable=run;
		mPeriod=period;
		mDelay=delay;
	}
	
	public void startTask(){
		mTimer=new Timer();
		
		mTask=new TimerTask() {
			
			@Override
			public void run() {
				mRunnable.run();
			}
		};
		
		mTimer.schedule(mTask, mDelay,mPeriod);
	}
	
	public void stopTask(){
		mTask.cancel();
		mTimer.cancel();
		mTask=null;
		mTimer=null;
	}
	
	public static void main(String[] args) throws InterruptedException {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				System.out.println("do task");
			}
		};
		
		// Prints at 1 s and 4 s, before the stop at 5 s.
		AppDataTask task = new AppDataTask(1000, 3000, run);
		
		task.startTask();
		Thread.sleep(5000);
		
		task.stopTask();
		System.out.println("----------------stop");
		
		task.startTask();
	}
}
