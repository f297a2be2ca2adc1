// Stand-in for the Huawei HMS 2.x agent's GetPushStateHandler (not served by any registry).
package com.huawei.android.hms.agent.push.handler;

public interface GetPushStateHandler {
    void onResult(int rtnCode);
}
