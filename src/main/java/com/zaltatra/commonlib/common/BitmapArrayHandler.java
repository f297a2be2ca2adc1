/*
 * Handler that collects raw image byte arrays through add and, on any message, decodes every
 * collected array into a list passed to handle; nothing clears the collected arrays, so each
 * message decodes them again.
 */
package com.zaltatra.commonlib.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public abstract class BitmapArrayHandler extends Handler {

	private List<byte[]> bsList = new ArrayList<byte[]>();
	
	@Override
	public void handleMessage(Message msg) {
		List<Bitmap> bitList = new ArrayList<Bitmap>();
		for(byte[] bs:bsList){
			bitList.add(BitmapFactory.decodeByteArray(bs, 0, bs.length));  
		}

		handle(bitList);
	}
	
	public void add(byte[] bs){
		bsList.add(bs);
	}
	
	public abstract void handle(List<Bitmap> bitmap);
	
}
