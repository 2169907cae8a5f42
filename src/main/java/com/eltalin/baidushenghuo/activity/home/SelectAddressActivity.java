/*
 * Lets the user pick a location or delivery address and hands the choice back through EventBus,
 * then closes with onBackPressed. onCreate binds the views. initData then reads the stored
 * selected city and coordinates, loads the user's saved addresses when a token exists, and starts
 * a one-shot AMap fix that fills the current-location label and three nearby-place rows through
 * doSearchQuery. The search box drives AMap input tips into a second list. Each pick writes to
 * SharePreferenceUtils and posts a CommonEvent, either key 13 (address text, "lat,lng" string,
 * city) or key 14 (a SiteBean). Rows post the latlng1-3 and city1-3 fields that the last nearby
 * search stored, and incoming events can change the city or close the screen.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.common.utils.sysStringUtils;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddAddressActivity;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.adapter.AddressListAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.SiteBean;
import com.eltalin.baidushenghuo.sysCommon.LoginUtils;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back, tv_main_title, tv_main_right;
    protected TextView tv_city, tv_location, tv_location_one, tv_location_two, tv_location_three, tv_anew_location;
    protected LinearLayout ll_content;
    protected LinearLayout ll_location_one, ll_location_two, ll_location_three, ll_more_address;
    private LinearLayout ll_import_address, ll_shipping_address;

    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * city starts as the stored userSelectedCity after sysStringUtils.removeLastShi, and
     * setLocationInfo may overwrite it; tipsQuery, doSearchQuery and the tv_location click all
     * read it. lat and lng stay the stored strings and are only forwarded to LocationActivity.
     */
    protected String city, lat, lng;
    protected ListView listview;
    private ListView listview_city;
    protected EditText et_search;
    /**
     * Stays null until the first non-empty keyword, when EearchTest builds it through
     * initInputTipsListener.
     */
    private Inputtips.InputtipsListener inputTipsListener = null;
    /**
     * Shared by selectAddressPopAdapter and the tips listener; it is cleared and refilled in place
     * on each successful tips response, so the adapter keeps the same list reference.
     */
    private List<SiteBean> siteBeanList = new ArrayList<>();
    private SelectAddressPopAdapter selectAddressPopAdapter = null;

    /**
     * latlng is written by the location callback as "latitude,longitude"; latlng1-3 hold the
     * string form of the first three nearby POIs' LatLonPoint, paired with city1-3 and posted when
     * the matching row is clicked.
     */
    protected String latlng, latlng1, latlng2, latlng3;
    protected String province, province1;
    protected String city1, city2, city3;
    protected String county;
    protected AMapLocation myAMapLocation;
    private View layout_head;
    protected AddressListAdapter addressListAdapter;//我的收货地址
    protected String schoolId1 = "0", schoolId2 = "0", schoolId3 = "0";
    /**
     * Backs addressListAdapter; getUserAddressInfo replaces its contents in place rather than
     * assigning a new list, which keeps the adapter bound to it.
     */
    protected List<AddressListBean.DataBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_site);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Exposes this activity through the static field; onDestroy does not clear it.
        instance = this;
        // initView must run first, because initData and initSearchListener use the views it looks
        // up.
        initView();
        initData();
        initSearchListener();
    }

    @Override
    public void initView() {
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        tv_main_right = (TextView) findViewById(R.id.tv_main_right);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_location_one = (TextView) findViewById(R.id.tv_location_one);
        tv_location_two = (TextView) findViewById(R.id.tv_location_two);
        tv_location_three = (TextView) findViewById(R.id.tv_location_three);
        tv_anew_location = (TextView) findViewById(R.id.tv_anew_location);
        ll_more_address = (LinearLayout) findViewById(R.id.ll_more_address);
        ll_import_address = (LinearLayout) findViewById(R.id.ll_import_address);
        ll_location_one = (LinearLayout) findViewById(R.id.ll_location_one);
        ll_location_two = (LinearLayout) findViewById(R.id.ll_location_two);
        ll_location_three = (LinearLayout) findViewById(R.id.ll_location_three);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ll_shipping_address=(LinearLayout) findViewById(R.id.ll_shipping_address);
        layout_head = findViewById(R.id.layout_head);
        listview = (ListView) findViewById(R.id.listview);
        listview_city = (ListView) findViewById(R.id.listview_city);
        et_search = (EditText) findViewById(R.id.et_search);

        tv_back.setVisibility(View.VISIBLE);
        tv_main_right.setVisibility(View.VISIBLE);
        tv_main_title.setText(R.string.Select_Address);
        tv_main_right.setText(R.string.Add_address);
        tv_back.setOnClickListener(this);
        tv_main_right.setOnClickListener(this);
        // ll_more_address, tv_location and tv_city receive this listener here, but MoreAddress and
        // city() in initData then set their own listeners, which replace it, so clicks on those
        // views go to the later handlers instead of onClick.
        ll_more_address.setOnClickListener(this);
        ll_import_address.setOnClickListener(this);
        tv_anew_location.setOnClickListener(this);
        ll_location_one.setOnClickListener(this);
        ll_location_two.setOnClickListener(this);
        ll_location_three.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        et_search.setOnClickListener(this);
        tv_city.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // These set click handlers before sharePreferenceUtils exists; the handlers read it only
        // when clicked, by which time the next lines have created it.
        MoreAddress();
        city();
        sharePreferenceUtils = new SharePreferenceUtils(this);
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        lat = sharePreferenceUtils.getString("userSelectedLat", "");
        lng = sharePreferenceUtils.getString("userSelectedLng", "");
        city = sysStringUtils.removeLastShi(city);
        tv_city.setText(city);
        // The request is sent before setAdapter creates addressListAdapter; onSuccess uses that
        // adapter, so it relies on the response arriving after initData returns.
        getUserAddressInfo();
        // Type 1 also applies the application's cached fix at once through setLocationInfo; the
        // re-locate button passes 0 to skip that.
        setLocation(1);
        setAdapter();

    }


    private void initLocation() {
    }

    /**
     * Requests a fresh one-shot high-accuracy fix whose listener shows the best place name and
     * searches nearby places. Independently, it uses the application's cached fix (type 1 only) or
     * the stored userLocationLat/Lng to run a nearby search right away.
     */
    protected void setLocation(int type) {
        // Destroys the client from an earlier call, for example a previous re-locate tap, before
        // the field is reassigned.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
        // The application's shared client is started here, but the field is reassigned on the next
        // statement, so later onDestroy calls in this class act only on the client created below.
        mLocationClient = ((MyApplication) getApplication()).mLocationClient;//初始化定位
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        mLocationClient = new AMapLocationClient(mContext); // 声明定位client类
        // 初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅用设备定位模式
        option.setOnceLocation(true);// 只定位一次
        mLocationClient.setLocationOption(option); // 设置定位参数
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null fix is ignored silently; a non-zero error code only shows a failure toast
                // and leaves tv_location as it was.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        province = aMapLocation.getProvince();
                        county = aMapLocation.getCountry();
                        latlng = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                        // Fallback order for the label: AOI name, then POI name, then road, then
                        // the full address with province, city and district text removed. For
                        // example, "A省B市C区D路1号" becomes "D路1号".
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            tv_location.setText(aMapLocation.getAoiName());//当前位置
                        } else if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                            tv_location.setText(aMapLocation.getPoiName());
                        } else if (!TextUtils.isEmpty(aMapLocation.getRoad())) {
                            tv_location.setText(aMapLocation.getRoad());
                        } else if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                            String address = aMapLocation.getAddress();
                            if (address.contains(aMapLocation.getProvince())) {
                                // String.replace removes every occurrence, not just the leading
                                // one.
                                address = address.replace(aMapLocation.getProvince(), "");
                            }
                            if (address.contains(aMapLocation.getCity())) {
                                address = address.replace(aMapLocation.getCity(), "");
                            }
                            if (address.contains(aMapLocation.getDistrict())) {
                                address = address.replace(aMapLocation.getDistrict(), "");
                            }
                            tv_location.setText(address);
                        } else {
                            tv_location.setText(R.string.Please_choose_your_location);
                        }
                        province = aMapLocation.getProvince();
                        county = aMapLocation.getCountry();
                        // The nearby search is scoped to the city field, the stored selection or
                        // one set by setLocationInfo, and centred on this fix's coordinates.
                        doSearchQuery(city, aMapLocation.getLatitude(), aMapLocation.getLongitude(), "");
                    } else {
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), "定位失败！");
                    }
                }
            }
        });
        // startLocation is asynchronous, so the code after it runs before the listener above
        // fires.
        mLocationClient.startLocation();

        // With a cached fix and type 0, nothing runs here, and the new fix's callback alone
        // updates the screen.
        if (myAMapLocation != null) {
            if (1 == type) {
                setLocationInfo(myAMapLocation);
            }
        } else {
            try {
                // When no location was stored, parseDouble("") throws NumberFormatException, which
                // is caught, so no nearby search starts from this branch.
                doSearchQuery(city, Double.parseDouble(sharePreferenceUtils.getString("userLocationLat", "")), Double.parseDouble(sharePreferenceUtils.getString("userLocationLng", "")), "");
            } catch (Exception e) {
            }
        }

        // The rows are filled only if an earlier search already finished; otherwise the label
        // shows the located-failed hint.
        if (StringUtils.isEmpty(tv_location.getText().toString())) {
            if (!TextUtils.isEmpty(tv_location_one.getText().toString())) {
                tv_location.setText(tv_location_one.getText().toString());//当前位置
            } else {
                tv_location.setHint(R.string.located_failed);
            }
        }
    }

    protected void setAdapter() {
        addressListAdapter = new AddressListAdapter(mContext, beanList);
        //设置adapter
        listview.setAdapter(addressListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting this text fires the TextWatcher, which shows the tips list and sends a
                // tips query before onBackPressed runs.
                et_search.setText("" + beanList.get(position).getAddress());
                sharePreferenceUtils.putString("userSelectedAddress", beanList.get(position).getAddress());
                // This local shadows the latlng field; it is built from the saved address, e.g.
                // 36.65 and 117.12 become "36.65,117.12".
                String latlng = beanList.get(position).getLat() + "," + beanList.get(position).getLng();
                EventBus.getDefault().post(new CommonEvent(13, beanList.get(position).getAddress(), latlng, beanList.get(position).getCity()));
                onBackPressed();
            }
        });
    }

    /**
     * 根据关键词数据做搜索提示
     */
    private void initSearchListener() {
        // Empty text shows the address content and hides the tips list; any other text swaps them
        // and queries.
        if (et_search != null) {
            //根据关键词数据做搜索提示
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before,
                                          int count) {
                    // Emptiness is tested on the untrimmed field text, but the trimmed text is
                    // what gets queried. Whitespace-only input therefore shows the tips list while
                    // EearchTest receives "" and sends nothing.
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        listview_city.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                    } else {
                        listview_city.setVisibility(View.VISIBLE);
                        ll_content.setVisibility(View.GONE);
                        EearchTest(charSequence.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

    }

    protected void EearchTest(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            // The listener is created before the first query, so tipsQuery never attaches a null
            // listener.
            if (null == inputTipsListener) {
                initInputTipsListener();
            }
            if (!StringUtils.isEmpty(keywords)) {
                tipsQuery(city, keywords);
            }
        }
    }

    /**
     * 初始化搜索提示监听
     */
    private void initInputTipsListener() {
        // The adapter and item click handler are set up only once, but a new listener object is
        // assigned below on every call; EearchTest calls this only while the listener is null.
        if (null == selectAddressPopAdapter) {
            selectAddressPopAdapter = new SelectAddressPopAdapter(this, siteBeanList);
            listview_city.setAdapter(selectAddressPopAdapter);
            listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (siteBeanList.get(i) == null) {
                    }
                    final SiteBean bean = siteBeanList.get(i);
                    // Tips whose point was missing never had lat or lng set, so clicking them does
                    // nothing.
                    if (bean != null && bean.getLat() != null && bean.getLng() != null) {

                        // Reverse-geocodes the tip's coordinates within 500 m to get a city name,
                        // replacing the district the tips response stored in the bean.
                        GeocodeSearch geocoderSearch = new GeocodeSearch(SelectAddressActivity.this);

                        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }

                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                                // On a failed or empty reverse geocode the callback returns, and
                                // the screen stays open with nothing stored or posted.
                                if (i != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                                    return;
                                }
                                String c = result.getRegeocodeAddress().getCity();

                                if (!TextUtils.isEmpty(c)) {
                                    // True only when the last 市 is the final character: for "AB市",
                                    // length 3 and lastIndexOf 2 give 2 - 2 = 0, so the result is
                                    // "AB". Without 市, lastIndexOf is -1 and the name is kept.
                                    if (c.lastIndexOf("市") - (c.length() - 1) == 0) {
                                        c = c.substring(0, c.length() - 1);
                                    }
                                } else {
                                    // Used when the result has no city name; a trailing 省 is
                                    // stripped the same way.
                                    c = result.getRegeocodeAddress().getProvince();
                                    if (!TextUtils.isEmpty(c)) {
                                        if (c.lastIndexOf("省") - (c.length() - 1) == 0) {
                                            c = c.substring(0, c.length() - 1);
                                        }
                                    }
                                }
                                bean.setCity(c);
                                // The tip's name is stored as the selected address, and the
                                // coordinates are turned into strings by concatenation.
                                setUserSelectedAddress("" + bean.getLat(), "" + bean.getLng(), c, bean.getName());
                                EventBus.getDefault().post(new CommonEvent(14, bean));
                                onBackPressed();
                            }
                        });

                        LatLonPoint latLonPoint = new LatLonPoint(bean.getLat(), bean.getLng());
                        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500F, GeocodeSearch.AMAP);
                        // Asynchronous, so the activity closes only when onRegeocodeSearched
                        // succeeds.
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                }
            });
        }
        inputTipsListener = new Inputtips.InputtipsListener() {

            /**
             * 提示结果的回调方法
             * @param tipList 提示列表
             * @param rCode 错误返回码
             */
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
                    // Runs only on a success code, so a response with no tips empties the list,
                    // while a failed request leaves the previous tips visible.
                    if (siteBeanList != null && siteBeanList.size() > 0) {
                        siteBeanList.clear();
                    }
                    if (tipList != null && tipList.size() > 0) {
                        for (int i = 0; i < tipList.size(); i++) {
                            SiteBean bean = new SiteBean();
                            bean.setName(tipList.get(i).getName());
                            // A placeholder city; the item click replaces it with the
                            // reverse-geocoded name.
                            bean.setCity(tipList.get(i).getDistrict());
                            if (tipList.get(i).getPoint() != null) {
                                bean.setLat(tipList.get(i).getPoint().getLatitude());
                                bean.setLng(tipList.get(i).getPoint().getLongitude());
                            }
                            // The address is copied even for tips without a point, so such entries
                            // still appear in the list.
                            bean.setAdress(tipList.get(i).getAddress());
                            siteBeanList.add(bean);
                        }
                        // Notified in both branches so an emptied list is redrawn as empty.
                        selectAddressPopAdapter.notifyDataSetChanged();
                    } else {
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    private void tipsQuery(String city, String keywords) {
        // City names are kept without 市, so it is appended here: "AB" becomes "AB市", and an empty
        // city gives just "市". setCityLimit(true) keeps tips inside that city.
        InputtipsQuery inputquery = new InputtipsQuery(keywords, city + "市");
        inputquery.setCityLimit(true);//限制在当前城市
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(inputTipsListener);
        // Asynchronous; results reach inputTipsListener, which must already be set.
        inputTips.requestInputtipsAsyn();
    }

    /**
     * Writes the same userSelected* keys that initData reads, so the next visit opens on this city
     * and coordinates.
     */
    private void setUserSelectedAddress(String lat, String lng, String city, String address) {
        sharePreferenceUtils.putString("userSelectedCity", city);
        sharePreferenceUtils.putString("userSelectedLat", lat);
        sharePreferenceUtils.putString("userSelectedLng", lng);
        sharePreferenceUtils.putString("userSelectedAddress", address);
    }

    /**
     * 获取用户地址信息列表
     */
    private void getUserAddressInfo() {
        String token = sharePreferenceUtils.getString("access_token", "");
        // Without a stored token no request is made, and the shipping-address section keeps its
        // layout visibility.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiMineActions.getUserAddressList(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取用户所有的收货地址" + responseInfo.result.toString());
                Gson gson = new Gson();
                AddressListBean bean = gson.fromJson(responseInfo.result, AddressListBean.class);
                // A status of 1 is treated as success; any other status shows the server's error
                // text.
                if (1 == bean.getStatus()) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            ll_shipping_address.setVisibility(View.VISIBLE);
                            // Replaced in place so addressListAdapter, which holds this list, sees
                            // the new rows.
                            beanList.clear();
                            beanList.addAll(bean.getData());
                            addressListAdapter.notifyDataSetChanged();
                            //设置用户默认的配送地址
                            setUserDefaultAddress(bean.getData());
                        } else {
                            ll_shipping_address.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(SelectAddressActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(SelectAddressActivity.this, "获取用户所有的收货地址失败");
            }
        });
    }

    /**
     * 设置用户默认的配送地址
     */
    private void setUserDefaultAddress(List<AddressListBean.DataBean> data) {

        // Null or empty input clears every default-address key.
        if (data == null || data.size() <= 0) {
            sharePreferenceUtils.putString("userDefaultAddress", "");
            sharePreferenceUtils.putString("userDefaultAddress2", "");
            sharePreferenceUtils.putString("userDefaultLng", "");
            sharePreferenceUtils.putString("userDefaultLat", "");
            sharePreferenceUtils.putString("userDefaultDeliveryId", "");
            sharePreferenceUtils.putString("userDefaultDeliveryName", "");
            sharePreferenceUtils.putString("userDefaultDeliveryPhone", "");
            sharePreferenceUtils.putString("userDefaultDeliverySchooId", "");
            return;
        }

        // The first non-null entry with isDefault equal to 1 wins; 1 - x == 0 holds only when x is
        // 1. Null entries are skipped.
        boolean hasDefaultAddress = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null) {
                continue;
            }
            if (1 - data.get(i).getIsDefault() == 0) {
                hasDefaultAddress = true;
                sharePreferenceUtils.putString("userDefaultAddress", data.get(i).getAddress());
                // The second address line is address2 and address3 joined with no separator.
                sharePreferenceUtils.putString("userDefaultAddress2", data.get(i).getAddress2() + data.get(i).getAddress3());
                sharePreferenceUtils.putString("userDefaultDeliverySchooId", "" + data.get(i).getAgentId());
                String lng = data.get(i).getLng() + "";
                String lat = data.get(i).getLat() + "";
                sharePreferenceUtils.putString("userDefaultLng", lng);
                sharePreferenceUtils.putString("userDefaultLat", lat);

                sharePreferenceUtils.putString("userDefaultDeliveryId", "" + data.get(i).getId());//收货地址ID
                sharePreferenceUtils.putString("userDefaultDeliveryName", data.get(i).getBuyer());//联系人姓名
                sharePreferenceUtils.putString("userDefaultDeliveryPhone", data.get(i).getTelephone());//联系电话

                break;
            }
        }
        // With no flagged entry, the first entry becomes the default; if that entry is null,
        // nothing is written and the old values remain.
        if (!hasDefaultAddress) {
            if (null != data.get(0)) {
                sharePreferenceUtils.putString("userDefaultAddress", data.get(0).getAddress());
                sharePreferenceUtils.putString("userDefaultAddress2", data.get(0).getAddress2() + data.get(0).getAddress3());
                sharePreferenceUtils.putString("userDefaultDeliverySchooId", "" + data.get(0).getAgentId());
                String lng = data.get(0).getLng() + "";
                String lat = data.get(0).getLat() + "";
                sharePreferenceUtils.putString("userDefaultLng", lng);
                sharePreferenceUtils.putString("userDefaultLat", lat);

                sharePreferenceUtils.putString("userDefaultDeliveryId", "" + data.get(0).getId());//收货地址ID
                sharePreferenceUtils.putString("userDefaultDeliveryName", data.get(0).getBuyer());//联系人姓名
                sharePreferenceUtils.putString("userDefaultDeliveryPhone", data.get(0).getTelephone());//联系电话
            }
        }
    }


    /**
     * EventBus calls this by its method name on the main thread for every posted CommonEvent while
     * this activity is registered; keys not listed are ignored.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            case 12:
                // Only the label changes here; the city field used by searches keeps its old
                // value.
                tv_city.setText(event.getValue());//切换城市
                break;
            case 29:
                finish();
                break;
            case 43:
                finish();
                break;
            case 45://选择城市
                String city = event.getValue();
                if (!TextUtils.isEmpty(city)) {
                    // A trailing 市 is removed as elsewhere. A nearby search then runs for that
                    // city, centred on the city's geocoded point.
                    if (city.lastIndexOf("市") - (city.length() - 1) == 0) {
                        city = city.substring(0, city.length() - 1);
                    }
                }
                // The label is set even when the value is null or empty, and the geocode below
                // still runs with that value.
                tv_city.setText(city);

                // A final copy so the anonymous listener can use it.
                final String selectedCity = city;
                GeocodeSearch citySearch = new GeocodeSearch(this);
                citySearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                        if (rCode == AMapException.CODE_AMAP_SUCCESS && geocodeResult != null
                                && geocodeResult.getGeocodeAddressList() != null
                                && geocodeResult.getGeocodeAddressList().size() > 0) {
                            // The first geocode match is taken as the city centre.
                            LatLonPoint p = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
                            doSearchQuery(selectedCity, p.getLatitude(), p.getLongitude(), "");
                        }
                    }

                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                    }
                });
                // The city name serves both as the address to geocode and as the city that scopes
                // the query.
                citySearch.getFromLocationNameAsyn(new GeocodeQuery(selectedCity, selectedCity));
                break;
        }
    }


    /**
     * Strips a trailing 市, or falls back to the province without 省, then stores the result in the
     * city field. The fix callback's doSearchQuery and later tipsQuery calls then use this city.
     */
    protected void setLocationInfo(AMapLocation aMapLocation) {
        String c = aMapLocation.getCity();

        if (!TextUtils.isEmpty(c)) {
            if (c.lastIndexOf("市") - (c.length() - 1) == 0) {
                c = c.substring(0, c.length() - 1);
            }
        } else {
            c = aMapLocation.getProvince();
            if (!TextUtils.isEmpty(c)) {
                if (c.lastIndexOf("省") - (c.length() - 1) == 0) {
                    c = c.substring(0, c.length() - 1);
                }
            }
        }
        city = c;
        setDefaultAddress(aMapLocation, c);
    }

    protected void setDefaultAddress(AMapLocation aMapLocation, String c) {
        // These userLocation* keys are what setLocation reads back when the application has no
        // cached fix.
        sharePreferenceUtils.putString("userLocationCity", c);
        sharePreferenceUtils.putString("userLocationAddress", aMapLocation.getAoiName());
        sharePreferenceUtils.putString("userLocationLat", aMapLocation.getLatitude() + "");
        sharePreferenceUtils.putString("userLocationLng", aMapLocation.getLongitude() + "");
    }

    /**
     * Searches up to 4 places within 5000 m of the point, first page (0); only the first three fill the
     * rows. An empty title searches without a keyword.
     */
    protected void doSearchQuery(String city, Double lat, Double lng, String titleTest) {
        // An empty keyword and an empty type leave the search to the bound set below.
        PoiSearch.Query query = new PoiSearch.Query(titleTest, "", city);
        query.setPageSize(4);
        query.setPageNum(0);
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        if (latLonPoint != null) {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rcode) {
                    // Non-success codes produce no output.
                    if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            // Results whose query differs from this call's query are ignored.
                            if (result.getQuery().equals(query)) {// 是否是同一条
                                List<PoiItem> poiItems = result.getPois();// 取得poiitem数据
                                if (poiItems != null && poiItems.size() > 0) {
                                    try {
                                        // latlng1 keeps the string form of the LatLonPoint, not
                                        // the "lat,lng" format used for latlng.
                                        latlng1 = poiItems.get(0).getLatLonPoint() + "";
                                        city1 = poiItems.get(0).getCityName();
                                        province1 = poiItems.get(0).getProvinceName();
                                        tv_location_one.setText(poiItems.get(0).getTitle());

                                        // Fills the current-location label from the first nearby
                                        // place when the fix gave no name.
                                        if (StringUtils.isEmpty(tv_location.getText().toString())) {
                                            if (!TextUtils.isEmpty(tv_location_one.getText().toString())) {
                                                tv_location.setText(tv_location_one.getText().toString());//当前位置
                                            } else {
                                                tv_location.setHint(R.string.located_failed);
                                            }
                                        }

                                        // With fewer than three results, get throws and the catch
                                        // stops here. For example, with two results rows one and
                                        // two update, while row three keeps its earlier text,
                                        // latlng3 and city3.
                                        latlng2 = poiItems.get(1).getLatLonPoint() + "";
                                        city2 = poiItems.get(1).getCityName();
                                        tv_location_two.setText(poiItems.get(1).getTitle());

                                        latlng3 = poiItems.get(2).getLatLonPoint() + "";
                                        city3 = poiItems.get(2).getCityName();
                                        tv_location_three.setText(poiItems.get(2).getTitle());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } else {
                            // Shown when the result or its query is null.
                            ToastUtil.showToast(SelectAddressActivity.this, "附近无数据");
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }

            });
            // A 5000 m radius around the point; the true flag is passed to SearchBound as given.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));//设置周边搜索的中心点以及半径
            poiSearch.searchPOIAsyn();
        }
    }


    protected void MoreAddress() {
        // Replaces the listener initView set, so this handler, not onClick, opens
        // LocationActivity.
        ll_more_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses a fixed default city when none is stored; lat and lng are the stored
                // selected coordinates, and "1" is passed as a string extra.
                String city = sharePreferenceUtils.getString("userSelectedCity", "济南");
                Intent intent = new Intent(SelectAddressActivity.this, LocationActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        // Also replaces initView's listener. It posts the latlng field, which is still null until
        // a location callback succeeds, together with the current city field.
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(tv_location.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location.getText().toString());
                    EventBus.getDefault().post(new CommonEvent(13, tv_location.getText().toString(), latlng, city));
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_anew_location:
                // Type 0 requests a new fix without first applying the application's cached one.
                setLocation(0);
                break;
            case R.id.ll_location_one:
                // An empty row text means no search has filled that row yet, so the click is
                // ignored.
                if (!StringUtils.isEmpty(tv_location_one.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_one.getText().toString());
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_one.getText().toString(), latlng1, city1));
                    onBackPressed();
                }
                break;
            case R.id.ll_location_two:
                if (!StringUtils.isEmpty(tv_location_two.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_two.getText().toString());
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_two.getText().toString(), latlng2, city2));
                    onBackPressed();
                }
                break;
            case R.id.ll_location_three:
                if (!StringUtils.isEmpty(tv_location_three.getText().toString())) {
                    sharePreferenceUtils.putString("userSelectedAddress", tv_location_three.getText().toString());
                    EventBus.getDefault().post(new CommonEvent(13, tv_location_three.getText().toString(), latlng3, city3));
                    onBackPressed();
                }
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_main_right:
                // Without a token the user is sent to login and the add-address screen is not
                // opened.
                String token = sharePreferenceUtils.getString("access_token", "");
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.gotoLogin(this);
                    return;
                }
                Intent intent = new Intent(this, AddAddressActivity.class);
                // Passed as an int extra, unlike the string "type" extras used elsewhere in this
                // class.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;

        }
    }

    protected void city() {
        // Replaces initView's listener, so tapping the city label opens CityListActivity with type
        // "home".
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择城市
                startActivity(new Intent(mContext, CityListActivity.class)
                        .putExtra("type", "home"));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Destroys the client that setLocation created last.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    protected AMapLocationClient mLocationClient;
    public static SelectAddressActivity instance = null;

}
