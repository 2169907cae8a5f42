/*
 * Base for the app's activities: it tracks each instance in AppManager, adds slide animations to
 * navigation and reports pause and resume to Baidu Mobile Stats. Subclasses call initActivity
 * themselves to register and, if they choose, attach swipe-to-go-back; onDestroy then calls
 * finishActivity on the same manager. Subclasses also supply initView, initData and initListener.
 */
package com.eltalin.baidushenghuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.eltalin.baidushenghuo.appConfig.AppManager;
import com.eltalin.baidushenghuo.views.SwipeBackLayout;

import java.util.List;

/**
 * Activity的基类
 */
@SuppressLint("NewApi")
public abstract class BaseActivity1 extends Activity {
    /**
     * Set to this activity by initActivity and null until that call.
     */
    protected Context context;

    /**
     * Set only when initActivity is called with isSlid true; otherwise it stays null.
     */
    protected SwipeBackLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initActivity(boolean isSlid) {
        AppManager.getAppManager().addActivity(this);
        context = this;
        if (isSlid) {
            // The root of view_base is cast to SwipeBackLayout, which is then attached to this
            // activity.
            View view = LayoutInflater.from(this).inflate(R.layout.view_base, null);
            layout = (SwipeBackLayout) view;
            layout.attachToActivity(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    /**
     * 返回键关闭Activity并播放出场动画
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false, and super.onKeyDown is never called; for back, the activity
        // finishes with the tab push animation pair.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tab_push_left_in, R.anim.tab_push_left_out);
        }
        return false;
    }

    public void closeActivityStyle() {

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    protected void startActivityAndFinish(Intent intent) {
        // Calls super.startActivity directly so the slide-in transition is applied only once, then
        // finishes so the user cannot return to this activity.
        super.startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppManager.getAppManager().finishActivity(this);
        // 0 means no enter animation, while this activity slides out to the right.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }



    @Override
    protected void onResume() {
        super.onResume();
       // Paired with StatService.onPause below so the stats library sees each visible session.
       StatService.onResume(this);


    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground()) {
            // app 进入后台

        }

    }


    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list is treated as not being in the foreground.
        if (appProcesses == null)
            return false;

        // Returns true only if a process named exactly like the package has foreground importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onPause() {

        super.onPause();
        StatService.onPause(this);

    }

}
