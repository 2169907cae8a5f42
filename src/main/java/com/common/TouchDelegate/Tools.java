/*
 * Converts between dp and pixels using the display density.
 */
package com.common.TouchDelegate;

import android.content.Context;

/**
 * dp与px互转
 */
public class Tools {

    public static float dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds once a caller truncates: 10dp at density 1.5 gives 15.5.
        return dpValue * scale + 0.5f;
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 45px at density 2 gives 22.5 + 0.5 = 23.
        return (int) (pxValue / scale + 0.5f);
    }
}
