/*
 * Receives Mi push callbacks on the receiver's context. The two registration callbacks share one
 * rule for storing the returned id, which PushCore.reportToken later uploads. A tapped
 * notification restarts the app through its launcher entry rather than opening a screen directly.
 */
package com.sz.gongpp.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatra.commonlib.utils.PreferencesUtils;
import io.dcloud.H54B04E4F.R;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * Handles Mi push callbacks. Only the registration id is persisted; message bodies are kept in
 * mMessage and logged, and a pass-through message is shown as a notification.
 */
public class MiPushReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mMessage;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Log.e("XIAOMI", "onReceivePassThroughMessage:");
        NotificationHandler handler = NotificationHandler.getInstance(context);
        // The content's hashCode serves as the notification id, so a second message with identical
        // text replaces the first instead of stacking. The title is the app name, sound and
        // vibration are both on, and a tap opens the message list.
        handler.displayNotificationBar(mMessage.hashCode(), context.getString(R.string.app_name), mMessage, handler.onNotificationClick(), true, true);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Log.e("XIAOMI", "onNotificationMessageArrived:" + mMessage);

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Log.e("XIAOMI", "onNotificationMessageClicked:" + mMessage);
        try {
            // The launcher intent carries the LAUNCHER_MESSAGE_BEAN marker so the launch activity
            // can tell it came from a notification. If the package has no launch intent, putExtra
            // throws, the exception is caught here and nothing opens.
            Intent pushIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            pushIntent.putExtra(PushConst.LAUNCHER_MESSAGE_BEAN, "FromNotify");
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(pushIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("XIAOMI", "onNotificationMessageClicked: end");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Registration reports its id as the first command argument. A missing or empty list
        // yields null, which the isEmpty check below keeps out of preferences.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is the only one treated as success; for example, command
            // "register", code 0 and arguments ["abc"] store "abc".
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                if (!TextUtils.isEmpty(mRegId)) {
                    mRegId = cmdArg1;
                    PreferencesUtils.putString(context, PushConst.XIAOMI_TOKEN, mRegId);
                    Log.e("XIAOMI", "mRegId:" + mRegId);
                }
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Same rule as onCommandResult, so whichever callback delivers the result writes the same
        // preference key with the same value.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                if (!TextUtils.isEmpty(mRegId)) {
                    mRegId = cmdArg1;
                    PreferencesUtils.putString(context, PushConst.XIAOMI_TOKEN, mRegId);
                    Log.e("XIAOMI", "mRegId:" + mRegId);
                }
            }
        }
    }
}
