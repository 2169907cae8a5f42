/*
 * Shows a bottom popup for picking a new head image from the camera or the album, and dims the
 * activity window to half alpha while it is open. The constructor builds the popup, wires four
 * views to onClick, and shows it at the bottom of parent. onClick restores full alpha and
 * dismisses the popup. For the camera it reports 1 and for the album 2 to the ItemsOnClick
 * callback, which must be set before either is tapped.
 */
package com.eltalin.baidushenghuo.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.eltalin.baidushenghuo.R;

public class UpdateHeadPopupWindow extends PopupWindow implements
		View.OnClickListener {
	private Activity mContext;
	private PopupWindow updateHeadPopup;
	private ItemsOnClick mItemsOnClick;

	public interface ItemsOnClick {
		public void itemsOnClick(int position);
	}

	public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
		this.mItemsOnClick = mItemsOnClick;
	}

	private WindowManager.LayoutParams params;

	public UpdateHeadPopupWindow(Activity context, View parent) {
		mContext = context;
		// The window attributes read in this block are kept in params and reused in onClick to
		// restore alpha.
		if (updateHeadPopup == null) {
			// 设置背景色
			params = context.getWindow().getAttributes();
			View updateIconView = View.inflate(context,
					R.layout.popupwindow_upload_head, null);
			updateHeadPopup = new PopupWindow(updateIconView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 拍照
			updateIconView.findViewById(R.id.tv_my_camera).setOnClickListener(
					this);
			// 相册选择
			updateIconView.findViewById(R.id.tv_my_album).setOnClickListener(
					this);
			// 取消
			updateIconView.findViewById(R.id.tv_my_cancel).setOnClickListener(
					this);
			// 点击消失
			updateIconView.findViewById(R.id.view_my_updateicon)
					.setOnClickListener(this);
		}
		// Half alpha dims the whole activity behind the popup until onClick sets it back to 1.
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);

		// 设置动画效果
		updateHeadPopup.setAnimationStyle(R.style.AnimBottom);
		updateHeadPopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

	}

	@Override
	public void onClick(View v) {
		params.alpha = 1f;
		mContext.getWindow().setAttributes(params);
		updateHeadPopup.dismiss();
		// Cancel and the outside view only restore alpha and dismiss; no callback fires for them.
		switch (v.getId()) {
		case R.id.tv_my_camera:
			mItemsOnClick.itemsOnClick(1);
			break;
		case R.id.tv_my_album:
			mItemsOnClick.itemsOnClick(2);
			break;
		default:
			break;
		}
	}
}
