/*
 * Shared screen for adding or editing a delivery address. initData reads an int "type" extra (1
 * edits, 2 adds) and the address id, fills the form, then setView wires the address row to the map
 * picker. Choices made on other screens come back through EventBus as CommonEvent objects, and
 * onEventMainThread copies their label, coordinates, province, city and county into the protected
 * fields. The confirm button validates the form and sends an add or modify request through
 * ApiMineActions; a successful request posts CommonEvent(2) and leaves the screen. Subclasses may
 * override getFloorNo, which the building-number row calls.
 */
package com.eltalin.baidushenghuo.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.MoreAddressActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.CommonRequestResultBean;
import com.eltalin.baidushenghuo.bean.SiteBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

/**
 * 添加地址父类
 */
public class AddAddressBaseActivity extends BaseActivity implements View.OnClickListener {

    protected TextView tv_back;
    protected TextView tv_main_title;
    protected ImageView iv_main_right;
    protected EditText et_buyer;
    protected EditText et_phone;
    protected TextView tv_address;
    protected TextView tv_main_right;
    protected TextView tv_city;
    protected TextView tv_school;
    protected TextView tv_No;
    protected TextView tv_room;
    protected EditText et_detail_address;
    protected EditText et_house_number;

    protected TextView tv_shop_city;
    protected TextView tv_region;
    protected TextView tv_floor;
    protected TextView tv_row;

    protected TextView et_room;
    protected TextView et_remarks;

    /**
     * Form values copied from the views at the start of each add or modify call, so they only hold
     * what was typed at that moment.
     */
    protected String buyer = "";
    protected String telephone = "";
    protected String address = "";
    /**
     * address2 holds the detail address and address3 the house number, matching the two EditTexts
     * they are read from.
     */
    protected String address2 = "";
    protected String address3;
    /**
     * Coordinates are kept as strings. They are filled by picker events or by edit-mode extras,
     * sent with every add and modify request, and written to preferences when the address becomes
     * the default.
     */
    protected String lng = "";
    protected String lat = "";
    protected String province = "";
    protected String city = "";
    protected String county = "";

    /**
     * Built from the int "id" extra by concatenation, so an absent extra gives "0". Modify,
     * set-default and delete all send this value.
     */
    protected String id = "";

    protected String extra1;
    protected String extra2;
    protected String extra3;

    /**
     * Set by key-48 events, by the "schoolID" extra in edit mode, or by the stored
     * "userSelectedschoolId" preference in add mode.
     */
    protected String schoolId = "";


