/*
 * Shows a feedback form: after the layout is inflated, the views are looked up, fields are
 * prefilled from saved preferences, and then listeners are attached. The submit button sends the
 * trimmed suggestion, with the name and phone, to the feedback API. The screen closes when the
 * parsed JSON reply has status 1. A text watcher switches the button between the enabled and
 * disabled drawables as the suggestion box fills or empties.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class FeedBackBaseActivity extends BaseActivity {
	protected TextView title_title; //左面标题
	protected TextView btn_do; //提交按钮
	protected TextView tv_main_title;	//中间标题
	private RelativeLayout layout_head; //标题布局
	private TextView tv_back;  //返回按钮
	protected TextView tv_main_right;	//右面标题
	private EditText txt_content; //输入建议的框
	private EditText et_name;	//姓名
	private EditText edit_phone; //手机
	
	private SharePreferenceUtils sharePreferenceUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, or its lookups find nothing; initData and
		// initListener then depend on those views.
		setContentView(R.layout.activity_feed_back);
		SystemBarTintManager.setTranslucentStatus(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_right = (TextView) findViewById(R.id.tv_main_right);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		btn_do = (Button) findViewById(R.id.btn_do);
		edit_phone = (EditText) findViewById(R.id.et_phone);
		et_name = (EditText) findViewById(R.id.et_name);
		txt_content = (EditText) findViewById(R.id.et_content);
	}

	@Override
	public void initData() {
		sharePreferenceUtils =new SharePreferenceUtils(FeedBackBaseActivity.this);
		tv_main_title.setText("意见反馈");
		tv_back.setVisibility(View.VISIBLE);
		// The hook runs after every view is found but before initListener, so a click listener a
		// subclass sets here on btn_do or tv_back is replaced by the one installed later.
		setOnclick();
		// 未登录时手机号置空，否则填入已保存的手机号
		if (sharePreferenceUtils.getString("username", "").equalsIgnoreCase("")||sharePreferenceUtils.getString("username", "").equalsIgnoreCase("尚未登录")) {
			edit_phone.setText("");
		} else {
			edit_phone.setText(sharePreferenceUtils.getString("telPhone", ""));
		}
		// The name is prefilled whether or not a user is logged in; a missing key gives an empty
		// field.
		et_name.setText(sharePreferenceUtils.getString("name",""));
		
		// This only sets the starting look, and only when both the phone and the suggestion are
		// nonempty; after this, the watcher checks the suggestion alone.
		if(!"".equalsIgnoreCase(edit_phone.getText().toString())&&! "".equalsIgnoreCase(txt_content.getText().toString())){
    		
			btn_do.setBackgroundResource(R.drawable.shape_btn_enable);
    	}
	}

	protected void setOnclick() { // 置空，待子类重写，进行点击事件处理
		
	}

	public void initListener() {
		btn_do.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The drawable does not block taps, so this check is what stops an empty submit;
				// input of only spaces trims to empty and shows the prompt.
				if (StringUtils.isEmpty(txt_content.getText().toString().trim())) {
					ToastUtil.showToast(mContext, "请输入建议");
					return;
				}
				doSubmit(txt_content.getText().toString().trim());
			}
		});

		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		txt_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// The untrimmed length is used, so a suggestion of only spaces shows the enabled
				// drawable even though the click handler rejects it.
				if(txt_content.getText().toString().length() > 0){
					btn_do.setBackgroundResource(R.drawable.shape_btn_enable);
				}else{
					btn_do.setBackgroundResource(R.drawable.shape_btn_disable);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
	}

	/**
	 * 提交意见
	 */
	private void doSubmit(String feedback) {
		// Name and phone are sent as typed, untrimmed and possibly empty; only the suggestion is
		// required.
		String name = et_name.getText().toString();
		String phone = edit_phone.getText().toString();
		ApiMineActions.FeedBack(name, phone, feedback, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				LogUtils.d("feedback--login--->"+responseInfo.result.toString());
				CommonRequestResultBean bean = gson.fromJson(responseInfo.result.toString(), CommonRequestResultBean.class);
				// The screen closes only on status 1, so for any other status the typed text stays
				// for another try.
				if (1 == bean.getStatus()) {
					ToastUtil.showToast(mContext, "感谢您留下宝贵意见");
					finish();
				} else {
					ToastUtil.showToast(mContext, bean.getError());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				// On a network failure the screen stays open with the input intact.
				System.out.print(e.getExceptionCode() + "," + s + e.toString());
				ToastUtil.showToast(mContext, "网络请求失败，请稍后重试！");
			}
		});
	}
}
