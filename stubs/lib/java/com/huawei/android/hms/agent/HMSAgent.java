// Stand-in for the Huawei HMS 2.x agent (not served by any registry; the push service is not
// rebuilt): getToken answers with a token made for this device, delivered to the app's
// PushReceiver by the REGISTRATION broadcast, the way the real service does.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public class HMSAgent {
    private static Application app;

    public static boolean init(Application application) {
        app = application;
        return true;
    }

    public static class Push {
        public static void getPushState(final GetPushStateHandler handler) {
            Intent intent = new Intent(PushReceiver.ACTION_PUSH_STATE);
            intent.setPackage(app.getPackageName());
            intent.putExtra(PushReceiver.EXTRA_PUSH_STATE, true);
            app.sendBroadcast(intent);
            post(handler, 0);
        }

        public static void getToken(GetTokenHandler handler) {
            String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION);
            intent.setPackage(app.getPackageName());
            intent.putExtra(PushReceiver.EXTRA_TOKEN, "hw" + UUID.nameUUIDFromBytes((device + app.getPackageName()).getBytes()));
            intent.putExtra("belongId", "1");
            app.sendBroadcast(intent);
            post(handler, 0);
        }

        private static void post(final Object handler, final int code) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (handler instanceof GetTokenHandler) {
                        ((GetTokenHandler) handler).onResult(code);
                    } else {
                        ((GetPushStateHandler) handler).onResult(code);
                    }
                }
            });
        }
    }
}
