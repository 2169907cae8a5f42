/*
 * Builds an order confirmation screen from intent extras, saved preferences and a cart list, works
 * out the amount to pay, and submits the order. onCreate runs initView, which binds views and
 * reads fee extras, then initData, which reads the saved default address and shop data, picks the
 * starting mode in showPeisongZiqu and builds goodsList and totals in initGoodsInfo. Shared fields
 * such as isZiQu, yunfei, toprice, packetPrice and red_envelopes_price feed calAndShowPrice, which
 * reruns whenever the mode, address, urgency or red packet changes. EventBus events from other
 * screens update the address, contact, remark and red packet. The submit button serializes the
 * selection and passes it through setSubMitOrder to submitOrder, which posts the order and opens
 * the payment screen on success.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.common.picker.DateTimePicker;
import com.common.sys.sysCommon;
import com.common.utils.DoubleUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.adapter.OrderSureShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.adapter.PaymentAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.GameInfoJsonBean;
import com.eltalin.baidushenghuo.bean.GoodsInfoBean;
import com.eltalin.baidushenghuo.bean.OrderBackBean;
import com.eltalin.baidushenghuo.bean.OrderShopSpecsBean;
import com.eltalin.baidushenghuo.bean.RedpacketJsonBean;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MyListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity and shared click handler; onClick dispatches on view id. Protected hooks such as
 * setView, setMovable, setOnclick and setSubMitOrder let subclasses change parts of the flow.
 */
