/*
 * Implements press-back-twice-to-exit, using one static timestamp shared by all callers.
 */
package com.eltalin.baidushenghuo.utils;

import android.app.Activity;
import android.content.Context;

import com.eltalin.baidushenghuo.R;

public class OtherUtil {
    private static long exitTime = 0;

    public static void ExitApp(Context context) {
        // A first call, or one more than 2000 ms after the last prompt, shows a toast and records
        // the time. A later call within that window finishes the context.
        if ((java.lang.System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showToast(context, R.string.Press_the_exit_procedure_again);
            exitTime = java.lang.System.currentTimeMillis();
        } else {
            try {
                // A context that is not an Activity throws ClassCastException here, which is
                // silently ignored.
                Activity activity = (Activity) context;
                activity.finish();
            } catch (Exception e) {
            }

        }
    }
}
