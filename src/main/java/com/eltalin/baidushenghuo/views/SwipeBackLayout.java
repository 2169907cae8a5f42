/*
 * Lets the user close an activity by dragging its whole content to the right from the left edge.
 * attachToActivity must run first: it moves the decor view's first child into this layout and puts
 * this layout into the decor, so scrolling this layout moves the whole screen.
 * onInterceptTouchEvent records where the touch went down and claims the gesture only for a
 * rightward drag that starts at the edge. onTouchEvent then scrolls with the finger and, on
 * release, starts a Scroller animation either off screen or back to zero. computeScroll plays that
 * animation frame by frame and finishes the activity once the off-screen run ends.
 */
package com.eltalin.baidushenghuo.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 右滑返回：从屏幕左边缘向右拖动内容，超过一半宽度松手时关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Stays null until attachToActivity runs; computeScroll checks it before calling finish.
     */
    private Activity mActivity;
    private Scroller mScroller;
    private int mTouchSlop;
    /**
     * 30 dp in pixels, e.g. 90 px at density 3; only a touch that goes down left of this can start
     * a swipe.
     */
    private int mEdgeSize;
    /**
     * Raw screen coordinates, so they stay valid while this layout scrolls its own content.
     */
    private int downX;
    private int downY;
    private int lastX;
    /**
     * Set once a move passes the slop to the right with little vertical drift; cleared on every
     * release.
     */
    private boolean isSliding;
    /**
     * Set only when a release passes the halfway point; no shown code clears it.
     */
    private boolean isFinish;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (30 * getResources().getDisplayMetrics().density);
        mScroller = new Scroller(context);
    }

    /**
     * 把Activity的内容移到本布局中，本布局再放回DecorView
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Reads the theme's window background as a resource id, or 0 when the theme sets none.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            // The moved content now draws inside this layout, so it gets the window background
            // itself.
            decorChild.setBackgroundResource(background);
        }
        // A view can have only one parent, so it must leave the decor before addView, which throws
        // otherwise.
        decor.removeView(decorChild);
        addView(decorChild);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX starts at the down point so the first move's delta is measured from the
                // touch.
                downX = lastX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 只有从左边缘开始的横向拖动才拦截
                if (downX < mEdgeSize && (int) ev.getRawX() - downX > mTouchSlop
                        && Math.abs((int) ev.getRawY() - downY) < mTouchSlop) {
                    // Returning true sends the rest of the gesture to onTouchEvent instead of the
                    // children.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // Negative when the finger moves right: from x 100 to 130 gives -30, and
                // scrollBy(-30) moves the content right, so getScrollX goes from 0 to -30.
                int deltaX = lastX - moveX;
                lastX = moveX;
                if (moveX - downX > mTouchSlop && Math.abs((int) event.getRawY() - downY) < mTouchSlop) {
                    isSliding = true;
                }
                // No scrolling while the finger is left of where it went down.
                if (moveX - downX >= 0 && isSliding) {
                    scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSliding = false;
                // With width 1080 the threshold is -540: a release at scrollX -600 closes, one at
                // -300 springs back.
                if (getScrollX() <= -getWidth() / 2) {
                    // 滑出屏幕后关闭
                    isFinish = true;
                    // Remaining distance to the right edge: width 1080 and scrollX -600 give 480,
                    // so the run ends at -1079 over 480 ms.
                    int delta = getWidth() + getScrollX();
                    mScroller.startScroll(getScrollX(), 0, -delta + 1, 0, Math.abs(delta));
                } else {
                    // Returns to 0 in as many milliseconds as pixels scrolled.
                    mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, Math.abs(getScrollX()));
                }
                // The redraw calls computeScroll, which starts the animation loop.
                postInvalidate();
                break;
        }
        // Always true, so this view consumes every event it gets, including a down no child took.
        return true;
    }

    @Override
    public void computeScroll() {
        // Also true on the frame that reaches the end, when isFinished becomes true, so the finish
        // check below still runs once.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // A spring-back run leaves isFinish false, so only the off-screen run closes the
            // activity.
            if (mScroller.isFinished() && isFinish && mActivity != null) {
                mActivity.finish();
            }
        }
    }
}
