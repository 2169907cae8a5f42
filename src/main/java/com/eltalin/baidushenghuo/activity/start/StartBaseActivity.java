/*
 * Runs the launch splash screen. On creation it shows the start layout, starts location updates
 * from the application's client when there is one, and checks two database tables. On the first
 * launch it clears stored data, and two seconds later it moves on to either the main screen or the
 * city list. All delayed work goes through the single shared handler, and onDestroy clears that
 * handler so no pending jump fires after the activity is gone.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;

@SuppressLint("HandlerLeak")
public class StartBaseActivity extends BaseActivity {

	protected ImageView iv_main;
	protected LinearLayout ll_skip;
	protected TextView tv_time;
	protected Intent myIntent;

	/**
	 * Seconds left for the countdown runnable, which decrements before displaying. Starting from
	 * 5, successive runs show "4s", "3s", "2s", "1s" and then "0s", and the run that reaches 0
	 * calls goMain.
	 */
	protected int recLen = 5;
	/**
	 * Created with no looper argument while the activity is being constructed, so it is bound to
	 * the thread that builds the activity and runs its callbacks there.
	 */
	Handler handler = new Handler();
	// 每秒倒计时一次，归零后进入主页
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			recLen--;
			tv_time.setText(recLen + "s");
			if (recLen == 0) {
				goMain();
			} else {
				// Reposts this same runnable one second later, so the countdown keeps chaining
				// itself until recLen hits zero.
				handler.postDelayed(this, 1000);
			}
		}
	};
	protected SharePreferenceUtils sharePreferenceUtils;
	protected RelativeLayout rl_tmp;
	private AMapLocationClient mLocationClient;
	private View view;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		// The inflated layout becomes the content view, and the findViewById lookups in initView
		// run against it. initView must therefore come after this call, or it would get nulls.
		view=View.inflate(this, R.layout.activity_start,null);
		setContentView(view);
		SystemBarTintManager.setTranslucentStatus(this);

		sharePreferenceUtils = new SharePreferenceUtils(this);
		initView();
		setView();

		// The location client is owned by the application object, and location is started only if
		// the application created one.
		mLocationClient = ((MyApplication) getApplication()).mLocationClient;
		if (mLocationClient!=null){
			mLocationClient.startLocation();
		}

		ShopCarBean shopCarBean=new ShopCarBean();
		shopCarBean.setMarkId(-1);
		SysDBUtils.testDBTable(shopCarBean,ShopCarBean.class);
		GameRuleBean gameRuleBean=new GameRuleBean();
		gameRuleBean.setMarkId(-1);
		SysDBUtils.testDBTable(gameRuleBean,GameRuleBean.class);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	}

	protected void setView() {
		// The first-launch cleanup runs only while the isInstalled flag is not true, and the flag
		// is written true right afterwards, so later launches skip it.
		boolean isInstall = sharePreferenceUtils.getBoolean("isInstalled");
		if (!isInstall) {
			clearChach();
			SysDBUtils.getInstance().dropShopGoods();
			sharePreferenceUtils.putBoolean("isInstalled", true);
			DebugUtils.print("首次安装");
		}

		// Posted on the shared handler so that onDestroy can cancel it. Without that, goMain could
		// start a new screen after this activity had already been destroyed.
		handler.postDelayed(new Runnable() {
			public void run() {
				goMain();
			}
		}, 2 * 1000);

	}

	public void initView() {
		rl_tmp = (RelativeLayout) findViewById(R.id.rl_tmp);
		ll_skip = (LinearLayout) findViewById(R.id.ll_skip);
		tv_time = (TextView) findViewById(R.id.tv_time);
		iv_main = (ImageView) findViewById(R.id.iv_main);
	}

	public void initData() {

	}

	// 前往主页
	protected void goMain() {
		// A non-empty saved city opens MainActivity with the city and the address as extras. An
		// empty city opens CityListActivity with type "start". Both branches finish this activity,
		// so pressing back never returns to the splash screen.
		SharePreferenceUtils Sus=new SharePreferenceUtils(this);
		String city=Sus.getString("userSelectedCity","");
		String address=Sus.getString("userSelectedAddress","");

		if(!StringUtils.isEmpty(city)){
			myIntent = new Intent(this, MainActivity.class);
			myIntent.putExtra("city",city);
			myIntent.putExtra("address",address);
			startActivity(myIntent);
			this.finish();
		}else{
			myIntent=new Intent(this, CityListActivity.class);
			myIntent.putExtra("type","start");
			startActivity(myIntent);
			this.finish();
		}

	}

	/**
	 * 删除缓存记录
	 */
	protected void clearChach() {
		// Any failure while clearing messages is swallowed, so a database error never stops the
		// splash screen from continuing.
		try {
			SysDBUtils.getInstance().clearMessageList();
		} catch (Exception e) {
		}
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Passing null removes every pending runnable and message on this handler, which covers
		// both the delayed goMain and any countdown still queued.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
