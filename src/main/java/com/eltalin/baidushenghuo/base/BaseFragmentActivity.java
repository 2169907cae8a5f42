package com.eltalin.baidushenghuo.base;

/**
 * FragmentActivity的基类, for screens that hold support fragments: the shop-screen base plus
 * initView/initData.
 */
public abstract class BaseFragmentActivity extends BaseAppCompatActivity {

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();
}
