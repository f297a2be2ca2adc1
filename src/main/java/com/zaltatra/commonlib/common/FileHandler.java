/*
 * Decodes bitmap bytes stored under "_BITMAP" in a message's bundle and hands the result to handle
 * on this handler's thread.
 */
package com.zaltatra.commonlib.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public abstract class FileHandler extends Handler {

	public abstract void handle(Bitmap bitmap);

	@Override
	public void handleMessage(Message msg) {
		Bitmap bit = null;
		Bundle bundle = msg.getData();

		byte[] data = bundle.getByteArray("_BITMAP");
		// BitmapFactory returns null for bytes it cannot decode, so handle may receive null.
		bit = BitmapFactory.decodeByteArray(data, 0, data.length);
		handle(bit);

		super.handleMessage(msg);
	}
}
