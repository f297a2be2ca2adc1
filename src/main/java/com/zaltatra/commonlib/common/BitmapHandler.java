/*
 * Handler that decodes the byte array stored under "_BITMAP" in each message's data bundle and
 * passes the Bitmap to handle before default processing.
 */
package com.zaltatra.commonlib.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

public abstract class BitmapHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		byte[] bs = msg.getData().getByteArray("_BITMAP");
		handle(BitmapFactory.decodeByteArray(bs, 0, bs.length));
		
		super.handleMessage(msg);
	}
	
	public abstract void handle(Bitmap bitmap);
}
