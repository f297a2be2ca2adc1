/*
 * Posts local notifications for the app through one shared NotificationManager. Callers take the
 * singleton from getInstance, build a tap target with onNotificationClick and pass it to
 * displayNotificationBar. That method picks the sound and vibration defaults, wraps the target in
 * a PendingIntent and posts under the caller's id. On Android 8 and later every notification built
 * here goes through builder(), so PushCore.init must have created the channel before anything is
 * posted.
 */
package com.sz.gongpp.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sz.gongpp.ui.personal.msg.MessageListActivity;

import java.lang.reflect.Method;

import io.dcloud.H54B04E4F.R;

public class NotificationHandler {
    private static final String TAG = NotificationHandler.class.getSimpleName();

    private Context mContext;
    private NotificationManager manger;

    public NotificationHandler(Context context) {
        mContext = context;
        manger = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static NotificationHandler instance;

    /**
     * The context from the first call is kept for the life of the process; later calls return the
     * same instance and ignore their argument.
     */
    public synchronized static NotificationHandler getInstance(Context context){
        if(instance == null) {
            instance = new NotificationHandler(context);
            return instance;
        }else{
            return instance;
        }
    }

    /**
     * 根据传来的参数，弹通知栏
     * @param notifyId 通知Id
     * @param title 消息标题
     * @param content 消息内容
     * @param intent 跳转的页面
     * @param playSound 是否播放提示声音
     * @param vibrate 是否屏幕震动
     */
    public void displayNotificationBar(int notifyId, String title, String content, Intent intent, boolean playSound, boolean vibrate) {
        PendingIntent pendingIntent;
        // This object carries the auto-cancel flag and the sound and vibration defaults. On API 16
        // and above it is replaced further down by one built with the same defaults.
        Notification notification = new Notification(R.mipmap.ic_launcher, content, System.currentTimeMillis());

        // 点击后自动清除
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // 通知的声音和振动
        if (playSound && vibrate) {
            // For example, playSound and vibrate both true give DEFAULT_VIBRATE | DEFAULT_SOUND,
            // while both false leave defaults untouched, so no sound or vibration is requested.
            notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
        } else if (playSound) {
            notification.defaults = Notification.DEFAULT_SOUND;
        } else if (vibrate) {
            notification.defaults = Notification.DEFAULT_VIBRATE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            new Notification.Builder(mContext)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(notification.defaults)
                    .build();
        }

        // notifyId doubles as the request code, and FLAG_UPDATE_CURRENT lets a repeat post with
        // the same id refresh the existing PendingIntent's extras rather than keep stale ones.
        pendingIntent = PendingIntent.getActivity(
                mContext, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //android 16以下api
            Class<?> classNotification = notification.getClass();

            try {
                // Below API 16 the title, text and tap target are set by reflection. If that call
                // fails, the exception is only printed and the notification is still posted
                // without them.
                Method method = classNotification.getDeclaredMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
                method.invoke(notification, mContext, title, content, pendingIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //android16及以上api
            notification = builder()
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setDefaults(notification.defaults)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }
        // Posting under an id that is already showing replaces that notification.
        manger.notify(notifyId, notification);
    }

    /**
     * From Android 8 a notification shows only on a channel: the one PushCore creates.
     */
    private Notification.Builder builder() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(mContext, PushCore.NOTIFICATION_CHANNEL_ID) : new Notification.Builder(mContext);
    }

    /**
     * 播放收到消息的声音
     */
    public void playReceiveMsgSound(){

        Notification n = builder().setSmallIcon(R.mipmap.ic_launcher).build();
        n.defaults = Notification.DEFAULT_SOUND;
        // A bare notification with only an icon and the sound default. The fixed id -1 means each
        // call replaces the previous entry instead of adding a new one.
        manger.notify(-1, n);

    }

    /**
     * 震动收到消息
     */
    public void vibrateReceiveMsg(){

        Notification n = builder().setSmallIcon(R.mipmap.ic_launcher).build();
        n.defaults |= Notification.DEFAULT_VIBRATE;
        // Same pattern with id -2, so the sound and vibration entries never replace each other.
        manger.notify(-2, n);
    }


    /**
     * 清空所有
     */
    public void clearAll() {
        if (manger != null){
            // Cancels every notification this app has posted, including the -1 and -2 entries.
            manger.cancelAll();
        }

    }


    /**
     * 通知被点击后，进入消息列表页面
     * @return 要跳转的Intent
     */
    public Intent onNotificationClick() {
        Intent whichActivity = new Intent(mContext, MessageListActivity.class);
        // NEW_TASK lets the activity start when the caller is not an activity, such as a broadcast
        // receiver.
        whichActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return whichActivity;
    }

}