    protected LinearLayout ll_address;

    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * 1 for edit and 2 for add. It is read once in initData, and the confirm button checks it
     * again to choose between modify and add.
     */
    private int type;
    private Button btn_ok;
    private CheckBox cb_status;
    private LinearLayout ll_set_address;
    /**
     * "1" when the edited address is the current default. It locks the checkbox and decides
     * whether deleting clears the stored default coordinates.
     */
    private String isDefault = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registers for every CommonEvent, so onEventMainThread must ignore keys it does not
        // handle. onDestroy undoes this registration.
        EventBus.getDefault().register(AddAddressBaseActivity.this);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }


    /**
     * 设置为默认地址
     */
    private void setdefault() {
        // Reached only from a successful modify while the checkbox is ticked. It uses the id of
        // the address being edited.
        ApiMineActions.getUserAddressSetDefault(id,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        DebugUtils.print("设置默认地址 " + responseInfo.result.toString());
                        Gson gson = new Gson();
                        CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                        // A status of 1 is treated as success. Any other value shows the server's
                        // error text and keeps the screen open.
                        if (1 == bean.getStatus()) {
                            ToastUtil.showToast(AddAddressBaseActivity.this, "设置成功");
                            EventBus.getDefault().post(new CommonEvent(2));
                            // 更新默认地址信息
                            sharePreferenceUtils.putString("userDefaultAddress", tv_address.getText() + "");
                            sharePreferenceUtils.putString("userDefaultLng", lng);
                            sharePreferenceUtils.putString("userDefaultLat", lat);
                            sharePreferenceUtils.putString("userDefaultDeliveryId", id);
                            sharePreferenceUtils.putString("userDefaultDeliveryName", et_buyer.getText().toString());
                            sharePreferenceUtils.putString("userDefaultDeliveryPhone", et_phone.getText().toString());

                            // The screen closes only after every default key has been written.
                            onBackPressed();
                        } else {
                            ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        ToastUtil.showToast(AddAddressBaseActivity.this, "设置默认地址失败");
                    }
                });
    }

    /**
     * 添加地址
     */
    protected void addAddress() {

        // The views are read again on every call, so edits typed after the last picker event are
        // included.
        buyer = et_buyer.getText().toString();
        telephone = et_phone.getText().toString();
        address = tv_address.getText().toString();
        address2 = et_detail_address.getText().toString();
        address3 = et_house_number.getText().toString();

        // The checks run in order and stop at the first empty value, so only one toast appears.
        // Detail address and house number are optional here, unlike in modifyAddress.
        if (StringUtils.isEmpty(buyer)) {
            ToastUtil.showToast(AddAddressBaseActivity.this, "请输入姓名");
        } else if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast(AddAddressBaseActivity.this, "请输入手机号");
        } else if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast(AddAddressBaseActivity.this, "请输入地址");
        } else {
            // Province, city and county are whatever the last picker event or initData set. In add
            // mode, city is the stored city with a trailing 市 removed.
            ApiMineActions.getUserAddressAdd(buyer, telephone, address, address2, address3, lng, lat, province, city, county,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // A null response or a null body is reported as a failed add before
                            // any parsing is attempted.
                            if (responseInfo == null) {
                                ToastUtil.showToast(AddAddressBaseActivity.this, "添加失败");
                                return;
                            }
                            if (responseInfo.result == null) {
                                ToastUtil.showToast(AddAddressBaseActivity.this, "添加失败");
                                return;
                            }
                            DebugUtils.print("添加用户的收货地址" + responseInfo.result.toString());
                            Gson gson = new Gson();
                            CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                            if (1 == bean.getStatus()) {
                                ToastUtil.showToast(AddAddressBaseActivity.this, "添加成功");
                                // Posts the same CommonEvent(2) that modify, set-default and
                                // delete send. finish then closes the screen directly instead of
                                // going through onBackPressed.
                                EventBus.getDefault().post(new CommonEvent(2));
                                finish();
                            } else {
                                ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(AddAddressBaseActivity.this, "添加用户的收货地址失败");
                        }
                    });
        }
    }


    /**
     * 修改地址
     */
    protected void modifyAddress() {
        buyer = et_buyer.getText().toString();
        telephone = et_phone.getText().toString();
        address = tv_address.getText().toString();
        address2 = et_detail_address.getText().toString();
        address3 = et_house_number.getText().toString();

        if (StringUtils.isEmpty(buyer)) {
            ToastUtil.showToast(AddAddressBaseActivity.this, "请输入姓名");
        } else if (StringUtils.isEmpty(telephone)) {
            ToastUtil.showToast(AddAddressBaseActivity.this, "请输入手机号");
        } else if (StringUtils.isEmpty(address)) {
            ToastUtil.showToast(AddAddressBaseActivity.this, "请输入地址");
        } else if (StringUtils.isEmpty(address2)) {
            ToastUtil.showToast(AddAddressBaseActivity.this, "请输入详细地址");
        } else {
            ApiMineActions.getUserAddressModify(id, buyer, telephone, address, address2, address3, lng, lat, province, city, county,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            DebugUtils.print("修改地址是否成功" + responseInfo.result.toString());
                            Gson gson = new Gson();
                            CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                            if (1 == bean.getStatus()) {
                                ToastUtil.showToast(AddAddressBaseActivity.this, "修改地址成功");
                                // The event is posted before the optional set-default request, so
                                // listeners hear about the change even if that second request
                                // fails.
                                EventBus.getDefault().post(new CommonEvent(2));
                                if (cb_status.isChecked()) {//设置为默认地址
                                    setdefault();
                                } else {
                                    // When no default change was requested, the screen closes as
                                    // soon as the modify request succeeds.
                                    onBackPressed();
                                }
                            } else {
                                ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
                            }
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            ToastUtil.showToast(AddAddressBaseActivity.this, "修改地址失败");
                        }
                    });
        }
    }


    /**
     * 删除地址
     */
    private void deleteAddress() {
        ApiMineActions.getUserAddressDelete(id, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("删除地址是否成功" + responseInfo.result.toString());
                Gson gson = new Gson();
                CommonRequestResultBean bean = gson.fromJson(responseInfo.result, CommonRequestResultBean.class);
                if (1 == bean.getStatus()) {
                    //清除默认地址
                    if ("1".equals(isDefault)) {
                        // Only the stored coordinates are blanked. The other userDefault keys
                        // written by setdefault keep their values.
                        sharePreferenceUtils.putString("userDefaultLng", "");
                        sharePreferenceUtils.putString("userDefaultLat", "");
                    }
                    ToastUtil.showToast(AddAddressBaseActivity.this, "删除成功");
                    EventBus.getDefault().post(new CommonEvent(2));
                    // The screen closes only on a server status of 1. On an error it stays open so
                    // the user can retry.
                    onBackPressed();
                } else {
                    ToastUtil.showToast(AddAddressBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(AddAddressBaseActivity.this, "删除地址失败");
            }
        });
    }

    // 监听事件选择的地址
    public void onEventMainThread(CommonEvent event) {
        // Keys without a case fall through the switch untouched.
        switch (event.getKey()) {
            case 14:


                // Key 14 carries a SiteBean. The label uses its name and falls back to its address
                // when the name is empty, while the detail field always gets the address.
                SiteBean siteBean = (SiteBean) event.getObj();

                if (siteBean != null) {
                    if (!TextUtils.isEmpty(siteBean.getName())) {
                        tv_address.setText(siteBean.getName());
                    } else {
                        tv_address.setText(siteBean.getAdress());
                    }
                    et_detail_address.setText(siteBean.getAdress());
                    // Numbers become strings by concatenation, so a latitude of 39.9 is stored as
                    // "39.9".
                    lat = siteBean.getLat() + "";
                    lng = siteBean.getLng() + "";
                    province = siteBean.getProvince();
                    county = siteBean.getCounty();
                    city = siteBean.getCity();
                }

                break;
            case 26:

                // Key 26 uses the opposite order. The label always gets the address, and the
                // detail field uses the snippet, falling back to the address when the snippet is
                // empty.
                SiteBean siteBean2 = (SiteBean) event.getObj();

                if (siteBean2 != null) {
                    tv_address.setText(siteBean2.getAdress());
                    if (!TextUtils.isEmpty(siteBean2.getSnippet())) {
                        et_detail_address.setText(siteBean2.getSnippet());
                    } else {
                        et_detail_address.setText(siteBean2.getAdress());
                    }
                    lat = siteBean2.getLat() + "";
                    lng = siteBean2.getLng() + "";
                    province = siteBean2.getProvince();
                    county = siteBean2.getCounty();
                    city = siteBean2.getCity();
                }

                break;
            // Key 47 carries a city name in getValue. When a city is already shown, a different
            // name clears the chosen school and replaces the city; the same name changes nothing.
            case 47:
                if (!TextUtils.isEmpty(tv_city.getText())) {
                    if (!tv_city.getText().equals(event.getValue())) {
                        tv_school.setText("");
                        String city = event.getValue();
                        // A trailing 市 is stripped: for "北京市", lastIndexOf gives 2 and length
                        // minus 1 is also 2, so it becomes "北京". For "市中区", 0 minus 2 is not zero,
                        // so the name is kept.
                        if (!TextUtils.isEmpty(city) && (city.lastIndexOf("市") - (city.length() - 1)) == 0) {
                            city = city.substring(0, city.length() - 1);
                        }
                        tv_city.setText(city);
                    }
                } else {
                    String city = event.getValue();
                    if (!TextUtils.isEmpty(city) && (city.lastIndexOf("市") - (city.length() - 1)) == 0) {
                        city = city.substring(0, city.length() - 1);
                    }
                    tv_city.setText(city);
                }
                break;
            case 48:
                // Key 48 sets the school id from getOtherValue and the name from getValue. It also
                // clears the building number, which was chosen for the previous school.
                schoolId = event.getOtherValue();
                tv_school.setText(event.getValue());
                tv_No.setText("");
                break;
        }
    }


    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_main_right = (ImageView) findViewById(R.id.iv_main_right);
        et_buyer = (EditText) findViewById(R.id.et_buyer);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);

        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_school = (TextView) findViewById(R.id.tv_school);
        tv_No = (TextView) findViewById(R.id.tv_No);
        tv_room = (TextView) findViewById(R.id.tv_room);

        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
        et_house_number = (EditText) findViewById(R.id.et_house_number);

        btn_ok = (Button) findViewById(R.id.btn_ok);
        cb_status = (CheckBox) findViewById(R.id.cb_status);
        ll_set_address = (LinearLayout) findViewById(R.id.ll_set_address);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);


        // The back arrow is shown, and the right icon becomes a trash can that opens the delete
        // confirmation.
        tv_back.setVisibility(View.VISIBLE);
        iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_lajitong));

        // These views all share the onClick switch below. ll_address gets its own listener in
        // setView.
        tv_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);
        ll_set_address.setOnClickListener(this);
        tv_city.setOnClickListener(this);
        tv_school.setOnClickListener(this);
        tv_No.setOnClickListener(this);
        tv_room.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
    }

    protected void setView() {

        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AddAddressBaseActivity.this, LocationActivity.class);

                // 优先使用用户选择的位置，没有时使用定位位置
                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    // Falls back to the last located position, or to the string "0.0" when nothing
                    // was stored.
                    lat = sharePreferenceUtils.getString("userLocationLat", "0.0");
                    lng = sharePreferenceUtils.getString("userLocationLng", "0.0");
                }
                // The picker opens on the stored city, or "北京" when none was selected.
                intent.putExtra("city", sharePreferenceUtils.getString("userSelectedCity", "北京"));
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("selectType", "address_add");
                // Started without asking for a result, so the chosen place can only come back
                // another way, such as the SiteBean events handled in onEventMainThread.
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Must exist before the type switch reads preferences and before the ll_address listener
        // uses it.
        sharePreferenceUtils = new SharePreferenceUtils(this);


        // Assumes the launching intent carries an extras bundle. getInt returns 0 when a key is
        // missing, which matches neither case, and then only setView runs.
        type = getIntent().getExtras().getInt("type");
        id = getIntent().getExtras().getInt("id") + "";
        switch (type) {
            // In edit mode the school, building and room labels reuse the "address", "address2"
            // and "address3" extras.
            case 1://修改地址
                tv_main_title.setText(R.string.Modify_Address);
                iv_main_right.setVisibility(View.VISIBLE);
                tv_main_right.setVisibility(View.VISIBLE);

                et_buyer.setText(getIntent().getStringExtra("buyer"));
                et_phone.setText(getIntent().getStringExtra("phone"));
                tv_address.setText(getIntent().getStringExtra("address"));
                et_detail_address.setText(getIntent().getStringExtra("address2"));
                et_house_number.setText(getIntent().getStringExtra("address3"));

                tv_city.setText(getIntent().getStringExtra("city"));
                tv_school.setText(getIntent().getStringExtra("address"));
                tv_No.setText(getIntent().getStringExtra("address2"));
                tv_room.setText(getIntent().getStringExtra("address3"));
                schoolId = getIntent().getStringExtra("schoolID");
                isDefault = getIntent().getStringExtra("isDefault");
                city = getIntent().getStringExtra("city");


                // Only "0" and "1" change the checkbox. A default address is shown as checked and
                // cannot be unticked.
                switch (isDefault) {
                    case "0":
                        cb_status.setClickable(true);
                        break;
                    case "1":
                        cb_status.setChecked(true);
                        cb_status.setClickable(false);
                        break;
                }


                // Coordinates arrive as double extras. When they are missing, the 0.0 default
                // gives the string "0.0".
                lat = getIntent().getDoubleExtra("lat", 0.0) + "";
                lng = getIntent().getDoubleExtra("lng", 0.0) + "";
                break;
            case 2://添加地址
                tv_main_title.setText(R.string.Add_address);
                // The set-default row is hidden when adding, so new addresses never trigger
                // setdefault.
                ll_set_address.setVisibility(View.GONE);
                String citys = sharePreferenceUtils.getString("userSelectedCity", "");
                if (!TextUtils.isEmpty(citys)) {
                    // "广州市" becomes "广州". A name without 市, such as "上海", is copied unchanged into
                    // city and the label.
                    if (citys.contains("市")) {
                        if ((citys.lastIndexOf("市") - (citys.length() - 1)) == 0) {
                            city = citys.substring(0, citys.length() - 1);
                        }
                        tv_city.setText(city);
                    } else {
                        city = citys;
                        tv_city.setText(city);
                    }
                }
                // Add mode starts from the school id and address last stored in preferences and
                // shows that address as the school label.
                schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
                address = sharePreferenceUtils.getString("userSelectedAddress", "");
                tv_school.setText(address);
                break;

        }
        // Runs last in both modes, because its listener reads sharePreferenceUtils.
        setView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_set_address:
                // Tapping the row toggles the box only while it is clickable, so a locked default
                // address stays checked.
                if (cb_status.isClickable()) {
                    cb_status.setChecked(cb_status.isChecked() ? false : true);
                }
                break;
            case R.id.btn_ok:
                switch (type) {
                    case 1://修改地址
                        // Resets the title before validating. Whether or not the box is checked,
                        // the same modify call runs.
                        tv_main_title.setText("修改地址");
                        iv_main_right.setVisibility(View.VISIBLE);
                        // With the default box checked, the set-default request is sent only
                        // after the modify request succeeds, and its callback closes the screen.
                        if (cb_status.isChecked()) {//设置为默认地址
                            modifyAddress();
                        } else {//修改地址
                            modifyAddress();
                        }
                        break;
                    case 2://添加地址
                        tv_main_title.setText("新增地址");
                        addAddress();
                        break;
                }

                break;
            case R.id.tv_city:
                // The picked city is expected back through a key-47 event, which strips a trailing
                // 市 before showing it.
                Intent intent = new Intent(AddAddressBaseActivity.this, CityListActivity.class);
                intent.putExtra("type", "yunsongADDRESS");
                startActivity(intent);
                break;
            case R.id.tv_school:
                // A school can only be picked after a city is shown, and the city label text is
                // passed to the school list.
                if (!TextUtils.isEmpty(tv_city.getText())) {
                    Intent shoolIntent = new Intent(AddAddressBaseActivity.this, MoreAddressActivity.class);
                    shoolIntent.putExtra("city", tv_city.getText() + "");
                    shoolIntent.putExtra("type", "addAddress");
                    startActivity(shoolIntent);
                } else {
                    ToastUtil.showToast(AddAddressBaseActivity.this, "请先选择城市");
                }

                break;
            case R.id.tv_No:
                if (!TextUtils.isEmpty(tv_school.getText())) {

                    // This class does nothing here. A subclass's getFloorNo receives "-1" and
                    // "No".
                    getFloorNo("-1", "No");

                } else {
                    ToastUtil.showToast(AddAddressBaseActivity.this, "请先选择学校");
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_main_right://删除地址
                // The content view is set after show(), because AlertDialog builds its own window
                // layout when it is first shown.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.getWindow().setContentView(R.layout.item_delete_address);
                dialog.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete request is sent before the dialog is dismissed. Its result
                        // arrives later in deleteAddress's callback, which may close the screen.
                        deleteAddress();
                        dialog.dismiss();
                    }
                });
                break;
            // The text button on the right opens the same confirmation dialog as the trash icon.
            case R.id.tv_main_right://删除地址
                final AlertDialog dialog2 = new AlertDialog.Builder(this).create();
                dialog2.show();
                dialog2.setCanceledOnTouchOutside(true);
                dialog2.setCancelable(true);
                dialog2.getWindow().setContentView(R.layout.item_delete_address);
                dialog2.getWindow().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });
                dialog2.getWindow().findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAddress();
                        dialog2.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 得到楼号和房间号，由子类实现
     */
    protected void getFloorNo(String pId, String type) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events posted after destruction no longer
        // reach this activity.
        EventBus.getDefault().unregister(this);
    }


}
