/*
 * Sets up vendor push for the running device and reports its token to the server. init runs only
 * in the app's main process: it detects the device's system family, registers with the matching
 * push SDK, creates the notification channel on Android 8 and later, and clears old notifications.
 * Registration results are written to preferences, either here or by the receivers. reportToken
 * later reads the token for the same family, adds a cached device id and posts both with the user
 * id.
 */
package com.sz.gongpp.push;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.zaltatra.commonlib.utils.PreferencesUtils;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.HMSAgentLog;
import com.huawei.android.hms.agent.push.handler.GetPushStateHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.sz.gongpp.App;
import com.sz.gongpp.bean.TokenInfo;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.log.LogUtils;
import com.sz.gongpp.request.HttpApi;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.Result;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushCore {

    /**
     * Lazily created singleton; getInstance is synchronized so concurrent first calls build only
     * one instance.
     */
    private static PushCore pushCore;
    public static final String NOTIFICATION_CHANNEL_ID = "gpp";

    public static final String NOTIFICATION_CHANNEL_NAME = "gppApp";

    /**
     * Set by init only in the main process; clearAll does nothing while it is null.
     */
    private NotificationManager notificationManager;


    private PushCore() {

    }

    public static synchronized PushCore getInstance() {
        if (pushCore == null) {
            pushCore = new PushCore();
        }
        return pushCore;
    }

    public void init(Context context) {
        // If the current pid is not found among the running processes, the name is null and
        // nothing is initialised. Any process not named exactly after the package also skips
        // setup, so registration runs once.
        String processName = getProcessName(context, Process.myPid());
        if (processName != null) {
            boolean defaultProcess = processName.equals(context.getPackageName());
            if (defaultProcess) {
                // Assigned before initOfflinePush because that method's final clearAll call relies
                // on it.
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                initOfflinePush(context);
            }
        }
    }

    // 清空用户收到的所有通知栏消息
    public void clearAll() {
        if (notificationManager != null){
            notificationManager.cancelAll();
        }

    }

    /**
     * 获取手机的MEID
     *
     * @param context
     */
    private String getMEID(Context context) {

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // getImei(int) is looked up by reflection and asked for slots 0 and 1; any exception
            // along the way ends in null.
            Method method = tm.getClass().getDeclaredMethod("getImei", int.class);
            String imei0 = (String) method.invoke(tm, 0);
            String imei1 = (String) method.invoke(tm, 1);
            // Slot 0 wins when it is non-empty, all digits and free of a run of ten zeros;
            // otherwise slot 1 is tried under the same test.
            if (!TextUtils.isEmpty(imei0) && TextUtils.isDigitsOnly(imei0) && !imei0.contains("0000000000")) {
                return imei0;
            }
            if (!TextUtils.isEmpty(imei1) && TextUtils.isDigitsOnly(imei1) && !imei1.contains("0000000000")) {
                return imei1;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取手机的AndroidId
     *
     * @param context
     */
    private String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /***
     * 获取手机的mac地址
     */
    private String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is used. When none exists, the loop ends and the
                // fixed 02:00:00:00:00:00 is returned, which buildDeviceUniqueCodeWithoutCache
                // treats as unusable.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon; for example, bytes
                    // 0x1A and 0x2B give "1A:2B:", and the trailing colon is removed below to give
                    // "1A:2B".
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception ex) {
        }
        return "02:00:00:00:00:00";
    }

    public String buildDeviceUniqueCode(Context context) {
        String deviceId = null;
        try {
             // The id is cached under DEVICE_UNIQUE_ID. An initializer error from the preferences
             // helper is printed and treated like an empty cache.
             deviceId = PreferencesUtils.getString(context, PushConst.DEVICE_UNIQUE_ID);
        } catch (ExceptionInInitializerError error) {
            error.printStackTrace();
        }
        LogUtils.d(PushConst.PUSH_TAG, "读取本地id = " + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            LogUtils.d(PushConst.PUSH_TAG, "使用本地id = " + deviceId);
            return deviceId;
        }
        deviceId = buildDeviceUniqueCodeWithoutCache(context);
        LogUtils.d(PushConst.PUSH_TAG, "首次获取设备id = " + deviceId);
        // Only a non-empty id is stored. A failed derivation is therefore retried on the next
        // call, while a stored id is returned from then on without being recomputed.
        if (!TextUtils.isEmpty(deviceId)) {
            PreferencesUtils.putString(context, PushConst.DEVICE_UNIQUE_ID, deviceId);
            LogUtils.d(PushConst.PUSH_TAG, "保存到本地,id = " + deviceId);
        }
        return deviceId;
    }

    private String buildDeviceUniqueCodeWithoutCache(Context context) {
        String code = getMEID(context);
        // Falls back in order: modem id, wlan0 MAC, ANDROID_ID, then Build.SERIAL; a modem id
        // containing eight zeros in a row is also rejected here. For example, no usable modem id
        // and no wlan0 interface yield 02:00:00:00:00:00, which is rejected, so ANDROID_ID is used
        // if it is non-empty.
        if (TextUtils.isEmpty(code) || code.contains("00000000")) {
            LogUtils.d(PushConst.PUSH_TAG, "getMEID = " + code);
            code = getMacAddress();
            if (TextUtils.isEmpty(code) || "00:00:00:00:00:00".equals(code) || "02:00:00:00:00:00".equals(code)) {
                code = getAndroidId(context);
                LogUtils.d(PushConst.PUSH_TAG, "getMacAddress = " + code);
                if (TextUtils.isEmpty(code)) {
                    LogUtils.d(PushConst.PUSH_TAG, "getAndroidId = " + code);
                    code = Build.SERIAL;
                }
            }
        }
        return code;
    }


    private void initOfflinePush(Context context) {
        GetPhoneInfoUtil phoneInfoUtil = GetPhoneInfoUtil.getInstance();
        // Only the first matching family registers, checked in the order isEMUI, isMIUI, isVIVO,
        // isOPPO. A device matching none skips push registration but still gets the channel and
        // the clear below.
        if (phoneInfoUtil.isEMUI()) {
            // The HMS agent needs the Application object, so init must be called with it on these
            // devices; any other context only logs an error and registers nothing.
            if (context instanceof Application) {
                HMSAgent.init((Application) context);
                HMSAgent.Push.getPushState(new GetPushStateHandler() {
                    @Override
                    public void onResult(int rst) {
                        LogUtils.i("HUAWEI", "getPushState end code=" + rst);
                    }
                });
                // The token itself arrives in HuaweiPushReceiver.onToken, which stores it; this
                // handler only logs the result code.
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rtnCode) {
                        LogUtils.i("HUAWEI", "get token: end code=" + rtnCode);
                    }
                });
                HMSAgentLog.setHMSAgentLogCallback(new HMSAgentLog.IHMSAgentLogCallback() {
                    @Override
                    public void logD(String tag, String msg) {
                        LogUtils.d("HUAWEI-log", msg);
                    }

                    @Override
                    public void logV(String tag, String msg) {
                        Log.v("HUAWEI-log", msg);
                    }

                    @Override
                    public void logI(String tag, String msg) {
                        LogUtils.i("HUAWEI-log", msg);
                    }

                    @Override
                    public void logW(String tag, String msg) {
                        LogUtils.w("HUAWEI-log", msg);
                    }

                    @Override
                    public void logE(String tag, String msg) {
                        LogUtils.e("HUAWEI-log", msg);
                    }
                });
            } else {
                LogUtils.e(PushConst.DEVICE_UNIQUE_ID, " HMSAgent.init()方法中应传入Application对象作为参数！");
            }

        } else if (phoneInfoUtil.isMIUI()) {
            // The registration id comes back through MiPushReceiver, which stores it under
            // XIAOMI_TOKEN.
            MiPushClient.registerPush(context, PushConst.MIPUSH_APP_ID, PushConst.MIPUSH_APP_KEY);
            LogUtils.d(PushConst.PUSH_TAG, "xiaomi_registerPush end:");

        } else if (phoneInfoUtil.isVIVO()) {
            PushClient pushClient = PushClient.getInstance(context);
            if (pushClient.isSupport()) {
                pushClient.initialize();
                //打开push开关，如果不成功后续获取不到regid
                pushClient.turnOnPush(new IPushActionListener() {
                    @Override
                    public void onStateChanged(int state) {
                        LogUtils.e("vivo", "Vivo_onStateChanged=" + state);
                        // On state 0 or 1 the current reg id is read and stored under VIVO_TOKEN.
                        // Any other state stores nothing, leaving reportToken without a token for
                        // this device.
                        if (state == 0 || state == 1) {
                            String regid = PushClient.getInstance(context).getRegId();
                            PreferencesUtils.putString(context,PushConst.VIVO_TOKEN,regid);
                            LogUtils.e("vivo", "VIVO_TOKEN=" + regid);
                        }

                    }
                });
            }else {
                LogUtils.e(PushConst.PUSH_TAG, "vivo手机系统版本不支持pushSDK！");
            }
        } else if (phoneInfoUtil.isOPPO()) {
            if (PushManager.isSupportPush(context)) {

                Log.e("OPPO", "PushManager.isSupportPush：" + PushManager.isSupportPush(context));
                PushManager.getInstance().register(context, PushConst.OPPOPUSH_APP_KEY, PushConst.OPPOPUSH_APP_SECRET, new PushAdapter() {
                    /**
                     * 注册回调
                     * code 错误码
                     * regId：注册ID
                     */
                    @Override
                    public void onRegister(int code, String regId) {
                        // Code 0 counts as success, and the id is stored under OPPO_TOKEN only
                        // when it is non-empty.
                        if (code == 0) {
                            Log.e("OPPO", "注册成功");
                            if (!TextUtils.isEmpty(regId)) {
                                PreferencesUtils.putString(context, PushConst.OPPO_TOKEN, regId);
                                Log.e("OPPO", "mRegId:" + regId);
                            }
                        }
                    }

                });
            }else {
                LogUtils.e("OPPO", "oppo手机系统版本不支持pushSDK！");
            }
        }

        // 创建通知通道
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id matches the one NotificationHandler.builder() uses, so local
            // notifications can show on Android 8 and later.
            NotificationChannel notificationChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setBypassDnd(true); // 设置该通知渠道是否可以绕过请勿打扰模式
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); //设置是否应在锁定屏幕上显示来自此频道的通知
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Removes any notifications still showing from before this start.
        clearAll();
    }




    /**
     * Scans the running processes one by one for the pid; returns null when the list is null or no
     * entry matches.
     */
    private static String getProcessName(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if(runningAppProcesses == null) return null;
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public void reportToken(){
        Context context = App.getInstance().getApplicationContext();
        GetPhoneInfoUtil phoneInfoUtil = GetPhoneInfoUtil.getInstance();
        // "-1" marks both an unknown device family and a missing token. For example, an EMUI
        // device with nothing stored under HUAWEI_TOKEN keeps deviceType "-1" and sends nothing.
        String deviceType = "-1";
        String token = "";
        // Families are tested in the order isEMUI, isMIUI, isOPPO, isVIVO, and the first match
        // picks which preference key is read.
        if (phoneInfoUtil.isEMUI()) {
            token = PreferencesUtils.getString(context,PushConst.HUAWEI_TOKEN,"-1");
            if (!token.equals("-1")){
                deviceType = "HuaWei";
            }else {
                deviceType = "-1";
            }

        } else if (phoneInfoUtil.isMIUI()) {
            token = PreferencesUtils.getString(context,PushConst.XIAOMI_TOKEN,"-1");
            if (!token.equals("-1")){
                deviceType = "XiaoMi";
            }else {
                deviceType = "-1";
            }
        } else if (phoneInfoUtil.isOPPO()) {
            token = PreferencesUtils.getString(context,PushConst.OPPO_TOKEN,"-1");
            if (!token.equals("-1")){
                deviceType = "OPPO";
            }else {
                deviceType = "-1";
            }
        } else if (phoneInfoUtil.isVIVO()) {
            token = PreferencesUtils.getString(context,PushConst.VIVO_TOKEN,"-1");
            if (!token.equals("-1")){
                deviceType = "VIVO";
            }else {
                deviceType = "-1";
            }
        }
        LogUtils.e("reportToken","deviceType:"+deviceType+",token:"+token);
        // The POST carries userId, the cached device id, the family label and the token.
        if (!deviceType.equals("-1")){
            String deviceId = PushCore.getInstance().buildDeviceUniqueCode(context);
            Map<String, String> params = new HashMap<>();
            params.put("userId", App.getInstance().getAccountUserId());
            params.put("deviceId", deviceId);
            params.put("deviceType", deviceType);
            params.put("token", token);

            Log.e("REPORT_TOKEN", Url.REPORT_TOKEN+" token:"+token);
            HttpApi.getInstance(context).stringRequest(false, Request.Method.POST, Url.REPORT_TOKEN,
                    HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<TokenInfo>>() {
                        @Override
                        public void onComplete(boolean success, String errorMessage, Result<TokenInfo> result) {
                            // On success the pushId from the response is kept in preferences under
                            // "pushId"; failures are only logged and nothing retries.
                            if (success && result.isSuccess()) {
                                Log.e("REPORT_TOKEN ","success pushId:"+result.getData().getPushId());
                                PreferencesUtils.putString(context,"pushId",result.getData().getPushId());
                            } else {
                                Log.e("REPORT_TOKEN"," failed");
                            }
                        }
                    });
        }
    }
}
