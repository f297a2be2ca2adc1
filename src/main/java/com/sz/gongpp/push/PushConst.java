/*
 * Holds the preference keys that the push receivers and PushCore share for stored registration
 * tokens and the cached device id. It also holds the app credentials handed to vendor push
 * registration and the extra name that marks launches from a notification.
 */
package com.sz.gongpp.push;

public class PushConst {
    public static final String PUSH_TAG = "gpp_push";
    public static final String VIVO_TOKEN = "gpp_vivo_token_id";

    public static final String OPPO_TOKEN = "gpp_oppo_token_id";

    public static final String OPPOPUSH_APP_KEY = "YOUR_OPPOPUSH_APP_KEY";

    public static final String OPPOPUSH_APP_SECRET = "YOUR_OPPOPUSH_APP_SECRET";

    public static final String HUAWEI_TOKEN = "gpp_huawei_token_id";

    public static final String XIAOMI_TOKEN = "gpp_xiaomi_token_id";
    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static final String DEVICE_UNIQUE_ID = "android_device_unique_id";

    public static final String LAUNCHER_MESSAGE_BEAN = "launcher_message_bean";
}
