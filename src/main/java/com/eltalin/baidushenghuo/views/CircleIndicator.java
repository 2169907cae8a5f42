/*
 * Draws one dot per page of a bound ViewPager, with the selected page opaque white and the others
 * half-transparent white. setViewPager hooks a page listener and an adapter observer, and both of
 * them only call invalidate. onDraw then reads the page count and current item straight from the
 * pager. Dots sit mSpace apart and are centred horizontally.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager圆点指示器：每页一个点，当前页为白色实心点
 */
public class CircleIndicator extends View {

    private ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mSpace;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpace = 10 * density;
    }

    /**
     * 绑定ViewPager；可重复调用，换了适配器后点数跟着变
     */
    public void setViewPager(ViewPager viewPager) {
        // Detach from the previous pager and adapter first, so that repeated calls don't leave old
        // listeners redrawing this view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageListener);
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        // The adapter is read at bind time, so an adapter set on the pager later is not observed.
        // onDraw still reads the pager's current adapter, though.
        mAdapter = mViewPager.getAdapter();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        invalidate();
    }

    /**
     * The width follows the parent spec. The wanted height is four radii, e.g. 12dp for the 3dp
     * radius, and resolveSize caps it under an AT_MOST spec or replaces it under EXACTLY.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时高度只留一排点
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mRadius * 4), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        // 所有点在控件中水平居中
        float startX = (getWidth() - (count - 1) * mSpace) / 2f;
        float cy = getHeight() / 2f;
        // With 5 dots 10dp apart on a 100dp-wide view, startX is (100 - 40) / 2 = 30dp, so the dot
        // centres fall at 30, 40, 50, 60 and 70dp.
        for (int i = 0; i < count; i++) {
            // 0x80FFFFFF is white at about half alpha.
            mPaint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(startX + i * mSpace, cy, mRadius, mPaint);
        }
    }
}
