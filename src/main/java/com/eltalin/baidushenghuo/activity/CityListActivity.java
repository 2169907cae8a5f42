package com.eltalin.baidushenghuo.activity;

import com.eltalin.baidushenghuo.activity.home.CityListBaseActivity;

/**
 * 选择城市
 */
public class CityListActivity extends CityListBaseActivity {


}
