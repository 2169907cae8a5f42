/*
 * Shows a launch-screen advert with a three-second countdown, then opens the main screen or the
 * city picker. onCreate schedules the countdown runnable on the shared handler, starts the advert
 * request and binds the views. Each tick lowers recLen and shows it, and at zero calls goMain; the
 * skip button cancels the pending tick and calls goMain at once. goMain picks the next screen from
 * the city saved in preferences, and onDestroy removes any tick still queued.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 启动页广告
 */
public class AdvertisementActivity extends BaseActivity {
    private LinearLayout ll_skip;
    private ImageView iv_main;
    //倒数3秒
    private int recLen = 3;
    private TextView tv_time;
    private RelativeLayout rl_tmp;
    private View view;
    protected Intent myIntent;
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * Fixed values sent with the advert query in getrecommend.
     */
    private String type = "100";
    private String city = "济南";
    private String province;
    private String county;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        view = View.inflate(this,R.layout.activity_advertisement,null);
        setContentView(view);
        SystemBarTintManager.setTranslucentStatus(this);
        // The first tick runs one second later, after initView has bound tv_time, which run()
        // writes to.
        handler.postDelayed(runnable, 1000);
        getrecommend();
        initView();
        initData();
    }

    @Override
    public void initView() {
        rl_tmp = (RelativeLayout)findViewById(R.id.rl_tmp);
        tv_time = (TextView)findViewById(R.id.tv_time);
        ll_skip = (LinearLayout)findViewById(R.id.ll_skip);
        iv_main = (ImageView)findViewById(R.id.iv_main);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        ll_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling the queued tick first stops the countdown from calling goMain a
                // second time after the skip.
                handler.removeCallbacks(runnable);
                goMain();
            }
        });
    }

    Handler handler = new Handler();
    /**
     * Reposts itself every second until recLen reaches 0, then stops reposting and hands off to
     * goMain.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            recLen--;
            tv_time.setText(recLen+"s");
            if(recLen == 0){
                goMain();

            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 跳过本页执行下一步
     */
    protected void goMain() {
        // A non-empty userSelectedCity sends the user to MainActivity with that city and address;
        // otherwise CityListActivity opens with type "start". Both branches call finish(), so Back
        // does not return to the advert.
        SharePreferenceUtils Sus = new SharePreferenceUtils(AdvertisementActivity.this);
        String city = Sus.getString("userSelectedCity", "");
        String address = Sus.getString("userSelectedAddress", "");
        if (!StringUtils.isEmpty(city)) {
            myIntent = new Intent(AdvertisementActivity.this, MainActivity.class);
            myIntent.putExtra("city", city);
            myIntent.putExtra("address", address);
            startActivity(myIntent);
            finish();
        } else {
            myIntent = new Intent(AdvertisementActivity.this, CityListActivity.class);
            myIntent.putExtra("type", "start");
            startActivity(myIntent);
            finish();
        }
    }
    //获取广告
    private void getrecommend() {
        // The reply is parsed into HomeAdvertBean; only status 1 with at least one data item loads
        // an image, and any other status shows the server's error text.
        ApiHomeActions.getAdvertisement(type, province, city, county, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("启动页广告" + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeAdvertBean bean  = gson.fromJson(responseInfo.result,HomeAdvertBean.class);
                if (1 == bean.getStatus()){
                    if (bean.getData() != null && bean.getData().size() > 0){
                        if (bean.getData() != null && bean.getData().size() > 0){
                            // Only the first advert's image is used; if it fails to load, the
                            // guidepage drawable is shown instead.
                            Glide.with(mContext).load(bean.getData().get(0).getImageUrl()).error(R.drawable.guidepage).into(iv_main);
                        }
                    }
                }else {
                    ToastUtil.showToast(AdvertisementActivity.this,bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(AdvertisementActivity.this,"网络连接失败，请稍后再试！");
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing the queued tick here stops a countdown that outlives the screen from starting
        // the next activity.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
