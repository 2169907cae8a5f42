/*
 * Shows the user's balance from a server request, scaled into 亿元, 万元 or 元. From the same response
 * it keeps the amount and a payout account, Alipay or else Tenpay. Those cached values are passed
 * as extras to WalletPopActivity or RechargeActivity when their buttons are pressed. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and an event with key 38
 * reloads the balance.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.BlanceBean;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class MineBalanceActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_main_title;
    private Button btn_tixian;
    private Button btn_chongzhi;
    private SharePreferenceUtils sharePreferenceUtils;
    private TextView tv_money;
    /**
     * These four fields stay null or 0 until a successful balance response sets them, so a button
     * press before then sends null and 0 extras.
     */
    private String number;
    private String name;
    private double money;
    private String pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_balance);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        // After this call onEventMainThread receives CommonEvent posts; the registration is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_money= (TextView) findViewById(R.id.tv_money);
        btn_tixian = (Button) findViewById(R.id.btn_tixian);
        btn_chongzhi = (Button) findViewById(R.id.btn_chongzhi);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("我的余额");
        tv_back.setOnClickListener(this);
        btn_tixian.setOnClickListener(this);
        btn_chongzhi.setOnClickListener(this);

    }

    @Override
    public void initData() {
        sharePreferenceUtils=new SharePreferenceUtils(this);
        getBalance();
    }

    //接受消息

    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            //刷新余额
            case 38:
                getBalance();
                break;
        }
    }

    /**
     * Prints the raw reply, then on status 1 updates the money label and the cached account
     * fields.
     */
    public void getBalance() {
        //获取余额
        ApiSouDianActions.getBlance(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result);
                BlanceBean blanceBean = new Gson().fromJson(responseInfo.result, BlanceBean.class);
                if (blanceBean.getStatus() == 1) {
                    // Above 100000000 the amount is divided by 100000000 and shown with 亿元.
                    // Strictly between 10000 and 100000000 it is divided by 10000 and shown with
                    // 万元. Everything else, including exactly 10000 and exactly 100000000, is shown
                    // as is with 元; for example 25000 takes the 万元 branch.
                    if (blanceBean.getInfo().getMoney() > 100000000) {
                        tv_money.setText((blanceBean.getInfo().getMoney()/100000000) + "亿元");
                    } else if (blanceBean.getInfo().getMoney() > 10000 && blanceBean.getInfo().getMoney() < 100000000) {
                        tv_money.setText((blanceBean.getInfo().getMoney()/10000) + "万元");
                    } else {
                        tv_money.setText(blanceBean.getInfo().getMoney() + "元");
                    }
                  // A null Alipay number counts as empty. The Tenpay number is joined with "" before
                  // the check, so a null value becomes the text "null" and counts as non-empty.
                  // Alipay is used if either of its fields is present; otherwise Tenpay, if either
                  // of its fields is present.
                  if ((blanceBean.getInfo().getAlipay()==null||TextUtils.isEmpty(""+blanceBean.getInfo().getAlipay()))&&TextUtils.isEmpty(blanceBean.getInfo().getAlipayRealName())) {
                      // When this test also fails, number, name and pay keep their earlier values,
                      // which are null on the first load.
                      if (!TextUtils.isEmpty(""+blanceBean.getInfo().getTenpay())||!TextUtils.isEmpty(blanceBean.getInfo().getTenpayRealName())) {
                          number=""+blanceBean.getInfo().getTenpay();
                          name=blanceBean.getInfo().getTenpayRealName();
                          pay="Tenpay";
                      }
                  }else {
                      number=""+blanceBean.getInfo().getAlipay();
                      name=blanceBean.getInfo().getAlipayRealName();
                      // pay is set only to "Alipay" or "Tenpay" and is sent only with the
                      // btn_tixian intent.
                      pay="Alipay";
                  }
                    // The raw amount is cached, not the scaled label text, so the extras carry the
                    // unscaled number.
                    money=blanceBean.getInfo().getMoney();
                } else {
                    // Any status other than 1 shows the server error as a toast and leaves the
                    // label and cached fields unchanged.
                    ToastUtil.showToast(MineBalanceActivity.this, blanceBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(MineBalanceActivity.this, e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            // Opens WalletPopActivity with the cached account number, holder name, amount and
            // account kind.
            case R.id.btn_tixian:
                Intent it=new Intent(MineBalanceActivity.this,WalletPopActivity.class);
                it.putExtra("number",number);
                it.putExtra("name",name);
                it.putExtra("money",money);
                it.putExtra("pay",pay);
                startActivity(it);
                break;
            // Opens RechargeActivity with the same extras except pay.
            case R.id.btn_chongzhi:
                Intent intent=new Intent(MineBalanceActivity.this,RechargeActivity.class);
                intent.putExtra("number",number);
                intent.putExtra("name",name);
                intent.putExtra("money",money);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so EventBus no longer holds or calls this
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
