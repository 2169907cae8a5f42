package com.eltalin.baidushenghuo.views.SWExpandableListView;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * 加载动画指示器的基类：子类负责画一帧和创建动画。No host view makes an indicator here, so the
 * target is never set.
 */
public abstract class BaseIndicatorController {

    private View mTarget;

    public View getTarget() {
        return mTarget;
    }

    /**
     * getWidth and getHeight read the target, so calling them while it is unset throws
     * NullPointerException.
     */
    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    /**
     * 在宿主View的画布上画出指示器
     */
    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * 创建指示器的动画
     */
    public abstract List<Animator> createAnimation();
}
