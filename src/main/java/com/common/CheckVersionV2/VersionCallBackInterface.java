package com.common.CheckVersionV2;

/**
 * 版本检查的回调
 */
public interface VersionCallBackInterface {
    //检查结束（没有更新，或已提示）
    void onSuccess();

    //检查失败
    void onFail();

    //确认更新
    void doSure();

    //取消更新
    void doCancel();
}
