/*
 * Collects a withdrawal amount, submits it to the server, then opens the success screen. The
 * current balance and any bound account arrive as Intent extras. Tapping the account row opens
 * ZhifubaoActivity, whose bind result comes back over EventBus under keys 39 and 40 and rewrites
 * the account label. The label's text is what gets sent as the withdrawal channel, so the event
 * handler and the submit path share that view as state. The EventBus registration made in onCreate
 * is released in onDestroy.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

public class WalletPopActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.et_many)
    private EditText et_many;

    @ViewInject(R.id.ll_right)
    private LinearLayout ll_right;

    @ViewInject(R.id.tv_all)
    private TextView tv_all;

    @ViewInject(R.id.tv_number)
    private TextView  tv_number;

    @ViewInject(R.id.tv_name)
    private TextView  tv_name;

    @ViewInject(R.id.iv_image)
    private ImageView  iv_image;

    @ViewInject(R.id.btn_ok)
    private Button btn_ok;

    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    private SharePreferenceUtils mSharePreUtil;
    /**
     * Captured at submit time so the success callback can forward the exact amount and channel
     * that were sent to the success screen.
     */
    private String money;
    private String number;
    private String name;
    private String title;
    private  String paramName;
    private String content;
    private String channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet_pop);
        super.onCreate(savedInstanceState);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registered before any bind event can arrive. It is paired with unregister in onDestroy
        // so the activity stops receiving events once destroyed.
        EventBus.getDefault().register(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mTvTitle.setText("提现申请");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        tv_all.setOnClickListener(this);

    }

    @Override
    public void initData() {
        String numberPhone="";
        String namePhone="";
        String payment="";
        // The available balance arrives under the key money. It is kept for the hint, the
        // withdraw-all shortcut and the remainder computed after a withdrawal.
        balance =  getIntent().getDoubleExtra("money", 0);
        if (getIntent().getStringExtra("number") !=null &&  !"".equals(getIntent().getStringExtra("number"))) {
             numberPhone  = getIntent().getStringExtra("number");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
             namePhone = getIntent().getStringExtra("name");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("pay" ))){
             payment = getIntent().getStringExtra("pay");
        }
        // An account is shown only when name, number and payment type are all present; the string
        // Alipay selects 支付宝 and any other value selects 微信. If any of the three is missing, the
        // label prompts the user to bind an account instead.
        if(!TextUtils.isEmpty(namePhone) && !TextUtils.isEmpty(numberPhone) && !TextUtils.isEmpty(payment)) {
            tv_number.setText(namePhone+"("+numberPhone+")");
            if("Alipay".equals(payment)){
                tv_name.setText("支付宝");
            }else{
                tv_name.setText("微信");
            }

        }else{
            tv_number.setText("点击绑定账户");
            tv_name.setText("支付宝");

        }
        // The hint prints the double as Java formats it, so a balance of 12.5 gives 可转出12.5元.
        et_many.setHint("可转出"+balance+"元");

    }
    /**
     * Receives bind results posted by ZhifubaoActivity, delivered on the main thread. The event's
     * value is the account number and otherValue the real name, shown as name(number).
     */
    public void onEventMainThread(CommonEvent event) {

        switch (event.getKey()) {

            case 39:
                 number = event.getValue();
                 name = event.getOtherValue();
                tv_number.setText(name+"("+number+")");
                tv_name.setText("支付宝");
                // iv_image is reloaded through Glide, which falls back to the launcher icon if the
                // drawable fails to load.
                Glide.with(this ).load(R.drawable.icon_ailpay).error(R.mipmap.ic_launcher).into(iv_image);

                break;
            case 40:
                number = event.getValue();
                name = event.getOtherValue();
                tv_number.setText(number);
                tv_number.setText(name+"("+number+")");
                tv_name.setText("微信");
                Glide.with(this ).load(R.drawable.icon_weixin).error(R.mipmap.ic_launcher).into(iv_image);

                break;
            default:
                break;
        }
    }

    private void determine(){
         // The channel sent to the server is the account label exactly as displayed, such as
         // name(number).
         money = et_many.getText()+"";
         channel = tv_number.getText()+"";
        ApiSouDianActions.withdrawals(money, channel, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result.toString());
             CommonRequestResultBean resultBean =   new Gson().fromJson(responseInfo.result,CommonRequestResultBean.class);
                if(1 == resultBean.getStatus()){
                    // Key 38 is posted before leaving so other subscribers can react to the
                    // balance change.
                    EventBus.getDefault().post(new CommonEvent(38));
                    // The remainder is computed locally from the balance received at launch, not
                    // from the server reply. For example, 100.0 minus 30 gives 70.0 for the
                    // success screen.
                    double yue= balance - Double.parseDouble(money) ;
                    Intent it = new Intent(mContext, TXSuccessActivity.class);
                    it.putExtra("money",money);
                    it.putExtra("channel",channel);
                    it.putExtra("yue",yue);
                    startActivity(it);

                }else{
                 ToastUtil.showToast(WalletPopActivity.this,resultBean.getError());
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
              ToastUtil.showToast(WalletPopActivity.this,e.getMessage()+"~~提现失败");
            }

        });
    }

    /**
     * Set in initData from the Intent, then read by onClick and by the withdrawal success
     * callback.
     */
    private double balance;
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_ok:
                // Only the exact texts 0 and 0.0 are rejected here. An empty field is caught by
                // the next check, and only input that passes both checks reaches the server call.
                if("0.0".equals(et_many.getText()+"") || "0".equals(et_many.getText()+"") ){
                    ToastUtil.showToast(WalletPopActivity.this,"~您无可用余额~");
                    return;
                }
                if(TextUtils.isEmpty(et_many.getText()+"")){
                      ToastUtil.showToast(this,"~转出金额不可以为空~");
                      return;
               }
               determine();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_right:
               // Forwards this screen's own name and number extras to the bind screen.
               Intent it = new Intent(this,ZhifubaoActivity.class);
                it.putExtra("name",getIntent().getStringExtra("name"));
                it.putExtra("number",getIntent().getStringExtra("number"));
               startActivity(it);
                break;
            case R.id.tv_all:
                // Fills the field with the whole balance; a balance of 12.5 becomes the text 12.5.
                et_many.setText(""+balance);
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
