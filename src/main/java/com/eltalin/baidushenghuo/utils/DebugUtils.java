/*
 * Writes debug lines to standard output prefixed "devuser:", optionally with a key placed before
 * the text.
 */
package com.eltalin.baidushenghuo.utils;

public class DebugUtils {
    public static void print(String text, String key) {
        System.out.println("devuser:" + key + "; " + text);
    }

    public static void print(String text) {
        System.out.println("devuser:" + text);
    }
}
