/*
 * A payment screen for one order that shows its number, price and a ten-minute countdown, keeps
 * the chosen channel in channelType, and acts on that choice when the confirm button is pressed.
 * Wallet and cash-on-delivery go to overridable hooks. Alipay and WeChat first fetch a
 * server-signed order string into orderInfo, then pass it to the matching SDK. An Alipay result
 * comes back through mHandler, and an EventBus event with key 20 also leads to the same place: on
 * success, getOrderPayCallBack reports to the server, finishes the screen and posts event 24.
 * onCreate fills the fields from the intent before the countdown reads them and before the pay
 * config request goes out.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.common.QRCode.QRCodeActivity;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.bean.PayConfigBean;
import com.eltalin.baidushenghuo.bean.ShopBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.zhifubao.AuthResult;
import com.eltalin.baidushenghuo.zhifubao.PayResult;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PaymentBaseActivity extends BaseActivity implements View.OnClickListener{

    private List<GoodsBean.DataBean.GoodsListBean> goodsListBeen = new ArrayList<>();
    private List<ShopBean> shopBeen = new ArrayList<>();
    private TextView tv_back, tv_main_title, tv_order_no, tv_time,tv_explain;
    private Button btn_ok;
    protected TextView tv_totalprice;
    private CheckBox tv_alipay, tv_weixin, tv_balance,tv_daofu;
    protected String orderNo = "";
    protected String createTime = "";
    protected String tradeNo = "";
    protected String totalprice = "";
    /**
     * Starts as "alipay" to match the box initData checks. onClick compares it against the
     * literals "wallet", "daofu", "alipay" and "wx".
     */
    protected String channelType = "alipay";
    /**
     * Raw response body from getOrderPaySign. Alipay receives it verbatim, while the WeChat
     * methods parse it as JSON.
     */
    protected String orderInfo = "";
    private String wxAppId = "";
    /**
     * setView runs before getPayConfig is issued, so a subclass can clear this there to keep the
     * WeChat row hidden even when the server enables it.
     */
    protected boolean isWx = true;

    //支付接口
    protected LinearLayout ll_alipay, ll_weixin, ll_balance,ll_daofu;


    //支付宝微信参数
    private static final int SDK_PAY_FLAG = 1;
    /**
     * payV2 posts SDK_PAY_FLAG to mHandler with the map PayTask returned.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    final String resultInfo = payResult.getResult();
                    DebugUtils.print("payResult" + payResult.toString());
                    DebugUtils.print("resultInfo" + resultInfo.toString());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaymentBaseActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a "9000" status reaches the server callback. Any other status just
                        // shows a failure toast and leaves the screen open.
                        getOrderPayCallBack();
                    } else {
                        Toast.makeText(PaymentBaseActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PaymentBaseActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PaymentBaseActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    protected SharePreferenceUtils sharePreferenceUtils;

    /**
     * Does nothing when orderNo is null or empty. On success it closes this screen and posts
     * CommonEvent 24 with orderNo for other subscribers. On failure the screen stays open with no
     * message.
     */
    protected void getOrderPayCallBack() {
        if (!TextUtils.isEmpty(orderNo)) {
            ApiOrderActions.getOrderPayCallBack(channelType, orderNo, tradeNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    finish();
                    EventBus.getDefault().post(new CommonEvent(24, orderNo));
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        SystemBarTintManager.setTranslucentStatus(this);
        // Paired with unregister in onDestroy. Without it, onEventMainThread never receives event
        // 20.
        EventBus.getDefault().register(this);
        // Order matters: initView binds the views that initData writes to, and initData sets
        // createTime before initYXM reads it.
        initView();
        initData();
        initYXM();
        getPayConfig();
    }

    @Override
    public void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_back = (TextView) findViewById(R.id.tv_back);

        tv_order_no = (TextView) findViewById(R.id.tv_order_no);
        tv_totalprice = (TextView) findViewById(R.id.tv_totalprice);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_explain = (TextView) findViewById(R.id.tv_explain);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_alipay = (CheckBox) findViewById(R.id.tv_alipay);
        tv_weixin = (CheckBox) findViewById(R.id.tv_weixin);
        tv_balance = (CheckBox) findViewById(R.id.tv_balance);
        tv_daofu = (CheckBox) findViewById(R.id.tv_daofu);
        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_balance = (LinearLayout) findViewById(R.id.ll_balance);
        ll_daofu = (LinearLayout) findViewById(R.id.ll_daofu);


        tv_back.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tv_main_title.setText(getIntent().getStringExtra("title"));
        } else {
            tv_main_title.setText(R.string.Payment);
        }
        // When opened for a recharge, the balance row is hidden, so the wallet channel cannot be
        // picked.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("recharge")) {
            ll_balance.setVisibility(View.GONE);
        }
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_daofu.setOnClickListener(this);
        tv_daofu.setOnClickListener(this);
        tv_balance.setOnClickListener(this);
    }

    // 支付倒计时，剩余秒数存放在 tv_time 的 tag 中
    private void initYXM() {
        // createTime and timeStamp() are compared as millisecond counts, which is why the
        // difference is divided by 1000. For example, an order created 120000 ms ago gives 120 s
        // and a tag of 480. Past 600 s, or with no createTime, the tag falls back to 599. A
        // non-numeric createTime makes parseLong throw out of onCreate.
        if (!TextUtils.isEmpty(createTime)) {
            String currentTime = DateTimeUtils.timeStamp();
            Long miao = Long.parseLong(currentTime) - (Long.parseLong(createTime));
            if (miao != null) {
                if (600L > miao / 1000) {
                    // This branch stores a Long while the others store an Integer. The runnable
                    // reads the tag through String.valueOf and parseInt, so both work.
                    tv_time.setTag(600L - miao / 1000);
                } else {
                    tv_time.setText("10分钟");
                    tv_time.setTag(599);
                }
            } else {
                tv_time.setText("10分钟");
                tv_time.setTag(599);
            }
        } else {
            tv_time.setText("10分钟");
            tv_time.setTag(599);
        }
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick shows the current tag and then stores tag − 1. A tag of 480 displays 8
                // minutes 0 seconds and stores 479. Ticking stops once the tag reaches 1, and
                // nothing else happens when time runs out.
                if (Integer.parseInt(String.valueOf(tv_time.getTag())) - 1 != 0) {
                    int minute = Integer.parseInt(String.valueOf(tv_time.getTag())) / 60;
                    int second = Integer.parseInt(String.valueOf(tv_time.getTag())) % 60;
                    tv_time.setText(minute + getResources().getString(R.string.Minutes) + second + getResources().getString(R.string.Seconds));
                    tv_time.setTag(Integer.parseInt(String.valueOf(tv_time.getTag())) - 1);
                    myHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }


    /**
     * Used only for the countdown, so onDestroy can clear it without touching mHandler.
     */
    private Handler myHandler = new Handler();

    @Override
    public void initData() {
        wxAppId = wxConfig.getWxAppId(mContext);
        // weixinpay registers the same wxAppId on this api object just before sending a PayReq.
        api = WXAPIFactory.createWXAPI(mContext, wxAppId ,true);
        orderNo = getIntent().getStringExtra("orderNo");
        // A missing extra leaves createTime null, and initYXM then uses the default 599-second
        // countdown.
        createTime = getIntent().getStringExtra("creatTime");
        totalprice = getIntent().getStringExtra("totalprice");
        // If the orderNo extra is absent, the label shows "null" and getOrderPayCallBack skips its
        // request.
        tv_order_no.setText(getResources().getString(R.string.OrderNo) + orderNo);
        tv_totalprice.setText(getResources().getString(R.string.currency) + (totalprice));
        tv_weixin.setChecked(false);
        tv_alipay.setChecked(true);
        // Runs after the order fields and default checkbox are set, so subclasses can adjust the
        // view with them available.
        setView();
    }

    protected void setView(){

    }
    private IWXAPI api;

    private void getPayConfig() {
        // On status 1, rows are shown or hidden from the server flags and the note is filled in.
        // Any other status toasts the server error. Hiding a row does not change channelType or
        // the checked boxes.
        ApiOrderActions.getPayConfig(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("支付信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                PayConfigBean bean = gson.fromJson(responseInfo.result, PayConfigBean.class);
                if (1 == bean.getStatus()) {
                    if (bean.getInfo().getIsAliAble() == 0) {
                        ll_alipay.setVisibility(View.GONE);
                    } else {
                        ll_alipay.setVisibility(View.VISIBLE);
                    }
                    if (bean.getInfo().getIsWxAble() == 0) {
                        ll_weixin.setVisibility(View.GONE);
                    } else {
                        // The WeChat row needs both the server flag and isWx to be visible.
                        if (isWx) {
                            ll_weixin.setVisibility(View.VISIBLE);
                        } else {
                            ll_weixin.setVisibility(View.GONE);
                        }

                    }
                    if(!TextUtils.isEmpty(bean.getInfo().getShowNote())) {
                        tv_explain.setText("*说明:"+bean.getInfo().getShowNote());
                    }
                } else {
                    ToastUtil.showToast(mContext, bean.getError());
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(mContext,"网络连接错误，请稍后再试！");
            }
        });
    }

    /**
     * Called by onClick for the "wallet" channel. It is empty here, so confirm does nothing for
     * wallet unless a subclass overrides it.
     */
    protected void payBlance(){

    }
    /**
     * Called by onClick for the "daofu" channel. It is empty here, so confirm does nothing for
     * cash-on-delivery unless a subclass overrides it.
     */
    protected void payDaoFu(){

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Any channel other than "wallet" or "daofu" goes to the signing request.
                if(channelType.equals("wallet")){
                    payBlance();
                }else if(channelType.equals("daofu")){
                    payDaoFu();
                }else {
                    getPaymentOdersign();
                }

                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            // Each channel's row and checkbox set the same channelType and uncheck the other three
            // boxes, keeping at most one box checked.
            case R.id.ll_alipay:
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                tv_balance.setChecked(false);
                tv_daofu.setChecked(false);
                channelType = "alipay";
                break;
            case R.id.tv_alipay:
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                tv_balance.setChecked(false);
                tv_daofu.setChecked(false);
                channelType = "alipay";
                break;
            case R.id.ll_weixin:
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_balance.setChecked(false);
                tv_daofu.setChecked(false);
                channelType = "wx";
                break;
            case R.id.tv_weixin:
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                tv_balance.setChecked(false);
                tv_daofu.setChecked(false);
                channelType = "wx";
                break;
            case R.id.ll_daofu:

                // Row clicks for cash-on-delivery and balance flip their own box, unlike the
                // checkbox clicks, which always check it. Either way channelType is set.
                if (tv_daofu.isChecked()) {
                    tv_daofu.setChecked(false);
                } else {
                    tv_daofu.setChecked(true);
                }
                tv_alipay.setChecked(false);
                tv_weixin.setChecked(false);
                tv_balance.setChecked(false);
                channelType = "daofu";
                break;
            case R.id.tv_daofu:
                tv_daofu.setChecked(true);
                tv_weixin.setChecked(false);
                tv_alipay.setChecked(false);
                tv_balance.setChecked(false);
                channelType = "daofu";
                break;
            case R.id.ll_balance:
                if (tv_balance.isChecked()) {
                    tv_balance.setChecked(false);
                } else {
                    tv_balance.setChecked(true);
                }
                tv_alipay.setChecked(false);
                tv_weixin.setChecked(false);
                tv_daofu.setChecked(false);
                channelType = "wallet";
                break;
            case R.id.tv_balance:
                tv_balance.setChecked(true);
                tv_weixin.setChecked(false);
                tv_alipay.setChecked(false);
                tv_daofu.setChecked(false);
                channelType = "wallet";
                break;

        }
    }

    protected void getPaymentOdersign() {
        if (TextUtils.isEmpty(channelType)) {
            ToastUtil.showToast(mContext, "请选择支付方式");
        } else {
            // The signature depends on both channelType and orderNo. The response is stored in
            // orderInfo before any dispatch.
            ApiOrderActions.getOrderPaySign(channelType, orderNo, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("获取签名" + responseInfo.result.toString());
                    orderInfo = responseInfo.result;
                    if (!TextUtils.isEmpty(orderInfo)) {
                        // Only "wx" and "alipay" launch a payment. Any other channel value just
                        // stores orderInfo.
                        switch (channelType) {
                            case "wx":
                                // Stores the pair orderNo → "pay" in shared preferences before the
                                // WeChat SDK takes over.
                                sharePreferenceUtils.putString(orderNo,"pay");
                                weixinpay();
                                break;
                            case "alipay":
                                payV2();
                                break;

                        }
                    } else {
                        ToastUtil.showToast(mContext, "网络连接错误,请重试");
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    ToastUtil.showToast(mContext, "网络连接失败,请重试");
                }
            });
        }
    }

    /**
     * 支付宝支付业务
     *
     */
    public void payV2() {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
        // result is handed back to the UI thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentBaseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Expects JSON with appid, partnerid, prepayid, noncestr, timestamp, package and sign. A
     * "retcode" key means the server returned an error described by "retmsg". Malformed JSON or a
     * missing key throws and is shown as a toast by the catch block. No result is awaited here;
     * the server callback runs when event 20 arrives.
     */
    public void weixinpay() {
        try {
            if (orderInfo != null) {
                JSONObject json = new JSONObject(orderInfo);
                if (null != json && !json.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    api.registerApp(wxAppId);
                    api.sendReq(req);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(this, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects JSON with "codeUrl" and opens QRCodeActivity with it. Without codeUrl it reads
     * "retmsg", and if that key is missing too, the catch block toasts the exception message.
     */
    public void weixinQRPay() {
        try {
            if (orderInfo != null) {
                JSONObject json = new JSONObject(orderInfo);
                if (null != json && json.has("codeUrl")) {
                    String codeUrl = json.getString("codeUrl");
                    Intent intent=new Intent(mContext,QRCodeActivity.class);
                    intent.putExtra("codeUrl",codeUrl);
                    mContext.startActivity(intent);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                    Toast.makeText(this, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.d("PAY_GET", "服务器请求错误");
                Toast.makeText(this, "服务器请求错误", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            Toast.makeText(this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown runnable so it no longer updates tv_time after the screen is gone.
        myHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The EventBus "onEventMainThread" naming makes delivery happen on the UI thread. Key 20
     * triggers the server callback, and other keys are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 20:
                getOrderPayCallBack();
                break;

        }
    }


}
