/*
 * Shows a list of image URLs full screen in a popup that holds a ViewPager, with a row of small
 * dots marking the current page. The constructor inflates the layout, builds one dot per URL, and
 * hands the URLs and the popup to CirclePhotoViewPagerAdapter. It then opens the pager on
 * photoPosition and shows the popup centred over parent at once. A page listener moves the enabled
 * state from the old dot to the new one, so the dot selector drawable shows which image is on
 * screen.
 */
package com.eltalin.baidushenghuo.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.CirclePhotoViewPagerAdapter;

import java.util.ArrayList;

/**
 * 图片大图显示弹出层
 */
public class PhotoPopupWindow extends PopupWindow {
	private Activity mContext;
	private LinearLayout mPhotoPointLayout; // 点
	private ArrayList<String> urls = null;

	public PhotoPopupWindow(Activity context, ArrayList<String> urls,
			int photoPosition, View parent) {
		mContext = context;
		this.urls = urls;
		View popupView = View.inflate(context, R.layout.circle_popup_photo,
				null);
		// The window actually shown is this separately created popup filling the screen, and it is
		// also passed to the adapter.
		PopupWindow pop = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		ViewPager mPhotoViewPager = (ViewPager) popupView
				.findViewById(R.id.circle_popup_viewpager);

		if (mPhotoPointLayout == null) {
			mPhotoPointLayout = (LinearLayout) popupView
					.findViewById(R.id.ll_popup_point);
		}
		// The dot count taken before clearing is passed to setPhotoPoint, which only builds dots
		// when that count differs from the URL count.
		int i = mPhotoPointLayout.getChildCount();
		if (i > 0) {
			mPhotoPointLayout.removeAllViewsInLayout();
		}
		setPhotoPoint(i, mPhotoPointLayout);

		mPhotoViewPager.setAdapter(new CirclePhotoViewPagerAdapter(context,
				urls, pop));
		// photoPosition may have no matching dot, for example with an empty list, so the child is
		// checked before it is enabled.
		if (mPhotoPointLayout.getChildAt(photoPosition) != null) {
			mPhotoPointLayout.getChildAt(photoPosition).setEnabled(true);
		}
		mPhotoViewPager.setCurrentItem(photoPosition);

		/********************************** 代码进行popupwindow样式处理开始 **********************************/
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);

		pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
		mPhotoViewPager
				.setOnPageChangeListener(new MyOnPageChangeListener(
						mPhotoPointLayout, photoPosition)); // 翻页时更新导航点
	}

	/**
	 * Adds one 15 by 15 pixel dot per URL, all starting disabled, and every dot except the first
	 * gets a 30 pixel left margin; three URLs give margins of 0, 30 and 30. An empty list adds
	 * nothing.
	 */
	private void setPhotoPoint(int i, LinearLayout mPointLayout) {
		if (i != urls.size()) {
			if (urls.size() == 0) {
				return;
			}
			for (int position = 0; position < urls.size(); position++) {
				View point = new View(mContext);
				point.setBackgroundResource(R.drawable.circle_point_selector);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
				if (position != 0) {
					params.leftMargin = 30;
				}
				point.setEnabled(false);
				point.setLayoutParams(params);
				mPhotoPointLayout.addView(point);
			}
		}
	}

	// PHOTOPOPUP_WINDOW ITEM停止滑动监听
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Index of the dot now enabled; it starts at photoPosition and changes with each page
		 * selection.
		 */
		private int pointPosition;
		private LinearLayout pointLayout;

		private MyOnPageChangeListener(LinearLayout pointLayout,
				int pointPosition) {
			this.pointLayout = pointLayout;
			this.pointPosition = pointPosition;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// The previous dot is disabled before the new one is enabled, so only one stays
			// highlighted; the null checks cover indices that have no dot.
			if (pointLayout.getChildAt(pointPosition) != null) {
				pointLayout.getChildAt(pointPosition).setEnabled(false);
			}
			if (pointLayout.getChildAt(position) != null) {
				pointLayout.getChildAt(position).setEnabled(true);
			}

			pointPosition = position;

		}
	}
}
