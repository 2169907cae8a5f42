/*
 * Shows an about screen. On creation it sets the layout and a translucent status bar, binds the
 * views, and then fills in the title and the installed version name. Tapping the support text
 * opens the in-app web view with a page address, a title and several integer flags. The back text
 * calls onBackPressed.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.webView.WebViewActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_back;
	private TextView tv_main_title;
	private TextView txt_vesioncode;
	private TextView tv_support;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		SystemBarTintManager.setTranslucentStatus(this);
		// initView must run before initData, because initData writes to the title and version
		// views that only initView assigns.
		initView();
		initData();
	}

	@Override
	public void initView() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_main_title = (TextView) findViewById(R.id.tv_main_title);
		txt_vesioncode = (TextView) findViewById(R.id.txt_vesioncode);
        tv_support = (TextView) findViewById(R.id.tv_support);
		tv_back.setVisibility(View.VISIBLE);
		tv_back.setOnClickListener(this);
        tv_support.setOnClickListener(this);
	}

	@Override
	public void initData() {
		tv_main_title.setText(getResources().getString(R.string.minefragment_about)+" "+ getResources().getString(R.string.app_name));
		// Any exception from the version lookup is swallowed. The version view then keeps whatever
		// text the layout gave it.
		try {
			txt_vesioncode.setText(getResources().getString(R.string.current_version)+ getVersionName());
		} catch (Exception e) {
		}
	}

	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名，0表示不需要额外信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		// If versionName is null, the concatenation in initData shows the text "null".
		String version = packInfo.versionName;
		return version;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_support:
            Intent intent = new Intent(this,WebViewActivity.class);
            intent.putExtra("url","http://www.vendor.example/index.html");
            intent.putExtra("title","示例软件工作室");
            intent.putExtra("isNet",1);
            intent.putExtra("isShowBack",1);
            intent.putExtra("needLocation",0);
            startActivity(intent);
			break;
		case R.id.tv_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}

}
