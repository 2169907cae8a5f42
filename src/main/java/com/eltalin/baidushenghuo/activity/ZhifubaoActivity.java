/*
 * Lets the user bind a withdrawal account on one of two channels, alipay or wx, by account number
 * and real name. On start it selects alipay and fetches the current bindings through getBlance. It
 * caches both channels' values so the checkbox handlers can refill the two inputs when the channel
 * changes. Submitting sends all five account fields to WalletBind; on success it posts key 39 or
 * 40 with the number and name over EventBus, which WalletPopActivity listens for, and closes.
 */
package com.eltalin.baidushenghuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.BlanceBean;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

public class ZhifubaoActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ed_name)
    private EditText  ed_name;

    @ViewInject(R.id.ed_id)
    private EditText ed_id;

    @ViewInject(R.id.btn_do)
    private Button  btn_do;

    @ViewInject(R.id.tv_back)
    private TextView mImgLeft;
    @ViewInject(R.id.tv_main_title)
    private TextView mTvTitle;

    @ViewInject(R.id.ll_alipay)
    private LinearLayout ll_alipay;

    @ViewInject(R.id.ll_weixin)
    private LinearLayout ll_weixin;

    @ViewInject(R.id.tv_alipay)
    private CheckBox tv_alipay;
    @ViewInject(R.id.tv_weixin)
    private CheckBox tv_weixin;
    /**
     * Selected channel, either alipay or wx. It decides which pair of fields bindZhifubao fills
     * from the inputs and which event key is posted afterwards.
     */
    private String channelType;

    /**
     * Values sent to WalletBind. They start empty and are filled only from this screen's inputs,
     * except tenpayopenId, which getZhifubaoWeixin also sets from the server.
     */
    private  String alipay = "";
    private  String alipayRealName = "";
    private  String tenpay = "";
    private  String tenpayRealName = "";
    private  String tenpayopenId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhifubao);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        initView();
        initData();
        // Runs after initData, so the fetched alipay values land in the inputs while alipay is the
        // default channel.
        getZhifubaoWeixin();

    }

    @Override
    public void initView() {
        mTvTitle.setText("绑定账户");
        mImgLeft.setVisibility(View.VISIBLE);
        mImgLeft.setOnClickListener(this);
        btn_do.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
        tv_weixin.setOnClickListener(this);
        tv_alipay.setOnClickListener(this);

    }

    @Override
    public void initData() {
        tv_alipay.setChecked(true);
        channelType = "alipay";

    }
    private  void bindZhifubao(){
          // Only the selected channel's pair is overwritten from the inputs; the other pair keeps
          // whatever this screen last stored. Choosing alipay also clears tenpayopenId before
          // sending.
          if("alipay".equals(channelType)){
              alipay = ed_id.getText()+"";
              alipayRealName = ed_name.getText()+"";
              tenpayopenId ="";
          }else{
              tenpay = ed_id.getText()+"";
              tenpayRealName = ed_name.getText()+"";
          }
        // The dialog is hidden on every callback path: both status outcomes and network failure.
        sysCommon.showProgressDialog(this);
        ApiSouDianActions.WalletBind(alipay, alipayRealName, tenpay, tenpayopenId, tenpayRealName, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.print(responseInfo.result.toString());
                CommonRequestResultBean resultBean =   new Gson().fromJson(responseInfo.result,CommonRequestResultBean.class);
                if(1 == resultBean.getStatus()){
                    ToastUtil.showToast(ZhifubaoActivity.this,"绑定成功");


                    // The event key matches the channel, 39 for alipay and 40 for wx.
                    // WalletPopActivity reads value as the number and otherValue as the name.
                    if("alipay".equals(channelType)){
                        EventBus.getDefault().post(new CommonEvent(39,alipay,alipayRealName));
                    }else{
                        EventBus.getDefault().post(new CommonEvent(40,tenpay,tenpayRealName));
                    }
                    onBackPressed();

                }else{
                    ToastUtil.showToast(ZhifubaoActivity.this,resultBean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(ZhifubaoActivity.this,e.getMessage()+"绑定失败");
            }
        });
    }

    /**
     * Bindings cached from the last getBlance response, used to refill the inputs when the user
     * switches channel. They stay null until that response arrives.
     */
    private   String payNumber;
    private   String payName;
    private   String weiNumber;
    private   String weiName;

    private void getZhifubaoWeixin(){
        sysCommon.showProgressDialog(this);
        ApiSouDianActions.getBlance(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                System.out.print(responseInfo.result);
                BlanceBean    blanceBean = new Gson().fromJson(responseInfo.result,BlanceBean.class);
                if(blanceBean.getStatus() == 1){
                    // Concatenating with an empty string turns each value into text before it is
                    // stored and displayed.
                    payNumber =""+ blanceBean.getInfo().getAlipay();
                    payName = blanceBean.getInfo().getAlipayRealName();
                    weiName = blanceBean.getInfo().getTenpayRealName();
                    weiNumber = ""+blanceBean.getInfo().getTenpay();
                    tenpayopenId = ""+blanceBean.getInfo().getTenpayopenId();
                    // Only the alipay values are shown at first, matching the default channel.
                    ed_id.setText(payNumber);
                    ed_name.setText(payName);
                }else{
                    ToastUtil.showToast(ZhifubaoActivity.this,blanceBean.getError());
                }
                sysCommon.hideProgressDialog();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                sysCommon.hideProgressDialog();
                ToastUtil.showToast(ZhifubaoActivity.this,e.getMessage());
            }
        });

    }



    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_do:
                bindZhifubao();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_alipay:
                // Whatever the prior state, tapping the row leaves alipay checked, wx unchecked
                // and the channel set to alipay. The inputs are refilled only when alipay was
                // unchecked, so tapping the row again keeps typed text.
                if(tv_alipay.isChecked()){
                    tv_alipay.setChecked(false);
                }else {
                    tv_alipay.setChecked(true);
                    ed_id.setText(payNumber);
                    ed_name.setText(payName);
                }

                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                channelType = "alipay";
                break;
            case R.id.tv_alipay:

                // The checkbox has already toggled itself on tap, so its state is forced back to
                // checked and the inputs are always refilled from the cache.
                tv_alipay.setChecked(true);
                tv_weixin.setChecked(false);
                ed_id.setText(payNumber);
                ed_name.setText(payName);
                channelType = "alipay";
                break;
            case R.id.ll_weixin:
                // Mirrors the alipay row: it ends with wx selected and refills the inputs only
                // when wx was unchecked.
                if(tv_weixin.isChecked()){
                    tv_weixin.setChecked(false);
                }else{
                    tv_weixin.setChecked(true);
                    ed_id.setText(weiNumber);
                    ed_name.setText(weiName);
                }

                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                channelType = "wx";
                break;
            case R.id.tv_weixin:
                // Like the alipay checkbox, this forces the wx selection and always loads the
                // cached wx values.
                tv_weixin.setChecked(true);
                tv_alipay.setChecked(false);
                ed_id.setText(weiNumber);
                ed_name.setText(weiName);
                channelType = "wx";
                break;
        }
    }
}
