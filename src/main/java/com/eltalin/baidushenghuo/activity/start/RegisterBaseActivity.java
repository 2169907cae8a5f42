/*
 * Runs one screen for account sign-up, password change, password recovery, phone binding and
 * code-only login, with the "type" intent extra choosing the mode. initData sets the labels for
 * that mode, and the same type value decides which code request getUserTelPwdCode sends and which
 * submit call the button makes. When a code request succeeds, initYXM starts a countdown on
 * txt_code, whose view tag holds the seconds left. Most requests send countryNum plus the typed
 * phone. Every reply is parsed with Gson, and status 1 counts as success. loginByCode,
 * getLoginCode and setOnclick do nothing here and are hooks for subclasses.
 */
package com.eltalin.baidushenghuo.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.WxBindBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 注册、登录父类页面
 */
public class RegisterBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone number entry. Most requests prepend countryNum to it, but WxBindPhone sends it exactly
     * as typed.
     */
    protected EditText edit_username;
    /**
     * Password entry. It is hidden in "smslogin" mode, and validate and the edit_code watcher then
     * stop checking it.
     */
    protected EditText edit_userpassword;
    protected EditText edit_userpassword1;
    /**
     * Only created in initData, so any code that runs before initData must not use it.
     */
    protected SharePreferenceUtils sharePreferenceUtils;
    private String identifyCode = "";
    /**
     * txt_code is both the button that requests a code and the countdown label. Its view tag holds
     * the remaining seconds as an Integer, and its text decides whether a new request is allowed.
     */
    protected TextView txt_code, title_title;
    private TextView title_back, title_setting;
    private TextView tv_back, tv_user_service;
    protected EditText edit_code;
    private Button btn_login;
    protected LinearLayout ll_agreement,ll_service;

    /**
     * Mode key read from the intent in initData. The switch statements in initData, the submit
     * listener and getUserTelPwdCode all compare it, as do validate and the edit_code watcher.
     */
    private String type = "";
    /**
     * countryNum is put in front of the phone number, and country is checked against two names to
     * decide whether to strip a leading zero. Nothing in this class assigns either field, so with
     * the empty defaults the raw phone text is sent.
     */
    protected String countryNum = "";
    protected String country = "";

    /**
     * Used only for the delayed countdown posts from initYXM. handleMessage adds nothing beyond
     * super, and onDestroy clears every pending post.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        // title_back and tv_back come from the same id, so they are the same view. The listener
        // set on title_back later in initListener replaces the one set on tv_back below, and both
        // only call onBackPressed.
        title_back = (TextView) findViewById(R.id.tv_back);
        title_setting = (TextView) findViewById(R.id.tv_main_right);
        title_title = (TextView) findViewById(R.id.tv_main_title);

        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_userpassword = (EditText) findViewById(R.id.edit_userpassword);
        edit_userpassword1 = (EditText) findViewById(R.id.edit_userpassword1);
        txt_code = (TextView) findViewById(R.id.txt_code);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_user_service = (TextView) findViewById(R.id.tv_user_service);
        edit_code = (EditText) findViewById(R.id.edit_code);
        btn_login = (Button) findViewById(R.id.btn_login);
        ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        tv_user_service.setOnClickListener(this);

    }

    /**
     * Empty hook that initData calls after the mode-specific UI is set up, so an override can rely
     * on title, button text and visibility already being final.
     */
    protected void setOnclick() {
        //子类执行
    }

    @Override
    public void initData() {
        // Must be built before the "edit" case below reads the stored username.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        title_setting.setVisibility(View.INVISIBLE);

        // Any exception while reading the extras is swallowed, and the fields keep whatever they
        // held before.
        try {
            type = getIntent().getStringExtra("type");
            edit_username.setText(getIntent().getStringExtra("phone"));
        } catch (Exception e) {
        }
        // Picks the mode's title and button text. "edit" and "find" share a submit action but have
        // different labels. Any value not listed falls to sign-up.
        switch (type) {
            case "edit":
                title_title.setText(R.string.Modify_Password);
                btn_login.setText(R.string.Preservation);
                // This replaces the "phone" extra set above with the saved username and locks the
                // field, so a password change always targets the stored account.
                edit_username.setText(sharePreferenceUtils.getString("username", ""));
                edit_username.setEnabled(false);
                break;
            case "find":
                title_title.setText(R.string.Retrieve_Password);
                btn_login.setText(R.string.Retrieve);
                break;
            case "WxLogin":
                title_title.setText(R.string.Binding_Phone);
                btn_login.setText(R.string.OK);
                break;
            case "smslogin":
                title_title.setText(R.string.SMS_Login);
                btn_login.setText(R.string.Log_In);
                // Code-only login needs no password, so the field is hidden.
                edit_userpassword.setVisibility(View.GONE);
                break;
            default:
                title_title.setText(R.string.Sign_Up);
                // Only sign-up mode shows the service-agreement row.
                ll_service.setVisibility(View.VISIBLE);
                break;
        }

        // Called last, so subclasses see the final mode setup.
        setOnclick();
    }

    /**
     * 验证码定时倒数
     */
    protected void initYXM() {
        // Starts the countdown at 60. Each tick one second later reads the tag and subtracts one:
        // the label shows 59 with tag 59, and so on, until a tick reads tag 1. That tick sees 1 -
        // 1 == 0, resets the label to the "get code" string and stops reposting, about 60 seconds
        // after the start.
        txt_code.setText("还剩60秒");
        txt_code.setTag(60);

        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the label has already been reset to the "get code" text, the tick ends and
                // the chain stops.
                if (!txt_code.getText().toString().equalsIgnoreCase(RegisterBaseActivity.this.getResources()
                        .getString(R.string.Get_verification_code))) {
                    // The tag is stored as an Integer but read through String.valueOf and
                    // parseInt, so anything that sets a non-numeric tag would make this tick
                    // throw.
                    if (Integer.parseInt(String.valueOf(txt_code.getTag())) - 1 == 0) {
                        txt_code.setText(R.string.Get_verification_code);
                    } else {
                        txt_code.setText("还剩" + (Integer.parseInt(String.valueOf(txt_code.getTag())) - 1) + "秒");
                        txt_code.setTag(Integer.parseInt(String.valueOf(txt_code.getTag())) - 1);
                        // The runnable reposts itself. Only the tick where the count reaches zero
                        // breaks the chain, and onDestroy also clears it.
                        myHandler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    public void initListener() {
        // Requests a code only when the phone field is not blank and the label shows the "get
        // code" text. A click during the countdown does nothing, which prevents repeat requests.
        txt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //发送验证码
                if (!TextUtils.isEmpty(edit_username.getText().toString().trim())) {
                    //倒计时未在进行
                    if (txt_code.getText().toString().trim().
                            equalsIgnoreCase(RegisterBaseActivity.this.getResources().getString(R.string.Get_verification_code))) {
                        // The countdown does not start here. It starts only after the server
                        // answers with status 1.
                        getUserTelPwdCode();
                    }
                } else {
                    ToastUtil.showToast(mContext, R.string.User_phone_number_can_not_be_empty);
                }
            }
        });

        // The button background the watchers set is only visual: a click always runs validate and
        // then dispatches by mode. "edit" and "find" both go to modifyPassword, and any unlisted
        // type goes to register.
        btn_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 登录验证
                if (validate()) {
                    switch (type) {
                        case "edit":
                            modifyPassword();
                            break;
                        case "find":
                            modifyPassword();
                            break;
                        case "WxLogin":
                            WxBindPhone();
                            break;
                        case "smslogin":
                            loginByCode();
                            break;
                        default:
                            register();
                            break;
                    }

                }
            }
        });

        // This replaces the listener initView put on the same view. The behaviour is unchanged
        // because both go back.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // Applies the full-form rule whatever the mode, including "smslogin": only the edit_code
        // watcher treats that mode differently.
        edit_userpassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The active background needs a non-empty phone, a non-empty password and a code
                // of exactly 6 characters. For example, phone "123", password "a" and code "12345"
                // gives the disabled look, and typing a sixth code digit gives the active look.
                if (edit_username.getText().toString().length() > 0 &&
                        edit_userpassword.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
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


        // Same rule as the password watcher, rerun when the phone changes.
        edit_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edit_username.getText().toString().length() > 0 &&
                        edit_userpassword.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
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

        // For "smslogin" the password is left out of the check, so only the phone and a
        // 6-character code matter. Every other mode uses the same rule as the other two watchers.
        edit_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("smslogin".equals(type)) {
                    if (edit_username.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                    }
                } else {
                    if (edit_username.getText().toString().length() > 0 &&
                            edit_userpassword.getText().toString().length() > 0 && edit_code.getText().toString().length() == 6) {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_common);
                    } else {
                        btn_login.setBackgroundResource(R.drawable.shape_btn_disable);
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    //注册请求
    protected void register() {
        // The progress dialog is shown first, and both callbacks hide it, including on an empty
        // reply.
        sysCommon.showProgressDialog(this);
        String phone = edit_username.getText().toString();
        // Strips one leading zero when country equals either of the two listed names. For example,
        // phone "0123" with countryNum "99" becomes username "99123". For any other country it
        // stays "990123".
        if ((!TextUtils.isEmpty(country) && country.equals("澳大利亚") || country.equals("柬埔寨")) && phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        ApiHomeActions.userRegisterByTelCode(username, edit_code.getText().toString(), edit_userpassword.getText().toString(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // Status 1 means the account was created. Any other status shows the
                            // server's error text.
                            if (commonRequestResultBean.getStatus() == 1) {
                                ToastUtil.showToast(RegisterBaseActivity.this, R.string.login_was_successful);
                                // Event key 6 carries the phone and password as typed, without
                                // countryNum or zero stripping, presumably so the screen
                                // underneath can fill in its login form.
                                EventBus.getDefault().post(
                                        new CommonEvent(6, edit_username.getText().toString(), edit_userpassword.getText().toString()));
                                // Returns to the previous screen instead of logging in here.
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                            }
                        }
                        sysCommon.hideProgressDialog();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        // A network failure hides the dialog before showing the connection-error
                        // toast.
                        sysCommon.hideProgressDialog();
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });
    }

    //验证码登录
    protected void loginByCode(){
        //子类重写
    }

    //修改密码和找回密码
    protected void modifyPassword() {
        // Same phone normalization as register, but this method shows no progress dialog.
        String phone = edit_username.getText().toString();
        if ((!TextUtils.isEmpty(country) && country.equals("澳大利亚") || country.equals("柬埔寨")) && phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        // Serves both "edit" and "find": one endpoint takes the account, the code and the new
        // password.
        ApiHomeActions.modifyPsw(username, edit_code.getText().toString(), edit_userpassword.getText().toString(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            // On success the screen closes. On status other than 1 the server's
                            // error text is shown, and an empty reply shows nothing.
                            if (commonRequestResultBean.getStatus() == 1) {
                                ToastUtil.showToast(RegisterBaseActivity.this, "修改成功！");
                                onBackPressed();
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });
    }

    //微信绑定手机
    protected void WxBindPhone() {
        // The Wx profile values come from the launching intent. name and signPhoto are also used
        // below as fallbacks when the server returns blanks.
        String wxOpenId = getIntent().getStringExtra("wxOpenId");
        String signPhoto = getIntent().getStringExtra("wxSignPhoto");
        String name = getIntent().getStringExtra("wxName");
        String city = getIntent().getStringExtra("wxCity");
        String sex = getIntent().getStringExtra("wxSex");

        // The phone is sent as typed here, with no countryNum prefix and no zero stripping, unlike
        // the other requests.
        ApiHomeActions.WxBindPhone(wxOpenId, edit_username.getText().toString(), edit_code.getText().toString(), signPhoto, name, city, sex,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            WxBindBean bean = gson.fromJson(result, WxBindBean.class);
                            // Status 1 always shows the bind-success toast. Whether the session is
                            // then saved depends on info being present.
                            if (bean.getStatus() == 1) {
                                ToastUtil.showToast(RegisterBaseActivity.this, "绑定成功！");
                                // When info is missing, the user gets a second toast and the
                                // screen stays open, with nothing saved.
                                if (bean.getInfo() == null) {
                                    ToastUtil.showToast(RegisterBaseActivity.this, "未获取到您的信息，请联系客服");
                                } else {
                                    // Saves the returned token and profile to SharedPreferences,
                                    // which logs the user in for the rest of the app.
                                    sharePreferenceUtils.putString(
                                            "access_token", bean
                                                    .getInfo().getToken());
                                    sharePreferenceUtils.putString(
                                            "username", bean
                                                    .getInfo().getUsername());
                                    // Uses the server's name when it is not empty. Otherwise it
                                    // uses the name from the intent.
                                    if (!TextUtils.isEmpty(bean.getInfo().getName())) {
                                        sharePreferenceUtils.putString(
                                                "name", bean
                                                        .getInfo().getName());
                                    } else {
                                        sharePreferenceUtils.putString(
                                                "name", name);
                                    }
                                    sharePreferenceUtils.putString(
                                            "telPhone", bean
                                                    .getInfo().getTelPhone());
                                    // Same fallback for the avatar: the server value first, then
                                    // the intent's signPhoto.
                                    if (!TextUtils.isEmpty(bean.getInfo().getSignPhoto())) {
                                        sharePreferenceUtils.putString(
                                                "avatar", bean
                                                        .getInfo().getSignPhoto());
                                    } else {
                                        sharePreferenceUtils.putString(
                                                "avatar", signPhoto);
                                    }

                                    sharePreferenceUtils.putString(
                                            "userProvince", bean
                                                    .getInfo().getProvince());
                                    sharePreferenceUtils.putString(
                                            "userCity", bean
                                                    .getInfo().getCity());
                                    sharePreferenceUtils.putInt(
                                            "user_type", bean
                                                    .getInfo().getUserType());

                                    // Saves the password field as typed, trimmed. In "WxLogin"
                                    // mode that field is visible and validate requires it.
                                    sharePreferenceUtils.putString(
                                            "password", edit_userpassword.getText().toString().trim());

                                    //判断默认收货地址
                                    if (bean.getInfo().getUserAddress() == null
                                            || bean.getInfo().getUserAddress().size() <= 0) {
                                        sharePreferenceUtils.putString(
                                                "userDefaultAddress", "");
                                        sharePreferenceUtils.putString(
                                                "userDefaultLng", "");
                                        sharePreferenceUtils.putString(
                                                "userDefaultLat", "");
                                        sharePreferenceUtils.putString(
                                                "userDefaultDeliveryId", "");
                                        sharePreferenceUtils.putString(
                                                "userDefaultDeliveryName", "");
                                        sharePreferenceUtils.putString(
                                                "userDefaultDeliveryPhone", "");
                                    } else {
                                        // Looks for the first non-null address whose isDefault
                                        // equals 1, since 1 - isDefault == 0 only when isDefault
                                        // == 1. For example, flags [0, 1, 1] select index 1.
                                        boolean haveDefault = false;
                                        for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                            if (bean.getInfo().getUserAddress().get(i) != null
                                                    && (1 - bean.getInfo().getUserAddress().get(i).getIsDefault()) == 0) {
                                                haveDefault = true;
                                                sharePreferenceUtils
                                                        .putString(
                                                                "userDefaultAddress",
                                                                bean.getInfo().getUserAddress().get(i)
                                                                        .getAddress());
                                                // lng and lat are turned into strings by
                                                // concatenation, so a numeric value such as 12.5 is
                                                // stored as "12.5".
                                                String lng = bean.getInfo()
                                                        .getUserAddress().get(i).getLng()
                                                        + "";
                                                String lat = bean.getInfo()
                                                        .getUserAddress().get(i).getLat()
                                                        + "";
                                                sharePreferenceUtils.putString(
                                                        "userDefaultLng",
                                                        lng);
                                                sharePreferenceUtils.putString("userDefaultLat",
                                                        lat);
                                                sharePreferenceUtils
                                                        .putString(
                                                                "userDefaultDeliveryId",
                                                                bean.getInfo().getUserAddress()
                                                                        .get(i).getId()
                                                                        + "");
                                                sharePreferenceUtils
                                                        .putString(
                                                                "userDefaultDeliveryName",
                                                                bean.getInfo().getUserAddress()
                                                                        .get(i).getBuyer());
                                                sharePreferenceUtils
                                                        .putString(
                                                                "userDefaultDeliveryPhone",
                                                                bean.getInfo().getUserAddress()
                                                                        .get(i).getTelephone());
                                                // Stops at the first default, so later addresses
                                                // flagged as default are ignored.
                                                break;
                                            }
                                        }
                                        // With no default flagged, the first address is used. If
                                        // that entry is null, nothing is written and the previous
                                        // default-address keys stay as they were.
                                        if (!haveDefault && bean.getInfo().getUserAddress().get(0) != null) {
                                            sharePreferenceUtils
                                                    .putString(
                                                            "userDefaultAddress",
                                                            bean.getInfo().getUserAddress().get(0)
                                                                    .getAddress());
                                            String lng = bean.getInfo()
                                                    .getUserAddress().get(0).getLng() + "";
                                            String lat = bean.getInfo()
                                                    .getUserAddress().get(0).getLat() + "";
                                            sharePreferenceUtils.putString(
                                                    "userDefaultLng", lng);
                                            sharePreferenceUtils.putString(
                                                    "userDefaultLat", lat);
                                            sharePreferenceUtils
                                                    .putString(
                                                            "userDefaultDeliveryId",
                                                            bean.getInfo().getUserAddress().get(0)
                                                                    .getId()
                                                                    + "");

                                            sharePreferenceUtils
                                                    .putString(
                                                            "userDefaultDeliveryName",
                                                            bean.getInfo().getUserAddress().get(0)
                                                                    .getBuyer());

                                            sharePreferenceUtils
                                                    .putString(
                                                            "userDefaultDeliveryPhone",
                                                            bean.getInfo().getUserAddress().get(0)
                                                                    .getTelephone());

                                        }
                                    }
                                    // Opens the main screen, posts event key 7 and closes this
                                    // screen, in that order.
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    startActivity(intent);
                                    EventBus.getDefault().post(
                                            new CommonEvent(7));
                                    finish();
                                }
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, bean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });

    }

    //获取密码的验证码和 注册的验证码
    private void getUserTelPwdCode() {
        // Sends the code request for the current mode: "edit" and "find" use the password-code
        // endpoint, "WxLogin" and "smslogin" use getLoginCode, and every other type uses the
        // sign-up endpoint.
        if (!TextUtils.isEmpty(edit_username.getText())) {
            switch (type) {
                case "edit":
                    getFindPswCode();
                    break;
                case "find":
                    getFindPswCode();
                    break;
                case "WxLogin":
                    getLoginCode();
                    break;
                case "smslogin":
                    getLoginCode();
                    break;
                default:
                    getRegTelCode();
                    break;
            }
        }
    }

    //注册获取验证码
    private void getRegTelCode() {
        // Normalizes the phone the same way register does, so the code is requested for the same
        // account string that sign-up later submits.
        String phone = edit_username.getText().toString();
        if ((!TextUtils.isEmpty(country) && country.equals("澳大利亚") || country.equals("柬埔寨")) && phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        ApiHomeActions.getUserRegisterGetTelCode(username,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            if (commonRequestResultBean.getStatus() == 1) {
                                // The countdown starts only after the server accepts the request.
                                // A failure leaves the label as "get code", so the user can try
                                // again at once.
                                initYXM();
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });
    }

    //修改密码和找回密码获取验证码
    private void getFindPswCode() {
        // Builds the account string the same way modifyPassword does, so the code and the later
        // password change refer to the same username.
        String phone = edit_username.getText().toString();
        if ((!TextUtils.isEmpty(country) && country.equals("澳大利亚") || country.equals("柬埔寨")) && phone.startsWith("0")) {
            phone = phone.substring(1, phone.length());
        }
        String username = countryNum + phone;
        ApiHomeActions.getPswTelCode(username,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String result = responseInfo.result;
                        DebugUtils.print(result);
                        if (!StringUtils.isEmpty(result)) {
                            Gson gson = new Gson();
                            CommonRequestResultBean commonRequestResultBean = gson.fromJson(result, CommonRequestResultBean.class);
                            if (commonRequestResultBean.getStatus() == 1) {
                                // Same success and error handling as getRegTelCode.
                                initYXM();
                            } else {
                                ToastUtil.showToast(RegisterBaseActivity.this, commonRequestResultBean.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        DebugUtils.print(e.toString() + "," + e.getExceptionCode());
                        ToastUtil.showToast(mContext, R.string.Network_connection_error);
                    }
                });
    }

    //登录获取验证码
    protected void getLoginCode(){
        //子类重写
    }

    /**
     * 点击按钮提交的验证
     */
    private boolean validate() {
        // In "smslogin" only the code is required. Other modes also require the phone and the
        // password. Only the password and the code are trimmed before the empty check, so a phone
        // of only spaces passes.
        if ("smslogin".equals(type)) {
            if (edit_code.getText().toString().trim().equals("")) {
                ToastUtil.showToast(mContext, "验证码不能为空!");
                return false;
            }
        } else {
            if (edit_username.getText().toString().equalsIgnoreCase("") || edit_userpassword.getText().toString().trim().equalsIgnoreCase("")) {
                ToastUtil.showToast(mContext, "用户名和密码不能为空!");
                return false;
            }
            if (edit_code.getText().toString().trim().equals("")) {
                ToastUtil.showToast(mContext, "验证码不能为空!");
                return false;
            }

        }
        // Passing here does not mean the 6-character rule the watchers use: a 3-character code
        // passes.
        return true;
    }


    /**
     * EventBus delivers CommonEvent posts here on the main thread while the activity is
     * registered, which lasts from onCreate to onDestroy. The key it reads is not used.
     */
    public void onEventMainThread(CommonEvent event) {
        event.getKey();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown posts so the runnable does not touch txt_code after the screen
        // is gone. Unregistering then stops event delivery.
        myHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the view with id tv_back reach this method only until initListener replaces
        // its listener. The user-service row sends its clicks here for the whole lifetime of the
        // screen.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_user_service:
                //用户服务协议
                Intent intent = new Intent(mContext, WebViewActivity.class);
                sharePreferenceUtils.getString("access_token", "");
                // Opens the service agreement in WebViewActivity using a relative page path, a
                // title and flag extras. WebViewActivity reads the flags. This method does not.
                intent.putExtra("url", "userService/userService.html");
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("isNet", 0);
                intent.putExtra("isShowBack", 1);
                intent.putExtra("needLocation", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
