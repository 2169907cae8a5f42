/*
 * Callback base that receives a vertical drag's direction and its positive distance from the touch
 * listener.
 */
package com.common.TouchDelegate;

import android.view.View;

public abstract class TouchDelegate {

    public enum TouchOrientation{
        UP_2_DOWN,
        DOWN_2_UP
    }

    protected abstract void onTouchDone(View v, TouchOrientation orientation,float distance);
}
