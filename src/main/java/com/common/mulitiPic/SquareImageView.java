/*
 * An ImageView that always measures square, with the width deciding, and reports each finished
 * measure to an optional listener.
 */
package com.common.mulitiPic;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形的ImageView，高度等于宽度；测量完成后通知mListener
 */
public class SquareImageView extends ImageView {

	public OnMeasureListener mListener;

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measuring with the width spec on both axes and then forcing height to width makes a grid
		// cell as tall as it is wide.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		int width = getMeasuredWidth();
		setMeasuredDimension(width, width);
		if (mListener != null) {
			// Runs on every measure pass, so the listener may be called more than once.
			mListener.onMeasureDone(width, width);
		}
	}

	/**
	 * 当前的宽高，还没测量时为0
	 */
	public Point getImageSize() {
		return new Point(getMeasuredWidth(), getMeasuredHeight());
	}

	public interface OnMeasureListener {
		void onMeasureDone(int width, int height);
	}
}
