package com.eltalin.baidushenghuo.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages only through setCurrentItem: swipes are ignored, and a page change
 * jumps without the sliding animation. How many pages stay loaded is left to
 * setOffscreenPageLimit.
 */
public class NopreloadAndNoScrollViewPager extends ViewPager {

    public NopreloadAndNoScrollViewPager(Context context) {
        super(context);
    }

    public NopreloadAndNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting or consuming touches means no drag starts, while children still get
        // their clicks.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument call always jumps without animation; setCurrentItem(item, true) still
        // animates.
        super.setCurrentItem(item, false);
    }
}
