/*
 * Shows a recharge screen where the user picks WeChat or Alipay from a bottom dialog and enters an
 * amount. onCreate sets the layout, binds the @ViewInject fields with ViewUtils.inject and then
 * wires clicks. Every click, including those on rows inside the dialog, goes to the single onClick
 * switch. Choosing a payment row updates the name, subtitle and icon and closes the dialog; the OK
 * button checks only that the amount is not empty.
 */
package com.eltalin.baidushenghuo.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {


	/**
	 * These views are null until ViewUtils.inject binds them by resource id in onCreate.
	 */
	@ViewInject(R.id.tv_main_title)
	private TextView mTvTitle;
	@ViewInject(R.id.tv_back)
	private TextView mImgLeft;
	@ViewInject(R.id.btn_ok)
	private Button mBtnOk;
	@ViewInject(R.id.iv_image)
	private ImageView iv_image;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.ll_right)
	private LinearLayout ll_right;
	@ViewInject(R.id.et_many)
	private EditText et_many;
	@ViewInject(R.id.tv_number)
	private TextView tv_number;

	private String paramName;
	private String title;
	private String content;
	private String channel;
	private SharePreferenceUtils sharePreferenceUtils;
	private double balance;
	private String money;
	private String name;
	private String number;
	private Dialog dialog;
	private View inflate;
	private LinearLayout ll_weixin;
	private LinearLayout ll_alipay;
	private TextView tv_cancel;
	private Button takePhoto;
	private Button choosePhoto;
	private Button cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_recharge);
		super.onCreate(savedInstanceState);
		SystemBarTintManager.setTranslucentStatus(this);
		// Must run before initView, which calls methods on the injected views.
		ViewUtils.inject(this);
		initView();
		initData();
	}

    @Override
    public void initView() {
        mTvTitle.setText("充值");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        ll_right.setOnClickListener(this);
    }

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				onBackPressed();
				break;
			case R.id.ll_right:
				// A new dialog and view are built on every tap; the rows inside register this
				// activity as their listener, so their ids are handled by this same switch.
				dialog = new Dialog(RechargeActivity.this, R.style.ActionSheetDialogStyle);
				inflate = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.dialog_layout, null);
				ll_weixin = (LinearLayout) inflate.findViewById(R.id.ll_weixin);
				ll_alipay = (LinearLayout) inflate.findViewById(R.id.ll_alipay);
				tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
				tv_cancel.setOnClickListener(this);
				ll_weixin.setOnClickListener(this);
				ll_alipay.setOnClickListener(this);
				dialog.setContentView(inflate);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setGravity(Gravity.BOTTOM);
				dialog.show();
				// After show, the dialog window's width is set to the full display width, while
				// the gravity above keeps it at the bottom.
				WindowManager windowManager = getWindowManager();
				Display display = windowManager.getDefaultDisplay();
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = display.getWidth(); // 设置宽度
				dialog.getWindow().setAttributes(lp);
				break;
			// These rows get this listener only in the ll_right case, so dialog is already
			// assigned when they are clicked.
			case R.id.ll_weixin:
				tv_name.setText("微信支付");
				tv_number.setText("使用微信安全支付");
				// Glide loads the bundled drawable and shows the launcher icon if loading fails.
				Glide.with(RechargeActivity.this).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);
				dialog.dismiss();
				break;
			case R.id.ll_alipay:
				tv_name.setText("支付宝支付");
				tv_number.setText("使用支付宝安全支付");
				Glide.with(RechargeActivity.this).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);
				dialog.dismiss();
				break;
			case R.id.tv_cancel:
				dialog.dismiss();
				break;
			case R.id.btn_ok:
				// Appending an empty string turns the Editable into text; only the empty case is
				// handled, with a toast, and a filled amount ends at the break.
				if (TextUtils.isEmpty(et_many.getText() + "")) {
					ToastUtil.showToast(RechargeActivity.this, "~充值金额不可以为空~");
				}
				break;
		}
	}
}
