// Replaces xUtils 2 (com.lidroid.xutils), which no registry serves.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        // tag 为调用处的类名
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        Log.d(className.substring(className.lastIndexOf('.') + 1), content);
    }
}
