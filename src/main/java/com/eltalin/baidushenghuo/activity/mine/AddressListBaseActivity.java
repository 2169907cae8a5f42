/*
 * Shows the signed-in user's saved delivery addresses, loaded from the server, and mirrors the
 * default address into shared preferences. onCreate binds the views, reads the launch mode from
 * the "type" extra, attaches an adapter over the shared addressList, and then fetches. Later
 * reloads arrive as EventBus events with key 2 or 7. A successful fetch refills addressList in
 * place, so the adapter shows the new rows after notifyDataSetChanged, and then writes the default
 * address fields to preferences. A row tap either opens the editor (type 1) or hands the address
 * back through EventBus and closes (type 3, or when a "data" extra is present).
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddAddressActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表
 */

public class AddressListBaseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tv_back;
    private TextView tv_main_title;
    private TextView tv_main_right;
    protected SharePreferenceUtils sharePreferenceUtils;
    private ListView lv_address;
    private AddressListAdapter addressListAdapter;
    /**
     * The adapter receives this same list instance in initData, so the fetch callback must clear
     * and refill it rather than assign a new list.
     */
    protected List<AddressListBean.DataBean> addressList = new ArrayList<>();
    private LinearLayout ll_empty;
    /**
     * Launch mode taken from the "type" extra. It is 0 when absent, 1 opens the editor on tap, and
     * 3 returns the tapped address. Any other value makes taps do nothing beyond the "data" check.
     */
    private int type = 0;//1编辑地址 3选择地址后返回


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        SystemBarTintManager.setTranslucentStatus(this);//状态栏透明化
        // Registered here and unregistered in onDestroy. This registration is what lets
        // onEventMainThread reload the list.
        EventBus.getDefault().register(this);
        // Order matters here. initView must find lv_address before initData sets its adapter, and
        // initData creates sharePreferenceUtils, which getUserAddressList reads for the token.
        initView();
        initData();
        getUserAddressList();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        lv_address = (ListView) findViewById(R.id.lv_address);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Receiving_address);
        tv_main_right.setText(R.string.Add_address);
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        lv_address.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);

        // getExtras() returns null when the Intent carries no extras; the exception that follows
        // is caught and type falls back to 0. A missing "type" key also gives 0, because getInt
        // defaults to 0.
        try {
            Bundle extrasBundle = getIntent().getExtras();
            type = extrasBundle.getInt("type");
        } catch (Exception e) {
            type = 0;
        }
        // Only type 3 (pick and return) hides the edit button in each row; every other type,
        // including 0, shows it.
        Boolean isShowEditBtn = true;
        if (type > 0) {
            switch (type) {
                case 3:
                    isShowEditBtn = false;
                    break;
            }
        }
        addressListAdapter = new AddressListAdapter(this, addressList, isShowEditBtn);
        lv_address.setAdapter(addressListAdapter);
    }

    /**
     * 获取用户所有的收货地址
     */
    private void getUserAddressList() {
        // Without a stored access token no request is sent. The login screen opens without the
        // "type" extra and the list stays as it is.
        String token = sharePreferenceUtils.getString("access_token", "");
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        ApiMineActions.getUserAddressList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取用户所有的收货地址" + responseInfo.result.toString());
                Gson gson = new Gson();
                // A status of 1 means success. Any other status shows the server's error text, and
                // when the type is "notLogin" it reopens login with "type" set to "address".
                AddressListBean bean = gson.fromJson(responseInfo.result, AddressListBean.class);
                if (1 == bean.getStatus()) {
                    // Clearing the shared list before refilling keeps rows from piling up across
                    // the repeated reloads triggered by events 2 and 7.
                    if (addressList != null && addressList.size() > 0) {
                        addressList.clear();
                    }
                    // An empty or null data list swaps in the empty view and calls
                    // setUserDefaultAddress, which resets the stored default from a previous load.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        lv_address.setVisibility(View.VISIBLE);
                        addressList.addAll(bean.getData());
                        setUserDefaultAddress(bean.getData());
                        // The adapter is notified only in this branch; in the empty branch the
                        // list view is hidden instead.
                        addressListAdapter.notifyDataSetChanged();
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                        lv_address.setVisibility(View.GONE);
                        setUserDefaultAddress(bean.getData());
                    }
                } else {
                    ToastUtil.showToast(AddressListBaseActivity.this, bean.getError());
                    if ("notLogin".equals(bean.getType())) {
                        Intent intent = new Intent(AddressListBaseActivity.this,
                                LoginActivity.class);
                        intent.putExtra("type", "address");
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only shows a toast, and addressList and the stored default
                // keep the values from the previous load.
                ToastUtil.showToast(AddressListBaseActivity.this, "获取用户所有的收货地址失败");
            }
        });
    }

    /**
     * 获取用户所有的收货地址完成之后，将默认地址相关信息保存在本地
     *
     * @param data
     */
    private void setUserDefaultAddress(List<AddressListBean.DataBean> data) {
        boolean isUserDefaultAddress = false;
        if (data != null && data.size() > 0) {
            // Scans in order and stops at the first non-null entry whose IsDefault is 1. For
            // IsDefault values [0, 1, 1], index 1 is stored and index 2 is never read.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) == null) continue;
                //IsDefault : 是否是默认地址 1默认,0非默认
                if (1 - data.get(i).getIsDefault() == 0) {//如果有默认地址
                    isUserDefaultAddress = true;
                    //查找该用户默认的收货地址,保存在本地
                    sharePreferenceUtils.putString("userDefaultAddress", data.get(i).getAddress());
                    // This key stores address2 and address3 joined with no separator.
                    sharePreferenceUtils.putString("userDefaultAddress2", data.get(i).getAddress2()
                            + data.get(i).getAddress3());
                    //Agentid 代理商id
                    sharePreferenceUtils.putString("userDefaultDeliverySchooId", "" + data.get(i).getAgentId());
                    //地址的经度和纬度
                    String lng = "" + data.get(i).getLng();
                    String lat = "" + data.get(i).getLat();
                    sharePreferenceUtils.putString("userDefaultLng", lng);
                    sharePreferenceUtils.putString("userDefaultLat", lat);
                    sharePreferenceUtils.putString("userDefaultDeliveryId", "" + data.get(i).getId());
                    sharePreferenceUtils.putString("userDefaultDeliveryName", data.get(i).getBuyer());
                    sharePreferenceUtils.putString("userDefaultDeliveryPhone", data.get(i).getTelephone());
                    break;
                }
            }

            // When the fallback's first entry is null, the method returns and the previously
            // stored default stays in place.
            if (!isUserDefaultAddress) {//没有默认地址,将第一个地址作为默认地址保存在本地
                if (data.get(0) == null) {
                    return;
                }
                sharePreferenceUtils.putString("userDefaultAddress", data.get(0).getAddress());
                sharePreferenceUtils.putString("userDefaultAddress2", data.get(0).getAddress2()
                        + data.get(0).getAddress3());
                //地址的经度和纬度
                String lng = "" + data.get(0).getLng();
                String lat = "" + data.get(0).getLat();
                sharePreferenceUtils.putString("userDefaultLng", lng);
                sharePreferenceUtils.putString("userDefaultLat", lat);
                sharePreferenceUtils.putString("userDefaultDeliveryId", "" + data.get(0).getId());
                sharePreferenceUtils.putString("userDefaultDeliveryName", data.get(0).getBuyer());
                sharePreferenceUtils.putString("userDefaultDeliveryPhone", data.get(0).getTelephone());
                //Agentid 代理商id
                sharePreferenceUtils.putString("userDefaultDeliverySchooId", "" + data.get(0).getAgentId());
            }

        } else {//没有收货地址
            // All eight keys are blanked, so readers of these keys get empty strings rather than
            // the default from an earlier load when the server returns no addresses.
            sharePreferenceUtils.putString("userDefaultAddress", "");
            sharePreferenceUtils.putString("userDefaultAddress2", "");
            sharePreferenceUtils.putString("userDefaultLng", "");
            sharePreferenceUtils.putString("userDefaultLat", "");
            sharePreferenceUtils.putString("userDefaultDeliveryId", "");
            sharePreferenceUtils.putString("userDefaultDeliveryName", "");
            sharePreferenceUtils.putString("userDefaultDeliveryPhone", "");
            sharePreferenceUtils.putString("userDefaultDeliverySchooId", "");
        }
    }

    /**
     * 消息接收
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // Keys 2 and 7 both reload the list from the server; this screen ignores every other key.
        switch (event.getKey()) {
            case 2:
                getUserAddressList();
                break;
            case 7:
                getUserAddressList();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right:
                // Adding an address also needs a token. Without one the login screen opens and the
                // editor is not started.
                String token = sharePreferenceUtils.getString("access_token", "");
                if (TextUtils.isEmpty(token)) {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    break;
                }
                intent = new Intent(this, AddAddressActivity.class);
                // type 2 opens AddAddressActivity for a new address, whereas onItemClick passes
                // type 1 along with the row's fields for editing.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // A non-empty "data" extra makes any tap post event 36 with the tapped address and go
        // back. Execution then continues into the type handling below.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            EventBus.getDefault().post(new CommonEvent(36,
                    addressList.get(position)));
            onBackPressed();
        }
        if (type == 0) return;
        switch (type) {
            case 1://编辑地址
                // Each field of the tapped row is copied into extras so the editor can prefill.
                // lat and lng go in with their own types, while isDefault, the agent id and the
                // three extras are sent as strings.
                if (addressList != null && addressList.get(position) != null) {
                    intent = new Intent(this, AddAddressActivity.class);
                    intent.putExtra("id", addressList.get(position).getId());
                    intent.putExtra("buyer", addressList.get(position).getBuyer());
                    intent.putExtra("phone", addressList.get(position).getTelephone());
                    intent.putExtra("address", addressList.get(position).getAddress());
                    intent.putExtra("isDefault", "" + addressList.get(position).getIsDefault());
                    intent.putExtra("address2", addressList.get(position).getAddress2());
                    intent.putExtra("address3", addressList.get(position).getAddress3());
                    intent.putExtra("city", addressList.get(position).getCity());
                    intent.putExtra("lat", addressList.get(position).getLat());
                    intent.putExtra("lng", addressList.get(position).getLng());
                    intent.putExtra("type", 1);
                    //Agentid 代理商id
                    intent.putExtra("schoolID", "" + addressList.get(position).getAgentId());
                    //额外的几个参数信息
                    intent.putExtra("extra1", ""+addressList.get(position).getExtra1());
                    intent.putExtra("extra2", ""+addressList.get(position).getExtra2());
                    intent.putExtra("extra3", ""+addressList.get(position).getExtra3());
                    startActivity(intent);
                }
                break;
            case 3://选择地址后返回
                setListener(position);
                break;
        }
    }

    /**
     * Posts the tapped address twice, first as event 11 and then as event 36, before going back.
     * It is protected so a subclass can change what a pick does.
     */
    protected void setListener(int position) {
        EventBus.getDefault().post(new CommonEvent(11,
                addressList.get(position)));
        EventBus.getDefault().post(new CommonEvent(36,
                addressList.get(position)));
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that EventBus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
