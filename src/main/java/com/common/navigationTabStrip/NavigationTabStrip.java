/*
 * Draws a row of equal-width text tabs and a short bar under the selected one, tracking the
 * selection in tabIndex. Titles are read once from android:entries at construction. A tap picks
 * the tab under the lifted finger; for a different tab it redraws and calls the listener's two
 * methods in a row. With no entries the titles stay empty, nothing is drawn and touches are not
 * taken.
 */
package com.common.navigationTabStrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向标签栏：标题平分宽度，选中的标题变色并在下面画指示线；点击标签时通知监听。
 * 标题取自布局里的 android:entries（字符串数组）。
 */
public class NavigationTabStrip extends View {

    private CharSequence[] titles = new CharSequence[0];
    private int tabIndex = 0;
    private OnTabStripSelectedIndexListener listener;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        // getTextArray gives null when the attribute is absent, so the empty default array stays.
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            titles = entries;
        }
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        stripPaint.setColor(Color.parseColor("#04B45F"));
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //wrap_content时高40dp
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (40 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float tabWidth = (float) getWidth() / titles.length;
        // Subtracting half of descent+ascent puts the middle of the text on the view's vertical
        // centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < titles.length; i++) {
            textPaint.setColor(i == tabIndex ? Color.parseColor("#04B45F") : Color.parseColor("#666666"));
            canvas.drawText(titles[i].toString(), tabWidth * i + tabWidth / 2f, baseline, textPaint);
        }
        //指示线：选中标签下方，宽度为标签的一半
        float left = tabWidth * tabIndex + tabWidth / 4f;
        // 2dp tall at the bottom edge: at width 1080 with three tabs each tab is 360px, so tab 1's
        // bar spans 450 to 630.
        canvas.drawRect(left, getHeight() - 2 * density, left + tabWidth / 2f, getHeight(), stripPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Dividing x by the tab width picks the column: x = 500 with 360px tabs gives index 1.
            int index = (int) (event.getX() / ((float) getWidth() / titles.length));
            // Tapping the already selected tab changes nothing and calls no listener.
            if (index >= 0 && index < titles.length && index != tabIndex) {
                tabIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onStartTabSelected(titles[index].toString(), index);
                    listener.onEndTabSelected(titles[index].toString(), index);
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // ACTION_UP it acts on.
        return true;
    }

    public interface OnTabStripSelectedIndexListener {
        //开始切换到这个标签
        void onStartTabSelected(String title, int index);

        //切换完成
        void onEndTabSelected(String title, int index);
    }
}
