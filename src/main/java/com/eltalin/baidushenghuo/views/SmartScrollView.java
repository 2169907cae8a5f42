/*
 * A ScrollView that tracks whether it sits at the top or the bottom of its content and reports
 * those edges to one listener. It also passes every raw scroll change to a second listener. While
 * the loading flag is set, the edge callbacks are held back. setLoading also adds or removes a
 * footer view on the list held in HomeFragment's static field. Each constructor inflates that
 * footer once, so the same view can be added and removed again and again.
 */
package com.eltalin.baidushenghuo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.fragment.HomeFragment;

public class SmartScrollView extends ScrollView {
	private boolean isScrolledToTop = true;
	private boolean isScrolledToBottom = false;
	private ISmartScrollChangedListener mSmartScrollChangedListener;
	// 滑动事件监听接口
	private ScrollViewListener scrollViewListener = null;

	public interface ISmartScrollChangedListener {
		void onScrolledToBottom();

		void onScrolledToTop();

	}

	public void setScanScrollChangedListener(ISmartScrollChangedListener smartScrollChangedListener) {
		mSmartScrollChangedListener = smartScrollChangedListener;
	}

	public SmartScrollView(Context context) {
		super(context);
		mFooterView = View.inflate(context, R.layout.view_footer, null);
	}

	public SmartScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mFooterView = View.inflate(context, R.layout.view_footer, null);
	}

	public SmartScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = View.inflate(context, R.layout.view_footer, null);
	}

	/**
	 * 检测视图是否滑动至边界极限处
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Bottom means scroll offset plus visible height, less top and bottom padding, equals the
		// first child's height. For example, scrollY 800 with height 1000, no padding and a child
		// 1800 tall counts as bottom. Only exact equality counts, and a first child must exist.
		if (getScrollY() == 0) {
			// 滑动至顶部
			isScrolledToTop = true;
			isScrolledToBottom = false;
		} else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
			// 滑动至底部
			isScrolledToBottom = true;
			isScrolledToTop = false;
		} else {
			// 已滑离顶部 | 已滑离底部
			isScrolledToTop = false;
			isScrolledToBottom = false;
		}

		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
		}

		// Runs after the raw listener, using the edge flags just set above.
		notifyScrollChangedListeners();
	}

	/**
	 * 通过接口回调来实现滑动到顶端或底端
	 */
	private void notifyScrollChangedListeners() {
		// Top takes precedence, so at most one of the two callbacks runs per scroll change, and
		// neither runs while isLoading is true.
		if (isScrolledToTop) {
			if (mSmartScrollChangedListener != null && !isLoading) {
				mSmartScrollChangedListener.onScrolledToTop();
			}

		} else if (isScrolledToBottom) {
			if (mSmartScrollChangedListener != null && !isLoading) {
				mSmartScrollChangedListener.onScrolledToBottom();
			}
		}
	}

	// 该变量是false的时候刷新
	private boolean isLoading;
	private ListView mListView;
	private View mFooterView;

	/**
	 * 设置在listView 底部在倒叙加载处改变底部布局，
	 * 
	 * @param b
	 */
	public void setLoading(boolean b) {
		// The list is read from HomeFragment's static field on every call, so that field must be
		// set before setLoading runs.
		mListView = HomeFragment.lv_recommend_shop;
		isLoading = b;
		if (isLoading) {
			// true adds the footer to show the loading row; false removes the same inflated view.
			mListView.addFooterView(mFooterView);
			System.out.println("显示加载中。。。");
		} else {
			mListView.removeFooterView(mFooterView);
		}
	}

	/**
	 * Returns the loading flag that holds back the edge callbacks.
	 */
	public boolean getLoding() {
		return isLoading;
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/**
	 * 自定义scrollView滑动事件接口回调方法 具体实现交由外部
	 *
	 */
	public interface ScrollViewListener {
		/**
		 * 简单的ScrollView状态改变监测接口.
		 *
		 * @param scrollView
		 *            封装scrollView
		 * @param x
		 *            l相对于父计数偏移x.
		 * @param y
		 *            滑动的偏移量y
		 * @param oldx
		 *            旧的x
		 * @param oldy
		 *            旧的y
		 */
		void onScrollChanged(SmartScrollView scrollView, int x, int y, int oldx, int oldy);
	}
}
