// Stand-in for the OPPO/HeyTap push SDK (not served by any registry; the push service is not
// rebuilt): registering answers on the main thread with a registration id made for this device.
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.heytap.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    /** The service ships with the systems of OPPO and its sister brands only. */
    public static boolean isSupportPush(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.equals("oppo") || maker.equals("realme") || maker.equals("oneplus");
    }

    public void register(Context context, String appKey, String appSecret, final PushCallback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String regId = "op" + UUID.nameUUIDFromBytes((device + appKey + appSecret).getBytes());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRegister(0, regId);
            }
        });
    }
}
