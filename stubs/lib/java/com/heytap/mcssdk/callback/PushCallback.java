// Stand-in for the OPPO/HeyTap push SDK's callback (not served by any registry).
package com.heytap.mcssdk.callback;

public interface PushCallback {
    void onRegister(int code, String regId);
}
