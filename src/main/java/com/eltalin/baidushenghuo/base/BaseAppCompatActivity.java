package com.eltalin.baidushenghuo.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eltalin.baidushenghuo.appConfig.AppManager;

/**
 * Base of the shop screens. No AppCompat member is used, so it extends the support
 * FragmentActivity. It declares no initView/initData: the subclasses declare their own, private or
 * protected.
 */
public class BaseAppCompatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered after super.onCreate, and onDestroy below removes it again.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // By onDestroy the activity is normally finishing, so this call mostly just takes it off
        // the stack.
        AppManager.getAppManager().finishActivity(this);
    }
}
