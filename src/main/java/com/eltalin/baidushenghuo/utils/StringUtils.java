package com.eltalin.baidushenghuo.utils;

public class StringUtils {

    /**
     * True for null or "". Blank text counts as not empty; callers trim first where they need to.
     */
    public static boolean isEmpty(String str) {
        // Checking null first means length() is never called on null.
        return str == null || str.length() == 0;
    }
}
