/*
 * Shows a screen with a translucent status bar and the title 属性; onCreate loads the layout, then
 * runs initView and initData in that order.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.ChooseGridViewAdapter;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import java.util.ArrayList;

public class ChooseAttributeActivity extends BaseActivity {
    private TextView tv_main_title;
    private GridView gridview;

    private ChooseGridViewAdapter chooseGridViewAdapter;
    ArrayList<HomeShopTypeBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_attribute);
        SystemBarTintManager.setTranslucentStatus(this);
        // initView runs before initData, so any data setup can rely on the views already being
        // found.
        initView();
        initData();
    }

    @Override
    public void initView() {
        // tv_main_title must exist in activity_choose_attribute, or setText on the next line
        // throws a NullPointerException.
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_title.setText("属性");

    }

    @Override
    public void initData() {

    }

}
