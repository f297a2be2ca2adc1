/*
 * Handles the push SDK's callbacks. A click on a notification whose "message" param is non-empty
 * relaunches the app's launch activity with a marker extra, and each registration id the SDK
 * reports is saved in preferences under "gpp_vivo_token_id".
 */
package com.sz.gongpp.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatra.commonlib.utils.PreferencesUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    /**
     * Holds only the last clicked message; every click overwrites it.
     */
    private String mMessage;

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        Map<String, String> params = msg.getParams();
        mMessage = params.get("message");// 得到消息中的自定义参数
        if (!TextUtils.isEmpty(mMessage)) {
            Log.e("VIVO", "onNotificationMessageClicked:" + mMessage);
            try {
                // If the package has no launch activity the intent is null, and the resulting
                // exception is caught and printed, so the click then does nothing.
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(context.getPackageName());
                intent.putExtra("launcher_message_bean", "FromNotify");
                // NEW_TASK is required because a receiver's context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveRegId(Context context, String token) {
        Log.e("vivo", "tokenIn： " + token);
        PreferencesUtils.putString(context, "gpp_vivo_token_id", token);
    }

}
