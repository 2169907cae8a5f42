package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file. The keys are listed in
 * data/SharePreferenceKey.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "baidushenghuo_config";
    private SharedPreferences sp;

    public SharePreferenceUtils(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // commit writes to disk before it returns, blocking the calling thread; the value survives
        // even if the process ends right after.
        sp.edit().putString(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    /**
     * False when the key was never written.
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
