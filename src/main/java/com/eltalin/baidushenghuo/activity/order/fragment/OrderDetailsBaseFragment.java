/*
 * Shows one order's details in a scrolling layout and offers actions that depend on the order's
 * state: pay, cancel, confirm completion, refund and evaluate. onCreateView binds the views,
 * starts the detail request and attaches the fixed listeners. Each reply to getOrderDetail
 * overwrites shared fields such as bean, verifyCode, postmanUserName, shopId and the totals, and
 * the click handlers read those fields later. The request runs again on pull-to-refresh, on
 * EventBus key 24, and after a confirmed completion. A successful cancel or completion posts key
 * 23. Subclasses hook in through setShopName, tuiKuan and initData, and can open
 * showClassPopupWindow, whose confirm button calls tuiKuan.
 */
package com.eltalin.baidushenghuo.activity.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.order.EvaluateOrderActivity;
import com.eltalin.baidushenghuo.adapter.OrderDetailAdapter;
import com.eltalin.baidushenghuo.adapter.OrderSureShopSpecsTypeAdapter;
import com.eltalin.baidushenghuo.adapter.RoomAdapter;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.api.CommonRequestResult;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.OrderDetailBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.Popup;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.MyListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * Handles the pickup-code row click and pull-to-refresh itself; every other button gets its own
 * anonymous listener. It is registered with EventBus from onCreateView until onDestroy, so
 * onEventMainThread can start reloads.
 */
