/*
 * Tracks the vertical drag of each touch gesture and reports it to a TouchDelegate. Every move
 * more than one pixel away from the touch-down point sends the delegate a direction and a positive
 * distance. The return value comes from the static SCROLL_ENABLE flag, which all instances share,
 * and decides whether the touch is consumed.
 */
package com.common.TouchDelegate;

import android.view.MotionEvent;
import android.view.View;

public class ListParentOnTouchListener implements View.OnTouchListener {

    TouchDelegate mDelegate;

    static public boolean SCROLL_ENABLE = true;

    float x1 = 0.0f;
    float x2 = 0.0f;
    float y1 = 0.0f;
    float y2 = 0.0f;

    public ListParentOnTouchListener(TouchDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
            // Each gesture starts with the list free to scroll, so a tap is never consumed.
            SCROLL_ENABLE = true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            x2 = event.getX();
            y2 = event.getY();
            // Distance is measured from the ACTION_DOWN point rather than the previous move, so it
            // grows across the gesture. For example, down at y=100 and a move to y=97 reports
            // DOWN_2_UP with 3; a move within one pixel reports nothing.
            if (y1 - y2 > 1) {
                mDelegate.onTouchDone(v, TouchDelegate.TouchOrientation.DOWN_2_UP, y1 - y2);
            } else if (y2 - y1 > 1) {
                mDelegate.onTouchDone(v, TouchDelegate.TouchOrientation.UP_2_DOWN, y2 - y1);
            }
        }
        // Returning true consumes the event, which happens only while SCROLL_ENABLE is false.
        return !SCROLL_ENABLE;
    }
}
