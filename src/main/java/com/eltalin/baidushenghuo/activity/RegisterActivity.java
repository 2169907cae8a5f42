/*
 * Runs the two network steps of a code-based login screen; the base class supplies the input
 * fields, the preference store and the calls into these hooks. getLoginCode sends the entered
 * username to the server to request a verification code, and calls initYXM when the JSON reply has
 * status 1. loginByCode sends the username and code, parses a LoginBean, and on status 1 copies
 * the token, profile, verification flag, deposit and one delivery address into shared preferences.
 * It then posts an EventBus event and either just finishes or opens MainActivity. Both requests
 * show the same retry toast when the network call fails.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.start.RegisterBaseActivity;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

public class RegisterActivity extends RegisterBaseActivity {
    @Override
    protected void getLoginCode() {
        // The username text is sent exactly as typed, with no trimming.
        ApiSouDianActions.getLoginCode(edit_username.getText().toString(), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                DebugUtils.print(result);
                // An empty reply is ignored: no toast is shown and initYXM is not called.
                if (!StringUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    CommonRequestResultBean resultBean = gson.fromJson(result, CommonRequestResultBean.class);
                    // Only status 1 counts as success; any other value shows the server's own
                    // error text.
                    if (resultBean.getStatus() == 1) {
                        //请求验证码成功，设置验证码验证
                        initYXM();
                    } else {
                        ToastUtil.showToast(RegisterActivity.this, resultBean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Logs the exception and its code, then shows a generic retry message.
                DebugUtils.print(error.toString() + "," + error.getExceptionCode());
                ToastUtil.showToast(mContext, "请求失败，请稍后重试！");
            }
        });
    }

    @Override
    protected void loginByCode() {
        // Both fields are read when the request is sent; the callback runs later, when the
        // response arrives.
        ApiSouDianActions.loginByCode(edit_username.getText().toString(), edit_code.getText().toString(),
                new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("登录返回" + responseInfo.result.toString());
                if (responseInfo == null) {
                    ToastUtil.showToast(RegisterActivity.this, "登录失败请稍后再试");
                } else {
                    Gson gson = new Gson();
                    LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                    // Only status 1 stores the session; any other status shows the server error,
                    // and the progress dialog is hidden at the end of this block in both cases.
                    if (1 == bean.getStatus()) {
                        // This early return skips the hideProgressDialog call at the end of the
                        // block, so it has to hide the dialog itself.
                        if (bean.getInfo() == null) {
                            ToastUtil.showToast(RegisterActivity.this, "未获取到您的信息，请联系客服");
                            sysCommon.hideProgressDialog();
                            return;
                        }
                        // An int joined with "" becomes text, for example 1 becomes "1". A missing
                        // postman record writes an empty string, so an earlier login's value does
                        // not stay behind.
                        if (bean.getInfo().getPostmanInfo() != null) {
                            sharePreferenceUtils.putString("LAOKE_ISVerify", bean.getInfo().getPostmanInfo().getIsVerify() + "");
                        } else {
                            sharePreferenceUtils.putString("LAOKE_ISVerify", "");
                        }

                        // With no wallet, the deposit is stored as "0" rather than being left
                        // unset.
                        if (bean.getInfo().getUserWallet() != null) {
                            sharePreferenceUtils.putString("LAOKE_DEPOSIT", bean.getInfo().getUserWallet().getDepositMoney() + "");
                        } else {
                            sharePreferenceUtils.putString("LAOKE_DEPOSIT", "0");
                        }
                        sharePreferenceUtils.putString("access_token", bean.getInfo().getToken());
                        sharePreferenceUtils.putString("username", bean.getInfo().getUsername());
                        sharePreferenceUtils.putString("name", bean.getInfo().getName());
                        sharePreferenceUtils.putString("telPhone", bean.getInfo().getTelPhone());
                        sharePreferenceUtils.putString("avatar", bean.getInfo().getSignPhoto());
                        sharePreferenceUtils.putString("userProvince", bean.getInfo().getProvince());

                        sharePreferenceUtils.putString("userCity", bean.getInfo().getCity());
                        // This is the only value written with putInt; every other key here is a
                        // string.
                        sharePreferenceUtils.putInt("user_type", bean.getInfo().getUserType());
                        // The password saved here is the trimmed text from the local field, not a
                        // value returned by the server.
                        sharePreferenceUtils.putString("password", edit_userpassword.getText().toString().trim());

                        // Address choice works in order: the first entry flagged as default, then
                        // the first element of the list; a null or empty list clears all six
                        // address keys.
                        if (bean.getInfo().getUserAddress() != null && bean.getInfo().getUserAddress().size() > 0) {
                            boolean hasDefaultAddress = false;
                            for (int i = 0; i < bean.getInfo().getUserAddress().size(); i++) {
                                if (bean.getInfo().getUserAddress().get(i) != null &&
                                        1 - bean.getInfo().getUserAddress().get(i).getIsDefault() == 0) {
                                    sharePreferenceUtils.putString("userDefaultAddress", bean.getInfo().getUserAddress().get(i).getAddress());
                                    // The coordinates are turned into strings by concatenation,
                                    // for example a lng of 116.4 becomes "116.4".
                                    String lng = bean.getInfo().getUserAddress().get(i).getLng()+"";
                                    String lat = bean.getInfo().getUserAddress().get(i).getLat()+"";
                                    sharePreferenceUtils.putString("userDefaultLng", lng);
                                    sharePreferenceUtils.putString("userDefaultLat", lat);
                                    sharePreferenceUtils.putString("userDefaultDeliveryId", bean.getInfo().getUserAddress().get(i).getId() + "");
                                    sharePreferenceUtils.putString("userDefaultDeliveryName", bean.getInfo().getUserAddress().get(i).getBuyer());
                                    sharePreferenceUtils.putString("userDefaultDeliveryPhone", bean.getInfo().getUserAddress().get(i).getTelephone());
                                    hasDefaultAddress = true;
                                    // The break keeps the first flagged entry when more than one
                                    // is marked as default.
                                    break;
                                }
                            }

                            // This fallback runs only when no entry was flagged. If the first
                            // element is null, the six address keys are not written at all.
                            if (!hasDefaultAddress && bean.getInfo().getUserAddress().get(0) != null) {
                                sharePreferenceUtils.putString("userDefaultAddress", bean.getInfo().getUserAddress().get(0).getAddress());
                                String lng = bean.getInfo().getUserAddress().get(0).getLng()+"";
                                String lat = bean.getInfo().getUserAddress().get(0).getLat()+"";
                                sharePreferenceUtils.putString("userDefaultLng", lng);
                                sharePreferenceUtils.putString("userDefaultLat", lat);
                                sharePreferenceUtils.putString("userDefaultDeliveryId", bean.getInfo().getUserAddress().get(0).getId() + "");
                                sharePreferenceUtils.putString("userDefaultDeliveryName", bean.getInfo().getUserAddress().get(0).getBuyer());
                                sharePreferenceUtils.putString("userDefaultDeliveryPhone", bean.getInfo().getUserAddress().get(0).getTelephone());
                            }
                        } else {
                            // Clearing these keys stops the address of a previous account from
                            // surviving this login.
                            sharePreferenceUtils.putString("userDefaultAddress", "");
                            sharePreferenceUtils.putString("userDefaultLng", "");
                            sharePreferenceUtils.putString("userDefaultLat", "");
                            sharePreferenceUtils.putString("userDefaultDeliveryId", "");
                            sharePreferenceUtils.putString("userDefaultDeliveryName", "");
                            sharePreferenceUtils.putString("userDefaultDeliveryPhone", "");
                        }
                        // A non-empty "HongBao" extra on the launching intent means event 68 is
                        // posted and the screen simply closes. Otherwise event 7 is posted,
                        // MainActivity is started and this screen finishes.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("HongBao"))) {
                            EventBus.getDefault().post(new CommonEvent(68));
                            finish();
                        }else{
                            EventBus.getDefault().post(new CommonEvent(7));
                            Intent myIntent = new Intent(RegisterActivity.this, MainActivity.class);
                            startActivity(myIntent);
                            EventBus.getDefault().post(new CommonEvent(7));
                            finish();
                        }
                    } else {
                        ToastUtil.showToast(mContext, bean.getError());
                    }
                    // This runs after a successful login and after a non-1 status, but not after
                    // the early return for missing info.
                    sysCommon.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                DebugUtils.print(error.toString() + "," + error.getExceptionCode());
                ToastUtil.showToast(mContext, "请求失败，请稍后重试！");
                // A network failure also has to hide the dialog, because the success path never
                // runs.
                sysCommon.hideProgressDialog();
            }
        });
    }
}
