package com.eltalin.baidushenghuo.appConfig;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class SystemBarTintManager {

    /**
     * From Android 4.4 (SDK 19) the status bar is made translucent, so the layout draws under it.
     * Older versions are left unchanged.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Content then draws behind the status bar, so layouts must leave room at the top
            // themselves.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
