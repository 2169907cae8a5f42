package com.eltalin.baidushenghuo.pay;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信配置
 */
public class wxConfig {

    /**
     * The WeChat AppID from the manifest's application meta-data "WX_APP_ID"; null when it is not
     * set.
     */
    public static String getWxAppId(Context context) {
        // getString returns null when the meta-data lacks "WX_APP_ID", so callers check for null
        // before use.
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("WX_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("---------------微信AppID未配置-----------------");
        }
        return null;
    }
}
