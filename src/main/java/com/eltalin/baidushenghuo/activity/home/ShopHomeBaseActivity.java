/*
 * Shows one shop's menu beside a cart that is stored in a local database. The screen reads the
 * shop id from the launching Intent, fetches the shop's info, and from that callback builds the
 * adapters, loads the goods categories and reads the system settings. Every cart change goes
 * through updateGoods, which saves the row through SysDBUtils, recomputes totals in
 * showShopCarData and posts a CommonEvent with key 51 so other screens can redraw. For in-store
 * shops (isDaodian equal to 1) it also keeps an appointment time and per-type attribute choices,
 * which a web page sends back as event 30. The empty hooks setShopId, getHasBuyCount and setPrice
 * do nothing in this class.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.TouchDelegate.ListParentOnTouchListener;
import com.common.TouchDelegate.Tools;
import com.common.TouchDelegate.TouchDelegate;
import com.common.picker.DateTimePicker;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.SingleGoodActivity;
import com.eltalin.baidushenghuo.adapter.GoodsAdapter;
import com.eltalin.baidushenghuo.adapter.ShopCarLittleAdapter;
import com.eltalin.baidushenghuo.adapter.ShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.base.BaseAppCompatActivity;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.bean.ShopTypeBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackListener;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.LanguageUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.PinnedHeaderListView;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/***
 * 商家主页
 */
