package com.eltalin.baidushenghuo.sysCommon;

import android.app.Activity;
import android.content.Intent;

import com.eltalin.baidushenghuo.activity.LoginActivity;

public class LoginUtils {

    /**
     * 去登录: opens the login screen. The callers check the stored token first.
     */
    public static void gotoLogin(Activity activity) {
        // This is started from an Activity context, so FLAG_ACTIVITY_NEW_TASK is not needed.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
