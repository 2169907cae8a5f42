package com.common.CheckVersionV2;

import android.content.Context;

/**
 * 模板版检查，主要是模板版升级
 */
public class CheckVersion extends CheckBaseVersion {


    /**
     * 使用弹窗的方式进行提醒
     *
     * @param context
     */
    public CheckVersion(Context context) {
        super(context);
    }

    /**
     * @param context
     * @param isShowAlter false为后台下载，检查到有新的版本就悄悄的下载完成，然后进行安装，
     *                    true为先弹出版本更新信息获取确认，然后进行下载安装
     */
    public CheckVersion(Context context, boolean isShowAlter) {
        super(context, isShowAlter);
    }


}
