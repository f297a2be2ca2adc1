// Stand-in for the Huawei HMS 2.x agent's log hook (not served by any registry).
package com.huawei.android.hms.agent.common;

public class HMSAgentLog {

    /** The stand-in agent writes no log, so the callback is not kept. */
    public static void setHMSAgentLogCallback(IHMSAgentLogCallback cb) {
    }

    public interface IHMSAgentLogCallback {
        void logD(String tag, String msg);

        void logV(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);
    }
}
