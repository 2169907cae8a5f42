package com.eltalin.baidushenghuo.appConfig;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理: the base activities add themselves in onCreate and are removed in onDestroy.
 */
public class AppManager {
    /**
     * The stack is static and shared by every caller; entries stay until onDestroy removes them.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity: removes it from the stack and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // This removes the first match and does nothing if the activity is absent. The
            // finishing check keeps a call from onDestroy from finishing twice.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
