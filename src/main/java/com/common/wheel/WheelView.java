package com.common.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.common.citySelect.ListWheelAdapter;
import com.common.citySelect.OnWheelChangedListener;
import com.common.citySelect.OnWheelScrollListener;

import java.util.ArrayList;

/**
 * 单列字符串滚轮（用在WheelViewDialog）
 */
public class WheelView extends com.common.citySelect.WheelView {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<String> data) {
        setAdapter(new ListWheelAdapter(data));
    }

    public void setDefault(int index) {
        setCurrentItem(index);
    }

    /**
     * 滚动中每换一项调用selecting，停下后调用endSelect
     */
    public void setOnSelectListener(final OnSelectListener listener) {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(com.common.citySelect.WheelView wheelView, int oldValue, int newValue) {
                listener.selecting(newValue, getAdapter().getItem(newValue));
            }
        });
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(com.common.citySelect.WheelView wheelView) {
            }

            @Override
            public void onScrollingFinished(com.common.citySelect.WheelView wheelView) {
                listener.endSelect(getCurrentItem(), getAdapter().getItem(getCurrentItem()));
            }
        });
    }

    public interface OnSelectListener {
        void selecting(int id, String text);

        void endSelect(int id, String text);
    }
}
