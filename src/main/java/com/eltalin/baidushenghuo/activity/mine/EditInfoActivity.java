/*
 * Edits one field of the user's profile in a single text box and sends the whole profile back to
 * the server. startMe packs the field name as "type", plus the current values of all nine profile
 * fields, into the Intent. initData uses type to choose the title, hint and starting text. On
 * save, doSave rereads every value from the Intent, swaps in the edited text for the chosen field,
 * and sends all nine through getUserInfoModify1. A successful reply stores name and phone locally,
 * posts event 10 and closes the screen.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.LoginBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 基本信息详情
 */

public class EditInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private EditText et_info;
    private Button btn_do;
    private String type;
    private SharePreferenceUtils sharePreferenceUtils;
    private String name = "";
    private String sex = "";
    private String signature = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private long beginType;
    private Date curDate;
    private SimpleDateFormat formatter;
    private String address = "";
    private String phone = "";
    private String phone2 = "";

    /**
     * type must be "name", "phone", "address", "sex", "signature" or "phone2" for a field to be
     * editable. province, city and county are passed only so that doSave can resend them
     * unchanged.
     */
    public static void startMe(Context context, String type, String name, String phone, String address,
                               String sex, String signature, String phone2, String province, String city, String county) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("sex", sex);
        intent.putExtra("signature", signature);
        intent.putExtra("phone2", phone2);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("county", county);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        SystemBarTintManager.setTranslucentStatus(this);//状态栏透明化
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_info = (EditText) findViewById(R.id.et_info);
        btn_do = (Button) findViewById(R.id.btn_do);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("基本信息");
        tv_back.setOnClickListener(this);
        btn_do.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        type = getIntent().getStringExtra("type");
        // A missing type, or one outside the six handled values, leaves the title set in initView
        // and an empty text box.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "name":
                    tv_main_title.setText("修改用户名");
                    et_info.setHint("请输入用户名");
                    et_info.setText(getIntent().getStringExtra("name"));
                    break;
                case "phone":
                    tv_main_title.setText("修改手机号");
                    et_info.setHint("请输入手机号");
                    et_info.setText(getIntent().getStringExtra("phone"));
                    break;
                case "address":
                    tv_main_title.setText("修改地址");
                    et_info.setHint("请输入地址");
                    et_info.setText(getIntent().getStringExtra("address"));
                    break;
                case "sex":
                    tv_main_title.setText("修改性别");
                    et_info.setHint("请输入性别");
                    et_info.setText(getIntent().getStringExtra("sex"));
                    break;
                case "signature":
                    tv_main_title.setText("修改个性签名");
                    et_info.setHint("请输入个性签名");
                    et_info.setText(getIntent().getStringExtra("signature"));
                    break;
                case "phone2":
                    tv_main_title.setText("修改备用手机号");
                    et_info.setHint("请输入备用手机号");
                    et_info.setText(getIntent().getStringExtra("phone2"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_do:
                doSave();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }

    private void doSave() {
        // Only an empty string is rejected; whitespace or any other text is accepted as entered.
        String infoStr = et_info.getText().toString();
        if (TextUtils.isEmpty(infoStr)) {
            ToastUtil.showToast(mContext, "请填写正确的信息");
        } else {
            // All nine values come from the Intent, so the request carries the current profile
            // with just one field changed. For example, with type "phone2" and input X, only
            // phone2 becomes X and the other eight keep their passed values.
            name = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            address = getIntent().getStringExtra("address");
            sex = getIntent().getStringExtra("sex");
            signature = getIntent().getStringExtra("signature");
            phone2 = getIntent().getStringExtra("phone2");
            province = getIntent().getStringExtra("province");
            city = getIntent().getStringExtra("city");
            county = getIntent().getStringExtra("county");
            // Province, city and county have no case here, so they are always resent as received.
            switch (type) {
                case "name":
                    name = infoStr;
                    break;
                case "phone":
                    phone = infoStr;
                    break;
                case "address":
                    address = infoStr;
                    break;
                case "sex":
                    sex = infoStr;
                    break;
                case "signature":
                    signature = infoStr;
                    break;
                case "phone2":
                    phone2 = infoStr;
                    break;
            }
            // The progress dialog is shown before the request and hidden in both callbacks, so
            // every reply path dismisses it.
            sysCommon.showProgressDialog(this);
            ApiMineActions.getUserInfoModify1(name, signature, phone, phone2, sex, province, city, county,
                    address, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("个人基本信息" + responseInfo.result.toString());
                            Gson gson = new Gson();
                            LoginBean bean = gson.fromJson(responseInfo.result, LoginBean.class);
                            if (1 == bean.getStatus()) {
                                ToastUtil.showToast(mContext, "修改成功");
                                // Only name and phone are written to preferences, under "name" and
                                // "telPhone"; the other edited fields are not cached locally.
                                sharePreferenceUtils.putString("name", name);
                                sharePreferenceUtils.putString("telPhone", phone);
                                // Event 10 is posted only on success, before finish() closes this
                                // screen; the dialog is hidden after these calls.
                                EventBus.getDefault().post(new CommonEvent(10));
                                finish();
                            } else {
                                // On any status other than 1 the screen stays open and shows the
                                // server's error text, so the user can edit and save again.
                                ToastUtil.showToast(mContext, bean.getError());
                            }
                            sysCommon.hideProgressDialog();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            sysCommon.hideProgressDialog();
                            ToastUtil.showToast(mContext, "修改失败,请稍后重试");
                        }
                    });
        }
    }
}
