/*
 * Tells whether the active network is anything other than Wi-Fi.
 */
package com.common.CheckVersionV2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络环境判断
 */
public class VersionCommon {

    /**
     * 当前不是WIFI网络（包括没有网络）时返回true
     */
    public static boolean isNotWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when nothing is connected; mobile data or any other
        // connection type also yields true.
        return info == null || info.getType() != ConnectivityManager.TYPE_WIFI;
    }
}
