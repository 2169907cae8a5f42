/*
 * Shows the result screen after a withdrawal succeeds. It reads the amount, the account text and
 * the remaining balance from the launching Intent and fills three labels, scaling the balance into
 * a unit suffix first. The back label and the OK button both just close the screen.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class TXSuccessActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.tv_number)
    private TextView  tv_number;

    @ViewInject(R.id.tv_money)
    private TextView  tv_money;

    @ViewInject(R.id.tv_yue)
    private TextView  tv_yue;

    private  String money;
    private  String channel;
    /**
     * Remaining balance after the withdrawal, sent by the caller as a double; it is 0 when the
     * extra is absent.
     */
    private  double  yue;
    @ViewInject(R.id.btn_ok)
    private Button btn_ok;

    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;
    private SharePreferenceUtils mSharePreUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txsuccess);
        SystemBarTintManager.setTranslucentStatus(this);
        // Injection has to follow setContentView so the @ViewInject fields resolve against the
        // inflated layout, and it has to precede initView, which uses those fields.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mImgLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText("提现详情");
        mImgLeft.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        yue = getIntent().getDoubleExtra("yue",0);
        // The labels are filled only when both string extras are non-empty; otherwise the layout's
        // own text stays.
        if(!getIntent().getStringExtra("money").isEmpty()  && !getIntent().getStringExtra("channel").isEmpty()){
            money  = getIntent().getStringExtra("money");
            channel = getIntent().getStringExtra("channel");
            tv_number.setText(channel);
            tv_money.setText(money+"元");
            // The balance is shown in one of three tiers: above 100000000 in 亿, strictly between
            // 10000 and 100000000 in 万, and anything else in plain 元. For example, 250000 gives
            // 25.0万元 and 5000 gives 5000.0元.
            if(yue > 100000000){
                tv_yue.setText(yue/100000000+"亿元");
            }else if(yue > 10000 & yue <100000000){
                tv_yue.setText(yue/10000+"万元");
            }else{
                tv_yue.setText(yue+"元");
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // The back label and the OK button do the same thing: return to the previous screen.
            case R.id.tv_back:
              onBackPressed();
                break;
            case R.id.btn_ok:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
