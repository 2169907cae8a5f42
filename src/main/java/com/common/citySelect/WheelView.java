/*
 * Draws a vertical wheel whose state is a pixel offset, position, plus currentItem, the row
 * nearest the middle line. scrollTo keeps the two in step and fires change listeners when the
 * nearest row changes. Drag moves call scrollTo directly, and a fast release starts a Scroller
 * fling. computeScroll feeds the fling into scrollTo, then runs a short scroll that snaps onto
 * currentItem. Scroll listeners hear onScrollingStarted on the first drag move and
 * onScrollingFinished once the snap ends.
 */
package com.common.citySelect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示adapter的文字，中间一行是当前项。
 * 拖动或甩动改变当前项（通知OnWheelChangedListener），停下后对齐到当前项（通知OnWheelScrollListener）。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/** 滚动位置（像素），currentItem * itemHeight 时当前项正好在中间 */
	private float position = 0;
	private float itemHeight;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int minFlingVelocity;
	private float lastY;
	private boolean touching = false;
	private boolean scrolling = false;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().scaledDensity;
		textPaint.setTextSize(16 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#E5E5E5"));
		linePaint.setStrokeWidth(density);
		// Row height is 2.5 times the text size: at scaledDensity 2 the text is 32px and rows
		// 80px, so five visible rows ask for 400px.
		itemHeight = 16 * density * 2.5f;
		scroller = new Scroller(context);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	/**
	 * 换数据，当前项回到第一项（不通知）
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Stops a running fling so computeScroll does not keep scrolling over the new list.
		scroller.forceFinished(true);
		currentItem = 0;
		position = 0;
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Clamps into range: index 7 with five items becomes 4, and -1 becomes 0.
		index = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
		scroller.forceFinished(true);
		position = index * itemHeight;
		changeItem(index);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void changeItem(int index) {
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	/**
	 * 滚到p，超出首尾时停在首尾；经过中线的项成为当前项
	 */
	private void scrollTo(float p) {
		int count = adapter.getItemsCount();
		// Clamps the offset to 0..(count-1)*itemHeight: with 80px rows and 4 items the range is 0
		// to 240.
		position = Math.max(0, Math.min((count - 1) * itemHeight, p));
		// The nearest row becomes current: position 130 over 80px rows gives round(1.625) = 2.
		changeItem(Math.round(position / itemHeight));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float center = getHeight() / 2f;
		canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
		canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
		if (adapter == null) {
			return;
		}
		// Starts one row above the top visible row so rows cut off at the edges are still drawn:
		// position 160 with 80px rows gives first = 2 - 2 - 1 = -1, clamped to 0, and drawing runs
		// through index 6.
		int first = (int) (position / itemHeight) - VISIBLE_ITEMS / 2 - 1;
		for (int i = Math.max(0, first); i < adapter.getItemsCount() && i <= first + VISIBLE_ITEMS + 2; i++) {
			float y = center + i * itemHeight - position;
			//离中间越远越淡
			float far = Math.min(1f, Math.abs(y - center) / (itemHeight * (VISIBLE_ITEMS / 2 + 1)));
			textPaint.setColor(i == currentItem ? Color.parseColor("#333333") : Color.parseColor("#999999"));
			textPaint.setAlpha((int) (255 * (1 - far * 0.8f)));
			// Subtracting half of descent+ascent (ascent is negative) centres the glyphs
			// vertically on y.
			canvas.drawText(adapter.getItem(i), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				scroller.forceFinished(true);
				lastY = event.getY();
				// Keeps a parent such as a ScrollView from taking over the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				// Content moves with the finger: dragging down by 30px lowers position by 30,
				// bringing earlier items toward the middle.
				scrollTo(position - (event.getY() - lastY));
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touching = false;
				velocityTracker.computeCurrentVelocity(1000);
				int velocity = (int) velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				// Flings only after a drag move, so a tap without movement never starts one; the
				// velocity is negated because position grows as the finger moves up.
				if (scrolling && Math.abs(velocity) > minFlingVelocity) {
					scroller.fling(0, (int) position, 0, -velocity, 0, 0, 0,
							(int) ((adapter.getItemsCount() - 1) * itemHeight));
				}
				invalidate();
				break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrY());
		} else if (scrolling && !touching) {
			//甩动结束，对齐到当前项，对齐后滚动结束
			float target = currentItem * itemHeight;
			// Within one pixel counts as aligned; otherwise a 200ms scroll covers the gap, and
			// this branch runs again when that scroll ends.
			if (Math.abs(target - position) >= 1) {
				scroller.startScroll(0, (int) position, 0, Math.round(target - position), 200);
				invalidate();
			} else {
				position = target;
				scrolling = false;
				invalidate();
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
		}
	}
}
