/*
 * Shows the signed-in user's orders in a pull-to-refresh list and lets them confirm receipt, ask
 * for a refund, delete an order or reorder it. Orders are fetched a page at a time into dataBeen,
 * which the adapter reads directly, so every change is made in place and then followed by
 * notifyDataSetChanged. Pulling down resets the paging cursor and clears the list; pulling up uses
 * the last order's creation time as the next cursor. Successful order actions and two EventBus
 * keys all lead back to refresh, which reloads from the first page. Reordering first stores the
 * shop's current activity rules locally, then opens the order confirmation screen with the order's
 * goods.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.baidushenghuo.adapter.OrderListAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.OrderListBean;
import com.eltalin.baidushenghuo.bean.ShopGameBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.onCallBackOrderListener;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Most members are protected, and the reload task is a shared field, so a subclass can reuse the
 * list, adapter and handler, or override action methods such as recurOrder, tuiKuan and delOrder.
 */
public class OrderBaseFragment extends BaseFragment implements View.OnClickListener {


    protected View view;
    protected TextView mTvTitle;
    protected TextView tv_main_right;
    protected TextView tv_view;
    private LinearLayout ll_not_data;
    protected PullToRefreshListView lv_order;
    protected OrderListAdapter orderListAdapter;
    private SharedPreferences shoplist;
    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Paging cursor sent with each list request: "0" asks for the first page, and loadMore
     * replaces it with the createTime of the last loaded order.
     */
    private String createTime = "0";
    /**
     * Page size, sent as a string with each list request.
     */
    private String size = "10";
    /**
     * Backing list shared by reference with orderListAdapter. It must be changed in place (addAll,
     * clear) rather than reassigned, or the adapter keeps drawing the old list.
     */
    protected List<OrderListBean.DataBean> dataBeen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, null);
        // EventBus throws if the same subscriber registers twice, so registration is guarded here;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be created before initView and getOrderList: getOrderList reads the access token
        // from it, and getOrderList also needs the adapter that initView builds, so this order
        // must be kept.
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        initView();
        getOrderList();
        return view;
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        // Without a stored access token no request is sent. The pull indicator is still released
        // and the list redrawn, so a pending pull gesture does not stay stuck.
        if (TextUtils.isEmpty(sharePreferenceUtils.getString("access_token", ""))) {
            finishRefresh();
            orderListAdapter.notifyDataSetChanged();
        } else {
            // Results are appended, not replaced. A first-page load relies on refresh having
            // cleared dataBeen beforehand.
            ApiOrderActions.getOrderList(createTime, size,new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("订单列表"+responseInfo.result.toString());
                            Gson gson = new Gson();
                            OrderListBean listBean = gson.fromJson(responseInfo.result, OrderListBean.class);
                            // Status 1 means success; any other status shows the server's error
                            // text. An empty or missing data array means the cursor has reached
                            // the end, so no rows are added, ll_not_data is hidden and a "no more"
                            // toast appears.
                            if (1 == listBean.getStatus()) {
                                if (listBean.getData() != null && listBean.getData().size() > 0) {
                                    dataBeen.addAll(listBean.getData());
                                } else {
                                    ll_not_data.setVisibility(View.GONE);
                                    ToastUtil.showToast(getActivity(), R.string.No_more);
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), listBean.getError());
                            }
                            // Runs after every success outcome, including an error status, so the
                            // list and the pull indicator are always settled.
                            orderListAdapter.notifyDataSetChanged();
                            finishRefresh();
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            finishRefresh();
                            orderListAdapter.notifyDataSetChanged();
                            ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
                        }
                    }
            );
        }


    }

    private void initView() {
        mTvTitle = (TextView) view.findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) view.findViewById(R.id.tv_main_right);
        tv_view = (TextView) view.findViewById(R.id.tv_view);
        ll_not_data = (LinearLayout) view.findViewById(R.id.ll_not_data);
        lv_order = (PullToRefreshListView) view.findViewById(R.id.lv_order);
        // Rows shown while the adapter has no items.
        View textEntryView = LayoutInflater.from(getActivity()).inflate(R.layout.item_common_empty, null);
        lv_order.setEmptyView(textEntryView);
        mTvTitle.setText(R.string.Tab_Order);
        orderListAdapter = new OrderListAdapter(getActivity(), dataBeen);
        lv_order.setAdapter(orderListAdapter);
        //上拉 下拉
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        // Clears any refreshing state before the listeners are attached.
        lv_order.onRefreshComplete();

        // OnRefreshListener2 splits the two gestures that Mode.BOTH allows: pulling down reloads
        // from the first page, and pulling up loads the next page after the last order.
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
        setOnclick();
    }

    protected void setOnclick() {

        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OrderListOrderDetailActivity.class);
                // The reported position is reduced by one before indexing dataBeen, so position 1
                // opens dataBeen.get(0).
                intent.putExtra("orderNo", dataBeen.get(position - 1).getOrderNo());
                intent.putExtra("shopPhone", dataBeen.get(position - 1).getShopPhone());
                intent.putExtra("orderStatus", dataBeen.get(position - 1).getOrderStatus());
                startActivity(intent);
            }
        });

        // The adapter calls back with the order number when a row's action button is tapped; for a
        // reorder it also passes the row position.
        orderListAdapter.setCallBackListener(new onCallBackOrderListener() {
            @Override
            public void finishOrder(String orderNo) {

                // An empty order number sends nothing.
                if (!TextUtils.isEmpty(orderNo)) {
                    ApiOrderActions.finishOrder(orderNo, new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(ResponseInfo<String> responseInfo) {
                                    Gson gson = new Gson();
                                    CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                                    if (1 == back.getStatus()) {
                                        ToastUtil.showToast(getActivity(), R.string.Confirm_success);
                                        // After confirmation, the list is reloaded through the
                                        // shared delayed task rather than at once.
                                        handler.postDelayed(runnable, 300);
                                    } else {
                                        ToastUtil.showToast(getActivity(), back.getError());
                                    }
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    // A network failure only shows a toast and leaves the list
                                    // unchanged.
                                    ToastUtil.showToast(getActivity(), R.string.Network_connection_error);
                                }
                            }
                    );

                }
            }

            @Override
            public void refundOrder(String orderNo) {
                // `view` here is the fragment's root layout. It is used only as the anchor for a
                // centered, full-screen popup.
                showClassPopupWindow(view, orderNo);
            }

            @Override
            public void deleteOrder(final String orderNo) {
                showClassPopWindow(view, orderNo);
            }

            @Override
            public void recurOrder(String orderNo, int position) {
                // shopId is turned into a string and parsed back, which gives a long whatever its
                // declared type; for example, 42 becomes "42" and then 42L. position is used as
                // given, without the one-row shift applied in onItemClick.
                setHuoDong(Long.parseLong(dataBeen.get(position).getShopId() + ""), position);
            }
        });
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 接收事件
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // Runs on the main thread by EventBus naming convention. Keys 23 and 35 both schedule the
        // delayed full reload; other keys are ignored.
        switch (event.getKey()) {
            case 23:
            case 35://刷新列表

                handler.postDelayed(runnable, 300);
                break;
            default:
                break;
        }

    }

    protected void setHongBao(String orderNo) {
    }

    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // The cursor comes from the last loaded order. If it has createTime 5000, the next request
        // is sent with createTime "5000" and size "10". With nothing loaded there is no cursor, so
        // the pull is ended with a "no more" toast.
        if (dataBeen.size() > 0) {
            createTime = dataBeen.get(dataBeen.size() - 1).getCreateTime() + "";
            getOrderList();
        } else {
            finishRefresh();
            ToastUtil.showToast(getActivity(), R.string.No_more);
        }
    }

    private void refresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to "0" before the fetch keeps the next request on the first page. The clear is
        // reported to the adapter at once, so the old rows vanish while the request is out.
        createTime = "0";
        if (dataBeen != null && dataBeen.size() > 0) {
            dataBeen.clear();
            orderListAdapter.notifyDataSetChanged();
        }
        getOrderList();
    }

    private void finishRefresh() {
        // Completion is posted 100 ms later instead of called directly, so it runs in a later pass
        // of the message loop than the refresh callback or response handler that triggered it.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }

    /**
     * Main-thread handler created with the fragment; it is used with runnable for the delayed
     * reload after an order changes state.
     */
    protected Handler handler = new Handler();
    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Shared full-reload task, posted with a delay after an order changes state: the same
            // reset-clear-fetch sequence as a pull-down refresh.
            refresh(lv_order);
        }
    };

    /**
     * Fetches the shop's activities and keeps those whose time window contains the current time.
     * Each non-null rule of each active activity is flattened into one GameRuleBean carrying both
     * activity and rule fields. Example: an active activity with three rules, one of them null,
     * yields two beans; an expired activity yields none.
     */
    protected void setHuoDong(final Long shopId, final int position) {
        ApiHomeActions.getShopGame(shopId + "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DebugUtils.print("店铺活动  " + responseInfo.result.toString());
                        Gson gson = new Gson();
                        ShopGameBean bean = gson.fromJson(responseInfo.result, ShopGameBean.class);
                        // A non-1 status does nothing further, so the confirmation screen is not
                        // opened in that case.
                        if (1 == bean.getStatus()) {

                            List<GameRuleBean> gameRuleBeanList = new ArrayList<GameRuleBean>();

                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bean.getData().get(i) != null) {

                                    // Read per activity, in milliseconds, and compared inclusively
                                    // with startTime and endTime.
                                    Long nowTime = System.currentTimeMillis();

                                    if (bean.getData().get(i).getStartTime() <= nowTime && bean.getData().get(i).getEndTime() >= nowTime) {//根据时间
                                        for (int x = 0; x < bean.getData().get(i).getRuleList().size(); x++) {
                                            if (bean.getData().get(i).getRuleList().get(x) != null) {

                                                GameRuleBean gameRuleBean = new GameRuleBean();
                                                gameRuleBean.sethId(bean.getData().get(i).getId());
                                                gameRuleBean.setBossType(bean.getData().get(i).getBossType());
                                                gameRuleBean.setGameType(bean.getData().get(i).getGameType());
                                                gameRuleBean.setStartTime(bean.getData().get(i).getStartTime());
                                                gameRuleBean.setEndTime(bean.getData().get(i).getEndTime());
                                                gameRuleBean.setCanEnjoyTimes(bean.getData().get(i).getCanEnjoyTimes());
                                                gameRuleBean.setHname(bean.getData().get(i).getName());
                                                gameRuleBean.setHdescs(bean.getData().get(i).getDescs());
                                                gameRuleBean.setHnote(bean.getData().get(i).getNote());
                                                gameRuleBean.setShopId(shopId);

                                                if (bean.getData().get(i).getRuleList() != null && bean.getData().get(i).getRuleList().get(x) != null) {
                                                    gameRuleBean.setgId(bean.getData().get(i).getRuleList().get(x).getId());
                                                    gameRuleBean.setGname(bean.getData().get(i).getRuleList().get(x).getName());
                                                    gameRuleBean.setRang(bean.getData().get(i).getRuleList().get(x).getRang());
                                                    gameRuleBean.setAward(bean.getData().get(i).getRuleList().get(x).getAward());
                                                    gameRuleBean.setGoodsId(bean.getData().get(i).getRuleList().get(x).getGoodsId());
                                                    // Goods fields are copied only when the rule has
                                                    // goods info with a non-null name. Otherwise the
                                                    // bean keeps only the activity and rule fields.
                                                    if (bean.getData().get(i).getRuleList().get(x).getGoodsInfo() != null && bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName() != null) {
                                                        gameRuleBean.setsId(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getId());
                                                        gameRuleBean.setSname(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getName());
                                                        gameRuleBean.setSdescs(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getDescs());
                                                        gameRuleBean.setPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getPrice());
                                                        gameRuleBean.setOriginalPrice(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getOriginalPrice());
                                                        gameRuleBean.setImageUrl(bean.getData().get(i).getRuleList().get(x).getGoodsInfo().getImageUrl());
                                                    }

                                                }
                                                gameRuleBeanList.add(gameRuleBean);
                                            }
                                        }
                                    }
                                }
                            }

                            // Stored rows for this shop are cleared in both branches before any
                            // save. The local rules for shopId therefore end up matching the
                            // active ones just read, or empty when none are active.
                            if (gameRuleBeanList.size() > 0) {
                                SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                                SysDBUtils.getInstance().savePlatFormBeanList(gameRuleBeanList);
                            } else {
                                SysDBUtils.getInstance().cleartPlatFormBeanListById(shopId);
                            }

                            recurOrder(position);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {

                        // A network failure still opens the confirmation screen, using whatever
                        // rules were stored for the shop before.
                        recurOrder(position);
                        ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
                    }
                }
        );
    }

    /**
     * Builds one ShopCarBean per goods line of the order at position, each carrying the same shop,
     * delivery and appointment fields. It then opens OrderSureActivity with the list and those
     * shop fields as extras.
     */
    protected void recurOrder(int position) {
        List<ShopCarBean> shopCarBeanList = new ArrayList<>();
        for (int i = 0; i < dataBeen.get(position).getGoods().size(); i++) {
            ShopCarBean product = new ShopCarBean();
            product.setUsername(dataBeen.get(position).getUsername());
            product.setShopId(Long.parseLong(dataBeen.get(position).getShopId() + ""));
            product.setShopName(dataBeen.get(position).getShopName());
            product.setType(1);
            product.setGoodsId(dataBeen.get(position).getGoods().get(i).getGoodsId());
            product.setImageUrl(dataBeen.get(position).getGoods().get(i).getImageUrl());
            product.setGoodsName(dataBeen.get(position).getGoods().get(i).getName());
            product.setPrice(dataBeen.get(position).getGoods().get(i).getGoodsPrice());
            product.setNumber(dataBeen.get(position).getGoods().get(i).getTotalCount());
            // isZiQu 1 selects in-store pickup (isPeisong 0, isDaodian 1); any other value selects
            // delivery (1, 0). The same choice is repeated in the intent extras below.
            if (dataBeen.get(position).getIsZiQu() == 1) {
                product.setIsPeisong(0);
                product.setIsDaodian(1);
            } else {
                product.setIsPeisong(1);
                product.setIsDaodian(0);
            }
            product.setYunfei(dataBeen.get(position).getDeliveryPrice() + "");
            product.setLat(dataBeen.get(position).getLat());
            product.setLng(dataBeen.get(position).getLng());
            product.setPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());
            // The goods line's packetPrice fills both packet-price fields.
            product.setGoodsPacketPrice(dataBeen.get(position).getGoods().get(i).getPacketPrice());
            product.setIsAppointment(dataBeen.get(position).getIsAppointment());
            product.setAppointAfterDate(dataBeen.get(position).getAppointAfterDate());
            product.setAppointAfterTime(dataBeen.get(position).getAppointAfterTime());
            product.setFreeYunFei(dataBeen.get(position).getFreeYunFei());
            product.setFixedCost(dataBeen.get(position).getFixedCost());
            product.setWithinDistance(dataBeen.get(position).getWithinDistance());
            product.setOneKmCost(dataBeen.get(position).getOneKmCost());
            shopCarBeanList.add(product);
        }
        // An order with no goods lines gives an empty list, which shows a toast instead of opening
        // the screen.
        if (shopCarBeanList != null && shopCarBeanList.size() > 0) {
            Intent intent = new Intent(getActivity(), OrderSureActivity.class);
            // The ArrayList built above is Serializable, so the whole list travels as a single
            // extra.
            intent.putExtra("list", (Serializable) shopCarBeanList);
            intent.putExtra("shopId", Long.parseLong(dataBeen.get(position).getShopId() + ""));
            intent.putExtra("shopName", dataBeen.get(position).getShopName());
            if (dataBeen.get(position).getIsZiQu() == 1) {
                intent.putExtra("isPeiSong", 0);
                intent.putExtra("isDaoDian", 1);
            } else {
                intent.putExtra("isPeiSong", 1);
                intent.putExtra("isDaoDian", 0);
            }
            intent.putExtra("shoplat", "" + dataBeen.get(position).getLat());
            intent.putExtra("shoplng", "" + dataBeen.get(position).getLng());
            intent.putExtra("yunfei", dataBeen.get(position).getDeliveryPrice() + "");
            // Sent as 0 for every reorder launched from here.
            intent.putExtra("hasOrder", 0);
            intent.putExtra("isAppointment", dataBeen.get(position).getIsAppointment());
            intent.putExtra("appointAfterDate", dataBeen.get(position).getAppointAfterDate());
            intent.putExtra("appointAfterTime", dataBeen.get(position).getAppointAfterTime());
            intent.putExtra("freeYunFei", dataBeen.get(position).getFreeYunFei());
            intent.putExtra("fixedCost", dataBeen.get(position).getFixedCost());
            intent.putExtra("withinDistance", dataBeen.get(position).getWithinDistance());
            intent.putExtra("oneKmCost", dataBeen.get(position).getOneKmCost());
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(), "请选择商品");
        }
    }


    /**
     * Full-screen, focusable popup asking the user to confirm a refund request. A tap that reaches
     * the content view, or a tap on cancel, dismisses it; confirm dismisses it and then calls
     * tuiKuan.
     */
    protected void showClassPopupWindow(final View view, final String orderNo) { //绘制PopupMenu
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_sign_out, null);
        final PopupWindow sortPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

            }
        });
        // This background replaces the one set above, so the popup shows the black_50 color.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));

        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                tuiKuan(orderNo);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // Centered on the anchor's window with no offset.
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    protected void tuiKuan(String orderNo) {
        // Sent with an empty second argument. On status 1, the list is reloaded from the first
        // page at once rather than through the delayed task.
        ApiOrderActions.orderCancelApply(orderNo, "", new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == back.getStatus()) {
                            refresh(lv_order);
                        } else {
                            ToastUtil.showToast(getActivity(), back.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A network failure only shows a toast; the list is left as it was.
                        ToastUtil.showToast(getActivity(), "网络连接错误，请稍后再试！");
                    }
                }
        );

    }

    /**
     * Same popup handling as showClassPopupWindow, but with its own layout, and confirm calls
     * delOrder.
     */
    protected void showClassPopWindow(final View view, final String orderNo) { //绘制PopupMenu
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_dialog_out, null);
        final PopupWindow sortPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // 设置好参数之后再show
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss

            }
        });
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));

        TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                delOrder(orderNo);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    protected void delOrder(final String orderNo) {
        // On status 1, the list reloads from the first page so the deleted order disappears; any
        // other status shows the server's error text.
        ApiOrderActions.deleteOrder(orderNo, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        CommonRequestResultBean back = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                        if (1 == back.getStatus()) {
                            refresh(lv_order);
                        } else {
                            ToastUtil.showToast(getActivity(), back.getError());
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(getActivity(), "网络连接错误，请稍后再试！");
                    }
                }
        );

    }

}