public class ShopHomeBaseActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Cleared by a category tap, so the scroll event that the tap's setSelection causes does not
     * re-highlight categories. That scroll event sets it back to true.
     */
    protected boolean isScroll = true;
    protected int isPeisong = 0; //是否配送
    protected int isDaodian = 0; //是否到店
    protected String shopName = "";  //店名
    protected String affiche = "";  //公告
    protected String imageUrl = "";  //头像
    protected String type = "";
    protected Long shopId; //商铺id
    protected LinearLayout ll_loading; //加载
    protected LinearLayout ll_empty;
    protected LinearLayout ll_goods; //右侧
    protected LinearLayout ll_tableware; //餐具
    /**
     * Set by isOverRange when the user's saved location lies beyond the deliveryRange preference.
     * It is left unchanged when the shop does not deliver or a coordinate is missing.
     */
    protected boolean isOverRange = false;  //是否在配送范围以内
    /**
     * Decides whether tapping tv_submit goes on to checkout. showShopCarData recomputes it on
     * every cart redraw.
     */
    protected boolean isArriveDeliveryPrice = false; //是否达到起送价
    /**
     * Coordinates are kept as text and parsed with Double.parseDouble in initData, showGoodsList
     * and isOverRange. getShopInfo overwrites both defaults from the server.
     */
    protected String shoplng = "0"; //商家经度
    protected String shoplat = "0"; //商家纬度
    /**
     * This is the same LayoutParams object that ll_goods holds. The touch delegate moves the goods
     * pane by changing its topMargin and applying this object again.
     */
    protected RelativeLayout.LayoutParams mListsParams;
    protected String deliveryId = ""; //配送地址id
    protected LinearLayout ll_top;
    protected RelativeLayout rl_top;


    /**
     * A transparent overlay that fills the window. Flying cart icons are added to it and removed
     * once every running animation has finished.
     */
    protected FrameLayout animation_viewGroup;
    /**
     * Counts the fly-to-cart animations in progress. It goes up in onAnimationStart and down in
     * onAnimationEnd, and the overlay is cleared only when it returns to zero.
     */
    protected int number = 0;
    /**
     * Marks the overlay as holding finished icons. doAnim then empties the overlay before it adds
     * a new icon.
     */
    protected boolean isClean = false;
    protected PinnedHeaderListView lv_goods; //右侧商品列表
    protected List<String> categoryList = new ArrayList<>();
    protected List<GoodsBean.DataBean> goodsList = new ArrayList<>();
    protected ListView lv_category; //左侧分类列表
    protected ListView lv_shop_car; //购物车商品列表
    protected LinearLayout ll_shopcar; //购物车布局
    protected LinearLayout ll_clear; //清空购物车按钮
    protected ArrayAdapter categoryAdapter;
    protected GoodsAdapter goodsAdapter;
    protected ShopCarLittleAdapter shopCarLittleAdapter;
    /**
     * count, sum and tablewarePrice are rebuilt from the database by showShopCarData. They are
     * never changed step by step when a single item changes.
     */
    protected int count = 0;
    protected double sum = 0f;
    protected double tablewarePrice = 0f; //餐具费
    protected String name; //配送联系人
    protected String phone; //联系电话
    protected String username = "";
    protected FrameLayout cardLayout;  //购物车父控件
    protected LinearLayout cardShopLayout;   //购物车黑色背景布局
    protected View bg_layout;

    protected Long schoolId;
    protected AMapLocation myAMapLocation;//定位
    protected Double startfree = 0d; //起送费
    protected String yunfei = ""; //配送费
    protected int isWork = 1; //0休息  1营业
    protected double packetPrice = 0f; //餐盒费
    protected int hasOrder = 1; //系统是否开启点餐功能 1开启  0关闭
    protected Integer hasCanJu = 0; //系统是否开启餐具费 0关闭
    protected Double canJuPrice = 0d; //默认餐具费
    protected Integer isAppointment = 0; //是否开启预约
    protected Integer appointAfterDate = 0; //多少天后
    protected String appointAfterTime = "";  //几点后
    protected Double freeYunFei = 0d; //免费配送 0付费配送 1免费配送  
    protected Double fixedCost = 0d; //固定费用
    protected Double withinDistance = 0d; //以内几公里内
    protected Double oneKmCost = 0d; //每公里收费
    protected ShopSpecsTypeAdapter shopSpecsTypeAdapter;
    protected List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList = new ArrayList<>();
    /**
     * The measured pixel height of the attribute list. It is added to top_margin_one to give the
     * fully expanded top margin of the goods pane for in-store shops.
     */
    protected int shopTypeListHeight = 0;
    /**
     * Index of the attribute row the user last tapped, or -1 before any tap. Event 30 writes the
     * returned selection into this row.
     */
    protected int shopTypeClickPosition = -1;


    protected TextView tv_descs;
    protected TextView tv_shop_descs;
    protected TextView tv_peisong;
    protected TextView tv_daodian;
    protected TextView tv_ps;
    protected TextView tv_nopeisong;
    protected TextView tv_view;
    protected TextView tv_shopname;
    protected TextView defaultText;
    protected TextView tv_address;
    protected ImageView shopping_cart;
    protected CircleImageView rIv_head;
    protected LinearLayout ll_choose_address;
    protected TextView price_yunsong;
    protected TextView num_yunsong;
    protected TextView shoppingNum;
    protected TextView shoppingPrise;
    protected TextView tv_submit;
    protected TextView tv_tableware;
    protected ListView lv_specs_type;


    protected LinearLayout ll_appointment_time;
    protected TextView tv_appointment_time;
    protected String appointment_time;

    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Maps the key "goodsId,specsId" to the cart row in the database, so stored quantities can be
     * copied onto the goods list.
     */
    protected HashMap<String, ShopCarBean> dbGoodsMap = new HashMap<>();
    /**
     * Maps the key "shopId,categoryId" to a stored attribute row of type 2. In these rows
     * categoryId holds the attribute type id.
     */
    protected HashMap<String, ShopCarBean> dbSpecsMap = new HashMap<>();
    /**
     * The list behind the small cart adapter. It is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    protected List<ShopCarBean> shopCarDBList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_home);
        // Registration is undone in onDestroy. While registered, onEventMainThread receives the
        // cart, address and attribute events.
        EventBus.getDefault().register(this);
        // The default of 0 makes getCategoryList and getShopSpecsTypeList skip their requests.
        shopId = getIntent().getLongExtra("shopId", 0);
        shopName = getIntent().getStringExtra("shopName");
        try {
            // These values are provisional: getShopInfo replaces both with the server's values
            // before initData reads them.
            isPeisong = getIntent().getIntExtra("isPeiSong", 0);
            isDaodian = getIntent().getIntExtra("isDaoDian", 0);
        } catch (Exception e) {
        }
        sharePreferenceUtils = new SharePreferenceUtils(this);

        username = sharePreferenceUtils.getString("username", "");
        // schoolId stays null when the user has not picked a school. It is handed on to
        // GoodsAdapter.
        if (!TextUtils.isEmpty(sharePreferenceUtils.getString("userSelectedschoolId", ""))) {
            schoolId = Long.parseLong(sharePreferenceUtils.getString("userSelectedschoolId", ""));
        }
        // initView must run first because getShopInfo's callback writes into the views it binds.
        // setShopId runs before the first request, so an override can still change shopId.
        initView();
        setShopId();
        getShopInfo(); //获取店铺基本信息

    }

    protected void setShopId() {

    }

    protected void initView() {
        // The overlay is attached to the decor view before any view is looked up, so it sits above
        // the whole content layout.
        animation_viewGroup = createAnimLayout();
        tv_shop_descs = (TextView) findViewById(R.id.tv_shop_descs);
        tv_tableware = (TextView) findViewById(R.id.tv_tableware);

        shoppingPrise = (TextView) findViewById(R.id.shoppingPrise);
        price_yunsong = (TextView) findViewById(R.id.price_yunsong);
        num_yunsong = (TextView) findViewById(R.id.num_yunsong);
        shoppingNum = (TextView) findViewById(R.id.shoppingNum);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_view = (TextView) findViewById(R.id.tv_view);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_ps = (TextView) findViewById(R.id.tv_ps);
        tv_daodian = (TextView) findViewById(R.id.tv_daodian);
        tv_peisong = (TextView) findViewById(R.id.tv_peisong);
        tv_descs = (TextView) findViewById(R.id.tv_descs);
        rIv_head = (CircleImageView) findViewById(R.id.rIv_head);
        lv_category = (ListView) findViewById(R.id.lv_category);
        lv_goods = (PinnedHeaderListView) findViewById(R.id.lv_goods);
        shopping_cart = (ImageView) findViewById(R.id.shopping_cart);
        defaultText = (TextView) findViewById(R.id.defaultText);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_nopeisong = (TextView) findViewById(R.id.tv_nopeisong);

        ll_shopcar = (LinearLayout) findViewById(R.id.ll_shopcar);
        ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        ll_tableware = (LinearLayout) findViewById(R.id.ll_tableware);
        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        lv_shop_car = (ListView) findViewById(R.id.lv_shop_car);
        cardLayout = (FrameLayout) findViewById(R.id.cardLayout);
        cardShopLayout = (LinearLayout) findViewById(R.id.cardShopLayout);
        ll_choose_address = (LinearLayout) findViewById(R.id.ll_choose_address);
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);

        ll_appointment_time = (LinearLayout) findViewById(R.id.ll_appointment_time);
        tv_appointment_time = (TextView) findViewById(R.id.tv_appointment_time);
        lv_specs_type = (ListView) findViewById(R.id.lv_specs_type);

        // The click listener set on shopping_cart here is replaced in setOnclick. onClick also has
        // no case for that view, so cart toggling lives in the anonymous listener.
        bg_layout = findViewById(R.id.bg_layout);
        bg_layout.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_choose_address.setOnClickListener(this);
        shopping_cart.setOnClickListener(this);

        ll_appointment_time.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        count = 0;
        // This captures the live params object of ll_goods after setContentView, for the touch
        // delegate to change later.
        mListsParams = (RelativeLayout.LayoutParams) ll_goods.getLayoutParams();
        setOnclick();
    }

    //获取店铺基本信息
    protected void getShopInfo() {
        // The rest of the setup hangs off this callback. Both success paths and the failure path
        // go on to initData and getCategoryList, so the screen fills in even when shop info fails.
        ApiHomeActions.getShopInfo("" + shopId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    ShopInfoBean bean = gson.fromJson(responseInfo.result.toString(), ShopInfoBean.class);
                    // A status of 1 means success. Any other status shows the server's error text
                    // and still goes on to the follow-up calls with the default settings.
                    if (1 == bean.getStatus()) {
                        if (bean.getInfo() != null) {
                            // These four fields are overwritten only when the response carries
                            // them. A missing value keeps the default of zero.
                            if (bean.getInfo().getStartFree() != null) {
                                startfree = bean.getInfo().getStartFree();
                            }
                            if (bean.getInfo().getHasCanJu() != null) {
                                hasCanJu = bean.getInfo().getHasCanJu();
                            }
                            if (bean.getInfo().getCanJuPrice() != null) {
                                canJuPrice = bean.getInfo().getCanJuPrice();
                            }
                            if (bean.getInfo().getFreeYunFei() != null) {
                                freeYunFei = bean.getInfo().getFreeYunFei();
                            }
                            // When the saved language is "en", the localized JSON fields go
                            // through LanguageUtils.getGsonString. Otherwise the plain fields are
                            // shown.
                            String language = sharePreferenceUtils.getString("sameLanguage", "");
                            if (!TextUtils.isEmpty(language) && language.equals("en")) {
                                shopName = LanguageUtils.getGsonString(bean.getInfo().getShopNameLang());
                                affiche = LanguageUtils.getGsonString(bean.getInfo().getAfficheLang());
                                tv_shop_descs.setText(LanguageUtils.getGsonString(bean.getInfo().getDescsLang()));
                            } else {
                                shopName = bean.getInfo().getShopName();
                                affiche = bean.getInfo().getAffiche();
                                tv_shop_descs.setText(bean.getInfo().getDescs());
                            }
                            tv_shopname.setText(shopName);
                            imageUrl = bean.getInfo().getImageUrl();
                            yunfei = "" + bean.getInfo().getYunfei();
                            isWork = bean.getInfo().getIsWork();
                            packetPrice = bean.getInfo().getPacketPrice();
                            fixedCost = bean.getInfo().getFixedCost();
                            withinDistance = bean.getInfo().getWithinDistance();
                            oneKmCost = bean.getInfo().getOneKmCost();
                            // The open or closed flag is saved under useriswork. It is saved again
                            // each time a goods page is opened.
                            sharePreferenceUtils.putInt("useriswork", isWork);
                            Glide.with(ShopHomeBaseActivity.this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon_no_pic).into(rIv_head);
                            tv_descs.setText(getResources().getString(R.string.Notice) + affiche);
                            isDaodian = bean.getInfo().getIsDaoDian();
                            // The test 1 - isDaodian == 0 holds exactly when isDaodian is 1, that
                            // is, when the shop accepts in-store visits.
                            if (1 - isDaodian == 0) {  //到店
                                if (!TextUtils.isEmpty("" + bean.getInfo().getAppointmentTime())) {
                                    tv_daodian.setText(getResources().getString(R.string.Support_reservations) + bean.getInfo().getAppointmentTime());
                                } else {
                                    tv_daodian.setText(R.string.Support_reservations);
                                }
                            } else {
                                tv_daodian.setVisibility(View.GONE);
                            }
                            isPeisong = bean.getInfo().getIsPeiSong();
                            if (1 - isPeisong == 0) {  //配送
                                if (!TextUtils.isEmpty("" + bean.getInfo().getYunfei())) {
                                    // A fee whose text is "0" shows the free-delivery label. For
                                    // example, startfree 20.0 gives "20.0" plus charging_fee, a
                                    // slash, and Free_distribution.
                                    if ("0".equals("" + bean.getInfo().getYunfei())) {
                                        tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Free_distribution));
                                    } else {
                                        yunfei = "" + bean.getInfo().getYunfei();
                                        tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/" + getResources().getString(R.string.Distribution) + yunfei);
                                    }
                                }
                            } else {
                                // A shop that does not deliver hides both the fee label and the
                                // address picker, since no delivery address is needed.
                                tv_ps.setVisibility(View.GONE);
                                ll_choose_address.setVisibility(View.GONE);
                            }
                            shoplat = bean.getInfo().getLat() + "";
                            shoplng = bean.getInfo().getLng() + "";
                            // The range check uses the location the user picked, which is stored
                            // in preferences. A closed shop instead shows the off-work notice in
                            // tv_nopeisong.
                            if (isWork == 1) {
                                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                isOverRange(lat, lng);
                                tv_nopeisong.setVisibility(View.GONE);
                            } else {
                                tv_nopeisong.setText(R.string.Already_off_work);
                                tv_nopeisong.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                    }

                    // initData runs first so that it builds GoodsAdapter with the values just
                    // read. getCategoryList then fills the goods, and getSettings updates
                    // hasOrder.
                    initData();
                    getCategoryList();
                    getSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                    initData();
                    getCategoryList();
                    getSettings();
                }
            }

            // On network failure getSettings is not called, so hasOrder keeps its default of 1.
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeBaseActivity.this, "获取商家基本信息失败,请重试");
                initData();
                getCategoryList();
            }
        });
    }

    protected void initData() {
        // Only in-store shops get the attribute list, the request for its types and the handler
        // that opens the attribute picker page.
        if (1 - isDaodian == 0) {  //到店
            shopSpecsTypeAdapter = new ShopSpecsTypeAdapter(ShopHomeBaseActivity.this, shopSpecsTypeList);
            lv_specs_type.setAdapter(shopSpecsTypeAdapter);
            getShopSpecsTypeList();
            lv_specs_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An attribute choice needs an appointment time. The label is filled with a
                    // default time later in this method, so it is normally non-empty.
                    if (TextUtils.isEmpty(tv_appointment_time.getText().toString())) {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, "请先选择预约时间");
                    } else {
                        shopTypeClickPosition = position;
                        Long specsTypeId = shopSpecsTypeList.get(position).getId();
                        String ids = shopSpecsTypeList.get(position).getSelSpecsIds();
                        // The selected ids pass through sysCommon.removeLastChar with "," and are
                        // then wrapped in brackets as the specsIds parameter of the page URL.
                        if (!TextUtils.isEmpty(ids)) {
                            ids = sysCommon.removeLastChar(ids, ",");
                        }
                        // The shown time text becomes a timestamp string here. Event 30 later
                        // stores it as the ZiQuTime of the attribute row.
                        appointment_time = com.eltalin.baidushenghuo.utils.DateTimeUtils.date2TimeStamp(tv_appointment_time.getText().toString());
                        String url = "shoptype/index.html?token=" + sharePreferenceUtils.getString("access_token", "")
                                + "&shopId=" + shopId + "&specsTypeId=" + specsTypeId + "&nowDate=" + appointment_time + "&specsIds=[" + ids + "]";

                        Intent intent = new Intent(ShopHomeBaseActivity.this, WebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "请选择属性");
                        intent.putExtra("isNet", 0);
                        intent.putExtra("isShowBack", 1);
                        intent.putExtra("needLocation", 0);
                        startActivity(intent);
                    }
                }
            });
        }

        // The address label prefers the saved default address and falls back to the AOI name of
        // the app's last location. It is left unchanged when neither exists.
        String userDefaultAddress = sharePreferenceUtils.getString("userDefaultAddress", "");
        if (!TextUtils.isEmpty(userDefaultAddress)) {
            tv_address.setText(userDefaultAddress);
        } else {
            myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
            if (myAMapLocation != null) {
                tv_address.setText(myAMapLocation.getAoiName());
            }
        }

        // These delivery contact defaults come from preferences. Event 11 replaces all three when
        // the user picks an address.
        deliveryId = sharePreferenceUtils.getString("userDefaultDeliveryId", "");
        name = sharePreferenceUtils.getString("userDefaultDeliveryName", "");
        phone = sharePreferenceUtils.getString("userDefaultDeliveryPhone", "");

        double lat = 0d;
        double lng = 0d;
        // With the defaults of "0", both coordinates parse to 0.0.
        if (!TextUtils.isEmpty(shoplat) && !TextUtils.isEmpty(shoplng)) {
            lat = Double.parseDouble(shoplat);
            lng = Double.parseDouble(shoplng);
        }

        // Primitive and String arguments are passed by value, so the adapter keeps the shop
        // settings as they are now. goodsList is shared, and showGoodsList refills it in place.
        goodsAdapter = new GoodsAdapter(ShopHomeBaseActivity.this, goodsList, username,
                shopId, shopName, isPeisong, isDaodian,
                lat, lng, yunfei, "" + startfree, isWork,
                schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);

        lv_goods.setAdapter(goodsAdapter);
        lv_goods.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long l) {
                // section indexes goodsList, and position indexes that section's goods. A goods
                // item with isMultiSpecs equal to 1 opens the detail page in "more" mode, and any
                // other in "normal" mode.
                if (goodsList != null && goodsList.size() > 0) {
                    if (goodsList.get(section) != null && goodsList.get(section).getGoodsList() != null && goodsList.get(section).getGoodsList().size() > 0) {
                        if (goodsList.get(section).getGoodsList().get(position).getIsMultiSpecs() == 1) {
                            type = "more";
                        } else {
                            type = "normal";
                        }
                        // isWork is saved again before the detail page opens.
                        sharePreferenceUtils.putInt("useriswork", isWork);
                        Intent intent = new Intent(ShopHomeBaseActivity.this, SingleGoodActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("shopId", shopId);
                        intent.putExtra("shopName", shopName);
                        // The name and description follow the same language rule as the shop
                        // header.
                        String language = sharePreferenceUtils.getString("sameLanguage", "");
                        if (!TextUtils.isEmpty(language) && language.equals("en")) {
                            intent.putExtra("name", LanguageUtils.getGsonString(goodsList.get(section).getGoodsList().get(position).getNameLang()));
                            intent.putExtra("descs", LanguageUtils.getGsonString(goodsList.get(section).getGoodsList().get(position).getDescsLang()));
                        } else {
                            intent.putExtra("name", goodsList.get(section).getGoodsList().get(position).getName());
                            intent.putExtra("descs", goodsList.get(section).getGoodsList().get(position).getDescs());
                        }

                        intent.putExtra("markId", goodsList.get(section).getGoodsList().get(position).getMarkId());
                        intent.putExtra("goodsId", goodsList.get(section).getGoodsList().get(position).getId());
                        intent.putExtra("categoryId", goodsList.get(section).getGoodsList().get(position).getCategoryId());
                        intent.putExtra("number", goodsList.get(section).getGoodsList().get(position).getNumber());
                        intent.putExtra("imageUrl", goodsList.get(section).getGoodsList().get(position).getImageUrl());
                        intent.putExtra("imageUrlB", goodsList.get(section).getGoodsList().get(position).getImageUrlB());
                        intent.putExtra("isPeiSong", isPeisong);
                        intent.putExtra("isDaoDian", isDaodian);
                        intent.putExtra("startfree", "" + startfree);
                        intent.putExtra("yunfei", yunfei);
                        intent.putExtra("lat", "" + shoplat);
                        intent.putExtra("lng", "" + shoplng);
                        intent.putExtra("isWork", "" + isWork);
                        intent.putExtra("shopHome", "shopHome");
                        intent.putExtra("packetPrice", packetPrice);
                        intent.putExtra("hasOrder", hasOrder);
                        intent.putExtra("canJuPrice", canJuPrice);
                        intent.putExtra("hasCanJu", hasCanJu);
                        intent.putExtra("isAppointment", isAppointment);
                        intent.putExtra("appointAfterDate", appointAfterDate);
                        intent.putExtra("appointAfterTime", appointAfterTime);
                        intent.putExtra("goodsPacketPrice", goodsList.get(section).getGoodsList().get(position).getPacketPrice());
                        intent.putExtra("freeYunFei", freeYunFei);
                        intent.putExtra("fixedCost", fixedCost);
                        intent.putExtra("withinDistance", withinDistance);
                        intent.putExtra("oneKmCost", oneKmCost);
                        startActivity(intent);
                    }
                }
            }
        });
        lv_goods.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // When isScroll is false, this scroll came from the setSelection of a category
                // tap. The event is skipped and the flag reset, so later user scrolls keep
                // highlighting.
                if (isScroll) {
                    for (int i = 0; i < lv_category.getChildCount(); i++) {
                        // Only the currently attached category rows are walked, by child index.
                        // The row whose adapter position equals the section of the first visible
                        // goods row turns white and all others turn transparent.
                        if (i + lv_category.getFirstVisiblePosition() == goodsAdapter.getSectionForPosition(firstVisibleItem)) {
                            lv_category
                                    .getChildAt(i)
                                    .setBackgroundColor(Color.rgb(255, 255, 255));
                        } else {
                            lv_category.getChildAt(i).setBackgroundColor(0);
                        }
                    }
                } else {
                    isScroll = true;
                }
            }
        });
        // Tapping add on a goods row passes the row icon and its window location. doAnim flies a
        // copy of the icon toward the submit button.
        goodsAdapter.SetOnSetHolderClickListener(new GoodsAdapter.HolderClickListener() {
            @Override
            public void onHolderClick(Drawable drawable, int[] start_location) {
                doAnim(drawable, start_location);
            }
        });
        // Both overloads save the change and broadcast it. delShop does nothing here.
        goodsAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product, type, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                updateGoods(product, type, true);
            }

            @Override
            public void delShop(Long markId) {

            }
        });
        // The starting appointment text comes from DateTimeUtils.getTimeByHour(2).
        // showDBShopSpecsList and the picker can replace it later.
        String nowTime = DateTimeUtils.getTimeByHour(2);
        tv_appointment_time.setText(nowTime);
        // The adapter wraps categoryList directly. showGoodsList refills that list and calls
        // notifyDataSetChanged.
        categoryAdapter = new ArrayAdapter<String>(this, R.layout.categorize_item, categoryList);
        lv_category.setAdapter(categoryAdapter);
        lv_category
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View view,
                                            int position, long arg3) {
                        // The flag is set before setSelection, so the scroll that follows does not
                        // move the highlight away from the tapped category.
                        isScroll = false;
                        for (int i = 0; i < lv_category.getChildCount(); i++) {
                            if (i + lv_category.getFirstVisiblePosition() == position) {
                                lv_category
                                        .getChildAt(i)
                                        .setBackgroundColor(Color.rgb(255, 255, 255));
                            } else {
                                lv_category.getChildAt(i).setBackgroundColor(0);
                            }
                        }
                        // This converts a category index to a flat list position: each earlier
                        // section adds its items plus one header row. For example, sections of 3
                        // and 5 items with category 2 tapped give (3+1)+(5+1)=10, the header of
                        // the third section.
                        int rightSection = 0;
                        for (int i = 0; i < position; i++) {
                            rightSection += goodsAdapter
                                    .getCountForSection(i) + 1;
                        }
                        lv_goods.setSelection(rightSection);
                    }
                });


        shopCarLittleAdapter = new ShopCarLittleAdapter(this, shopCarDBList);
        lv_shop_car.setAdapter(shopCarLittleAdapter);
        // The small cart's plain update saves and broadcasts. The limited-purchase overload only
        // routes to getHasBuyCount, with isToday 0 when canBuyType is 1 and isToday 1 when
        // canBuyType is 2.
        shopCarLittleAdapter.setCallBackListener(new onCallBackListener() {
            @Override
            public void updateProduct(ShopCarBean product, int type) {
                updateGoods(product, type, true);
            }

            @Override
            public void updateProduct(ShopCarBean product, int type, boolean isXianGou) {
                // A null or 0 canBuyType means the item has no purchase limit, so nothing happens
                // on this path. The inner count and times branches all make the same call.
                if (product.getCanBuyType() != null && product.getCanBuyType() != 0) { //限购 1整个活动期间内 2每日
                    if (product.getCanBuyType() == 1) { //整个活动期间内
                        if (product.getCanBuyCount() == 0) {
                            getHasBuyCount(product, 0);
                        } else {
                            getHasBuyCount(product, 0);
                        }
                    } else if ((product.getCanBuyType() == 2)) { //每日
                        if (product.getCanBuyTimes() == 0) {
                            if (product.getCanBuyCount() == 0) {
                                getHasBuyCount(product, 1);
                            } else {
                                getHasBuyCount(product, 1);
                            }
                        } else {
                            if (product.getCanBuyCount() == 0) {
                                getHasBuyCount(product, 1);
                            } else {
                                getHasBuyCount(product, 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void delShop(Long markId) {

            }
        });
        // setMove runs after both lists have adapters, so the delegate drives the collapsing
        // header from the start.
        setMove();
    }


    /**
     * Both lists share one delegate, so a drag on either pane moves the goods pane and fades the
     * header in the same way.
     */
    protected void setMove() {
        //分类列表的监听
        lv_category.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
        //分类商品的监听
        lv_goods.setOnTouchListener(new ListParentOnTouchListener(mDelegate));
    }

    /**
     * The delegate collapses the shop header by moving the goods pane's top margin between the
     * toolbar height and the expanded margin. While the pane is moving, list scrolling is switched
     * off through the static SCROLL_ENABLE flag.
     */
    protected TouchDelegate mDelegate = new TouchDelegate() {
        @Override
        protected void onTouchDone(View v, TouchDelegate.TouchOrientation orientation, float dy) {
            /**
             * dy
             * 向上:视图向上滚动的Y轴坐标
             * 向下:视图向下滚动的Y轴坐标
             */
            if (orientation == TouchDelegate.TouchOrientation.DOWN_2_UP) {
                // The collapse test compares dp with dp, while the clamping and the new margin use
                // pixels.
                int topMargin = Tools.px2dip(ShopHomeBaseActivity.this, mListsParams.topMargin);
                int configToolBarHeight = Tools.px2dip(ShopHomeBaseActivity.this, getResources().getDimension(R.dimen.toolbar_height));
                float configToolBarHeightPx = getResources().getDimension(R.dimen.toolbar_height);
                float configTopMarginPx = getResources().getDimension(R.dimen.top_margin_none);

                // For in-store shops the expanded margin also covers the measured attribute list
                // height.
                if (1 - isDaodian == 0) { //到店
                    configTopMarginPx = getResources().getDimension(R.dimen.top_margin_one) + shopTypeListHeight;
                }

                // The pane is pulled up by dy and stops at the toolbar height. Header alpha is the
                // current top over the expanded margin: with a top of 200px and an expanded margin
                // of 400px, alpha is 0.5.
                if (topMargin > configToolBarHeight) {
                    ListParentOnTouchListener.SCROLL_ENABLE = false;
                    float top = mListsParams.topMargin - dy;
                    if (top < configToolBarHeightPx) {
                        top = configToolBarHeightPx;
                    }
                    /* 滑动距离修改 mListsParams.topMargin 的值 */
                    mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                    ll_goods.setLayoutParams(mListsParams);

                    float scale = top / configTopMarginPx;
                    ll_top.setAlpha(scale);
                } else {
                    ll_top.setAlpha(0);
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                }
            } else {
                if (orientation == TouchDelegate.TouchOrientation.UP_2_DOWN) {
                    float configTopMarginPx = getResources().getDimension(R.dimen.top_margin_none);
                    if (1 - isDaodian == 0) { //到店
                        configTopMarginPx = getResources().getDimension(R.dimen.top_margin_one) + shopTypeListHeight;
                    }
                    // The count check guards getChildAt(0). A first row whose top is above zero
                    // means the list is scrolled, so a downward drag scrolls the list back before
                    // the pane moves.
                    if (lv_goods.getCount() > 0 && lv_goods.getChildAt(0).getTop() < 0) { //商品列表未滚动到顶部
                        ListParentOnTouchListener.SCROLL_ENABLE = true;
                        ll_top.setAlpha(1f);
                    } else {
                        // At the top of the list the pane moves down by dy, no further than the
                        // expanded margin, and the header fades back in by the same top over
                        // margin ratio.
                        ListParentOnTouchListener.SCROLL_ENABLE = false;
                        float top = mListsParams.topMargin + dy;
                        /* 滑动距离修改 mListsParams.topMargin 的值 */
                        if (top > configTopMarginPx) {
                            top = configTopMarginPx;
                        }
                        mListsParams.setMargins(mListsParams.leftMargin, (int) top, mListsParams.rightMargin, mListsParams.bottomMargin);
                        ll_goods.setLayoutParams(mListsParams);

                        float scale = top / configTopMarginPx;
                        ll_top.setAlpha(scale);
                    }
                } else {
                    // Any other orientation leaves list scrolling on.
                    ListParentOnTouchListener.SCROLL_ENABLE = true;
                }

            }
            // Each branch above decides whether the list may scroll for this gesture.
        }
    };

    //获取商铺商品列表
    protected void getCategoryList() {
        // Without a positive shop id no request is made, and the loading view stays visible
        // because only showGoodsList hides it.
        if (shopId != null && shopId > 0) {
            ApiHomeActions.getShopGoodsList("" + shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取店铺商品返回:  " + responseInfo.result.toString());
                    GoodsBean bean = new Gson().fromJson(responseInfo.result, GoodsBean.class);
                    if (1 == bean.getStatus()) {
                        // goodsList is cleared here and again in showGoodsList. Clearing it twice
                        // does no harm.
                        if (goodsList != null && goodsList.size() > 0) {
                            goodsList.clear();
                        }
                        showGoodsList(bean.getData());
                    } else {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(ShopHomeBaseActivity.this, R.string.Network_connection_error);
                }
            });
        }
    }

    /**
     * An empty hook. It receives the cart item and isToday (1 for a daily limit, 0 for a limit
     * over the whole activity) from the small cart's limited-purchase callback.
     */
    protected void getHasBuyCount(ShopCarBean product, int isToday) {

    }

    //商品列表对象赋值
    protected void showGoodsList(List<GoodsBean.DataBean> list) {
        // The loading view is hidden first, whether or not the result has data.
        ll_loading.setVisibility(View.GONE);
        if (goodsList != null && goodsList.size() > 0) {
            goodsList.clear();
        }
        if (list != null && list.size() > 0) {
            goodsList.addAll(list);
        }
        // The adapter is null only when initData has not run. Building it here requires the shop
        // coordinates to be numeric text.
        if (goodsAdapter == null) {
            double lat = Double.parseDouble(shoplat);
            double lng = Double.parseDouble(shoplng);
            goodsAdapter = new GoodsAdapter(this, goodsList, username, shopId, shopName, isPeisong, isDaodian,
                    lat, lng, yunfei, "" + startfree, isWork,
                    schoolId, packetPrice, hasCanJu, canJuPrice, isAppointment);
            lv_goods.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        if (categoryList != null && categoryList.size() > 0) {
            categoryList.clear();
        }
        // Category names are built from the section names, localized under the same "en" rule.
        // Null sections add no category name.
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i) != null) {
                    String language = sharePreferenceUtils.getString("sameLanguage", "");
                    if (!TextUtils.isEmpty(language) && language.equals("en")) {
                        categoryList.add(LanguageUtils.getGsonString(goodsList.get(i).getNameLang()));
                    } else {
                        categoryList.add(goodsList.get(i).getName());
                    }
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
        // An empty menu shows the empty view and hides the goods pane, the appointment row and the
        // address picker.
        if (categoryList != null && categoryList.size() > 0) {
            ll_empty.setVisibility(View.GONE);
            ll_appointment_time.setVisibility(View.VISIBLE);
            ll_goods.setVisibility(View.VISIBLE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
            ll_appointment_time.setVisibility(View.GONE);
            ll_choose_address.setVisibility(View.GONE);
            ll_goods.setVisibility(View.GONE);
        }
        // The cart is redrawn last, so the stored quantities are copied onto the freshly loaded
        // goods.
        showShopCarData();
    }

    /**
     * All totals are reset and rebuilt from the database rows for this shop and user. For example,
     * 2 × 12.5 with packet price 1.0 plus 1 × 8.0 with packet price 0.5 gives count 3, sum 33.00
     * and tablewarePrice 2.50.
     */
    protected void showShopCarData() {
        count = 0;
        sum = 0f;
        tablewarePrice = 0f;
        if (dbGoodsMap != null && dbGoodsMap.size() > 0) {
            dbGoodsMap.clear();
        }
        if (shopCarDBList != null && shopCarDBList.size() > 0) {
            shopCarDBList.clear();
        }
        //获取该商铺的所有商品
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (dbList != null && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    // Only rows whose shopId equals this shop add to the totals. Every non-null
                    // row goes into dbGoodsMap.
                    if (0 == shopId - dbList.get(i).getShopId()) {

                        count += dbList.get(i).getNumber();
                        sum = DoubleUtil.sum(sum, DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getPrice()));
                        tablewarePrice = DoubleUtil.sum(tablewarePrice, DoubleUtil.mul(dbList.get(i).getNumber(), dbList.get(i).getGoodsPacketPrice())); //餐具费
                    }
                    dbGoodsMap.put(dbList.get(i).getGoodsId() + "," + dbList.get(i).getSpecsId(), dbList.get(i));
                }
            }
            shopCarDBList.addAll(dbList);

        }
        // The small cart adapter shares shopCarDBList, so a notify is enough to redraw it.
        shopCarLittleAdapter.notifyDataSetChanged();
        if (count > 0) {
            shoppingPrise.setTextColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.green_04));
            shoppingPrise.setText(getResources().getString(R.string.currency) + " " + new DecimalFormat("0.00").format(sum));
            tv_tableware.setText(getResources().getString(R.string.currency) + " " + new DecimalFormat("0.00").format(tablewarePrice));//餐具费用
            ll_tableware.setVisibility(View.VISIBLE);

            // setPrice is called after the totals are known and before the submit state is set. It
            // is empty here.
            setPrice();
            price_yunsong.setText(getResources().getString(R.string.currency) + new DecimalFormat("0.00").format(sum));
            num_yunsong.setText("共" + count + "件商品");
            shoppingNum.setText(count + "");
            // A delivery shop allows checkout only once sum reaches startfree. With startfree 20
            // and sum 15 the button turns gray and shows Still_poor followed by 5.0. With sum 20
            // it turns green.
            if (1 == isPeisong) {  //配送

                tv_peisong.setVisibility(View.VISIBLE);
                //判断配送费是否为免费配送
                if (TextUtils.isEmpty(yunfei) || "免费配送".equals(yunfei)) {
                    tv_peisong.setVisibility(View.GONE);
                } else {
                    tv_peisong.setText(getResources().getString(R.string.Delivery_Fee) + yunfei);
                }
                if (startfree <= sum) { //达到起送价
                    tv_submit.setText(R.string.Place_Order);
                    tv_submit.setTextColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.white));
                    tv_submit.setBackgroundColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.green_04));
                    isArriveDeliveryPrice = true;
                } else {
                    tv_submit.setBackgroundColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.theme_gray));
                    tv_submit.setTextColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.gray_9));
                    tv_submit.setText(getResources().getString(R.string.Still_poor$) + DoubleUtil.sub(startfree, sum));
                    isArriveDeliveryPrice = false;
                }
            } else {
                // A shop that does not deliver has no start price, so any non-empty cart may check
                // out.
                tv_submit.setText(R.string.Place_Order);
                tv_submit.setTextColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.white));
                tv_submit.setBackgroundColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.green_04));
                isArriveDeliveryPrice = true;
            }
            ll_shopcar.setVisibility(View.VISIBLE);
            shoppingNum.setVisibility(View.VISIBLE);
        } else {
            shoppingNum.setText("");
            if (1 == isPeisong) {  //配送
                tv_submit.setText(getResources().getString(R.string.currency) + startfree + getResources().getString(R.string.charging_fee));
                tv_submit.setTextColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.gray_9));
                tv_submit.setBackgroundColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.theme_gray));
                isArriveDeliveryPrice = false;
            } else {
                isArriveDeliveryPrice = true;
            }

            // An empty cart leaves the button gray on both branches. For a delivery shop it also
            // shows the start price as text.
            tv_submit.setBackgroundColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.theme_gray));
            shoppingPrise.setTextColor(ContextCompat.getColor(ShopHomeBaseActivity.this, R.color.gray_9));
            shoppingPrise.setText(R.string.Unselected_commodities);
            price_yunsong.setText(getResources().getString(R.string.currency) + "0.0");
            num_yunsong.setText("共0件商品");
            // Hiding cardLayout closes the cart panel when the last item is removed.
            cardLayout.setVisibility(View.GONE);
            ll_tableware.setVisibility(View.GONE);
            shoppingNum.setVisibility(View.GONE);
        }

        // Each goods row gets its stored quantity and markId through the key "id,specsId". Rows
        // missing from the map are reset to 0, so items removed on another screen also clear here.
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                List<GoodsBean.DataBean.GoodsListBean> gList = goodsList.get(i).getGoodsList();
                if (gList != null && gList.size() > 0) {
                    for (int j = 0; j < gList.size(); j++) {
                        if (gList.get(j) != null) {
                            String id = gList.get(j).getId() + "," + gList.get(j).getSpecsId();
                            if (dbGoodsMap.containsKey(id)) {
                                goodsList.get(i).getGoodsList().get(j).setNumber(dbGoodsMap.get(id).getNumber());
                                goodsList.get(i).getGoodsList().get(j).setMarkId(dbGoodsMap.get(id).getMarkId());
                            } else {
                                goodsList.get(i).getGoodsList().get(j).setNumber(0);
                                goodsList.get(i).getGoodsList().get(j).setMarkId(0);
                            }
                        }
                    }
                }
            }
            goodsAdapter.notifyDataSetChanged();
        }
    }

    protected void setPrice() {

    }

    //判断是否在配送范围内
    protected void isOverRange(String lat, String lng) {
        // Every early return leaves isOverRange and tv_nopeisong as they were.
        if (isPeisong == 0) { //不配送 不需要判断
            return;
        }
        if (TextUtils.isEmpty(shoplng) || TextUtils.isEmpty(shoplat)) { //商家位置信息为空 不需要判断
            return;
        }
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return;
        }
        // The distance from DistributionUtils.getDistance goes through DoubleUtil.changeDouble1
        // and is compared directly with the deliveryRange preference, which defaults to 5.
        NaviLatLng startLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(shoplat), Double.parseDouble(shoplng));
        Integer deliveryRange = sharePreferenceUtils.getInt("deliveryRange", 5);
        if (DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng)) > deliveryRange) {
            tv_nopeisong.setVisibility(View.VISIBLE);
            isOverRange = true;
        } else {
            tv_nopeisong.setVisibility(View.GONE);
            isOverRange = false;
        }
    }

    /**
     * A fresh bean is built from the item's fields and this screen's current shop settings. Type 1
     * marks a cart goods row, while attribute rows use type 2.
     */
    protected void updateGoods(ShopCarBean shopCarBean, int type, boolean sendEventBus) {
        ShopCarBean product = new ShopCarBean();
        product.setUsername(shopCarBean.getUsername());
        product.setShopId(shopCarBean.getShopId());
        product.setShopName(shopName);
        product.setType(1);  //1购物车商品
        product.setCategoryId(shopCarBean.getCategoryId());
        product.setGoodsId(shopCarBean.getGoodsId());
        product.setSpecsId(shopCarBean.getSpecsId());
        product.setSpecsName(shopCarBean.getSpecsName());
        product.setShopName(shopCarBean.getShopName());
        product.setImageUrl(shopCarBean.getImageUrl());
        product.setImageUrlB(shopCarBean.getImageUrlB());
        product.setGoodsName(shopCarBean.getGoodsName());
        product.setPrice(shopCarBean.getPrice());
        product.setIsMultiSpecs(shopCarBean.getIsMultiSpecs());
        product.setNumber(shopCarBean.getNumber());
        product.setIsPeisong(isPeisong);
        product.setIsDaodian(isDaodian);
        product.setYunfei(yunfei);
        product.setStartFree("" + startfree);
        product.setLat(shopCarBean.getLat());
        product.setLng(shopCarBean.getLng());
        product.setStock(shopCarBean.getStock());
        product.setSchoolId(shopCarBean.getSchoolId());
        product.setPacketPrice(shopCarBean.getPacketPrice());
        product.setGoodsPacketPrice(shopCarBean.getGoodsPacketPrice());
        product.setHasCanJu(shopCarBean.getHasCanJu());
        product.setCanJuPrice(shopCarBean.getCanJuPrice());
        product.setIsAppointment(isAppointment);
        product.setAppointAfterDate(appointAfterDate);
        product.setAppointAfterTime(appointAfterTime);
        product.setFreeYunFei(freeYunFei);
        product.setFixedCost(fixedCost);
        product.setWithinDistance(withinDistance);
        product.setOneKmCost(oneKmCost);

        // If a row already exists for the same shop, goods, specs and user, its markId is copied
        // onto the new bean before saving.
        List<ShopCarBean> list = SysDBUtils.getInstance().getDbGoodsList(shopCarBean.getShopId(), shopCarBean.getGoodsId(), product.getSpecsId(), username);
        if (list != null && list.size() > 0 && list.get(0) != null) {
            product.setMarkId(list.get(0).getMarkId());
        }
        SysDBUtils.getInstance().saveOrUpdateShopCarBean(product);

        // The totals are redrawn at once from the database, including the row just saved.
        showShopCarCount();


        //通知其他页面购物车已更新
        if (sendEventBus) {
            // The sender's class name lets onEventMainThread on this same screen ignore its own op
            // 1 and op 2 broadcasts, since the cart has already been redrawn here.
            product.setFromPageName(this.getClass().getName());
            EventBus.getDefault().post(new CommonEvent(51, type, product));
        }
    }

    /**
     * Cart redraws go through this method, so an override can change what happens after each save.
     */
    protected void showShopCarCount() {
        showShopCarData();
    }

    protected void setOnclick() {
        // Opening the panel slides the cart list in with push_bottom_in and shows the dim
        // background. Closing hides all three views without animation.
        shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (cardLayout.getVisibility() == View.GONE) {
                    cardLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(ShopHomeBaseActivity.this, R.anim.push_bottom_in);
                    cardShopLayout.setVisibility(View.VISIBLE);
                    cardShopLayout.startAnimation(animation);
                    bg_layout.setVisibility(View.VISIBLE);
                } else {
                    cardLayout.setVisibility(View.GONE);
                    bg_layout.setVisibility(View.GONE);
                    cardShopLayout.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Below the start price the tap does nothing. Without an access token the user goes to
            // login first.
            case R.id.tv_submit:  //去结算
                if (isArriveDeliveryPrice) {   //达到起送价
                    if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
                        Intent intent = new Intent(ShopHomeBaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        gotoOrderSure();
                    }
                }
                break;
            case R.id.ll_choose_address:  //选择下单地址
                // The address list opens with type 3. The address picked there comes back to this
                // screen as event 11.
                if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
                    Intent intent = new Intent(ShopHomeBaseActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShopHomeBaseActivity.this, AddressListActivity.class);
                    intent.putExtra("type", 3);  //店铺下单地址选择
                    startActivity(intent);
                }
                break;
            // Tapping the dim background closes the cart panel the same way the cart icon does.
            case R.id.bg_layout:
                cardLayout.setVisibility(View.GONE);
                bg_layout.setVisibility(View.GONE);
                cardShopLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_appointment_time:
                onYearMonthDayTimePicker(view);
                break;
            case R.id.ll_clear:
                clearShopCar();
                break;
        }
    }

    protected void gotoOrderSure() {
        // The list is read from the database again, so checkout gets exactly what is stored. An
        // empty list shows the toast "请选择商品" ("please choose goods") instead.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDbShopGoodsList(shopId, username);
        if (dbList != null && dbList.size() > 0) {
            Intent intent = new Intent(ShopHomeBaseActivity.this, OrderSureActivity.class);
            intent.putExtra("list", (Serializable) dbList);
            intent.putExtra("shopId", shopId);
            intent.putExtra("shopName", shopName);
            intent.putExtra("isPeiSong", isPeisong);
            intent.putExtra("isDaoDian", isDaodian);
            intent.putExtra("shoplat", shoplat);
            intent.putExtra("shoplng", shoplng);
            intent.putExtra("yunfei", yunfei);
            intent.putExtra("hasOrder", hasOrder);
            intent.putExtra("hasCanJu", hasCanJu);
            intent.putExtra("canJuPrice", canJuPrice);
            intent.putExtra("isAppointment", isAppointment);
            intent.putExtra("appointAfterDate", appointAfterDate);
            intent.putExtra("appointAfterTime", appointAfterTime);
            intent.putExtra("freeYunFei", freeYunFei);
            intent.putExtra("fixedCost", fixedCost);
            intent.putExtra("withinDistance", withinDistance);
            intent.putExtra("oneKmCost", oneKmCost);
            startActivity(intent);
        } else {
            ToastUtil.showToast(ShopHomeBaseActivity.this, "请选择商品");
        }
    }

    //获取系统配置数据
    protected void getSettings() {
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only hasOrder is read from the settings. It is passed on to the goods and
                // checkout pages.
                SettingsBean bean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo().getHasOrder() != null) {
                        hasOrder = bean.getInfo().getHasOrder();
                    }
                } else {
                    ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopHomeBaseActivity.this, e.getMessage());
            }
        });
    }


    //获取店铺属性列表
    protected void getShopSpecsTypeList() {
        if (shopId != null && shopId > 0) {
            // On success the attribute types are replaced, saved selections are laid over them,
            // the list is measured, and the goods pane is pushed below it.
            ApiHomeActions.getShopSpecsTypeList("" + shopId, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取店铺属性类别列表:" + responseInfo.result.toString());
                    ShopSpecsTypeBean bean = new Gson().fromJson(responseInfo.result, ShopSpecsTypeBean.class);
                    if (1 == bean.getStatus()) {
                        if (shopSpecsTypeList != null && shopSpecsTypeList.size() > 0) {
                            shopSpecsTypeList.clear();
                        }
                        shopSpecsTypeList.addAll(bean.getData());

                        shopSpecsTypeAdapter.notifyDataSetChanged();

                        // Saved selections are applied before measuring, so the measured height
                        // includes the selected attribute text.
                        showDBShopSpecsList();

                        shopTypeListHeight = sysCommon.setListViewHeightBasedOnChildren(lv_specs_type);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // The expanded margin is top_margin_one plus the list height. For example,
                        // 200px plus 300px gives 500px, the same value mDelegate clamps to for
                        // in-store shops.
                        float marginTop = getResources().getDimension(R.dimen.top_margin_one);
                        marginTop = marginTop + shopTypeListHeight;
                        lp.setMargins(0, (int) marginTop, 0, 0);
                        ll_goods.setLayoutParams(lp);

                        // ll_goods now holds a new params object, but mListsParams gets the same
                        // margin. The next drag applies mListsParams to ll_goods again.
                        mListsParams.setMargins(mListsParams.leftMargin, (int) marginTop, mListsParams.rightMargin, mListsParams.bottomMargin);

                    } else {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, bean.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(ShopHomeBaseActivity.this, "网络连接错误,请重试");
                }
            });
        }
    }

    protected void showDBShopSpecsList() {
        // The third argument 2 selects the stored attribute rows for this shop and user.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDBShopSpecsList(shopId, username, 2);
        if (dbList != null && dbList.size() > 0) {
            // The label is reset to the default time, converted to a timestamp. A stored ZiQuTime
            // is used only when that conversion gives empty text.
            String nowTime = DateTimeUtils.date2TimeStamp(DateTimeUtils.getTimeByHour(2));
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    dbSpecsMap.put(shopId + "," + dbList.get(i).getCategoryId(), dbList.get(i));
                    if (TextUtils.isEmpty(nowTime)) {
                        nowTime = dbList.get(i).getZiQuTime() + "";
                    }
                }
            }

            // Long.parseLong needs nowTime to be numeric text.
            tv_appointment_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(nowTime)));

            // Saved selections are matched to attribute types by the key "shopId,typeId", and
            // types without a saved row keep their current text.
            for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                if (shopSpecsTypeList.get(i) != null) {
                    String key = shopId + "," + shopSpecsTypeList.get(i).getId();
                    if (dbSpecsMap.containsKey(key)) {
                        shopSpecsTypeList.get(i).setSelSpecs(dbSpecsMap.get(key).getSelSpecs());
                        shopSpecsTypeList.get(i).setSelSpecsIds(dbSpecsMap.get(key).getSelSpecsIds());
                    }
                }
            }

        }

        // The adapter is notified even when nothing is stored, so the list shows the data as just
        // loaded.
        shopSpecsTypeAdapter.notifyDataSetChanged();

    }

    /**
     * Runs after a new appointment time is picked. It drops the attribute choices from the
     * database, from the map and from every row.
     */
    protected void clearShopSpecs() {
        SysDBUtils.getInstance().clearDBShopSpecs(shopId, username);
        dbSpecsMap.clear();
        if (shopSpecsTypeList != null && shopSpecsTypeList.size() > 0) {
            for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                if (shopSpecsTypeList.get(i) != null) {
                    shopSpecsTypeList.get(i).setSelSpecs("");
                    shopSpecsTypeList.get(i).setSelSpecsIds("");
                }
            }
        }
        shopSpecsTypeAdapter.notifyDataSetChanged();
    }


    //设置时间选择器
    public void onYearMonthDayTimePicker(View view) {
        Calendar c = Calendar.getInstance();
        DateTimePicker picker = new DateTimePicker(this, 3);

        // The picker's range is the current year only.
        String year = com.eltalin.baidushenghuo.utils.DateTimeUtils.getNowYear();
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));
        // Calendar months start at zero, so one is added to match the picker's month numbers.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), c.get(Calendar.HOUR_OF_DAY) + 1, c.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The chosen fields become text such as "<current year>-03-05 14:30:00". The
                // current year is used in place of the picked year.
                String times = com.eltalin.baidushenghuo.utils.DateTimeUtils.getNowYear() + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                String time = com.eltalin.baidushenghuo.utils.DateTimeUtils.date2TimeStamp(times);
                // The upper bound is now plus 24 × 30 hours. A later choice is rejected with a
                // 30-day notice, and a choice earlier than the current time is rejected as
                // invalid.
                String nowTime = com.eltalin.baidushenghuo.utils.DateTimeUtils.getTimeByHour(24 * 30);
                String preDay = com.eltalin.baidushenghuo.utils.DateTimeUtils.date2TimeStamp(nowTime);
                try {
                    if (Long.parseLong(time) > Long.parseLong(preDay)) {
                        int days = 30;
                        ToastUtil.showToast(ShopHomeBaseActivity.this, "最长可预约" + days + "日内");
                        return false;
                    }
                    if (Long.parseLong(time) < System.currentTimeMillis()) {
                        ToastUtil.showToast(ShopHomeBaseActivity.this, "您选择的时间无效");
                        return false;
                    }
                } catch (Exception e) {
                }


                // The label keeps the formatted text. The attribute handler turns it back into a
                // timestamp when a type is tapped.
                tv_appointment_time.setText(times);

                if (1 - isDaodian == 0) {  //到店
                    clearShopSpecs();

                }
                return true;
            }
        });
        picker.show();
    }


    /* 接收通知 更新 UI */
    public void onEventMainThread(CommonEvent messageEvent) {
        // greenrobot EventBus delivers events to onEventMainThread on the main thread, so the
        // handlers may update views directly.
        switch (messageEvent.getKey()) {
            case 51: //商品数量变化
                switch (messageEvent.getOp()) {
                    case 1:
                    case 2:
                        ShopCarBean carBean = (ShopCarBean) messageEvent.getObj();
                        if (carBean != null) {
                            // A sender class name that is empty or belongs to another screen
                            // causes a redraw. The screen's own broadcasts are skipped because
                            // updateGoods has already redrawn.
                            if (TextUtils.isEmpty(carBean.getFromPageName()) || !getClass().getName().equalsIgnoreCase(carBean.getFromPageName())) {
                                showShopCarData();
                            }

                        }

                        break;
                    case 3:  //删除
                        // A delete always redraws, including the op 3 event that clearShopCar
                        // posts.
                        showShopCarData();
                        break;
                }
                break;
            case 7:
                gotoOrderSure();
                break;

            case 11: //选择地址
                // The chosen address replaces the label, the delivery id and the contact used for
                // checkout.
                AddressListBean.DataBean bean = (AddressListBean.DataBean) messageEvent.getObj();
                tv_address.setText(bean.getAddress());
                deliveryId = bean.getId() + "";
                phone = bean.getTelephone();
                name = bean.getBuyer();
                break;
            case 30: //选择属性
                String str = messageEvent.getValue();
                if (!TextUtils.isEmpty(str)) {
                    // The JSON value is a list of attribute types. Names are joined with trailing
                    // spaces and ids with trailing commas. For example, ids 4 and 7 named Large
                    // and Hot give "Large Hot " and "4,7,".
                    List<ShopTypeBean> shopTypeBeanList = new Gson().fromJson(str, new TypeToken<List<ShopTypeBean>>() {
                    }.getType());
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbId = new StringBuilder();
                    if (shopTypeBeanList != null) {
                        for (int i = 0; i < shopTypeBeanList.size(); i++) {
                            sb.append(shopTypeBeanList.get(i).getName() + " ");
                            sbId.append(shopTypeBeanList.get(i).getId() + ",");
                        }
                    }
                    // The guard skips updating the list row when no attribute row has been tapped.
                    if (shopTypeClickPosition >= 0) {
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecs(sb.toString());
                        shopSpecsTypeList.get(shopTypeClickPosition).setSelSpecsIds(sbId.toString());

                        shopSpecsTypeAdapter.notifyDataSetChanged();
                    }
                    if (sbId.length() > 0) {
                        String ids = sysCommon.removeLastChar(sbId.toString(), ",");
                        ShopCarBean shopCarBean = null;
                        // An existing stored row for this attribute type is reused. Otherwise a
                        // new bean is created and marked as type 2, which showDBShopSpecsList
                        // reads back.
                        String key = shopId + "," + shopSpecsTypeList.get(shopTypeClickPosition).getId();
                        if (dbSpecsMap.containsKey(key)) {
                            shopCarBean = dbSpecsMap.get(key);
                        }
                        if (shopCarBean == null) {
                            shopCarBean = new ShopCarBean(0, username, shopId, shopSpecsTypeList.get(shopTypeClickPosition).getId(), 0l, 0l
                                    , shopName, "", "", shopSpecsTypeList.get(shopTypeClickPosition).getName(), 0d, 0, 1, isPeisong, isDaodian, 0d, 0d,
                                    yunfei, "" + startfree, packetPrice, 0d, false);
                            shopCarBean.setType(2);
                        }

                        shopCarBean.setCategoryId(shopSpecsTypeList.get(shopTypeClickPosition).getId());
                        shopCarBean.setSelSpecs(sb.toString());
                        shopCarBean.setSelSpecsIds(ids);

                        // The appointment timestamp is attached only after a type has been tapped,
                        // since that tap sets appointment_time.
                        if (!TextUtils.isEmpty(appointment_time)) {
                            shopCarBean.setZiQuTime(Long.parseLong(appointment_time));
                        }

                        dbSpecsMap.put(key, shopCarBean);
                        SysDBUtils.getInstance().saveOrUpdateShopCarBean(shopCarBean);
                    }

                }

                break;
        }
    }

    protected FrameLayout createAnimLayout() {
        // The overlay fills the decor view, so a child placed with margins taken from
        // getLocationInWindow lands at the same window position.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }


    protected void doAnim(Drawable drawable, int[] start_location) {
        // When isClean is set, leftover icons are removed before the new one is added. The finally
        // block then leaves isClean true.
        if (!isClean) {
            setAnim(drawable, start_location);
        } else {
            try {
                animation_viewGroup.removeAllViews();
                isClean = false;
                setAnim(drawable, start_location);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                isClean = true;
            }

        }
    }

    //动画效果设置
    @SuppressLint("NewApi")
    protected void setAnim(Drawable drawable, int[] start_location) {
        // The icon is added at its start location at 60% alpha. It then rotates 0 to 180 degrees,
        // shrinks from 1.2 to 0.6 and moves for 500 ms toward the submit button.
        Animation mScaleAnimation = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnimation.setFillAfter(true);
        ImageView iview = new ImageView(this);
        iview.setImageDrawable(drawable);
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);
        int[] end_location = new int[2];//这是用来存储动画结束位置的X、Y坐标
        tv_submit.getLocationInWindow(end_location);//以提交按钮的位置作为动画终点
        //计算位移
        int endX = 0 - start_location[0] + 40;//动画位移的X坐标
        int endY = end_location[1] - start_location[1];//动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        Animation mRotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0.3f);
        mRotateAnimation.setFillAfter(true);
        // An AnimationSet built with false lets each child keep its own interpolator: linear for
        // the horizontal move, accelerating for the vertical one.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(mRotateAnimation);
        set.addAnimation(mScaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500);//动画的执行时间
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                number++;
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // When the last running animation ends, cleanup is handed to myHandler. The cart
                // count badge bounces through 0, 4, -2 and 0 pixels in 400 ms.
                number--;
                if (number == 0) {
                    isClean = true;
                    myHandler.sendEmptyMessage(0);
                }
                ObjectAnimator.ofFloat(shoppingNum, "translationY", 0, 4, -2, 0).setDuration(400).start();
            }

            // 动画的重复
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Created on the main thread, this Handler runs message 0 on the main looper. It empties the
     * overlay and clears isClean, and it ignores any error from the removal.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0: //清除动画视图
                    try {
                        animation_viewGroup.removeAllViews();
                    } catch (Exception e) {
                    }

                    isClean = false;
                    break;

            }
        }
    };


    //动画效果
    protected View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // The icon is placed with left and top margins equal to its window coordinates and gets
        // 5px padding on every side.
        int x = location[0];
        int y = location[1];
        vg.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setPadding(5, 5, 5, 5);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void onLowMemory() {
        // Low memory clears every flying icon from the overlay, whether its animation has finished
        // or not.
        isClean = true;
        try {
            animation_viewGroup.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isClean = false;
        super.onLowMemory();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops events from reaching the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The clear call takes only the shop id, while the cart reads in this class also filter by
     * username.
     */
    protected void clearShopCar() {
        // The cart is cleared in the database first. Then op 3 is broadcast, carrying the shop id
        // as a Long, and the totals are redrawn from the now-empty table.
        SysDBUtils.getInstance().clearShopCar(shopId);
        EventBus.getDefault().post(new CommonEvent(51, 3, shopId));
        showShopCarData();
    }
}
