/*
 * Loading indicator that draws a 120 degree arc and spins the target view from 0 through 180 to
 * 360 degrees every 600 ms, repeating without end.
 */
package com.eltalin.baidushenghuo.views.SWExpandableListView.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.eltalin.baidushenghuo.views.SWExpandableListView.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * 半圆旋转
 */
public class SemiCircleSpinIndicator extends BaseIndicatorController {

	@Override
	public void draw(Canvas canvas, Paint mPaint) {
		RectF rectF = new RectF(0, 0, getWidth(), getHeight());
		// The arc runs from -60 to +60 degrees, so it is centred on the right side of the bounds,
		// and it is stroked without lines to the centre.
		canvas.drawArc(rectF, -60, 120, false, mPaint);
	}

	@Override
	public List<Animator> createAnimation() {
		List<Animator> animators = new ArrayList<>();
		ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0, 180, 360);
		rotateAnim.setDuration(600);
		rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
		// The animator is started here as well as returned in the list.
		rotateAnim.start();
		animators.add(rotateAnim);
		return animators;
	}

}
