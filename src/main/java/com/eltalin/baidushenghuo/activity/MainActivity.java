/*
 * Hosts the app's five main pages in a view pager, and a bottom radio group switches between them,
 * each button tied to a fixed page index. On creation it builds the pages and passes the launching
 * intent's city and address to the home page. It also requests server settings and stores them in
 * shared preferences, registers a JPush alias and tag when a user is stored, and starts a version
 * check. The preferences helper made in initView is used by both the push setup and the settings
 * callback, so initView must run before initData. Back sends the user to the home screen instead
 * of finishing this activity.
 */
package com.eltalin.baidushenghuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.CheckVersionV2.CheckVersion;
import com.common.CheckVersionV2.VersionCallBackInterface;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseFragmentActivity;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.fragment.HomeFragment;
import com.eltalin.baidushenghuo.fragment.MainFragmentAdapter;
import com.eltalin.baidushenghuo.fragment.MessageFragment;
import com.eltalin.baidushenghuo.fragment.MineFragment;
import com.eltalin.baidushenghuo.fragment.OrderFragment;
import com.eltalin.baidushenghuo.fragment.ShopCarFragment;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.NopreloadAndNoScrollViewPager;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseFragmentActivity {
    private RadioGroup radioGroup;
    private NopreloadAndNoScrollViewPager vp_content;
    /**
     * Created in initView and null until then, so nothing that reads it may run earlier.
     */
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SystemBarTintManager.setTranslucentStatus(this);
        initView();
        initData();
        initListener();
        // Runs only when a username is stored. The alias is that username and the single tag is
        // the stored user_type as text, so user_type 2 gives the tag set {"2"} and a missing
        // user_type gives {"0"}. Any exception here is caught and dropped, so onCreate carries on
        // to the version check.
        try {
            if (!TextUtils.isEmpty(sharePreferenceUtils.getString("username", ""))) {
                Set<String> s = new HashSet<String>();
                s.add(sharePreferenceUtils.getInt("user_type", 0) + "");
                JPushInterface.setAliasAndTags(getApplicationContext(),sharePreferenceUtils.getString("username", ""), s, mAliasCallback);
            }
        } catch (Exception e) {

        }
        CheckVersion checkVersion = new CheckVersion(this);
        checkVersion.getNewVersion(new VersionCallBackInterface() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }

            @Override
            public void doSure() {

            }

            @Override
            public void doCancel() {

            }
        });
    }

    @Override
    public void initView() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        vp_content = (NopreloadAndNoScrollViewPager) findViewById(R.id.vp_content);
    }

    @Override
    public void initData() {
        // Starts the settings request first; its result arrives later in a callback and only
        // writes preferences, so the page setup below does not wait for it.
        getSettings();
        // Either extra is null when the launching intent did not set it, and that null goes into
        // the home page's arguments unchanged.
        String city = getIntent().getStringExtra("city");
        String area = getIntent().getStringExtra("address");
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("city", city);
        bundle.putSerializable("address", area);// 地址
        homeFragment.setArguments(bundle);
        // List order fixes the page indices used in initListener: 0 HomeFragment, 1
        // ShopCarFragment, 2 OrderFragment, 3 MessageFragment, 4 MineFragment.
        List<Fragment> fragmentLists = new ArrayList<>();
        fragmentLists.add(homeFragment);
        fragmentLists.add(new ShopCarFragment());
        fragmentLists.add(new OrderFragment());
        fragmentLists.add(new MessageFragment());
        fragmentLists.add(new MineFragment());
        vp_content.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragmentLists));
        vp_content.setCurrentItem(0);
        // With five pages, a limit of 5 keeps every page within range of whichever page is
        // current.
        vp_content.setOffscreenPageLimit(5);
    }

    private void initListener() {
        // The home button is checked before the listener is attached, so this first selection does
        // not run the switch below; page 0 is already current from initData.
        radioGroup.check(R.id.rb_home);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        vp_content.setCurrentItem(0);
                        break;
                    case R.id.rb_shop_car:
                        vp_content.setCurrentItem(1);
                        break;
                    case R.id.rb_order:
                        // Each switch to this tab first posts a CommonEvent with key 23 to the
                        // default EventBus and then shows page 2.
                        EventBus.getDefault().post(new CommonEvent(23));
                        vp_content.setCurrentItem(2);
                        break;
                    case R.id.rb_message:
                        vp_content.setCurrentItem(3);
                        break;
                    case R.id.rb_mine:
                        vp_content.setCurrentItem(4);
                        break;
                }
            }
        });

    }

    //    获取设置
    private void getSettings() {
        // On status 1 the four settings are saved under the keys written below, including the key
        // HASOEDER as spelled; three are joined with "" and saved as strings, and deliveryRange is
        // saved as an int.
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    SettingsBean settingsBean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                    if (1 == settingsBean.getStatus()) {
                        sharePreferenceUtils.putString("urgentDeliveryPrice", "" + settingsBean.getInfo().getUrgentDeliveryPrice());
                        sharePreferenceUtils.putInt("deliveryRange", settingsBean.getInfo().getDeliveryRange());
                        sharePreferenceUtils.putString("HASOEDER", "" + settingsBean.getInfo().getHasOrder());
                        sharePreferenceUtils.putString("shopDeliveryPriceType", "" + settingsBean.getInfo().getShopDeliveryPriceType());
                    } else {
                        ToastUtil.showToast(MainActivity.this, settingsBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(MainActivity.this, e.getMessage());
            }
        });
    }
    /**
     * Receives the JPush result of the alias and tag registration made in onCreate. Codes 0 and
     * 6002 get fixed texts, and any other code is put into the text. Every case reaches the last
     * print, so success prints two lines.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    System.out.println(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }
            System.out.println("极光error ："+logs);
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEvent = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            isEvent = true;
        } else {
            isEvent = super.onKeyDown(keyCode, event);
        }
        return isEvent;
    }

}
