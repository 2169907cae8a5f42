/*
 * Login screen that also serves as a base, with setView, setOnclick and initYXM as empty hooks for
 * subclasses. onCreate registers with EventBus, binds views, prefills credentials from preferences
 * (leaving at once for MainActivity when a token is stored and no "type" extra was passed), sets
 * up the WeChat login button, then attaches the text watchers and the login button. doLogin posts
 * phone and password, stores the returned profile and a default address in preferences, posts
 * CommonEvent 7 (preceded by 50 when a HongBao extra is present) and finishes. Events with key 6
 * fill the form and key 68 ends the screen the same way a login does.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.RegisterActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class LoginBaseActivity extends BaseActivity implements View.OnClickListener {
    protected EditText edit_username;
    protected EditText edit_userpassword;
    protected Button btn_login;
    protected TextView tv_back;
    protected TextView title_setting;
    protected TextView title_back;
    protected TextView title_title;
    protected TextView bth_code;
    protected TextView txt_code;
    protected TextView btn_password;
    protected SharePreferenceUtils sharePreferenceUtils;
    protected TextView tv_main_title;
    protected TextView tv_main_right;
    /**
     * Set to true and passed as an extra only when the user leaves for the SMS-code login screen.
     */
    protected boolean hasInitMain = false;
    /**
     * Prepended to the typed phone number in doLogin to build the account name.
     */
    protected String countryNum = "";

    /**
     * When it names one of the two countries tested in doLogin, a leading 0 is dropped from the
     * phone; for example country "澳大利亚", countryNum "61" and phone "0412345678" send
     * "61412345678".
     */
    protected String country = "";
    protected ImageView tv_wx_login;

    private static final long MIN_CLICK_INTERVAL = 600;
    //上次点击的时间
    private long mLastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        registerToWX();
        initListener();
    }

    @Override
    public void initView() {
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        btn_login = (Button) findViewById(R.id.btn_login);
        title_back = (TextView) findViewById(R.id.tv_back);
        txt_code = (TextView) findViewById(R.id.txt_code);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);
        bth_code = (TextView) findViewById(R.id.bth_code);
        btn_password = (TextView) findViewById(R.id.btn_password);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        // The listener set on this button below is replaced in registerToWX, since a view keeps
        // only its last click listener.
        tv_wx_login = (ImageView) findViewById(R.id.tv_wx_login);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.log_in);
        tv_main_right.setText(R.string.sign_up);

        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        btn_password.setOnClickListener(this);
        bth_code.setOnClickListener(this);
        txt_code.setOnClickListener(this);
        tv_wx_login.setOnClickListener(this);
        setView();
    }
    protected void setView() {
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // The stored name is prefilled unless it is empty or the "尚未登录" placeholder.
        if (!sharePreferenceUtils.getString("username", "").equalsIgnoreCase("") &&!sharePreferenceUtils.getString("username", "").equalsIgnoreCase("尚未登录")) {
            edit_username.setText(sharePreferenceUtils.getString("username", ""));
        } else {
            edit_username.setText("");
        }
        edit_userpassword.setText(sharePreferenceUtils.getString("password", ""));
        // With both fields prefilled the button starts in its enabled style; this sets only its
        // background, and doLogin still validates input.
        if (!"".equalsIgnoreCase(edit_username.getText().toString()) && !"".equalsIgnoreCase(edit_userpassword.getText().toString())) {
            btn_login.setBackgroundResource(R.drawable.shape_btn_common);
        }

        //已有登录凭证时直接进入首页
        if (TextUtils.isEmpty(getIntent().getStringExtra("type")) && !"".equalsIgnoreCase(sharePreferenceUtils
                .getString("access_token", ""))) {
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
            finish();
        }
        setOnclick();
    }

    protected void setOnclick() {}

    private void initListener() {
        // Both watchers apply the same rule, so the button style tracks whether both fields are
        // non-empty whichever field changes.
        edit_userpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length() > 0 && edit_userpassword.getText().toString().length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                } else {
                    btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doLogin();
            }
        });
    }

    protected void initYXM() {}

    protected void doLogin() {
        // The phone is adjusted for country before the prefix is added, so the leading 0 is
        // removed from the local number and not from the prefix.
        String phone = edit_username.getText().toString();
        if ((!TextUtils.isEmpty(country) && country.equals("澳大利亚")) || country.equals("柬埔寨")) {
            if (phone.startsWith("0")) {
                phone = phone.substring(1, phone.length());
            }
        }
        String user = countryNum + phone;
        String psw = edit_userpassword.getText().toString();
        if (StringUtils.isEmpty(user)) {
            ToastUtil.showToast(this.mContext, "用户名不允许为空");
        } else if (StringUtils.isEmpty(psw)) {
            ToastUtil.showToast(this.mContext, "密码不允许为空");
        } else {
            // The dialog is hidden in onFailure, on an unparsable reply, and after the status
            // branches below.
            sysCommon.showProgressDialog(mContext);
            ApiHomeActions.getUserLogin(user, psw, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    DebugUtils.print("登录返回");
                    if (responseInfo == null) {
                        ToastUtil.showToast(LoginBaseActivity.this, "登录失败请稍后再试");
                    } else {
                        Gson gson = new Gson();
                        LoginBean bean = null;
                        // A parse error leaves bean null, which the next check turns into a
                        // failure toast.
                        try {
                            bean = gson.fromJson(responseInfo.result, LoginBean.class);
                        } catch (JsonParseException e) {
                        }
                        if (bean == null) {
                            sysCommon.hideProgressDialog();
                            ToastUtil.showToast(LoginBaseActivity.this, "登录失败请稍后再试");
                            return;
                        }
                        // Status 1 marks a successful login; any other status shows the server's
                        // error text and the screen stays open.
                        if (1 == bean.getStatus()) {
                            if (bean.getInfo() != null) {
                                sharePreferenceUtils.putString("access_token", bean.getInfo().getToken());
                                sharePreferenceUtils.putString("username", bean.getInfo().getUsername());
                                sharePreferenceUtils.putString("name", bean.getInfo().getName());
                                sharePreferenceUtils.putString("telPhone", bean.getInfo().getTelPhone());
                                sharePreferenceUtils.putString("avatar", bean.getInfo().getSignPhoto());
                                sharePreferenceUtils.putString("userProvince", bean.getInfo().getProvince());
                                sharePreferenceUtils.putString("userCity", bean.getInfo().getCity());
                                sharePreferenceUtils.putInt("user_type", bean.getInfo().getUserType());
                                // The password is stored trimmed so initData can prefill it on the
                                // next visit.
                                sharePreferenceUtils.putString("password", edit_userpassword.getText().toString()
                                        .trim());

                                // The default address is the first entry whose isDefault is 1 (1 -
                                // isDefault == 0); for flags [0, 1, 0] index 1 is stored. With no
                                // such entry the first entry is used if it is not null, for [0, 0]
                                // index 0.
                                if (bean.getInfo().getUserAddress() != null && bean.getInfo().getUserAddress().size() > 0) {
                                    boolean hasDefaultAddress = false;
                                    for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                        if (bean.getInfo().getUserAddress().get(i) != null && 1 - bean.getInfo().getUserAddress()
                                                .get(i).getIsDefault() == 0) {
                                            sharePreferenceUtils.putString("userDefaultAddress", bean.getInfo()
                                                    .getUserAddress().get(i).getAddress());
                                            // Coordinates are stored as strings by concatenating
                                            // them with an empty string.
                                            String userLng = bean.getInfo().getUserAddress().get(i).getLng() + "";
                                            String userLat = bean.getInfo().getUserAddress().get(i).getLat() + "";
                                            sharePreferenceUtils.putString("userDefaultLng", userLng);
                                            sharePreferenceUtils.putString("userDefaultLat", userLat);
                                            sharePreferenceUtils.putString("userDefaultDeliveryId", bean.getInfo()
                                                    .getUserAddress().get(i).getId() + "");
                                            sharePreferenceUtils.putString("userDefaultDeliveryName", bean.getInfo()
                                                    .getUserAddress().get(i).getBuyer());
                                            sharePreferenceUtils.putString("userDefaultDeliveryPhone", bean.getInfo()
                                                    .getUserAddress()
                                                    .get(i).getTelephone());
                                            hasDefaultAddress = true;
                                            break;
                                        }
                                    }
                                    if (!hasDefaultAddress && bean.getInfo().getUserAddress().get(0) != null) {
                                        sharePreferenceUtils.putString("userDefaultAddress", bean.getInfo().getUserAddress()
                                                .get(0).getAddress());
                                        String userLng = bean.getInfo().getUserAddress().get(0).getLng() + "";
                                        String userLat = bean.getInfo().getUserAddress().get(0).getLat() + "";
                                        sharePreferenceUtils.putString("userDefaultLng", userLng);
                                        sharePreferenceUtils.putString("userDefaultLat", userLat);
                                        sharePreferenceUtils.putString("userDefaultDeliveryId", bean.getInfo()
                                                .getUserAddress().get(0).getId() + "");
                                        sharePreferenceUtils.putString("userDefaultDeliveryName", bean.getInfo()
                                                .getUserAddress().get(0).getBuyer());
                                        sharePreferenceUtils.putString("userDefaultDeliveryPhone", bean.getInfo()
                                                .getUserAddress().get(0).getTelephone());
                                    }
                                } else {
                                    // With no addresses every default-address key is cleared, so
                                    // values left by an earlier account are not reused.
                                    sharePreferenceUtils.putString("userDefaultAddress", "");
                                    sharePreferenceUtils.putString("userDefaultLng", "");
                                    sharePreferenceUtils.putString("userDefaultLat", "");
                                    sharePreferenceUtils.putString("userDefaultDeliveryId", "");
                                    sharePreferenceUtils.putString("userDefaultDeliveryName", "");
                                    sharePreferenceUtils.putString("userDefaultDeliveryPhone", "");
                                }
                                // A HongBao extra adds event 50 ahead of event 7; in both cases
                                // the screen then finishes.
                                if (!TextUtils.isEmpty(getIntent().getStringExtra("HongBao"))) {
                                    EventBus.getDefault().post(new CommonEvent(50));
                                    EventBus.getDefault().post(new CommonEvent(7));
                                    finish();
                                } else {
                                    EventBus.getDefault().post(new CommonEvent(7));
                                    finish();
                                }
                            } else {
                                ToastUtil.showToast(LoginBaseActivity.this, "未获取到您的信息，请联系客服");
                            }
                        } else {
                            ToastUtil.showToast(LoginBaseActivity.this.mContext, bean.getError());
                        }
                        sysCommon.hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    sysCommon.hideProgressDialog();
                    ToastUtil.showToast(LoginBaseActivity.this.mContext, "糟糕，网络出错啦");
                }
            });
        }
    }

    /**
     * Created in registerToWX and used by the WeChat login button's click handler.
     */
    private IWXAPI mWxApi;
    private int mSecretNumber = 0;

    /**
     * 注册微信
     */
    protected void registerToWX() {
        String wxAppId = wxConfig.getWxAppId(this);
        // The third argument false asks the SDK not to check the app signature; the id comes from
        // wxConfig.
        mWxApi = WXAPIFactory.createWXAPI(this, wxAppId, false);

        //将应用的appId注册到微信
        mWxApi.registerApp(wxAppId);

        // This listener replaces the one set in initView, so WeChat login clicks never reach
        // onClick below.
        tv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // send oauth request
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for user-info authorization; state is a fixed string
                // sent with the request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                mWxApi.sendReq(req);
            }
        });

    }

    /**
     * EventBus delivers events to methods with this name on the main thread, so the views can be
     * updated here directly.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 6:
                // The form is filled only when both username and password values are non-empty.
                if (!TextUtils.isEmpty(event.getValue()) && !TextUtils.isEmpty(event.getOtherValue())) {
                    edit_username.setText(event.getValue().toString());
                    edit_userpassword.setText(event.getOtherValue().toString());
                }
                break;
            case 68:
                // Posts the same pair, 50 then 7, as a login carrying the HongBao extra, then
                // closes the screen.
                EventBus.getDefault().post(new CommonEvent(50));
                EventBus.getDefault().post(new CommonEvent(7));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_password:
                Intent myPasswordIntent = new Intent(this, RegisterActivity.class);
                myPasswordIntent.putExtra("type", "find");
                startActivity(myPasswordIntent);
                break;
            // Opens RegisterActivity for SMS login, passing the trimmed phone, the hasInitMain
            // flag and any HongBao extra forward.
            case R.id.bth_code:
                Intent myIntent = new Intent(LoginBaseActivity.this, RegisterActivity.class);
                myIntent.putExtra("type", "smslogin");
                hasInitMain = true;
                myIntent.putExtra("hasInitMain", hasInitMain);
                myIntent.putExtra("phone", edit_username.getText().toString().trim());
                myIntent.putExtra("HongBao",getIntent().getStringExtra("HongBao"));
                startActivity(myIntent);
                break;
            case R.id.tv_main_right:
                Intent sendMyIntent = new Intent(LoginBaseActivity.this, RegisterActivity.class);
                sendMyIntent.putExtra("type", "register");
                startActivity(sendMyIntent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus keeps delivering events to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
