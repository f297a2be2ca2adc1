/*
 * Receives callbacks from the HMS push library. The token handed to onToken is stored in
 * preferences under PushConst.HUAWEI_TOKEN, where PushCore.reportToken reads it for upload. When
 * the user opens a notification or taps one of its buttons, onEvent dismisses that notification
 * and, after a delay, opens the message list. Raw pass-through messages and push state changes are
 * only logged.
 */
package com.sz.gongpp.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zaltatra.commonlib.utils.PreferencesUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.sz.gongpp.ui.personal.msg.MessageListActivity;

import java.util.Timer;
import java.util.TimerTask;

public class HuaweiPushReceiver extends PushReceiver {

    private String pushMsg;
    private Context mContext;

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        Log.e("HUAWEI", "tokenIn： " + token);
        PreferencesUtils.putString(context, PushConst.HUAWEI_TOKEN, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Log.e("HUAWEI", "onPushMsg msg： " + new String(msg) + "bundle: " + bundle);

        return false;
    }

    @Override
    public void onEvent(final Context context, Event event, Bundle extras) {
        // Kept in a field so the delayed TimerTask below can reach it when it runs on the timer
        // thread.
        mContext = context;
        Log.e("HUAWEI", "onEvent： ");
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            // An id of 0 is the fallback used when the extras carry no pushNotifyId, so in that
            // case nothing is cancelled.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
            pushMsg = extras.getString("pushMsg");
            try {
                Timer timer = new Timer();
                // Runs once, 4000 ms later, on the Timer's own thread. FLAG_ACTIVITY_NEW_TASK is
                // needed because the start comes from a non-activity context, and cancelling the
                // timer afterwards ends that thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(mContext, MessageListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        timer.cancel();
                    }
                }, 4000);
                super.onEvent(context, event, extras);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("HUAWEI", e.toString());
            }
        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.e("HUAWEI", "pushState： " + pushState);
    }
}
