// Stand-in for Tencent Bugly's crash reporter: the served 2.6.6 aar holds no classes, and later versions contact Bugly's servers at init; nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Empty here; Bugly would start crash reporting.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
