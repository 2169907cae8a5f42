/*
 * Sets up process-wide objects when the Android application starts. onCreate records the instance
 * and opens the database, then posts init to run one second later. init creates the shared
 * HttpUtils, reads APP_ID, JPUSH_APPKEY and BUGLY_APP_ID from manifest meta-data, starts
 * statistics, push and crash reporting, and prepares the location client. Other classes reach
 * these objects through static getters and public fields, so the HTTP client and location fields
 * stay null until the delayed init has run.
 */
package com.eltalin.baidushenghuo.appConfig;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.Serializable;

public class MyApplication extends Application implements Serializable{
	/**
	 * Assigned at the start of onCreate; getInstance returns null before that.
	 */
	private static MyApplication myApplication;
	/**
	 * Filled from the APP_ID manifest meta-data in init; it stays an empty string if the lookup
	 * throws.
	 */
	public static String APP_ID = "";
	private static HttpUtils httpUtils;
	private static DbUtils dbUtils;
	private String JPUSH_APPKEY;//极光推送
	/**
	 * Holds the most recent fix whose error code was 0; it stays null until the first successful
	 * fix.
	 */
	public AMapLocation myAMapLocation;
	public AMapLocationClient mLocationClient = null;
	public AMapLocationListener mLocationListener = null;
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * Only ever set through setBaseHost; it is null until that is called.
	 */
	private static String baseHost;

	private SharePreferenceUtils sharePreferenceUtils;

	public static MyApplication getInstance() {
		return myApplication;
	}

	public static HttpUtils getHttpUtilsInstance() {
		return httpUtils;
	}

	public static String getBaseHost() {
		return baseHost;
	}

	public static void setBaseHost(String baseUrl) {
		MyApplication.baseHost = baseUrl;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that anything running later, including BaseRequestParams, can reach the
		// instance.
		myApplication = this;
		/**
		 * 建立数据库
		 */
		String path = Environment.getExternalStorageDirectory() + "/o2obdsh/" + getApplicationContext().getPackageName() + ".db";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();// 按路径建立文件夹
		}
		// 以文件名创建数据库
		dbUtils = DbUtils.create(this, file.getName());
		dbUtils.configAllowTransaction(true);// 允许事务
		// init is deferred by 1000 ms on the main thread, so getHttpUtilsInstance returns null
		// until it runs.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				init();
			}
		}, 1000);
	}
	private void init(){
		// 创建http客户端
		if (httpUtils == null) {
			// In xUtils, 10000 is the connection timeout in milliseconds. The null check keeps a
			// single shared client if init runs again.
			httpUtils = new HttpUtils(10000);
		}

		try {
			APP_ID = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("APP_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			System.out.println("---------------系统标识未配置-----------------");
		}
		// 百度统计
		initBaidu();
		try {
			JPUSH_APPKEY =  getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("JPUSH_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			System.out.println("---------------极光推送Key不对-----------------");
		}
		// Push is started in debug mode only when a non-empty key was read from the meta-data.
		if(!TextUtils.isEmpty(JPUSH_APPKEY)){
			JPushInterface.setDebugMode(true);
			JPushInterface.init(this);
		}
		try {
			String BUGLY_APP_ID = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BUGLY_APP_ID");
			// The third argument, false, turns off the crash-reporting SDK's debug mode.
			CrashReport.initCrashReport(getApplicationContext(), BUGLY_APP_ID, false);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sharePreferenceUtils = new SharePreferenceUtils(myApplication);
		// The location client and listener are configured here, but location is not started.
		initLocation();
	}

	// 初始化高德定位
	protected void initLocation() {
		mLocationClient = new AMapLocationClient(this);
		mLocationListener=new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (amapLocation != null) {
					// Only successful fixes are stored. After the first one, stopLocation halts
					// updates even though the options request repeated fixes every 2000 ms.
					if (amapLocation.getErrorCode() == 0) {
						myAMapLocation=amapLocation;
						//定位成功之后，停止定位
						mLocationClient.stopLocation();
					}
				}
			}
		};
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		// With once-location false and a 2000 ms interval, updates would keep arriving until
		// stopLocation is called.
		mLocationOption.setOnceLocation(false);
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(true);
		mLocationOption.setInterval(2000);
		mLocationClient.setLocationOption(mLocationOption);
	}

	/**
	 * @return 得到数据库操作对象
	 */
	public static DbUtils getDbUtils() {
		return dbUtils;
	}

	/**
	 * @param dbUtils 设置数据库操作对象
	 */
	public static void setDbUtils(DbUtils dbUtils) {
		MyApplication.dbUtils = dbUtils;
	}

	/**
	 * 初始化百度统计
	 */
	private void initBaidu() {
		StatService.setOn(this, 1);
		StatService.setLogSenderDelayed(0);
		// Logs are sent on app start with a delay of 0, and debug logging is on.
		StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1, false);
		StatService.setDebugOn(true);
		String sdkVersion = StatService.getSdkVersion();
		System.out.println("百度统计已启动:sdk version is: " + sdkVersion);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed in attachBaseContext so that classes in secondary dex files can be
		// loaded before onCreate runs.
		MultiDex.install(this);
	}
}
