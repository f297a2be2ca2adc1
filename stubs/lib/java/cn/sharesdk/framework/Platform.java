// Stand-in for ShareSDK's Platform (not served by any registry). WeChat itself can't be had here:
// showUser answers, on the main thread, with a profile made for this device, and share reports
// its outcome to the listener, the way the real SDK calls back.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_WXMINIPROGRAM = 11;
    private static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    /** The stand-in has no web sign-in to fall back on, so there is nothing to switch. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** Authorising is part of showUser here: the device's WeChat user is always signed in. */
    public void authorize() {
    }

    public void showUser(String account) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, profile());
                }
            }
        });
    }

    public void share(final ShareParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (params.getUrl() == null && params.getText() == null) {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
                } else {
                    listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    /** The signed-in WeChat user of this device: ids derived from the device id. */
    private HashMap<String, Object> profile() {
        Context ctx = MobSDK.getContext();
        String device = ctx == null ? "" : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = UUID.nameUUIDFromBytes((name + device).getBytes()).toString().replace("-", "");
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", "o" + id.substring(0, 27));
        res.put("unionid", "u" + id.substring(4, 31));
        res.put("nickname", "微信用户" + id.substring(0, 4));
        res.put("headimgurl", "");
        res.put("sex", 0);
        return res;
    }

    /**
     * What to share. Nothing is sent to WeChat here, so only the url and the text, which decide
     * the outcome, are kept.
     */
    public static class ShareParams {
        private String text;
        private String url;

        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setWxUserName(String wxUserName) {
        }

        public void setWxPath(String wxPath) {
        }
    }
}
