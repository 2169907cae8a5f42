/*
 * Tracks each gesture from its down point. Once the gesture moves sideways more than the touch
 * slop and more than it moves vertically, this layout stops intercepting for the rest of that
 * gesture, so a horizontally scrolling child keeps it.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新布局：横向滑动(如广告ViewPager)时不拦截，交给子控件处理
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDraggingX;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDraggingX = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal it is never claimed for refresh, even if it
                // later turns vertical.
                if (mDraggingX) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // 横向位移大于纵向时认为是左右滑动
                if (dx > mTouchSlop && dx > dy) {
                    mDraggingX = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDraggingX = false;
                break;
        }
        // Every other case goes to SwipeRefreshLayout as usual, including down, up and cancel, so
        // its own drag tracking stays in step.
        return super.onInterceptTouchEvent(ev);
    }
}
