// Stand-in for ShareSDK (not served by any registry; WeChat sign-in and share are not rebuilt):
// hands out one Platform per name.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Nothing is shown over the caller's activity here (see Platform), so it is not kept. */
    public static void setActivity(Activity act) {
    }
}
