// Stand-in for the OPPO/HeyTap push SDK's no-op callback (not served by any registry).
package com.heytap.mcssdk.callback;

public class PushAdapter implements PushCallback {
    @Override
    public void onRegister(int code, String regId) {
    }
}
