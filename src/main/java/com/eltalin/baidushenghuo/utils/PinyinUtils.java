/*
 * Maps a string to a list section label. An initial ASCII letter gives its upper-case form, a
 * leading "1" gives 热门, and anything else gives 定位, including null or empty input.
 */
package com.eltalin.baidushenghuo.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String pinyin) {
        String letter;
        if (TextUtils.isEmpty(pinyin)) {
            letter = "定位";
        } else {
            // For "beijing", c is "b", which matches the letter pattern, so the result is "B".
            String c = pinyin.substring(0, 1);
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");

            if (pattern.matcher(c).matches()) {
                letter = c.toUpperCase();
            } else if ("0".equals(c)) {
                letter = "定位";
            } else if ("1".equals(c)) {
                letter = "热门";
            } else {
                letter = "定位";
            }
        }
        return letter;
    }
}
