/*
 * Opened by a tapped push notification, this screen copies the extras of its intent into a map and
 * reads type, url, innerUrl and message from them. When a message is present, it starts the app's
 * launcher activity with the LAUNCHER_MESSAGE_BEAN marker and then closes itself.
 */
package com.sz.gongpp.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Set;

public class OppoPushMessageActivity extends AppCompatActivity {
    private String mMessage;
    private String msgTargetId;
    private String msgTargetName;
    private String bindingUserName;
    public String type = "";
    public String url = "";

    public  String innerUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("OPPO","getIntent().getExtras()-----:"+getIntent().getExtras());
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            Set<String> keys = bundle.keySet();//提取推送携带而来的数据
            HashMap<String,Object> hm = new HashMap<>();
            Log.e("OPPO","bundle.keySet()-----:"+bundle.keySet());
            if (keys != null) {
                for (String key : keys) {
                    // Bundle.getString returns null for values that are not strings, so such keys
                    // land in the map with a null value and the casts below yield null.
                    hm.put(key, bundle.getString(key));

                    Log.e("OPPO","String key-----:"+key+"---"+ "bundle.getString(key):---" + bundle.getString(key));
                }
            }
            Log.e("OPPO", "hm的值是：" + hm.toString());
            Log.e("OPPO","hm.size()-----:"+hm.size());
            // Checking keys instead of hm gives the same result, since every key was copied into
            // the map. type, url and innerUrl stay "" when their key is absent, while mMessage
            // stays null.
            if (hm.size() > 0) {
                    if (keys.contains("type")) {
                        Log.e("OPPO", "hm.get(\"type\")-----:" + hm.get("type"));
                        type = (String) hm.get("type");
                    }
                    if (keys.contains("url")) {
                        Log.e("OPPO", "hm.get(\"url\")-----:" + hm.get("url"));
                        url = (String) hm.get("url");
                    }
                    if (keys.contains("innerUrl")) {
                        Log.e("OPPO", "hm.get(\"innerUrl\")-----:" + hm.get("innerUrl"));
                        innerUrl = (String) hm.get("innerUrl");
                    }
                    if (keys.contains("message")){
                        Log.e("OPPO", "hm.get(\"message\")-----:" + hm.get("message"));
                        mMessage = (String) hm.get("message");
                        // Only a non-empty message forwards to the launcher.
                        if (!TextUtils.isEmpty(mMessage)) {
                            Log.e("OPPO", "onNotificationMessageClicked:" + mMessage);
                            try {
                                // No NEW_TASK flag is added because the start comes from an
                                // activity. A missing launch intent makes putExtra throw, the
                                // exception is caught, and the screen still finishes.
                                Intent pushIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                                pushIntent.putExtra(PushConst.LAUNCHER_MESSAGE_BEAN, "FromNotify");
                                startActivity(pushIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

            }

        }
        // This screen has no layout of its own: it closes whether or not it handed over.
        finish();
    }
}
