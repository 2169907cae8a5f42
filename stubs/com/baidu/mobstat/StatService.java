// Stand-in for Baidu Mobile Statistics (mtj-sdk): its served jar fails bytecode verification under Robolectric; nothing is recorded or sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setOn(Context context, int exceptionType) {
    }

    public static void setLogSenderDelayed(int seconds) {
    }

    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int timeInterval, boolean onlyWifi) {
    }

    public static void setDebugOn(boolean debug) {
    }

    /**
     * Fixed text, not the SDK version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
