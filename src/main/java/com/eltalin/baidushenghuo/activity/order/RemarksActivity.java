/*
 * Edits an order note: the field is prefilled from the "beizhu" extra, and the confirm button
 * posts CommonEvent 41 carrying the text over EventBus before closing. No result intent is
 * returned, so only an EventBus subscriber for key 41 receives the note.
 */
package com.eltalin.baidushenghuo.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.utils.CommonEvent;

import de.greenrobot.event.EventBus;

public class RemarksActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_name, et_phone, et_beizhu;
    private TextView tv_main_title, tv_back;
    private Button btn_do;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();

    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        et_beizhu = (EditText) findViewById(R.id.et_beizhu);
        btn_do = (Button) findViewById(R.id.btn_do);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Add_notes);
        tv_back.setOnClickListener(this);
        btn_do.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Prefills only when the extra is non-empty; otherwise the field keeps its layout default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("beizhu"))) {
            et_beizhu.setText(getIntent().getStringExtra("beizhu"));

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_do:
                // Posted before closing, even when the text is empty, so the subscriber always
                // receives the latest field contents.
                EventBus.getDefault().post(new CommonEvent(41, et_beizhu.getText().toString()));
                onBackPressed();
                break;
            // Back leaves without posting, discarding any edits.
            case R.id.tv_back:
                onBackPressed();
                break;
        }
    }
}