public class OrderDetailsBaseFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Root of the inflated layout. Every lookup in initView goes through it, so it must be
     * assigned before initView runs.
     */
    protected View view;
    private TextView tv_name, tv_delivery_address, tv_phone, tv_address,
            tv_paytypename, tv_delivery_price, tv_Total, tv_total_price, tv_order_time, tv_delivery_time, tv_status, tv_beizhu, tv_timename, tv_cancel, tv_do;
    protected TextView tv_huodong_shou, tv_huodong_jian, tv_huodong_zeng;
    protected TextView tv_shopname;
    /**
     * Pickup verification code from the last loaded details, shown by the popup in onClick. It
     * stays an empty string until a load with non-null info succeeds.
     */
    private String verifyCode = "";
    /**
     * Replaced by every parsed reply in getOrderDetail, even one whose status is not 1. toPay
     * later reads whatever the latest reply left here.
     */
    private OrderDetailBean bean = new OrderDetailBean();
    protected TextView tv_shop_name, tv_shop_phone, tv_shop_address;
    protected TextView tv_urgent;
    private LinearLayout ll_room, ll_discount;
    private LinearLayout ll_delivery_time;
    private LinearLayout ll_huodong, ll_huodong_shou, ll_huodong_jian, ll_huodong_zeng, ll_btn, ll_address, ll_beizhu;
    private LinearLayout ll_delivery;
    private ListView lv_room;
    private ScrollView sv_scrollview;
    /**
     * Order whose details are loaded. An empty or null value makes getOrderDetail and finishOrder
     * return without any request.
     */
    public String orderNo;
    /**
     * Refreshed from each loaded order's info, together with canJuCount.
     */
    protected Double canJuPrice = 0.0;
    private RoomAdapter roomAdapter;
    private OrderDetailAdapter orderDetailAdapter;
    private MyListView mylistview;
    private OrderSureShopSpecsTypeAdapter shopSpecsTypeAdapter;
    protected Integer canJuCount = 0;
    private TextView tv_post_price, tv_post_name, tv_post_phone, tv_number, tv_style, tv_pack_price;
    protected TextView tv_pickup;
    /**
     * Goods subtotal, rebuilt on every successful load as the sum of count times unit price over
     * all goods.
     */
    private double totalprice;
    protected SwipeRefreshLayout mSwipeLayout;
    protected LinearLayout ll_pickup;
    private MyListView lv_shop_spces;
    protected TextView tv_evaluate_postman, tv_evaluate_shop;
    private TextView mTvTitle;
    /**
     * postmanUserName and shopId are both sent as the "id" extra to the evaluation screen. The
     * first is a String and the second a Long, so the receiver must read the extra with the type
     * that matches "type". Before any load they hold "" and 0.
     */
    private String postmanUserName = "";
    private Long shopId = 0L;
    private LinearLayout ll_post;
    protected TextView tv_refund;
    private TextView tv_discount;

    /**
     * The no-argument form used when the framework recreates the fragment. orderNo is then filled
     * from the arguments in onCreateView.
     */
    public OrderDetailsBaseFragment() {
    }

    /**
     * The order number is also kept in the arguments, so a fragment rebuilt by the no-argument
     * constructor reads it back in onCreateView().
     */
    @SuppressLint("ValidFragment")
    public OrderDetailsBaseFragment(String orderNo) {
        this.orderNo = orderNo;
        Bundle args = new Bundle();
        args.putString("orderNo", orderNo);
        setArguments(args);
    }

    /**
     * Order matters here. Views are found first, because initData attaches to ll_pickup and the
     * request's reply writes into the views. The request is asynchronous, so attaching listeners
     * after starting it still happens before any reply. Registration here pairs with unregister in
     * onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            orderNo = getArguments().getString("orderNo");
        }
        view = inflater.inflate(R.layout.fragment_order_details, null);
        EventBus.getDefault().register(this);
        initView();
        initData();
        getOrderDetail();
        initListener();
        return view;
    }

    /**
     * 监听
     */
    private void initListener() {
        // Cancel sends an empty reason string. On status 1 it hides the action row and posts key
        // 23 before the activity check, so subscribers still hear of the cancel after this
        // fragment has detached. It then toasts and finishes the host activity. Any other status
        // shows the server's error text.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiOrderActions.cancelOrder(orderNo, "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        CommonRequestResult result = new Gson().fromJson(responseInfo.result, CommonRequestResult.class);
                        if (1 == result.getStatus()) {
                            ll_btn.setVisibility(View.GONE);
                            EventBus.getDefault().post(new CommonEvent(23));
                            if (getActivity() == null) {
                                return;
                            }
                            ToastUtil.showToast(getActivity(), "取消订单成功");
                            getActivity().finish();
                        } else if (getActivity() != null) {
                            ToastUtil.showToast(getActivity(), result.getError());
                        }
                    }

                    // A network failure only shows a toast; the screen keeps its current state.
                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.showToast(getActivity(), "网络连接错误，请稍后再试！");
                    }
                });
            }
        });

        // Both evaluation buttons open the same screen and are told apart by the "type" extra.
        // getOrderDetail makes them visible only for status 9.
        tv_evaluate_postman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EvaluateOrderActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("type", "postman");
                intent.putExtra("id", postmanUserName);
                startActivity(intent);
            }
        });

        tv_evaluate_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), EvaluateOrderActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("type", "shop");
                intent.putExtra("id", shopId);
                startActivity(intent);
            }
        });

    }

    /**
     * Called once from onCreateView and again after every successful load, so anything a subclass
     * adds here must tolerate repeating. Setting the same listener again just replaces it.
     */
    protected void initData() {
        ll_pickup.setOnClickListener(this);
    }

    /**
     * Gives lv_room a fixed height equal to the sum of its rows, so the whole list shows inside
     * the outer ScrollView without scrolling on its own. Each row is built straight from the
     * adapter with no recycled view. Example: rows measuring 48, 48 and 60 px give a height of 156
     * px; divider heights are not added. roomAdapter must already be set. Because the method asks
     * the adapter rather than the list, it works before setAdapter.
     */
    public void setHeight() {
        int h = 0;
        int temp = 0;
        int count = roomAdapter.getCount();
        // Both measure specs are 0, which means UNSPECIFIED with size 0, so each row reports its
        // natural height with no width limit.
        for (int i = 0; i < count; i++) {
            View e_item = roomAdapter.getView(i, null, lv_room);// 利用listAdapter 的getView 方法取出每一部分View
            e_item.measure(0, 0);
            temp = e_item.getMeasuredHeight();// 取出高度
            h = h + temp; // 加起来得到整个ListView 高度
        }
        ViewGroup.LayoutParams params = lv_room.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = h;
        lv_room.setLayoutParams(params);
    }


    /**
     * 获取订单详情
     */
    protected void getOrderDetail() {
        // With an empty orderNo nothing happens, not even the progress dialog. Otherwise the
        // dialog shows and the request runs. Both callbacks return early without touching views
        // when the activity is gone; if not, they hide the dialog and stop the swipe spinner.
        if (!TextUtils.isEmpty(orderNo)) {
            sysCommon.showProgressDialog(getActivity());
            ApiOrderActions.getOrderInfo(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    // A reply that comes after the screen has gone has no views or resources left.
                    if (getActivity() == null) {
                        return;
                    }
                    DebugUtils.print("订单详情" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    // Gson fills the bean from the raw JSON. The field is replaced before the
                    // status check, so toPay always sees the latest reply.
                    bean = gson.fromJson(responseInfo.result, OrderDetailBean.class);
                    // Only status 1 with non-null info fills the views. Status 1 with null info
                    // skips straight to initData and the scroll reset.
                    if (1 == bean.getStatus()) {
                        if (null != bean.getInfo()) {
                            // Key 51 carries the whole bean to other subscribers. This fragment's
                            // own handler acts only on key 24, so it does not reload in response.
                            EventBus.getDefault().post(new CommonEvent(51, bean));
                            verifyCode = bean.getInfo().getVerifyCode();
                            canJuPrice = bean.getInfo().getCanJuPrice();
                            canJuCount = bean.getInfo().getCanJuCount();
                            // Money labels are the currency string followed by the value's default
                            // string form. For example, a delivery price of 5.0 shows as currency
                            // plus "5.0".
                            tv_delivery_price.setText(getResources().getString(R.string.currency)
                                    + bean.getInfo().getDeliveryPrice());
                            tv_Total.setText(getResources().getString(R.string.currency) + bean.getInfo().getTotalPrice());
                            tv_shopname.setText(bean.getInfo().getShopName());
                            tv_name.setText("" + bean.getInfo().getBuyer());
                            tv_phone.setText("" + bean.getInfo().getTelephone());
                            tv_address.setText("" + bean.getInfo().getAddress());
                            tv_delivery_address.setText("" + bean.getInfo().getAddress());
                            tv_shop_phone.setText(bean.getInfo().getShopPhone());
                            tv_shop_address.setText(bean.getInfo().getShopAddress());
                            // A missing packing price shows as 0.0 rather than the word null.
                            if (bean.getInfo().getPacketPrice() != null) {
                                tv_pack_price.setText(getResources().getString(R.string.currency)
                                        + bean.getInfo().getPacketPrice());
                            } else {
                                tv_pack_price.setText(getResources().getString(R.string.currency) + "0.0");
                            }
                            postmanUserName = bean.getInfo().getPostManUsername();
                            shopId = bean.getInfo().getShopId();
                            // Status 4 is marked as a cancelled order in the button switch below,
                            // and here it gets a fixed message. The isZiQu branch further down can
                            // set the status text again, and the last assignment wins.
                            if (4 == bean.getInfo().getOrderStatus()) {
                                tv_status.setText("订单已取消，退款将于两个工作日内完成。");
                            } else {
                                tv_status.setText(bean.getInfo().getOrderStatusName());
                            }
                            tv_number.setText("" + bean.getInfo().getOrderNo());
                            tv_order_time.setText("" + DateTimeUtils.timeStamp2Date(bean.getInfo().getCreateTime()));
                            tv_shop_name.setText(bean.getInfo().getShopName());
                            // Hook for subclasses. It runs after both shop name labels are filled.
                            setShopName();
                            // The reset keeps a refresh from adding onto the previous subtotal.
                            // Example: goods 2 × 12.5 and 1 × 3.0 give 25.0 + 3.0 = 28.0, shown as
                            // currency plus "28.0". This is computed locally, while tv_Total shows
                            // the server's total price.
                            totalprice = 0.0;
                            for (int x = 0; x < bean.getInfo().getGoods().size(); x++) {
                                double sum = DoubleUtil.mul(bean.getInfo().getGoods().get(x).getTotalCount(), bean.getInfo().getGoods().get(x).getGoodsPrice());
                                totalprice = DoubleUtil.sum(totalprice, sum);
                            }
                            tv_total_price.setText(getResources().getString(R.string.currency) + totalprice);
                            // The discount row is made visible, with the award amount, only when
                            // total money exceeds total price. Otherwise only its text is reset to
                            // 0.0, and the row keeps the visibility it already had.
                            if (bean.getInfo().getTotalMoney() > bean.getInfo().getTotalPrice()) {
                                ll_discount.setVisibility(View.VISIBLE);
                                tv_discount.setText(getResources().getString(R.string.currency) + bean.getInfo().getAwardMoney());
                            } else {
                                tv_discount.setText(getResources().getString(R.string.currency) + "0.0");
                            }
                            tv_Total.setText(getResources().getString(R.string.currency)
                                    + bean.getInfo().getTotalPrice());
                            // The room section shows only for a non-empty specs list. The adapter
                            // is created once; later loads re-measure and notify it.
                            if (bean.getInfo().getSpecs() != null && bean.getInfo().getSpecs().size() > 0) {
                                ll_room.setVisibility(View.VISIBLE);
                                if (roomAdapter == null) {
                                    roomAdapter = new RoomAdapter(getActivity(), bean.getInfo().getSpecs());
                                    // Measured before setAdapter, so the list gets its final
                                    // height as soon as it attaches.
                                    setHeight();
                                    lv_room.setAdapter(roomAdapter);
                                } else {
                                    setHeight();
                                    roomAdapter.notifyDataSetChanged();
                                }
                            } else {
                                ll_room.setVisibility(View.GONE);
                            }
                            // The note row is hidden when the note is null or empty.
                            if (!TextUtils.isEmpty(bean.getInfo().getNote())) {
                                ll_beizhu.setVisibility(View.VISIBLE);
                                tv_beizhu.setText(bean.getInfo().getNote());
                            } else {
                                ll_beizhu.setVisibility(View.GONE);
                            }
                            // Status 9 is the only one that reveals both evaluation buttons. It
                            // also turns on the goods adapter flag below and is excluded from the
                            // refund check.
                            if (bean.getInfo().getOrderStatus() == 9) {
                                tv_evaluate_postman.setVisibility(View.VISIBLE);
                                tv_evaluate_shop.setVisibility(View.VISIBLE);
                            } else {
                                tv_evaluate_postman.setVisibility(View.GONE);
                                tv_evaluate_shop.setVisibility(View.GONE);
                            }
                            // Maps the pay-type key to a display label. A key not in the list
                            // leaves the label's previous text. A null or empty key shows the
                            // unpaid label.
                            if (!TextUtils.isEmpty(bean.getInfo().getPayType())) {
                                switch (bean.getInfo().getPayType()) {
                                    case "alipay":
                                        tv_paytypename.setText("支付宝");
                                        break;
                                    case "wx":
                                        tv_paytypename.setText("微信");
                                        break;
                                    case "arrive":
                                        tv_paytypename.setText("货到付款");
                                        break;
                                    case "wx_xcx":
                                        tv_paytypename.setText("微信小程序");
                                        break;
                                    case "wx_gzh":
                                        tv_paytypename.setText("微信公众号");
                                        break;
                                    case "wallet":
                                        tv_paytypename.setText("钱包余额");
                                        break;
                                    case "bankCard":
                                        tv_paytypename.setText("银行卡");
                                        break;
                                    case "alipay_qr":
                                        tv_paytypename.setText("支付宝收款二维码");
                                        break;
                                    case "wx_pub_qr":
                                        tv_paytypename.setText("微信支付收款二维码");
                                        break;
                                }
                            } else {
                                tv_paytypename.setText("未支付");
                            }

                            // isZiQu picks the fulfilment layout: 0 delivery, 1 pickup, 2 dine-in,
                            // per the case comments. A null or any other value leaves all of these
                            // views as they were.
                            if (bean.getInfo().getIsZiQu() != null) {
                                switch (bean.getInfo().getIsZiQu()) {
                                    case 0://配送
                                        // Completion is detected by matching the status name text.
                                        // A completed delivery shows the courier's finish time.
                                        // Otherwise the label switches to the requested-time
                                        // wording and ziQuTime is shown. In either case a zero
                                        // timestamp shows the as-soon-as-possible text.
                                        if ("订单已完成".equals(bean.getInfo().getOrderStatusName())) {
                                            if (!TextUtils.isEmpty(bean.getInfo().getPostmanFinishTime() + "")
                                                    && 0 != bean.getInfo().getPostmanFinishTime()) {
                                                tv_delivery_time.setText(DateTimeUtils.
                                                        timeStamp2Date(bean.getInfo().getPostmanFinishTime()));
                                            } else {
                                                tv_delivery_time.setText("尽快送达");
                                            }
                                        } else {
                                            tv_timename.setText("要求送达时间:");
                                            if (0 != bean.getInfo().getZiQuTime() && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                                tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));
                                            } else {
                                                tv_delivery_time.setText("尽快送达");
                                            }
                                        }
                                        if (bean.getInfo().getOrderStatusName().contains("配送或到店消费")) {
                                            tv_status.setText("商家已接单，请您耐心等待配送~");
                                        }
                                        // This chain sets the status text in every branch, after
                                        // the checks above. Status 4 and 19 get the texts their
                                        // button-switch comments describe, 9 gets the completed
                                        // text, and any other status gets the server's name.
                                        if (4 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText("订单已取消，退款将于两个工作日内完成。");
                                        } else if (19 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText("商家已确认送达");
                                        } else if (9 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText("订单已完成");
                                        } else {
                                            tv_status.setText(bean.getInfo().getOrderStatusName());
                                        }
                                        tv_style.setText("配送");
                                        ll_delivery.setVisibility(View.VISIBLE);
                                        try {
                                            // 1 - isUrgent is 0 only when the flag is 1, so a flag
                                            // of 1 shows the urgent badge and 0 or 2 hides it. Any
                                            // exception while reading the flag leaves the badge as
                                            // it was.
                                            if (0 == 1 - bean.getInfo().getIsUrgent()) {
                                                tv_urgent.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_urgent.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                        }
                                        break;
                                    case 1://1为自取
                                        // The code row is shown first and hidden again when the
                                        // verification code is empty, so it stays visible only
                                        // with a code to show.
                                        ll_pickup.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(bean.getInfo().getVerifyCode())) {
                                            tv_pickup.setText(bean.getInfo().getVerifyCode());
                                        } else {
                                            ll_pickup.setVisibility(View.GONE);
                                        }
                                        tv_timename.setText("自取时间:");
                                        // The time row appears only for a non-zero ziQuTime. The
                                        // address and delivery rows are hidden because nothing is
                                        // delivered in this mode.
                                        if (0 != bean.getInfo().getZiQuTime() && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                            ll_delivery_time.setVisibility(View.VISIBLE);
                                            tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));
                                        } else {
                                            ll_delivery_time.setVisibility(View.GONE);
                                        }
                                        ll_address.setVisibility(View.GONE);
                                        if (bean.getInfo().getOrderStatusName().contains("配送或到店消费")) {
                                            tv_status.setText("商家已接单，等待您的到店消费~");
                                        } else if (4 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText("订单已取消，退款将于两个工作日内完成。");
                                        } else {
                                            tv_status.setText(bean.getInfo().getOrderStatusName());
                                        }
                                        tv_style.setText("自取");
                                        ll_delivery.setVisibility(View.GONE);
                                        break;
                                    case 2://2为堂食
                                        // Dine-in repeats the pickup handling, with its own time
                                        // label and mode text.
                                        ll_pickup.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(bean.getInfo().getVerifyCode())) {
                                            tv_pickup.setText(bean.getInfo().getVerifyCode());
                                        } else {
                                            ll_pickup.setVisibility(View.GONE);
                                        }
                                        tv_timename.setText("堂食时间:");
                                        if (0 != bean.getInfo().getZiQuTime() && !TextUtils.isEmpty(bean.getInfo().getZiQuTime() + "")) {
                                            ll_delivery_time.setVisibility(View.VISIBLE);
                                            tv_delivery_time.setText(DateTimeUtils.timeStamp2Date(bean.getInfo().getZiQuTime()));
                                        } else {
                                            ll_delivery_time.setVisibility(View.GONE);
                                        }
                                        ll_address.setVisibility(View.GONE);
                                        if (bean.getInfo().getOrderStatusName().contains("配送或到店消费")) {
                                            tv_status.setText("商家已接单，等待您的到店消费~");
                                        } else if (4 == bean.getInfo().getOrderStatus()) {
                                            tv_status.setText("订单已取消，退款将于两个工作日内完成。");
                                        } else {
                                            tv_status.setText(bean.getInfo().getOrderStatusName());
                                        }
                                        tv_style.setText("堂食");
                                        ll_delivery.setVisibility(View.GONE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // The courier row, with name and phone, appears for this fixed set of
                            // status codes and is hidden for every other code.
                            if (21 == bean.getInfo().getOrderStatus() || 7 == bean.getInfo().getOrderStatus()
                                    || 13 == bean.getInfo().getOrderStatus() || 8 == bean.getInfo().getOrderStatus()
                                    || 19 == bean.getInfo().getOrderStatus() || 9 == bean.getInfo().getOrderStatus() || 51 == bean.getInfo().getOrderStatus() || 61 == bean.getInfo().getOrderStatus()) {
                                ll_post.setVisibility(View.VISIBLE);
                                tv_post_name.setText(bean.getInfo().getPostmanName());
                                tv_post_phone.setText(bean.getInfo().getPostmanPhone());
                            } else {
                                ll_post.setVisibility(View.GONE);
                            }
                            // A new adapter is built on every load, so the goods list always
                            // reflects the latest reply. The flag is true only for status 9.
                            if (bean.getInfo().getOrderStatus() == 9) {
                                orderDetailAdapter = new OrderDetailAdapter(getActivity(), bean.getInfo().getGoods(), true);
                            } else {
                                orderDetailAdapter = new OrderDetailAdapter(getActivity(), bean.getInfo().getGoods(), false);
                            }
                            mylistview.setAdapter(orderDetailAdapter);
                            // Action buttons by status. Cases 4 and 41 have no break and fall
                            // through to 3, so all three just hide the row. Cases 1, 19 and 29
                            // give tv_do a fresh listener. tv_cancel is made visible only for
                            // status 1.
                            switch (bean.getInfo().getOrderStatus()) {
                                case 1:
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_do.setVisibility(View.VISIBLE);
                                    tv_cancel.setVisibility(View.VISIBLE);
                                    tv_do.setText("去支付");
                                    // The listener on tv_do is replaced on each load, so a tap
                                    // always acts on the action for the latest status.
                                    tv_do.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toPay();
                                        }
                                    });
                                    break;
                                case 4://已取消订单
                                    ll_btn.setVisibility(View.GONE);
                                case 41:
                                    ll_btn.setVisibility(View.GONE);
                                case 3:
                                    ll_btn.setVisibility(View.GONE);
                                    break;
                                case 19://商家已确认送达
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_do.setVisibility(View.VISIBLE);
                                    tv_do.setText("确认完成");
                                    tv_do.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finishOrder();
                                        }
                                    });
                                    break;
                                case 29:
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_do.setVisibility(View.VISIBLE);
                                    tv_do.setText("确认完成");
                                    tv_do.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finishOrder();
                                        }
                                    });
                                    break;
                                default:
                                    ll_btn.setVisibility(View.GONE);
                                    tv_do.setVisibility(View.GONE);
                                    break;
                            }
                            // This runs after the status switch, so its visibility decision wins.
                            // A refundable order (flag 0, per the comment) outside statuses 1, 3,
                            // 4, 9 and 41 gets the row and refund button shown again. Any non-zero
                            // flag hides the whole row, including a confirm button set up above. A
                            // refundable order in one of the excluded statuses keeps what the
                            // switch chose.
                            if (bean.getInfo().getIsRefundApply() == 0) {//0为可退款
                                if (bean.getInfo().getOrderStatus() != 1 && bean.getInfo().getOrderStatus() != 3
                                        && bean.getInfo().getOrderStatus() != 4 && bean.getInfo().getOrderStatus() != 9
                                        && bean.getInfo().getOrderStatus() != 41) {
                                    ll_btn.setVisibility(View.VISIBLE);
                                    tv_refund.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ll_btn.setVisibility(View.GONE);
                                tv_refund.setVisibility(View.GONE);
                            }

                            // Fills one line per promotion kind: type 1 writes the jian line and
                            // type 2 the zeng line. Types 3 and 4 both write the shou line, so a
                            // later entry of the same kind replaces an earlier one. Example: type
                            // 1 with rang 30 and award 5 reads "已满30减5". Rows whose text is still
                            // empty after the loop are hidden. A null list hides the whole
                            // section.
                            if (bean.getInfo().getGameAward() != null) {
                                ll_huodong.setVisibility(View.VISIBLE);
                                for (int i = 0; i < bean.getInfo().getGameAward().size(); i++) {
                                    if (bean.getInfo().getGameAward().get(i).getGameType() == 1) {
                                        tv_huodong_jian.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "减" + bean.getInfo().getGameAward().get(i).getAward());
                                    } else if (bean.getInfo().getGameAward().get(i).getGameType() == 2) {
                                        tv_huodong_zeng.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "赠" + bean.getInfo().getGameAward().get(i).getGoodsName());
                                    } else if (bean.getInfo().getGameAward().get(i).getGameType() == 3) {
                                        tv_huodong_shou.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "减" + bean.getInfo().getGameAward().get(i).getAward());
                                    } else if (bean.getInfo().getGameAward().get(i).getGameType() == 4) {
                                        tv_huodong_shou.setText("已满" + bean.getInfo().getGameAward().get(i).getRang() + "赠" + bean.getInfo().getGameAward().get(i).getGoodsName());
                                    }
                                }
                                if (TextUtils.isEmpty(tv_huodong_jian.getText() + "")) {
                                    ll_huodong_jian.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty(tv_huodong_zeng.getText() + "")) {
                                    ll_huodong_zeng.setVisibility(View.GONE);
                                }
                                if (TextUtils.isEmpty(tv_huodong_shou.getText() + "")) {
                                    ll_huodong_shou.setVisibility(View.GONE);
                                }
                            } else {
                                ll_huodong.setVisibility(View.GONE);
                            }
                        }
                        // Runs the listener setup again. The 100 ms delay lets the new list
                        // contents lay out before the scroll view returns to the top.
                        initData();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                sv_scrollview.smoothScrollTo(0, 0);
                            }
                        }, 100);
                    } else {
                        // For a status other than 1, the server's error text is shown and the
                        // views keep their earlier content.
                        ToastUtil.showToast(getActivity(), bean.getError());
                    }
                    sysCommon.hideProgressDialog();
                    if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
                }

                // A network failure shows a toast and leaves earlier content in place.
                @Override
                public void onFailure(HttpException e, String s) {
                    if (getActivity() == null) {
                        return;
                    }
                    sysCommon.hideProgressDialog();
                    ToastUtil.showToast(getActivity(), "获取订单详情,请稍后重试!");
                    if (mSwipeLayout != null) mSwipeLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Empty here. It is called once per successful load, after the shop name labels are set.
     */
    protected void setShopName() {
    }

    /**
     * Does nothing when orderNo is empty. On success it posts key 23 before the activity check,
     * then reloads the details and hides tv_do at once. The reload's reply then sets the buttons
     * again from the new status.
     */
    private void finishOrder() {
        if (!TextUtils.isEmpty(orderNo)) {
            ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    CommonRequestResultBean back = new Gson().fromJson(responseInfo.result, CommonRequestResultBean.class);
                    if (1 == back.getStatus()) {
                        EventBus.getDefault().post(new CommonEvent(23));
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtil.showToast(getActivity(), "确认成功");
                        getOrderDetail();
                        tv_do.setVisibility(View.GONE);
                    } else if (getActivity() != null) {
                        ToastUtil.showToast(getActivity(), back.getError());
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }

    }

    /**
     * Opens payment only when loaded details exist and the total is above zero; a zero or negative
     * total does nothing. All three extras are sent as strings, so a total of 28.0 arrives as
     * "28.0".
     */
    private void toPay() {
        if (bean != null
                && bean.getInfo() != null
                && bean.getInfo().getTotalPrice() > 0.0) {
            Intent intent1 = new Intent(getActivity(),
                    PaymentActivity.class);
            intent1.putExtra("orderNo", bean.getInfo().getOrderNo() + "");
            intent1.putExtra("totalprice", bean.getInfo().getTotalPrice() + "");
            intent1.putExtra("creatTime", bean.getInfo().getCreateTime() + "");
            startActivity(intent1);
        }
    }

    /**
     * Finds every view from the inflated root. An id that is not in the layout leaves its field
     * null, and the first call on it in getOrderDetail or the listeners would fail.
     */
    private void initView() {
        tv_discount = (TextView) view.findViewById(R.id.tv_discount);
        tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
        tv_post_price = (TextView) view.findViewById(R.id.tv_post_price);
        tv_shopname = (TextView) view.findViewById(R.id.tv_shopname);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_delivery_address = (TextView) view.findViewById(R.id.tv_delivery_address);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        ll_huodong = (LinearLayout) view.findViewById(R.id.ll_huodong);
        ll_huodong_jian = (LinearLayout) view.findViewById(R.id.ll_huodong_jian);
        ll_huodong_shou = (LinearLayout) view.findViewById(R.id.ll_huodong_shou);
        ll_huodong_zeng = (LinearLayout) view.findViewById(R.id.ll_huodong_zeng);
        tv_huodong_shou = (TextView) view.findViewById(R.id.tv_huodong_shou);
        tv_huodong_jian = (TextView) view.findViewById(R.id.tv_huodong_jian);
        tv_huodong_zeng = (TextView) view.findViewById(R.id.tv_huodong_zeng);
        tv_paytypename = (TextView) view.findViewById(R.id.tv_paytypename);
        tv_delivery_price = (TextView) view.findViewById(R.id.tv_delivery_price);
        tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
        tv_delivery_time = (TextView) view.findViewById(R.id.tv_delivery_time);
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);
        tv_timename = (TextView) view.findViewById(R.id.tv_timename);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_do = (TextView) view.findViewById(R.id.tv_do);
        tv_Total = (TextView) view.findViewById(R.id.tv_Total);
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
        tv_post_name = (TextView) view.findViewById(R.id.tv_post_name);
        tv_post_phone = (TextView) view.findViewById(R.id.tv_post_phone);
        tv_shop_name = (TextView) view.findViewById(R.id.tv_shop_name);
        tv_shop_phone = (TextView) view.findViewById(R.id.tv_shop_phone);
        tv_shop_address = (TextView) view.findViewById(R.id.tv_shop_address);
        tv_urgent = (TextView) view.findViewById(R.id.tv_urgent);
        ll_room = (LinearLayout) view.findViewById(R.id.ll_room);
        ll_discount = (LinearLayout) view.findViewById(R.id.ll_discount);
        ll_post = (LinearLayout) view.findViewById(R.id.ll_post);
        ll_address = (LinearLayout) view.findViewById(R.id.ll_address);
        ll_pickup = (LinearLayout) view.findViewById(R.id.ll_pickup);
        ll_delivery = (LinearLayout) view.findViewById(R.id.ll_delivery);
        ll_beizhu = (LinearLayout) view.findViewById(R.id.ll_beizhu);
        tv_pickup = (TextView) view.findViewById(R.id.tv_pickup);
        lv_room = (ListView) view.findViewById(R.id.lv_room);
        mylistview = (MyListView) view.findViewById(R.id.mylistview);
        sv_scrollview = (ScrollView) view.findViewById(R.id.sv_scrollview);
        ll_delivery_time = (LinearLayout) view.findViewById(R.id.ll_delivery_time);
        lv_shop_spces = (MyListView) view.findViewById(R.id.lv_shop_spces);
        tv_style = (TextView) view.findViewById(R.id.tv_style);
        tv_refund = (TextView) view.findViewById(R.id.tv_refund);
        tv_pack_price = (TextView) view.findViewById(R.id.tv_pack_price);
        tv_evaluate_postman = (TextView) view.findViewById(R.id.tv_evaluate_postman);
        tv_evaluate_shop = (TextView) view.findViewById(R.id.tv_evaluate_shop);
        // The swipe layout reports pulls to onRefresh; the request callbacks stop its spinner.
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
    }

    /**
     * EventBus finds this handler by its name and delivers it on the main thread. Only key 24
     * triggers a reload; keys 23 and 51, which this class posts, are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 24:
                getOrderDetail();
                break;
        }
    }

    /**
     * Shows a full-screen, focusable confirm popup over the window of the given view, centred with
     * no offset. The confirm button dismisses it and then calls tuiKuan. The cancel button, or a
     * tap on the content outside the buttons, only dismisses it.
     */
    protected void showClassPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_sign_out, null);
        final PopupWindow sortPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // Returning false lets every touch go on to the popup's normal handling.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Replaces the plain background set above with the black_50 color resource; the last call
        // wins.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                tuiKuan();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Empty hook that runs after the popup's confirm button.
     */
    protected void tuiKuan() {
    }

    /**
     * Pairs with the register in onCreateView, so the bus stops delivering events to this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the pickup row is handled. The popup shows the verification code from the last load,
     * which is an empty string before any load.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pickup:
                Popup popup = new Popup(getActivity(), verifyCode);
                popup.popSOS();
                break;
        }
    }

    /**
     * Pull-to-refresh repeats the full detail load, and that load re-derives every view from the
     * new reply.
     */
    @Override
    public void onRefresh() {
        getOrderDetail();
    }
}
