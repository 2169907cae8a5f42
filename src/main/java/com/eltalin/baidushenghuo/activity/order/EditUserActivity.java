package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 自取联系人: edits the pickup contact's name and phone (extras "name", "phone"). Saving posts
 * event 32 (value = name, otherValue = phone) to the order screen and closes.
 */
public class EditUserActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_main_title;
    private EditText et_name;
    private EditText et_phone;
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_main_title.setText("联系人");
        et_name.setText(getIntent().getStringExtra("name"));
        et_phone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.btn_ok:
                String name = et_name.getText().toString().trim();
                String phone = et_phone.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, "请输入联系人");
                } else if (StringUtils.isEmpty(phone)) {
                    ToastUtil.showToast(this, "请输入联系电话");
                } else {
                    EventBus.getDefault().post(new CommonEvent(32, name, phone));
                    finish();
                }
                break;
        }
    }
}
