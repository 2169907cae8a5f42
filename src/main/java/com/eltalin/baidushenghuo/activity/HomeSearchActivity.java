package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.HomeSearchBaseActivity;

/**
 * 首页搜索界面
 */
public class HomeSearchActivity extends HomeSearchBaseActivity{

}