public class OrderSureBaseActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Filled by initGoodsInfo with one entry per non-null cart item, then serialized to
     * goodsInfoJson when the order is submitted.
     */
    protected List<GoodsInfoBean> goodsList = new ArrayList<GoodsInfoBean>();// 商品列表
    protected LinearLayout ll_address, ll_jiaji, ll_huodong, ll_discount, ll_total_price, ll_service_time, ll_red_envelopes;
    private LinearLayout ll_time, ll_type, ll_delivery_address, ll_beizhu, ll_post_price, ll_pack_price;
    protected TextView tv_delivery_address;
    protected TextView tv_discount;
    private TextView tv_pack_price;
    protected TextView tv_post_price;
    protected TextView tv_total_price;
    protected TextView tv_huodong;
    private TextView tv_nopeisong;
    protected TextView tv_shopName_yunsong;
    private TextView tv_No;
    protected EditText tv_name;
    protected EditText tv_phone;
    protected TextView tv_shopname;
    private ImageView iv_invite, iv_tangshi, iv_dispatching;
    private RelativeLayout rl_dispatching, rl_invite, rl_tangshi;
    protected TextView tv_time;
    protected TextView tv_text;
    protected TextView tv_beizhu;
    private TextView tv_address;
    private TextView tv_red_envelopes;
    private TextView tv_back, tv_cancel, tv_dispatching, tv_invite, tv_tangshi;
    protected TextView tv_submit;
    protected TextView tv_urgent, tv_total, tv_service_time;
    private MyListView mylistview, lv_shop_spces;// 展示已选商品
    private PaymentAdapter paymentAdapter;
    /**
     * submitOrder parses these as longs, and a game bean is sent only when both its game id and
     * rule id are non-empty.
     */
    protected String gameId = "", gameRuleId = "";// 减 游戏id 减 规则id
    protected String zengId = "", zengxID = "";// 赠 游戏id 赠 规则id
    protected String szengId = "", szengxID = "";// 赠 游戏id 赠 规则id
    protected String sgameId = "", sgameRuleId = "";// 减 游戏id 减 规则id
    /**
     * Filled by initDBShopSpecs; on submit, each entry's comma-separated selSpecsIds expands into
     * one OrderShopSpecsBean per id.
     */
    protected List<ShopSpecsTypeBean.DataBean> shopSpecsTypeList = new ArrayList<>();
    /**
     * yunfei is a decimal string. It is set to "0" when the free-shipping threshold is reached, is
     * replaced by the distance-based fee in isOverRange, and calAndShowPrice treats an empty value
     * as "0".
     */
    protected String yunfei = "", shopName = "", deliveryId = "";// 宝贝的运费
    protected String deliveryId_wait5 = "0", deliveryPrice = "";
    /**
     * isZiQu takes "0", "1" or "2" and selects the pricing branch in calAndShowPrice;
     * showPeisongZiqu overwrites the initial "1" during initData. ziQuTime is filled from tv_time
     * just before submit.
     */
    protected String ziQuTime = "", isZiQu = "1";
    /**
     * totalprice accumulates price times number over the cart, and toprice mirrors it as the goods
     * subtotal used by calAndShowPrice. jianPrice is subtracted from the payable amount and shown
     * as the discount.
     */
    protected double totalprice = 0d, toprice = 0d,  jianPrice = 0;
    /**
     * Sum of per-item packing fees (number times goods packing price) plus one shop-level packing
     * fee.
     */
    protected Double packetPrice = 0d;
    /**
     * isPeisong equal to 1 enables mode "0". isDaoDian equal to 1 or 2 enables mode "1", and only
     * 2 also enables tv_tangshi (mode "2").
     */
    protected int isPeisong, isDaoDian;
    /**
     * Coordinates of the currently chosen address; tv_dispatching reuses them to recompute range
     * and fee.
     */
    private String lat = "", lng = "";
    protected String userDefaultLat = "", userDefaultLng = "";
    protected String shoplng = "", shoplat = "";
    /**
     * Toggled between "0" and "1" by the ll_jiaji row; "1" adds urgentDeliveryPrice to both the
     * payable amount and the shown shipping fee.
     */
    protected String isUrgent = "0";
    /**
     * JSON list with one red packet bean, or empty when none is chosen; sent unchanged with the
     * order.
     */
    protected String redpacketJson = "";
    protected Long sid, shopId;
    protected boolean isGroup = false;// 是拼团
    protected List<ShopCarBean> showGoodsList = new ArrayList<ShopCarBean>();
    protected String addressSchoolId = "";// 地址所属学校id
    /**
     * Captured once at creation; the time picker's initial selection is built from it.
     */
    protected Calendar calendar = Calendar.getInstance();
    /**
     * Millisecond timestamp string, since the picker compares Long.parseLong(time) with
     * System.currentTimeMillis().
     */
    protected String time;// 选择后返回给后台的时间格式
    protected int hasOrder = 1;
    protected String red_envelopes_id = "", red_envelopes_price = "";
    /**
     * Set by isOverRange; when true, submit is refused in mode "0".
     */
    protected boolean isOverRange = false;
    /**
     * The cutlery price is subtracted only when hasCanJu equals 11 and the price is positive.
     */
    protected Integer hasCanJu = 0;
    protected Double cJrice = 0D;
    protected Integer isAppointment = 0;
    protected Integer isYuYue = 0;
    protected Integer appointAfterDate = 0;
    protected String appointAfterTime = "";
    /**
     * Free-shipping threshold on the goods subtotal; zero or less disables it.
     */
    protected Double freeYunFei = 0D;
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * 运费计算
     */
    protected Double fixedCost;
    protected Double withinDistance;
    protected Double oneKmCost;
    /**
     * Read from preferences in initShopDeliveryPriceType. 2 prices by preference-stored base,
     * range and rate, 3 prices by the intent extras above, and any other value leaves yunfei
     * unchanged.
     */
    private Integer shopDeliveryPriceType = 1;
    // 加急
    protected CheckBox cb_jiaji;
    private ScrollView sv_main;
    private OrderSureShopSpecsTypeAdapter shopSpecsTypeAdapter;
    private TextView tv_main_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registered before initialization so address and red packet events reach
        // onEventMainThread; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first: it reads fixedCost, withinDistance and oneKmCost, which
        // isOverRange may need during initData.
        initView();
        initData();
        setMovable();
        // For isDaoDian 1, stored specs may lock the time row; initDBShopSpecs shows the row only
        // when the database returns rows.
        if (1 == isDaoDian) {
            initDBShopSpecs();
        } else {
            ll_time.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        sv_main = findViewById(R.id.sv_main);
        mylistview = findViewById(R.id.mylistview);
        tv_main_title = findViewById(R.id.tv_main_title);
        tv_delivery_address = findViewById(R.id.tv_delivery_address);
        tv_back = findViewById(R.id.tv_back);
        tv_nopeisong = findViewById(R.id.tv_nopeisong);
        tv_huodong = findViewById(R.id.tv_huodong);
        tv_shopName_yunsong = findViewById(R.id.tv_shopName);
        tv_No = findViewById(R.id.tv_No);
        tv_shopname = findViewById(R.id.tv_shopname);
        tv_time = findViewById(R.id.tv_time);
        tv_text = findViewById(R.id.tv_text);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        tv_address = findViewById(R.id.tv_address);
        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        ll_address = findViewById(R.id.ll_address);
        ll_post_price = findViewById(R.id.ll_post_price);
        ll_delivery_address = findViewById(R.id.ll_delivery_address);
        ll_service_time = findViewById(R.id.ll_service_time);
        ll_beizhu = findViewById(R.id.ll_beizhu);
        ll_jiaji = findViewById(R.id.ll_jiaji);
        ll_total_price = findViewById(R.id.ll_total_price);
        ll_discount = findViewById(R.id.ll_discount);
        ll_pack_price = findViewById(R.id.ll_pack_price);
        tv_discount = findViewById(R.id.tv_discount);
        tv_pack_price = findViewById(R.id.tv_pack_price);
        tv_total_price = findViewById(R.id.tv_total_price);
        cb_jiaji = findViewById(R.id.cb_jiaji);
        tv_dispatching = findViewById(R.id.tv_dispatching);
        tv_invite = findViewById(R.id.tv_invite);
        tv_tangshi = findViewById(R.id.tv_tangshi);
        tv_submit = findViewById(R.id.tv_submit);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_urgent = findViewById(R.id.tv_urgent);
        tv_service_time = findViewById(R.id.tv_service_time);
        tv_total = findViewById(R.id.tv_total);
        tv_post_price = findViewById(R.id.tv_post_price);
        iv_dispatching = findViewById(R.id.iv_dispatching);
        iv_invite = findViewById(R.id.iv_invite);
        iv_tangshi = findViewById(R.id.iv_tangshi);
        rl_dispatching = findViewById(R.id.rl_dispatching);
        rl_invite = findViewById(R.id.rl_invite);
        rl_tangshi = findViewById(R.id.rl_tangshi);
        ll_time = findViewById(R.id.ll_time);
        ll_type = findViewById(R.id.ll_type);
        ll_huodong = findViewById(R.id.ll_huodong);
        lv_shop_spces = findViewById(R.id.lv_shop_spces);
        ll_red_envelopes = findViewById(R.id.ll_red_envelopes);
        tv_red_envelopes = findViewById(R.id.tv_red_envelopes);

        tv_urgent.setVisibility(View.GONE);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("确认订单");
        tv_back.setOnClickListener(this);
        tv_dispatching.setOnClickListener(this);
        tv_invite.setOnClickListener(this);
        tv_tangshi.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        rl_dispatching.setOnClickListener(this);
        rl_invite.setOnClickListener(this);
        rl_tangshi.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_jiaji.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_beizhu.setOnClickListener(this);
        ll_delivery_address.setOnClickListener(this);
        ll_service_time.setOnClickListener(this);

        // Extras that are absent fall back to 0; appointAfterTime stays null when missing.
        hasCanJu = getIntent().getIntExtra("hasCanJu", 0);
        cJrice = getIntent().getDoubleExtra("canJuPrice", 0);
        freeYunFei = getIntent().getDoubleExtra("freeYunFei", 0);
        isAppointment = getIntent().getIntExtra("isAppointment", 0);
        appointAfterDate = getIntent().getIntExtra("appointAfterDate", 0);
        appointAfterTime = getIntent().getStringExtra("appointAfterTime");

        fixedCost = getIntent().getDoubleExtra("fixedCost", 0);
        withinDistance = getIntent().getDoubleExtra("withinDistance", 0);
        oneKmCost = getIntent().getDoubleExtra("oneKmCost", 0);

        // A View keeps a single click listener, so this call replaces the listeners just set on
        // ll_jiaji and tv_submit; onClick never receives those two ids.
        setOnclick();
    }

    protected void setOnclick() {
        ll_jiaji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is toggled by hand because the click lands on the surrounding row.
                if (cb_jiaji.isChecked()) {
                    cb_jiaji.setChecked(false);
                    isUrgent = "0";
                    tv_urgent.setVisibility(View.GONE);
                } else {
                    cb_jiaji.setChecked(true);
                    isUrgent = "1";
                    tv_urgent.setVisibility(View.VISIBLE);
                }

                // Recompute so the urgent fee is added or removed at once.
                calAndShowPrice();

            }
        });

        // 提交订单
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// 提交主订单 如果没有地址不允许提交
                // Address and range are required only in mode "0" of a shop with isPeisong 1;
                // other modes skip both checks.
                if (1 == isPeisong && "0".equals(isZiQu)) {// 如果类型允许配送 检测是否选择地址和是否 在配送范围内
                    if (StringUtils.isEmpty(deliveryId)) {
                        ToastUtil.showToast(OrderSureBaseActivity.this, "请选择地址");
                        return;
                    }

                    if (isOverRange) {
                        ToastUtil.showToast(OrderSureBaseActivity.this, "已超出配送范围，请更换地址");
                        return;
                    }
                }

                // 收集已选的规格
                List<OrderShopSpecsBean> specsBeanList = new ArrayList<>();
                // Example: a type with id 2 and selSpecsIds "3,,7" yields beans (specs 3, type 2)
                // and (specs 7, type 2); empty pieces are skipped, and a non-numeric piece makes
                // Long.parseLong throw.
                if (1 == isDaoDian && shopSpecsTypeList != null
                        && shopSpecsTypeList.size() > 0) {
                    for (int i = 0; i < shopSpecsTypeList.size(); i++) {
                        ShopSpecsTypeBean.DataBean dataBean = shopSpecsTypeList.get(i);
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getSelSpecsIds())) {
                            String[] ids = dataBean.getSelSpecsIds().split(",");
                            if (ids != null && ids.length > 0) {
                                for (int j = 0; j < ids.length; j++) {
                                    if (!TextUtils.isEmpty(ids[j])) {
                                        OrderShopSpecsBean bean = new OrderShopSpecsBean();
                                        bean.setShopId(shopId);
                                        bean.setSpecsId(Long.parseLong(ids[j]));
                                        bean.setSpecsTypeId(dataBean.getId());
                                        specsBeanList.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }

                // Stays null when nothing is selected, so the request carries null rather than an
                // empty JSON array.
                String shopSpecsInfoJson = null;
                if (specsBeanList != null && specsBeanList.size() > 0) {
                    shopSpecsInfoJson = new Gson().toJson(specsBeanList);
                }

                String goodsInfoJson = new Gson().toJson(goodsList);
                setSubMitOrder(goodsInfoJson, shopSpecsInfoJson);
            }
        });
    }

    @Override
    public void initData() {

        sharePreferenceUtils = new SharePreferenceUtils(this);
        String name = sharePreferenceUtils.getString("name", "");
        String phone = sharePreferenceUtils.getString("telPhone", "");
        String userDefaultAddress = sharePreferenceUtils.getString(
                "userDefaultAddress", "");
        String userDefaultAddress2 = sharePreferenceUtils.getString(
                "userDefaultAddress2", "");
        String userDefaultName = sharePreferenceUtils.getString(
                "userDefaultDeliveryName", "");
        String userDefaultPhone = sharePreferenceUtils.getString(
                "userDefaultDeliveryPhone", "");
        String userDefaultDeliveryId = sharePreferenceUtils.getString(
                "userDefaultDeliveryId", "");

        userDefaultLat = sharePreferenceUtils.getString("userDefaultLat", "");
        userDefaultLng = sharePreferenceUtils.getString("userDefaultLng", "");
        addressSchoolId = sharePreferenceUtils.getString(
                "userDefaultDeliverySchooId", "");
        // Starts as the saved default address id; an empty value means no address is chosen.
        deliveryId = userDefaultDeliveryId;

        // Must run before showPeisongZiqu, since isOverRange reads shopDeliveryPriceType.
        initShopDeliveryPriceType();

        // The extra must hold an ArrayList of ShopCarBean for this cast to succeed.
        List<ShopCarBean> list = (ArrayList<ShopCarBean>) getIntent()
                .getSerializableExtra("list");
        if (list != null && list.size() > 0) {
            showGoodsList.addAll(list);
        }

        shopId = getIntent().getLongExtra("shopId", 0);
        hasOrder = getIntent().getIntExtra("hasOrder", 1);
        shopName = getIntent().getStringExtra("shopName");
        yunfei = getIntent().getStringExtra("yunfei");

        isPeisong = getIntent().getIntExtra("isPeiSong", 0);
        isDaoDian = getIntent().getIntExtra("isDaoDian", 0);

        // Empty extras keep the previous coordinates; initGoodsInfo later overwrites both from the
        // cart items.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shoplng"))) {
            shoplng = getIntent().getStringExtra("shoplng");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shoplat"))) {
            shoplat = getIntent().getStringExtra("shoplat");
        }

        // Initial shipping label; calAndShowPrice rewrites it once prices are known.
        if (!TextUtils.isEmpty(yunfei)) {
            tv_post_price.setText(getResources().getString(R.string.currency)
                    + yunfei);
        } else {
            tv_post_price.setText(getResources().getString(R.string.currency)
                    + "0");
        }

        tv_delivery_address.setText(userDefaultAddress);
        tv_No.setText(userDefaultAddress2);
        tv_name.setText(userDefaultName);

        // Runs before initGoodsInfo, so any range check here uses the intent's shop coordinates
        // and a zero subtotal; initGoodsInfo then recomputes the price.
        showPeisongZiqu(userDefaultAddress, userDefaultAddress2, userDefaultName, userDefaultPhone, name, phone);

        setView();

        paymentAdapter = new PaymentAdapter(this, showGoodsList);
        mylistview.setAdapter(paymentAdapter);
        sv_main.smoothScrollTo(0, 20);

        // Runs after the fee is set above, so reaching freeYunFei can reset a distance-based
        // yunfei to "0".
        initGoodsInfo();
        // 初始化预定时间为一小时后
        setBespokeTime();
    }

    private void showPeisongZiqu(String userDefaultAddress, String userDefaultAddress2, String userDefaultName, String userDefaultPhone, String name, String phone) {
        // The mode selector is shown only when the shop allows isPeisong and one of the isDaoDian
        // modes.
        if (1 == isPeisong
                && (1 == isDaoDian || 2 == isDaoDian)) {// 允许外卖 也允许自取 才 显示类型
            ll_type.setVisibility(View.VISIBLE);
            // With isDaoDian 1 only the tv_invite option stays, so its row is hidden.
            if (1 == isDaoDian) {
                rl_tangshi.setVisibility(View.GONE);
            } else {
                rl_tangshi.setVisibility(View.VISIBLE);
            }
        } else {
            ll_type.setVisibility(View.GONE);
        }

        // isPeisong 1 wins: the screen starts in mode "0" even when the other modes are also
        // allowed.
        if (1 == isPeisong) {
            isZiQu = "0";
            ll_address.setVisibility(View.VISIBLE);
            iv_dispatching.setVisibility(View.VISIBLE);
            iv_invite.setVisibility(View.GONE);
            iv_tangshi.setVisibility(View.GONE);
            ll_jiaji.setVisibility(View.VISIBLE);

            // With a saved address, its coordinates drive the range check and the fee, and they
            // are kept in lat/lng for later mode switches.
            if (!TextUtils.isEmpty(deliveryId)) {
                tv_address.setText(userDefaultAddress);
                tv_No.setText(userDefaultAddress2);
                tv_name.setText(userDefaultName);
                tv_phone.setText(userDefaultPhone);
                tv_address.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(userDefaultLat) && !TextUtils.isEmpty(userDefaultLng)) {
                    isOverRange(userDefaultLat, userDefaultLng);
                }
                lat = userDefaultLat;
                lng = userDefaultLng;
            } else {
                tv_address.setVisibility(View.GONE);
            }
            ll_post_price.setVisibility(View.VISIBLE);
        } else if (1 == isDaoDian) {
            isZiQu = "1";
            tv_nopeisong.setVisibility(View.GONE);
            tv_text.setText(R.string.Self_lifting_time);
            tv_address.setVisibility(View.GONE);
            iv_invite.setVisibility(View.VISIBLE);
            iv_tangshi.setVisibility(View.GONE);
            ll_jiaji.setVisibility(View.GONE);
            iv_dispatching.setVisibility(View.GONE);
            ll_post_price.setVisibility(View.GONE);
            tv_name.setText(name);
            tv_phone.setText(phone);
        } else if (2 == isDaoDian) {
            isZiQu = "1";
            tv_nopeisong.setVisibility(View.GONE);
            tv_text.setText("堂食时间:");
            tv_address.setVisibility(View.GONE);
            iv_invite.setVisibility(View.GONE);
            iv_tangshi.setVisibility(View.VISIBLE);
            ll_jiaji.setVisibility(View.GONE);
            iv_dispatching.setVisibility(View.GONE);
            ll_post_price.setVisibility(View.GONE);
            tv_name.setText(name);
            tv_phone.setText(phone);
        } else {
            isZiQu = "1";
            tv_nopeisong.setVisibility(View.GONE);
            tv_text.setText(R.string.Self_lifting_time);
            tv_address.setVisibility(View.GONE);
            iv_invite.setVisibility(View.VISIBLE);
            iv_tangshi.setVisibility(View.GONE);
            ll_jiaji.setVisibility(View.GONE);
            iv_dispatching.setVisibility(View.GONE);
            ll_post_price.setVisibility(View.GONE);
            tv_name.setText(userDefaultName);
            tv_phone.setText(userDefaultPhone);
        }
    }

    protected void setBespokeTime() {
        String nowTime = DateTimeUtils.getTimeByHour(1);
        tv_time.setText(nowTime);// 默认当前时间加一小时
        // Converted to a timestamp so a default is ready even if the picker is never opened.
        time = DateTimeUtils.date2TimeStamp(nowTime);
    }

    protected void setView() {
        // Hook for subclasses; the base version only shows the shop name.
        tv_shopname.setText(shopName);
    }

    /**
     * Empty hook called from onCreate after initData.
     */
    protected void setMovable() {
    }

    private void initGoodsInfo() {
        if (showGoodsList != null && showGoodsList.size() > 0) {
            double shopPacketPrice = 0d;
            for (int i = 0; i < showGoodsList.size(); i++) {
                ShopCarBean carBean = showGoodsList.get(i);
                if (carBean != null) {
                    // Each item overwrites sid, shop coordinates and isGroup, so the last non-null
                    // item's values remain.
                    sid = carBean.getSchoolId();
                    shoplat = carBean.getLat() + "";
                    shoplng = carBean.getLng() + "";
                    isGroup = carBean.isGroup();

                    // Example: number 2 with goods packing price 0.5 adds 1.0 to packetPrice.
                    if (carBean.getGoodsPacketPrice() != null) {
                        Double packetsum = DoubleUtil.mul(
                                new Double(carBean.getNumber()),
                                carBean.getGoodsPacketPrice());
                        if (packetsum != null) {
                            packetPrice = DoubleUtil.sum(packetPrice, packetsum);
                        }
                    }

                    // The shop-level fee is taken from the last item that has one and added only
                    // once after the loop.
                    if (carBean.getPacketPrice() != null) {
                        shopPacketPrice = carBean.getPacketPrice();
                    }

                    // Example: items 2 × 3.5 and 1 × 10 give sums 7.0 and 10.0, so totalprice ends
                    // at 17.0.
                    double sum = DoubleUtil.mul(new Double(carBean.getNumber()),
                            carBean.getPrice());
                    GoodsInfoBean bean = new GoodsInfoBean(shopId, carBean
                            .getGoodsId(), carBean.getSpecsId(), carBean
                            .getPrice(), carBean.getNumber(), sum);
                    totalprice = DoubleUtil.sum(totalprice, sum);
                    toprice = totalprice;
                    // Checked after every item against the running subtotal; with freeYunFei 15
                    // the example above sets yunfei to "0" after the second item.
                    if (freeYunFei != null && freeYunFei > 0
                            && toprice >= freeYunFei) {
                        yunfei = "0";
                    }
                    goodsList.add(bean);
                }
            }

            // 店铺的打包费
            packetPrice = DoubleUtil.sum(packetPrice, shopPacketPrice);
            // Only runs for a non-empty cart; otherwise the totals keep their initial zeros.
            calAndShowPrice();
        }
    }

    /**
     * 离线点餐（单店） 是否有已选规格，有则加载
     */
    private void initDBShopSpecs() {
        // Rows are looked up by shopId with the fixed arguments "username" and 0.
        List<ShopCarBean> dbList = SysDBUtils.getInstance().getDBShopSpecsList(shopId, "username", 0);
        if (dbList != null && dbList.size() > 0) {
            for (int i = 0; i < dbList.size(); i++) {
                if (dbList.get(i) != null) {
                    ShopSpecsTypeBean.DataBean dataBean = new ShopSpecsTypeBean.DataBean();
                    dataBean.setName(dbList.get(i).getGoodsName());
                    dataBean.setSelSpecs(dbList.get(i).getSelSpecs());
                    dataBean.setSelSpecsIds(dbList.get(i).getSelSpecsIds());
                    dataBean.setId(dbList.get(i).getCategoryId());
                    shopSpecsTypeList.add(dataBean);
                    // Overwritten on each row, so the last row's stored time wins.
                    time = dbList.get(i).getZiQuTime() + "";
                }
            }
            shopSpecsTypeAdapter = new OrderSureShopSpecsTypeAdapter(this, shopSpecsTypeList);
            lv_shop_spces.setAdapter(shopSpecsTypeAdapter);
            // 有已选规格时使用已存的时间，且不可再修改
            if (shopSpecsTypeList.size() > 0) {
                ll_time.setClickable(false);
                tv_time.setClickable(false);
                tv_time.setText(DateTimeUtils.timeStamp2Date(Long.parseLong(time)));
                ll_time.setVisibility(View.VISIBLE);
            } else {
                ll_time.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 检测是否在店铺配送范围内
     */
    protected void isOverRange(String lat, String lng) {
        // If any coordinate is empty or "0.0", nothing happens: isOverRange, yunfei and the shown
        // price keep their previous values.
        if (TextUtils.isEmpty(shoplng) || TextUtils.isEmpty(shoplat)
                || "0.0".equalsIgnoreCase(shoplat)
                || "0.0".equalsIgnoreCase(shoplng) || TextUtils.isEmpty(lat)
                || TextUtils.isEmpty(lng) || "0.0".equalsIgnoreCase(lat)
                || "0.0".equalsIgnoreCase(lng)) {
        } else {
            NaviLatLng startLatLng = new NaviLatLng(Double.parseDouble(lat),
                    Double.parseDouble(lng));
            NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(shoplat),
                    Double.parseDouble(shoplng));
            // Range defaults to 5 and is compared with the distance after
            // DoubleUtil.changeDouble1.
            Integer deliveryRange = sharePreferenceUtils.getInt("deliveryRange", 5);
            double distance = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
            if (distance > deliveryRange) {
                tv_nopeisong.setVisibility(View.VISIBLE);
                isOverRange = true;
            } else {
                tv_nopeisong.setVisibility(View.GONE);
                isOverRange = false;
            }
            // Type 2 example: value 3, range 2, rate 1.5 and distance 3.4 give over 1.4 and a fee
            // of 3 + 2.1 = 5.1.
            if (shopDeliveryPriceType != null && 2 == shopDeliveryPriceType) {
                String priceStr = sharePreferenceUtils.getString("shopDeliveryPriceValue", "0");
                String rangeStr = sharePreferenceUtils.getString("shopDeliveryPriceRange", "0");
                String preStr = sharePreferenceUtils.getString("shopDeliveryPricePre", "0");
                Double price = Double.parseDouble(priceStr);
                Double range = Double.parseDouble(rangeStr);
                Double pre = Double.parseDouble(preStr);
                if (distance > range) {
                    Double over = DoubleUtils.sub(distance, range);
                    yunfei = DoubleUtils.add(price, DoubleUtils.mul(over, pre)) + "";
                } else {
                    yunfei = priceStr;
                }
            } else if (shopDeliveryPriceType != null && 3 == shopDeliveryPriceType) {
                // Type 3 rounds the excess up: withinDistance 3, distance 4.2, fixedCost 4 and
                // oneKmCost 1 give ceil(1.2) = 2 and yunfei "6.0".
                if (distance > withinDistance) {
                    Double over = Math.ceil(
                            DoubleUtils.sub(distance, withinDistance));
                    yunfei = DoubleUtils.add(fixedCost, DoubleUtils.mul(over, oneKmCost)) + "";
                } else {
                    yunfei = fixedCost + "";
                }
            }
            calAndShowPrice();
        }
    }

    protected void setZiQuTime() {
        // An empty tv_time leaves the previous ziQuTime in place.
        if (!TextUtils.isEmpty(tv_time.getText() + ""))
            ziQuTime = DateTimeUtils.date2TimeStamp(tv_time.getText() + "");
    }

    protected void submitOrder(String goodsInfoJson, String shopSpecsInfoJson) {
        String name = "", phone = "";
        // Stops silently; callers get no message.
        if (TextUtils.isEmpty(goodsInfoJson)) {
            return;
        }

        setZiQuTime();

        // Modes "1" and "2" send the typed contact and clear deliveryId so no address goes with
        // the order. Mode "0" sends an empty name and phone with the address id.
        if ("1".equals(isZiQu) || "2".equals(isZiQu)) {
            name = tv_name.getText() + "";
            phone = tv_phone.getText() + "";
            deliveryId = "";
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(this, "请先完善信息");
                return;
            }
        }
        List<GameInfoJsonBean> gameInfoJsonBeanList = new ArrayList<>();
        GameInfoJsonBean gameInfoBean_Jian = new GameInfoJsonBean();
        GameInfoJsonBean gameInfoBean_Zeng = new GameInfoJsonBean();
        boolean isgame = false;
        String gameInfoJson = "";
        // isgame turns on when either game id is set, but each bean joins the list only with both
        // ids; for example, gameId "5" with no rule id gives gameInfoJson "[]".
        if (!TextUtils.isEmpty(gameId)) {
            isgame = true;
            gameInfoBean_Jian.setGameId(Long.parseLong(gameId));
        }

        if (!TextUtils.isEmpty(gameRuleId)) {
            gameInfoBean_Jian.setGameRuleId(Long.parseLong(gameRuleId));
        }

        if (!TextUtils.isEmpty(zengId)) {
            isgame = true;
            gameInfoBean_Zeng.setGameId(Long.parseLong(zengId));
        }

        if (!TextUtils.isEmpty(zengxID)) {
            gameInfoBean_Zeng.setGameRuleId(Long.parseLong(zengxID));
        }

        if (isgame) {
            if (gameInfoBean_Jian.getGameId() != null
                    && gameInfoBean_Jian.getGameRuleId() != null) {
                gameInfoJsonBeanList.add(gameInfoBean_Jian);
            }

            if (gameInfoBean_Zeng.getGameId() != null
                    && gameInfoBean_Zeng.getGameRuleId() != null) {
                gameInfoJsonBeanList.add(gameInfoBean_Zeng);
            }

            gameInfoJson = new Gson().toJson(gameInfoJsonBeanList);
        }

        // Hidden again in both the success and the failure callback.
        sysCommon.showProgressDialog(this);
        ApiOrderActions.getOrderSubmit("" + shopId,
                deliveryId, deliveryPrice, name, phone, goodsInfoJson,
                shopSpecsInfoJson, isZiQu, ziQuTime, tv_beizhu.getText().toString(),
                isUrgent, gameInfoJson, redpacketJson, packetPrice + "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("提交订单 " + responseInfo.result.toString());
                        Gson gson = new Gson();
                        OrderBackBean backBean = gson.fromJson(
                                responseInfo.result, OrderBackBean.class);
                        double toprice = 0D;
                        // Status 1 means the order was created; any other status shows the
                        // server's error text and stays on the screen.
                        if (1 == backBean.getStatus()) {
                            EventBus.getDefault().post(new CommonEvent(53, shopId + ""));
                            // The server's mustPayMoney is passed on only when tv_total shows the
                            // currency symbol; otherwise the payment screen gets "0.0".
                            if (tv_total.getText().toString().contains(getResources().getString(R.string.currency).toString())) {
                                String price = backBean.getInfo().getMustPayMoney() + "";
                                toprice = Double.parseDouble(price);
                            }
                            // 提交成功
                            Intent intent = new Intent(OrderSureBaseActivity.this, PaymentActivity.class);
                            intent.putExtra("orderNo",
                                    backBean.getInfo().getOrderNo() + "");
                            intent.putExtra("totalprice", toprice + "");
                            startActivity(intent);
                            // 成功提交后清空购物车数量
                            for (int i = 0; i < showGoodsList.size(); i++) {
                                if (showGoodsList.get(i) != null) {
                                    showGoodsList.get(i).setNumber(0);
                                }
                            }
                            SysDBUtils.getInstance().saveOrUpdateShopCarList(showGoodsList);
                            EventBus.getDefault().post(new CommonEvent(51, 3, shopId));
                            finish();

                        } else {
                            ToastUtil.showToast(OrderSureBaseActivity.this, backBean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(OrderSureBaseActivity.this, "提交订单失败,请稍后重试!");
                        sysCommon.hideProgressDialog();

                    }
                });
    }

    /**
     * 配送时间
     *
     * @param view
     */
    public void onYearMonthDayTimePicker1(View view) {
        // Picker range is limited to the current year.
        DateTimePicker picker = new DateTimePicker(this, 3);
        String year = DateTimeUtils.getNowYear();
        picker.setRange(Integer.parseInt(year), Integer.parseInt(year));
        // The initial selection is the creation time plus one hour.
        picker.setSelectedItem(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY) + 1,
                calendar.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public boolean onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The year always comes from the current year, which matches the one-year range
                // above.
                String times = DateTimeUtils.getNowYear() + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00";
                time = DateTimeUtils.date2TimeStamp(times);

                // Example: in mode "0" the latest allowed time is now plus 120 hours; in mode "1"
                // it is now plus 720 hours.
                int days = 5;
                if ("1".equalsIgnoreCase(isZiQu)) {
                    days = 30;
                }
                // 当前时间增加可预约天数，和选择的日期做对比是否超出
                String nowTime = DateTimeUtils.getTimeByHour(days * 24);
                String preDay = DateTimeUtils.date2TimeStamp(nowTime);

                // If either timestamp fails to parse, the checks are skipped and the pick is
                // accepted.
                try {
                    // 最晚时间不能超过可预约天数
                    if (Long.parseLong(time) > (Long.parseLong(preDay))) {
                        ToastUtil.showToast(OrderSureBaseActivity.this,
                                "最长可预约" + days + "日内");
                        // Returning false rejects the pick and leaves tv_time as it was.
                        return false;
                    }

                    // 最早配送时间不能过期
                    if (Long.parseLong(time) < System.currentTimeMillis()) {
                        if ("1".equalsIgnoreCase(isZiQu)) {
                            ToastUtil.showToast(OrderSureBaseActivity.this,
                                    "您选择的时间无效");
                        } else {
                            ToastUtil.showToast(OrderSureBaseActivity.this,
                                    "您选择的时间不可配送");
                        }
                        return false;
                    }
                } catch (Exception e) {
                }

                tv_time.setText(times);
                return true;
            }
        });
        picker.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                // Depending on the mode and shop flags, this opens contact editing, opens the
                // address list or shows a not-supported toast.
                if ("1" == isZiQu) {
                    if (1 == isDaoDian) {
                        Intent intent = new Intent(this, EditUserActivity.class);
                        intent.putExtra("name", sharePreferenceUtils.getString("name", ""));
                        intent.putExtra("phone", sharePreferenceUtils.getString("telPhone", ""));
                        startActivity(intent);
                        tv_text.setText(R.string.Self_lifting_time);
                    } else {
                        ToastUtil.showToast(this, "店铺不支持自取");
                    }
                } else if (1 == isPeisong) {
                    Intent intent = new Intent(this, AddressListActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    isZiQu = "0";
                    tv_text.setText(R.string.Distribution_time);
                } else {
                    ToastUtil.showToast(this, "店铺不支持配送");
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;

            case R.id.tv_dispatching:
                // Switching to mode "0" opens the address list and recomputes the range and fee
                // with the last known lat/lng; if those are empty, isOverRange does nothing and
                // the price is not refreshed here.
                if (1 == isPeisong) {
                    tv_address.setText("");
                    tv_text.setText(R.string.Distribution_time);
                    tv_red_envelopes.setText("");
                    ll_jiaji.setVisibility(View.VISIBLE);
                    ll_address.setVisibility(View.VISIBLE);
                    tv_address.setVisibility(View.VISIBLE);
                    iv_dispatching.setVisibility(View.VISIBLE);
                    iv_invite.setVisibility(View.GONE);
                    iv_tangshi.setVisibility(View.GONE);
                    Intent intent = new Intent(this, AddressListActivity.class);
                    intent.putExtra("type", 3);// 不立即提交过去选择
                    startActivity(intent);
                    isZiQu = "0";
                    ll_post_price.setVisibility(View.VISIBLE);
                    isOverRange(lat, lng);
                } else {
                    ToastUtil.showToast(this, "此店铺不支持配送~");
                }
                break;

            case R.id.tv_invite:
                // Switching to mode "1" drops the shipping fee from the total through
                // calAndShowPrice.
                if (1 == isDaoDian || 2 == isDaoDian) {
                    ll_jiaji.setVisibility(View.GONE);
                    isZiQu = "1";
                    tv_text.setText(R.string.Self_lifting_time);
                    tv_red_envelopes.setText("");
                    tv_nopeisong.setVisibility(View.GONE);
                    iv_dispatching.setVisibility(View.GONE);
                    iv_invite.setVisibility(View.VISIBLE);
                    iv_tangshi.setVisibility(View.GONE);
                    tv_address.setVisibility(View.GONE);
                    ll_post_price.setVisibility(View.GONE);
                    calAndShowPrice();
                } else {
                    ToastUtil.showToast(this, "此店铺不支持到店自取~");
                }

                break;
            case R.id.tv_tangshi:
                // Mode "2" is offered only when isDaoDian is 2; calAndShowPrice then leaves out
                // both the shipping and the packing fee.
                if (2 == isDaoDian) {
                    ll_jiaji.setVisibility(View.GONE);
                    isZiQu = "2";
                    tv_text.setText("到店时间:");
                    tv_red_envelopes.setText("");
                    tv_nopeisong.setVisibility(View.GONE);
                    iv_dispatching.setVisibility(View.GONE);
                    iv_invite.setVisibility(View.GONE);
                    iv_tangshi.setVisibility(View.VISIBLE);
                    tv_address.setVisibility(View.GONE);
                    tv_name.setText(sharePreferenceUtils.getString("name", ""));
                    tv_phone.setText(sharePreferenceUtils.getString("telPhone", ""));// 联系电话
                    ll_post_price.setVisibility(View.GONE);
                    calAndShowPrice();
                } else {
                    ToastUtil.showToast(this, "此店铺不支持到店自取~");
                }

                break;

            case R.id.ll_time:
                onYearMonthDayTimePicker1(v);
                break;
            case R.id.ll_beizhu:
                // tv_beizhu is updated when a key-41 event arrives in onEventMainThread.
                Intent intent = new Intent(this, RemarksActivity.class);
                intent.putExtra("beizhu", tv_beizhu.getText().toString());
                startActivity(intent);
                break;

            case R.id.ll_delivery_address:
                intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("type", 3);// 不立即提交过去选择
                // A null sid is sent as the string "null".
                intent.putExtra("goodSchoolId", sid + "");
                startActivity(intent);

                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Hook so subclasses can run their own checks before or instead of submitOrder.
     */
    protected void setSubMitOrder(String goodsInfoJson, String shopSpecsInfoJson) {
        submitOrder(goodsInfoJson, shopSpecsInfoJson);
    }

    private void initShopDeliveryPriceType() {
        String shopDeliveryPriceTypeStr = sharePreferenceUtils.getString(
                "shopDeliveryPriceType", "1");

        // An empty stored value falls back to type 1; a non-numeric value makes Integer.parseInt
        // throw.
        if (TextUtils.isEmpty(shopDeliveryPriceTypeStr)) {
            shopDeliveryPriceType = 1;
        } else {
            shopDeliveryPriceType = Integer.parseInt(shopDeliveryPriceTypeStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to this method on the main thread, so views can be updated
     * directly.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 11:// 选择地址
                // Key 11 carries the chosen address bean; it becomes the active address and is
                // saved as the new default for later screens.
                AddressListBean.DataBean bean = (AddressListBean.DataBean) event.getObj();
                ll_address.setVisibility(View.VISIBLE);
                tv_address.setVisibility(View.VISIBLE);
                deliveryId = bean.getId() + "";
                deliveryId_wait5 = bean.getId() + "";
                tv_address.setText(bean.getAddress());
                // The second address line joins address2 and address3 with no separator.
                tv_No.setText(bean.getAddress2() + bean.getAddress3());
                tv_name.setText(bean.getBuyer());
                tv_phone.setText(bean.getTelephone());
                tv_delivery_address.setText(bean.getAddress());

                sharePreferenceUtils.putString("userDefaultAddress", bean.getAddress());
                sharePreferenceUtils.putString("userDefaultAddress2", bean.getAddress2() + bean.getAddress3());
                sharePreferenceUtils.putString("userDefaultDeliveryName", bean.getBuyer());
                sharePreferenceUtils.putString("userDefaultDeliveryPhone", bean.getTelephone());
                sharePreferenceUtils.putString("userDefaultLat", bean.getLat() + "");
                sharePreferenceUtils.putString("userDefaultLng", bean.getLng() + "");

                sharePreferenceUtils.putString("userDefaultDeliveryId", bean.getId() + "");
                sharePreferenceUtils.putString("userDefaultDeliverySchooId", bean.getAgentId() + "");
                addressSchoolId = bean.getAgentId() + "";

                lat = bean.getLat() + "";
                lng = bean.getLng() + "";

                // 是否超范围
                isOverRange(lat, lng);
                break;

            case 32:// 联系人信息
                tv_name.setText(event.getValue());
                tv_phone.setText(event.getOtherValue());
                break;
            case 41:// 备注
                tv_beizhu.setText(event.getValue());
                break;

            case 49:
                // otherValue carries the red packet amount and value carries its id; an empty id
                // clears both the id and redpacketJson.
                red_envelopes_price = event.getOtherValue();
                if (TextUtils.isEmpty(red_envelopes_price)) {
                    red_envelopes_price = "";
                }
                // Runs before the id is stored because calAndShowPrice reads only the amount.
                calAndShowPrice();

                if (!TextUtils.isEmpty(event.getValue())) {
                    red_envelopes_id = event.getValue();

                    List<RedpacketJsonBean> stringList = new ArrayList<RedpacketJsonBean>();
                    RedpacketJsonBean redpacketJsonBean = new RedpacketJsonBean();
                    redpacketJsonBean.setGameId(event.getValue());
                    stringList.add(redpacketJsonBean);
                    redpacketJson = new Gson().toJson(stringList);
                } else {
                    redpacketJson = "";
                    red_envelopes_id = "";
                }
                break;

            default:
                break;
        }
    }

    public void calAndShowPrice() {
        // Starts from the goods subtotal and adds fees by mode. Example in mode "0": toprice 17,
        // yunfei "3", urgent with urgentDeliveryPrice "2", packetPrice 1.5 and red packet "5" give
        // 17 + 3 + 2 + 1.5 − 5 = 18.5, with 5.0 shown as shipping.
        Double mustPayMoney = toprice;
        Double showPacketPrice = packetPrice;
        // The null guard covers only the packing value shown; modes "0" and "1" add packetPrice
        // itself.
        if (showPacketPrice == null) {
            showPacketPrice = 0D;
        }
        if (TextUtils.isEmpty(yunfei)) {
            yunfei = "0";
        }
        Double totalYunFei = Double.parseDouble(yunfei);
        // An isZiQu outside "0", "1" and "2" adds no fees.
        switch (isZiQu) {
            case "0":// 外卖
                mustPayMoney = DoubleUtils.add(mustPayMoney, Double.parseDouble(yunfei));
                if ("1".equalsIgnoreCase(isUrgent)) {// 是否加急
                    String urgentPrice = sharePreferenceUtils.getString("urgentDeliveryPrice", "0");
                    mustPayMoney = DoubleUtils.add(mustPayMoney, Double.parseDouble(urgentPrice));
                    // 加急按运费显示
                    totalYunFei = DoubleUtils.add(Double.parseDouble(yunfei), Double.parseDouble(urgentPrice));
                }
                mustPayMoney = DoubleUtils.add(mustPayMoney, packetPrice);// 加上打包费
                break;
            case "1":// 自取
                mustPayMoney = DoubleUtils.add(mustPayMoney, packetPrice);// 加上打包费
                break;
            case "2":// 堂食
                // Mode "2" adds neither shipping nor packing, and the packing label shows 0.0.
                showPacketPrice = 0D;// 没有打包费
                break;
            default:
                break;
        }

        // 减去减价活动
        mustPayMoney = DoubleUtils.sub(mustPayMoney, jianPrice);
        // 减去红包
        if (TextUtils.isEmpty(red_envelopes_price)) {
            // Normalized so the parse below and the display check never see an empty string.
            red_envelopes_price = "0";
        }
        mustPayMoney = DoubleUtils.sub(mustPayMoney, Double.parseDouble(red_envelopes_price));
        // 减去餐具费
        if (11 == hasCanJu && cJrice > 0) {
            mustPayMoney = DoubleUtils.sub(mustPayMoney, cJrice);
        }

        // Labels show raw double text, such as "17.0", after the currency string.
        tv_total_price.setText(getResources().getString(R.string.currency) + toprice);
        tv_post_price.setText(getResources().getString(R.string.currency) + totalYunFei);
        tv_pack_price.setText(getResources().getString(R.string.currency) + showPacketPrice);
        tv_discount.setText(getResources().getString(R.string.currency) + jianPrice);
        // 红包
        if (Double.parseDouble(red_envelopes_price) > 0) {
            tv_red_envelopes.setText("-" + getResources().getString(R.string.currency) + red_envelopes_price);
        } else {
            tv_red_envelopes.setText("");
        }
        tv_total.setText(getResources().getString(R.string.currency) + mustPayMoney);
    }
}
