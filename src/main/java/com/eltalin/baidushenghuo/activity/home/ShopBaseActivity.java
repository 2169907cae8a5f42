/*
 * Shows one shop as a two-tab screen: a goods tab hosting ShopHomeActivity and a details tab
 * hosting ShopDetailActivity, switched by a radio group with slide animations. onCreate reads the
 * shop's fields from the launching Intent and copies them into the tab Intents. It then decides
 * from isWork and the user's stored coordinates whether to show the closed or out-of-range notice.
 * The star icon reflects and toggles the favourite state through remote calls whose results update
 * isLike and post CommonEvent keys. The activity stays registered on EventBus from onCreate to
 * onDestroy, and an address-change event rechecks the range and calls tabhostInit again.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.annotation.TargetApi;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.ShopDetailActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class ShopBaseActivity  extends TabActivity implements View.OnClickListener{

    private RadioGroup rg_merchant;
    private ViewPager vp_content;
    private RadioButton rb_commodity;
    private RadioButton rb_merchant;
    private TextView tv_back;
    protected TextView tv_view;
    private ImageView iv_main_right;
    /**
     * Filled in initData from either a long or a string "shopId" extra; passed to both tabs and
     * used as the id in every favourite request.
     */
    protected Long shopId;
    /**
     * 0 means the shop is closed; it also stays 0 when the extra is absent, because getInt
     * defaults to 0.
     */
    protected int isWork;
    private SharePreferenceUtils sharePreferenceUtils;

    private TabHost tabhost;
    /**
     * Order matters: index 0 is the goods tab and index 1 the details tab, matching the order in
     * which tabhostInit adds the tabs.
     */
    private int radioButtonId[] = { R.id.rb_commodity, R.id.rb_merchant};
    private RadioButton radioButton[] = new RadioButton[ radioButtonId.length ];
    protected LinearLayout ll_affiche;
    protected TextView marqueeTv;
    protected TextView tv_nopeisong;
    /**
     * Nonzero enables the delivery-range check in isOverRange; 0 skips it entirely.
     */
    private int isPeiSong=0;
    private int isDaodian=0;
    protected String shopName="";
    private String affiche="";
    private String descs="";
    protected String imageUrl="";
    /**
     * Holds "0" or "1" once the Intent or getIsLike sets it; getFocou ignores taps while it is
     * null or empty.
     */
    private String isLike;
    /**
     * These "0" defaults are replaced in initData by getStringExtra, which yields null when the
     * extra is missing.
     */
    private String startFree="0";
    private String yunfei="0";
    private String appointmentTime="0";
    protected int type;
    private String shoplng;
    private String shoplat;
    /**
     * Set only when isOverRange actually runs its comparison; it keeps false when a coordinate is
     * missing or delivery is off.
     */
    private boolean isOverRange =false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        // Order matters: initData writes to tv_nopeisong, so views must exist first; getIsLike
        // needs the preferences object that initData creates; and initListener reads the tabhost
        // that initData builds.
        initView();
        initData();
        getIsLike();
        initListener();
    }

    private void initView() {
        rg_merchant = (RadioGroup) findViewById(R.id.rg_merchant);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        rb_commodity = (RadioButton) findViewById(R.id.rb_commodity);
        marqueeTv = (TextView) findViewById(R.id.marqueeTv);
        tv_view = (TextView) findViewById(R.id.tv_view);
        ll_affiche = (LinearLayout) findViewById(R.id.ll_affiche);
        rb_merchant = (RadioButton) findViewById(R.id.rb_merchant);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_nopeisong = (TextView) findViewById(R.id.tv_nopeisong);
        iv_main_right = (ImageView) findViewById(R.id.iv_main_right);
        tv_back.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);
        // The hook runs after every view lookup, so subclasses may use the protected views here.
        setView();
    }

    private void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // If the long extra is nonzero it is used as is. Otherwise a non-empty string extra is
        // parsed, and failing both the id is 0. For example, a String extra "123" makes
        // getLongExtra return its default 0, so the id becomes 123 by parsing.
        if (0==getIntent().getLongExtra("shopId",0)){
            if (!"".equals(getIntent().getStringExtra("shopId"))&&null!=getIntent().getStringExtra("shopId")){
                shopId =  Long.parseLong(getIntent().getStringExtra("shopId"));
            }else {
                shopId = getIntent().getLongExtra("shopId", 0);
            }
        }else {
            shopId = getIntent().getLongExtra("shopId", 0);
        }
        isLike=getIntent().getStringExtra("isLike");
        type=getIntent().getExtras().getInt("type");
        // getInt already returns 0 for a missing key; any exception here is swallowed, leaving
        // isWork at 0 (closed).
        try {
            isWork =getIntent().getExtras().getInt("isWork");
        }catch (Exception e){}
        isPeiSong=getIntent().getIntExtra("isPeiSong",0);
        isDaodian=getIntent().getIntExtra("isDaodian",0);
        shopName= getIntent().getStringExtra("shopName");
        affiche=getIntent().getStringExtra("affiche");
        descs=getIntent().getStringExtra("descs");
        imageUrl=getIntent().getStringExtra("imageUrl");
        startFree=getIntent().getStringExtra("startFree");
        yunfei=getIntent().getStringExtra("yunfei");
        appointmentTime=getIntent().getStringExtra("appointmentTime");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shoplng"))) {
            shoplng =getIntent().getStringExtra("shoplng");

        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shoplat"))) {
            shoplat =getIntent().getStringExtra("shoplat");
        }
        // Must follow every extra read above, since tabhostInit copies these fields into the child
        // Intents.
        tabhostInit();
        // A closed shop shows the notice and skips the range check, so the notice is never hidden
        // by it.
        if (isWork==0){
            tv_nopeisong.setText("该店已打烊");
            tv_nopeisong.setVisibility(View.VISIBLE);
        }else {
            // Empty defaults make isOverRange skip the check when the user has not chosen a
            // location.
            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
            isOverRange(lat,lng);
        }
        // Runs last, so subclass code sees the shop fields and tabs already set up.
        setHuoDong();
    }

    protected void setView() {
    }

    protected  void setHuoDong(){}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_main_right:
                getFocou();
                break;
        }


    }

    private void isOverRange(String lat,String lng){
        // When any coordinate is empty or delivery is off, nothing changes, so the notice keeps
        // its current visibility.
        if (isPeiSong!=0&&!TextUtils.isEmpty(shoplng)&&!TextUtils.isEmpty(shoplat)&&!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)){
            // NaviLatLng takes latitude first; user coordinates are the start point and the shop
            // the end point.
            NaviLatLng startLatLng = new NaviLatLng(Double.parseDouble(lat),Double.parseDouble(lng));
            NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(shoplat),Double.parseDouble(shoplng));
            // Falls back to 5 when no range was stored.
            Integer deliveryRange = sharePreferenceUtils.getInt("deliveryRange", 5);
            // The comparison is strict: with range 5, a value of 5.3 after changeDouble1 shows the
            // notice, while exactly 5.0 hides it.
            if (DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng))> deliveryRange){
                tv_nopeisong.setVisibility(View.VISIBLE);
                isOverRange =true ;
            }else {
                tv_nopeisong.setVisibility(View.GONE);
                isOverRange =false ;
            }
        }
    }

    // Toggles the favourite state of the shop for types 6 and 7
    private void getFocou() {
        // Types 6 and 7 behave the same; any other type makes the star do nothing.
        switch (type) {
            case 6:
                if (!StringUtils.isEmpty(isLike)) {
                    switch (isLike) {
                        case "0":
                            getLikeAdd();
                            break;
                        case "1":
                            getLikeDel();
                            break;
                        default:
                            break;

                    }
                }
                break;
            case 7:
                if (!StringUtils.isEmpty(isLike)) {
                    switch (isLike) {
                        case "0":
                            getLikeAdd();
                            break;
                        case "1":
                            getLikeDel();
                            break;
                        default:
                            break;

                    }
                }
                break;
            default:
                break;
        }
    }

    private void initListener() {
        // Checking before attaching the listener keeps this initial selection from starting a tab
        // animation.
        rg_merchant.check(R.id.rb_commodity);
        rg_merchant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The current index against the target index picks the slide direction in
                // setCurrentTabWithAnim.
                int currentTab = tabhost.getCurrentTab();
                switch (checkedId) {
                    case R.id.rb_commodity:
                        setCurrentTabWithAnim(currentTab, 0, "commodity");
                        // setBackground needs API 16, which the TargetApi annotation on this
                        // method declares.
                        rb_commodity.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_merchant.setBackground(getResources().getDrawable(R.color.white));
                        break;
                    case R.id.rb_merchant:
                        setCurrentTabWithAnim(currentTab, 1, "merchant");
                        rb_merchant.setBackground(getResources().getDrawable(R.drawable.blue_bottom_white_bg));
                        rb_commodity.setBackground(getResources().getDrawable(R.color.white));
                        break;
                }

            }
        });
    }

    public void tabhostInit() {
        tabhost = getTabHost();
        // Only the goods tab receives the full set of shop fields; the details tab gets just the
        // shop id.
        Intent commodity = new Intent(this, ShopHomeActivity.class);
        commodity.putExtra("shopId", shopId);
        commodity.putExtra("isPeiSong", isPeiSong);
        commodity.putExtra("isDaoDian", isDaodian);
        commodity.putExtra("shopName", shopName);
        commodity.putExtra("affiche", affiche);
        commodity.putExtra("descs", descs);
        commodity.putExtra("imageUrl", imageUrl);
        commodity.putExtra("shoplng", shoplng);
        commodity.putExtra("shoplat", shoplat);
        commodity.putExtra("startFree", startFree);
        commodity.putExtra("yunfei", yunfei);
        commodity.putExtra("appointmentTime", appointmentTime);
        tabhost.addTab(tabhost.newTabSpec("commodity").setIndicator("").setContent(commodity));
        Intent merchant = new Intent(this, ShopDetailActivity.class);
        merchant.putExtra("shopId", shopId);
        tabhost.addTab(tabhost.newTabSpec("merchant").setIndicator("").setContent(merchant));
        // Fills radioButton from radioButtonId in the same index order, then checks the goods
        // button.
        for (int i = 0; i < radioButton.length; i++) {
            radioButton[i] = (RadioButton) findViewById(radioButtonId[i]);
        }
        radioButton[0].setChecked(true);
    }

    private void setCurrentTabWithAnim(int now, int next, String tag) {
        try {
            // Moving to a lower index, such as now 1 to next 0, uses the right-push animations;
            // any other move, including an equal index, uses the left-push ones.
            if (now > next) {
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_right_out));
                // getCurrentView is called again after the switch, so the "in" animation plays on
                // the newly shown tab's view.
                tabhost.setCurrentTabByTag(tag);
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_right_in));
            } else {
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_left_out));
                tabhost.setCurrentTabByTag(tag);
                tabhost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(this, R.anim.tab_push_left_in));
            }
        } catch (Exception e) {
            DebugUtils.print("切换出错：" + e.getStackTrace() + e.getMessage());
        }
    }

    private void getIsLike() {
        String token = sharePreferenceUtils.getString("access_token", "");
        // Without a stored access token no request is made; the star keeps its layout image and
        // isLike its Intent value.
        if (!TextUtils.isEmpty(token)) {
            ApiHomeActions.getUserShopIsLike("" + shopId, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("收藏店铺  " + responseInfo.result.toString());
                    Gson gson = new Gson();
                    CommonRequestResultBean bean =
                            gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (1==bean.getStatus()){
                        // Any value other than "0" counts as favourited and shows the checked
                        // star.
                        if ("0".equalsIgnoreCase(bean.getIsLike())){
                            isLike = "0";
                            iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
                        }else {
                            isLike = "1";
                            iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
                        }
                    }else {
                        // A "notLogin" result is silent; other failures show the server's error
                        // text.
                        if (!"notLogin".equalsIgnoreCase(bean.getType())){
                            ToastUtil.showToast(ShopBaseActivity.this,bean.getError());
                        }
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.showToast(ShopBaseActivity.this,R.string.Network_connection_error);
                }
            });
        }
    }

    private void getLikeDel() {
        ApiMineActions.getUserShopLikeDelete("" + shopId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
               if (1==bean.getStatus()){
                   ToastUtil.showToast(ShopBaseActivity.this,R.string.Have_been_cancelled);
                   // Reset to "0" so the next tap on the star goes to getLikeAdd.
                   isLike = "0";
                   // Posts key 3 as well as 69 on removal; getLikeAdd posts only 69.
                   EventBus.getDefault().post(new CommonEvent(3));
                   iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star));
                   EventBus.getDefault().post(new CommonEvent(69));

               }else {
                   ToastUtil.showToast(ShopBaseActivity.this,bean.getError());

               }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(ShopBaseActivity.this,R.string.Network_connection_error);

            }
        });
    }

    private void getLikeAdd() {
        ApiMineActions.getUserShopLikeAdd("" + shopId, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("添加收藏" + responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
               if (1==bean.getStatus()){
                   // Set to "1" so the next tap on the star goes to getLikeDel.
                   isLike = "1";
                   ToastUtil.showToast(ShopBaseActivity.this,R.string.Add_success);
                   iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_star_checked));
                   EventBus.getDefault().post(new CommonEvent(69));
               }else {
                   ToastUtil.showToast(ShopBaseActivity.this,bean.getError());
               }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(ShopBaseActivity.this,R.string.Network_connection_error);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared main menu; returning true shows it.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计
        StatService.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the radio buttons in step with a ViewPager page: page 0 checks goods, page 1 checks
     * details, and other pages are ignored.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    rb_commodity.setChecked(true);
                    break;
                case 1:
                    rb_merchant.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
    /**
     * Key 11 carries an AddressListBean.DataBean with the newly chosen address. The range is
     * checked again against it only when the shop is open.
     */
    public void onEventMainThread(CommonEvent event) {
        // Keys other than 11 are ignored.
        switch (event.getKey()) {
            case 11:
                AddressListBean.DataBean dataBean=(AddressListBean.DataBean)event.getObj();
                // The coordinates are turned into strings because isOverRange takes and parses
                // strings.
                String lat= dataBean.getLat()+"";
                String lng= dataBean.getLng()+"";
                if (isWork!=0){
                    isOverRange(lat,lng);
                }
                // Calls tabhostInit again, which adds the goods and details tabs using the current
                // field values and checks the goods button again.
                tabhostInit();
                break;

        }
    }
    /**
     * An empty hook for subclasses; the shown code never calls it.
     */
    protected void showRedPacket(String batchNo){
    }
}
