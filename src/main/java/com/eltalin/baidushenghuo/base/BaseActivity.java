package com.eltalin.baidushenghuo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity的基类: the shop-screen base (AppManager) plus mContext,
 * initView/initData and jumpToActivity.
 * onCreate sets no layout, because some subclasses call setContentView before super.onCreate.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set after super.onCreate, so mContext is usable only once super.onCreate has
        // returned.
        mContext = this;
    }

    /**
     * The activity is already registered with AppManager in onCreate. This base has no swipe-back
     * layout, so isSlid is not used.
     */
    protected void initActivity(boolean isSlid) {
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
     * Starts cls with the bundle as the intent extras.
     */
    protected void jumpToActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The bundle becomes the intent's extras; the started activity reads them through
        // getIntent().
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
