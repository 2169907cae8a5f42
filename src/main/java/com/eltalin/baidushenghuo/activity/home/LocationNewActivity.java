/*
 * Lets the user pick a place on a map and hands it back to other screens. It opens on an AMap view
 * and takes a one-shot AMap location fix. When Google Play services initialise, it swaps to a
 * Google map view centred on that fix or on the AMap camera. Camera callbacks on both maps keep
 * the shared lat, lng and zoom fields current and feed them to an AMap nearby-POI search or the
 * platform Geocoder, whose results fill the lists, while the search box drives AMap input tips.
 * Every pick builds a SiteBean, and selectType routes it to EventBus events and, for selection, to
 * stored preferences before the screen closes.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.eltalin.baidushenghuo.BaseActivity1;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.LocationAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.bean.SiteBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.listview.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements camera listeners for both AMap and Google Maps because either map can be the one on
 * screen; the CompoundButton listener method has an empty body.
 */
public class LocationNewActivity extends BaseActivity1 implements
        AMap.OnCameraChangeListener, OnMapReadyCallback, GoogleMap.OnCameraMoveListener, AMapLocationListener, CompoundButton.OnCheckedChangeListener, GoogleMap.OnCameraIdleListener {
    /**
     * Hosts whichever map view is shown. Map views are added to and removed from it at runtime,
     * each stretched to fill it through mParams.
     */
    private RelativeLayout mContainerLayout;

    /**
     * AMap view; it is replaced or removed whenever the display switches between the two map
     * providers.
     */
    private TextureMapView mAmapView;
    /**
     * Google map view; null until changeToGoogleMapView first gets past its Play services check.
     */
    private MapView mapView;
    /**
     * Set in onMapReady once the Google map has loaded; onCameraMove reads its camera.
     */
    private GoogleMap googlemap;
    private LinearLayout.LayoutParams mParams;

    private AMap aMap;

    private LocationAdapter locationAdapter;

    private RadioGroup rg_location;
    private TextView tv_back, tv_search, tv_loc, tv_loading, tv_sel_address;
    private LinearLayout ll_content;
    private EditText et_search;
    private ListView lv_city, lv_addr;

    private PoiResult poiResult; // poi返回的结果
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;
    private PullToRefreshListView myListView;

    private int currentPage = 0;// 当前页面，从0开始计数
    private List<PoiItem> poiItems;// poi数据
    /**
     * Items behind both result lists. The POI list reads them at pos - 1 and the address list at
     * pos; showLocationInfo and getAddress rebuild or extend them.
     */
    private List<PoiItem> myPoiItems;// poi数据
    /**
     * POI category filter passed to every nearby search, with categories separated by "|".
     */
    private String ipoStr = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|" +
            "政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
    /**
     * Centre for searches and map switches. The intent extras, the location fix and every camera
     * callback of either map overwrite it.
     */
    private double lat = 0;
    private double lng = 0;

    /**
     * Read from the intent's "type" extra in initData; doSearchQuery's parameter of the same name
     * shadows it.
     */
    private int type = 0;
    /**
     * City that scopes POI searches and input tips; onCreate replaces it with the intent's "city"
     * extra.
     */
    private String city = "北京";
    /**
     * Decides where a picked address is sent; initData turns a missing or empty value into
     * ADDRESS_SELECT.
     */
    private String selectType = "";

    /**
     * Reused by changeToAmapView, which requests a fresh fix when no Google camera is known.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMapLocation myAMapLocation;

    /**
     * Values expected in the "selectType" extra. Each one maps to a different event and, for
     * selection, to stored preferences.
     */
    public static final String ADDRESS_ADD = "address_add";
    public static final String ADDRESS_SELECT = "address_select";
    public static final String ADDRESS_WEBVIEW = "address_webview";

    /**
     * Created in initData; the select flows use it to store the chosen address.
     */
    private SharePreferenceUtils sharePreferenceUtils;
    private Inputtips.InputtipsListener inputTipsListener = null;

    /**
     * Backing list of the suggestion adapter. It is refilled in place on each successful
     * input-tips response so the adapter sees the change.
     */
    private List<SiteBean> siteBeanList = new ArrayList<SiteBean>();
    private SelectAddressPopAdapter selectAddressPopAdapter = null;

    /**
     * Map zoom carried over when one map view replaces the other.
     */
    private float zoom = 10;
    /**
     * True while the AMap view is the one shown; changeToGoogleMapView clears it and
     * changeToAmapView sets it.
     */
    private boolean mIsAmapDisplay = true;
    private LatLng target;

    private boolean mIsAuto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_new);
        SystemBarTintManager.setTranslucentStatus(this);
        initActivity(false);
        // initView must run before initLocation's callbacks and before initListener, which use the
        // views it looks up; initData sets selectType and sharePreferenceUtils, which the
        // listeners read when tapped.
        initView();
        // Starts a one-shot fix; the result arrives in onLocationChanged, which overwrites lat and
        // lng and swaps to the Google map.
        initLocation();
        initData();
        initListener();

        try {
            // parseDouble throws on a null or non-numeric extra, so if either lat or lng is
            // missing, both reset to 0.
            lat = Double.parseDouble(getIntent().getStringExtra("lat"));
            lng = Double.parseDouble(getIntent().getStringExtra("lng"));
        } catch (Exception e) {
            lat = 0;
            lng = 0;
        }
        try {
            city = getIntent().getStringExtra("city");
        } catch (Exception e) {
        }

        // The AMap view is created here rather than in initView, and it must get onCreate with the
        // saved state before its map is used.
        mAmapView = new TextureMapView(this);
        mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mContainerLayout.addView(mAmapView, mParams);
        mAmapView.onCreate(savedInstanceState);
        // Camera changes on the AMap drive nearby searches and, when they settle, the switch to
        // Google maps.
        mAmapView.getMap().setOnCameraChangeListener(this);

        // A fade-in from alpha 0 to 1 and a fade-out from 1 to 0, each lasting 5000 ms.
        anappear = new AlphaAnimation(0, 1);
        andisappear = new AlphaAnimation(1, 0);
        anappear.setDuration(5000);
        andisappear.setDuration(5000);

        // Listens for connectivity changes plus package installs and replacements. onDestroy
        // unregisters the receiver, so registration and removal must stay paired.
        mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        mIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        mIntentFilter.addDataScheme("package");
        registerReceiver(mInstallReciver, mIntentFilter);
    }

    private LocationSource.OnLocationChangedListener mListener;

    /**
     * Builds a high-accuracy AMap location client that reports to this activity's
     * onLocationChanged.
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, each startLocation yields one callback to onLocationChanged.
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mlocationClient.startLocation();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // Pull-to-refresh list of nearby POIs; its click handler maps position pos to item pos -
        // 1.
        myListView = (PullToRefreshListView) findViewById(R.id.list);
        rg_location = (RadioGroup) findViewById(R.id.rg_location);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_loc = (TextView) findViewById(R.id.tv_loc);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_sel_address = (TextView) findViewById(R.id.tv_sel_address);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_city = (ListView) findViewById(R.id.lv_city);

        lv_addr = (ListView) findViewById(R.id.lv_addr);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        // Only load-more is enabled. It triggers onLoadMore, which fetches the next page and
        // appends it.
        myListView.setPullRefreshEnable(false);
        myListView.setPullLoadEnable(true);
        mContainerLayout = (RelativeLayout) findViewById(R.id.activity_location);

    }


    /**
     * 获取Intent传递过来的值
     */
    @Override
    public void initData() {
        // type defaults to 0 when the extra is absent from the bundle.
        type = getIntent().getExtras().getInt("type");
        sharePreferenceUtils = new SharePreferenceUtils(this);
        try {
            selectType = getIntent().getStringExtra("selectType");
        } catch (Exception e) {
            selectType = ADDRESS_SELECT;
        }
        // A null or empty selectType falls back to ADDRESS_SELECT, so a missing extra behaves as
        // selection.
        if (TextUtils.isEmpty(selectType)) {
            selectType = ADDRESS_SELECT;
        }
    }

    /**
     * 搜索结果显示控件
     */
    private void initSearchListener() {
        // Switches between the content area and the suggestion list as the text becomes empty or
        // non-empty, and queries tips for non-empty text.
        if (et_search != null) {
            et_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // The emptiness check uses the raw text while the query uses the trimmed text.
                    // Typing only spaces therefore shows the suggestion list without sending a
                    // query.
                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        ll_content.setVisibility(View.VISIBLE);
                        lv_city.setVisibility(View.GONE);
                    } else {
                        ll_content.setVisibility(View.GONE);
                        lv_city.setVisibility(View.VISIBLE);
                        // The tips listener and the suggestion adapter are created lazily on the
                        // first search, from here or from the search button.
                        if (inputTipsListener == null) {
                            initInputTipsListener();
                        }
                        String newText = s.toString().trim();
                        if (!StringUtils.isEmpty(newText)) {
                            tipsQuery(city, newText);
                        }

                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        }
    }

    /**
     * 搜索结果监听
     */
    private void initInputTipsListener() {
        // The adapter and its click handler are set up only once; the tips listener further down
        // is rebuilt on every call.
        if (selectAddressPopAdapter == null) {
            selectAddressPopAdapter = new SelectAddressPopAdapter(LocationNewActivity.this,
                    siteBeanList);
            lv_city.setAdapter(selectAddressPopAdapter);
            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (siteBeanList.get(position) == null) {

                    }
                    final SiteBean bean = siteBeanList.get(position);
                    // A tip without a point has no coordinates, so the pick is ignored instead of
                    // being geocoded.
                    if (bean == null || bean.getLat() == null || bean.getLng() == null) {
                        return;
                    }
                    //逆地理编码到城市
                    GeocodeSearch geocoderSearch = new GeocodeSearch(
                            LocationNewActivity.this);
                    geocoderSearch
                            .setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                @Override
                                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                    // A failed or empty reverse geocode drops the pick without
                                    // feedback, and the screen stays open.
                                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                                        return;
                                    }
                                    String c = result.getRegeocodeAddress().getCity();
                                    if (!TextUtils.isEmpty(c)) {
                                        // Strips a trailing "市". For "杭州市", lastIndexOf gives 2
                                        // and length - 1 is 2, so the result is "杭州"; a "市"
                                        // elsewhere in the name is kept.
                                        if ((c.lastIndexOf("市")) - (c.length() - 1) == 0) {
                                            c = c.substring(0, c.length() - 1);
                                        }
                                    } else {
                                        // With no city, the province with a trailing "省" removed
                                        // becomes the city.
                                        c = result.getRegeocodeAddress().getProvince();
                                        if (!TextUtils.isEmpty(c)) {
                                            if ((c.lastIndexOf("省")) - (c.length() - 1) == 0) {
                                                c = c.substring(0, c.length() - 1);
                                            }
                                        }
                                    }
                                    bean.setCity(c);
                                    // Province and district are best-effort: an exception here
                                    // still lets the pick be dispatched with the city already set.
                                    try {
                                        String province = result.getRegeocodeAddress().getProvince();
                                        if (!TextUtils.isEmpty(province)) {
                                            if ((province.lastIndexOf("省")) - (province.length() - 1) == 0) {
                                                province = province.substring(0, province.length() - 1);
                                            }
                                        }

                                        bean.setProvince(province);
                                        bean.setCounty(result.getRegeocodeAddress().getDistrict());

                                    } catch (Exception e) {

                                    }
                                    // The web-view flow only receives event 42 and the add flow
                                    // event 26. The select flow also persists the choice as the
                                    // user's selected address.
                                    if (selectType.equals(ADDRESS_WEBVIEW)) {
                                        EventBus.getDefault().post(new CommonEvent(42, bean));
                                    } else if (selectType.equals(ADDRESS_ADD)) {
                                        EventBus.getDefault().post(new CommonEvent(26, bean));
                                    } else {
                                        setUserSelectedAddress("" + bean.getLat(), "" + bean.getLng(),
                                                bean.getCity(), bean.getName());
                                        sharePreferenceUtils.putString("userSelectedLat", "" + bean.getLat());
                                        sharePreferenceUtils.putString("userSelectedLng", "" + bean.getLng());
                                        EventBus.getDefault().post(new CommonEvent(14, bean));
                                    }
                                    // Closes the selection screen beneath this one, if it is open,
                                    // and then this one. Unlike the list picks, this path posts no
                                    // event 25.
                                    try {
                                        if (SelectAddressActivity.instance != null) {
                                            SelectAddressActivity.instance.finish();
                                        }
                                    } catch (Exception e) {

                                    }
                                    onBackPressed();
                                }

                                @Override
                                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                                }
                            });
                    // Reverse geocodes the tip's point within a 500 m radius in AMap coordinates;
                    // the answer arrives in onRegeocodeSearched above.
                    LatLonPoint lp = new LatLonPoint(bean.getLat(),
                            bean.getLng());
                    RegeocodeQuery query = new RegeocodeQuery(lp,
                            500, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                }
            });

        }

        // Replaces the tips listener on each call; tipsQuery passes along whichever listener is
        // current.
        inputTipsListener = new Inputtips.InputtipsListener() {

            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // Non-success codes leave the previous suggestions on screen.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {

                    // Clears in place rather than reassigning the list, because the adapter holds
                    // this list.
                    if (siteBeanList != null && siteBeanList.size() > 0) {
                        siteBeanList.clear();
                    }
                    if (tipList != null && tipList.size() > 0) {
                        for (int i = 0; i < tipList.size(); i++) {
                            SiteBean bean = new SiteBean();
                            bean.setName(tipList.get(i).getName());
                            bean.setCity(tipList.get(i).getDistrict());
                            // Tips without a point keep the bean's default coordinates, which the
                            // click handler checks for null.
                            if (tipList.get(i).getPoint() != null) {
                                bean.setLat(tipList.get(i).getPoint().getLatitude());
                                bean.setLng(tipList.get(i).getPoint().getLongitude());
                            }
                            bean.setAdress(tipList.get(i).getAddress());
                            siteBeanList.add(bean);
                        }
                        selectAddressPopAdapter.notifyDataSetChanged();
                    } else {
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }

                }
            }
        };
    }

    /**
     * 搜索条件
     *
     * @param city
     * @param text
     */
    private void tipsQuery(String city, String text) {
        // The city gets "市" appended for the query; for example, "北京" becomes "北京市".
        InputtipsQuery inputquery = new InputtipsQuery(text, city + "市");
        inputquery.setCityLimit(false);//不限制在当前城市
        Inputtips inputTips = new Inputtips(LocationNewActivity.this,
                inputquery);
        inputTips.setInputtipsListener(inputTipsListener);
        // Each keystroke fires a new asynchronous request, and the shared listener applies
        // responses as they arrive.
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void initListener() {
        // 退出
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 搜索
        tv_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same lazy setup and trimmed query as the text watcher, triggered by an explicit
                // search tap.
                if (inputTipsListener == null) {
                    initInputTipsListener();
                }
                String newText = et_search.getText().toString().trim();
                if (!StringUtils.isEmpty(newText)) {
                    tipsQuery(city, newText);
                }
            }
        });
        // 地址选择
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                SiteBean bean = new SiteBean();
                // Any failure while reading the item, such as a missing point or a header or
                // footer row, drops the tap, so no half-filled bean is dispatched below.
                try {
                    // Position pos maps to myPoiItems[pos - 1], so tapping the first data row, pos
                    // 1, reads item 0.
                    String c = myPoiItems.get(pos - 1).getCityName();
                    if (!TextUtils.isEmpty(c)) {
                        if ((c.lastIndexOf("市")) - (c.length() - 1) == 0) {
                            c = c.substring(0, c.length() - 1);
                        }
                    } else {
                        c = myPoiItems.get(pos - 1).getProvinceName();
                        if (!TextUtils.isEmpty(c)) {
                            if ((c.lastIndexOf("省")) - (c.length() - 1) == 0) {
                                c = c.substring(0, c.length() - 1);
                            }
                        }
                    }

                    bean.setLng(myPoiItems.get(pos - 1).getLatLonPoint().getLongitude());
                    bean.setLat(myPoiItems.get(pos - 1).getLatLonPoint().getLatitude());
                    // The title fills both the address and the name, and the snippet is kept
                    // separately.
                    bean.setAdress(myPoiItems.get(pos - 1).getTitle());
                    bean.setCity(c);
                    bean.setSnippet(myPoiItems.get(pos - 1).getSnippet());
                    bean.setName(myPoiItems.get(pos - 1).getTitle());

                    // The province is stripped of a trailing "省" independently of the city
                    // fallback above.
                    String province = myPoiItems.get(pos - 1)
                            .getProvinceName();
                    if (!TextUtils.isEmpty(province)) {
                        if ((province.lastIndexOf("省")) - (province.length() - 1) == 0) {
                            province = province.substring(0, province.length() - 1);
                        }
                    }

                    bean.setProvince(province);
                    bean.setCounty(myPoiItems.get(pos - 1).getAdName());
                } catch (Exception e) {
                    return;
                }

                // Routes by selectType. A value outside the three constants posts nothing, but the
                // screen still closes below.
                switch (selectType) {
                    case ADDRESS_ADD:
                        EventBus.getDefault().post(new CommonEvent(26, bean));
                        break;
                    case ADDRESS_SELECT:
                        // Only the select flow stores the choice, through setUserSelectedAddress.
                        setUserSelectedAddress("" + bean.getLat(), "" + bean.getLng(),
                                bean.getCity(), bean.getName());
                        EventBus.getDefault().post(new CommonEvent(14, bean));
                        break;
                    case ADDRESS_WEBVIEW:
                        EventBus.getDefault().post(new CommonEvent(42, bean));
                        break;
                }
                try {
                    if (SelectAddressActivity.instance != null) {
                        SelectAddressActivity.instance.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Event 25 follows every list pick, whatever route was taken above.
                EventBus.getDefault().post(new CommonEvent(25));
                onBackPressed();
            }
        });
        // 监听加载
        myListView.setXListViewListener(new PullToRefreshListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Refresh is disabled in initView, so this only resets the list's loading state.
                myListView.onLoad();
            }

            @Override
            public void onLoadMore() {
                // Advances the page and re-runs the search for the checked category in append mode
                // (2); with no button checked, no search is sent.
                currentPage = currentPage + 1;
                if ((rg_location.getCheckedRadioButtonId() == R.id.rb_all)) {
                    doSearchQuery("", currentPage, 2);
                } else if ((rg_location.getCheckedRadioButtonId() == R.id.rb_xzl)) {
                    doSearchQuery("写字楼", currentPage, 2);
                } else if ((rg_location.getCheckedRadioButtonId() == R.id.rb_xq)) {
                    doSearchQuery("小区", currentPage, 2);
                } else if ((rg_location.getCheckedRadioButtonId() == R.id.rb_school)) {
                    doSearchQuery("学校", currentPage, 2);
                }

            }
        });

        // 单选按钮
        rg_location.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {

                // A new category restarts at page 0 and replaces the list (mode 1).
                if (checkId == R.id.rb_all) {
                    currentPage = 0;
                    doSearchQuery("", currentPage, 1);
                } else if (checkId == R.id.rb_xzl) {
                    currentPage = 0;
                    doSearchQuery("写字楼", currentPage, 1);
                } else if (checkId == R.id.rb_xq) {
                    currentPage = 0;
                    doSearchQuery("小区", currentPage, 1);
                } else if (checkId == R.id.rb_school) {
                    currentPage = 0;
                    doSearchQuery("学校", currentPage, 1);
                }
            }
        });

        // Confirms the address under the Google map's centre, which getAddress stores in siteBean;
        // before any geocode, this is a fresh, empty bean.
        tv_sel_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (selectType) {
                    case ADDRESS_ADD:
                        EventBus.getDefault().post(new CommonEvent(26, siteBean));
                        break;
                    case ADDRESS_SELECT:
                        setUserSelectedAddress("" + siteBean.getLat(), "" + siteBean.getLng(),
                                siteBean.getCity(), siteBean.getName());
                        EventBus.getDefault().post(new CommonEvent(14, siteBean));
                        break;
                    case ADDRESS_WEBVIEW:
                        EventBus.getDefault().post(new CommonEvent(42, siteBean));
                        break;
                }
                try {
                    if (SelectAddressActivity.instance != null) {
                        SelectAddressActivity.instance.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new CommonEvent(25));
                onBackPressed();
            }
        });
        // 地址选择
        lv_addr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                SiteBean bean = new SiteBean();
                try {
                    int tmpIndex = pos;
                    String c = myPoiItems.get(tmpIndex).getCityName();

                    if (!TextUtils.isEmpty(c)) {
                        if ((c.lastIndexOf("市")) - (c.length() - 1) == 0) {
                            c = c.substring(0, c.length() - 1);
                        }
                    } else {
                        c = myPoiItems.get(tmpIndex).getProvinceName();
                        if (!TextUtils.isEmpty(c)) {
                            if ((c.lastIndexOf("省")) - (c.length() - 1) == 0) {
                                c = c.substring(0, c.length() - 1);
                            }
                        }
                    }
                    bean.setLng(myPoiItems.get(tmpIndex).getLatLonPoint().getLongitude());
                    bean.setLat(myPoiItems.get(tmpIndex).getLatLonPoint().getLatitude());
                    bean.setAdress(myPoiItems.get(tmpIndex).getTitle());
                    bean.setCity(c);
                    bean.setSnippet(myPoiItems.get(tmpIndex).getSnippet());
                    bean.setName(myPoiItems.get(tmpIndex).getTitle());

                    String province = myPoiItems.get(tmpIndex).getProvinceName();
                    if (!TextUtils.isEmpty(province)) {
                        if ((province.lastIndexOf("省")) - (province.length() - 1) == 0) {
                            province = province.substring(0, province.length() - 1);
                        }
                    }

                    bean.setProvince(province);
                    bean.setCounty(myPoiItems.get(tmpIndex).getAdName());
                } catch (Exception e) {
                    return;
                }

                switch (selectType) {
                    case ADDRESS_ADD:
                        EventBus.getDefault().post(new CommonEvent(26, bean));
                        break;
                    case ADDRESS_SELECT:
                        setUserSelectedAddress("" + bean.getLat(), "" + bean.getLng(),
                                bean.getCity(), bean.getName());
                        EventBus.getDefault().post(new CommonEvent(14, bean));
                        break;
                    case ADDRESS_WEBVIEW:
                        EventBus.getDefault().post(new CommonEvent(42, bean));
                        break;
                }
                try {
                    if (SelectAddressActivity.instance != null) {
                        SelectAddressActivity.instance.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new CommonEvent(25));
                onBackPressed();
            }
        });

        // 搜索监听
        this.initSearchListener();
    }

    /**
     * Stores the user selected city and address
     *
     * @param lat     latitude
     * @param lng     longitude
     * @param city    city name
     * @param address address description
     */
    private void setUserSelectedAddress(String lat, String lng, String city, String address) {
        // Coordinates arrive as strings, which each caller builds by concatenating the doubles
        // onto "".
        sharePreferenceUtils.putString("userSelectedCity", city);
        sharePreferenceUtils.putString("userSelectedLat", lat);
        sharePreferenceUtils.putString("userSelectedLng", lng);
        sharePreferenceUtils.putString("userSelectedAddress", address);
    }

    /**
     * 高德搜索定位指定地点周边数据
     *
     * @param content
     */
    private void doSearchQuery(String content, int pageNum, int type) {

        query = new PoiSearch.Query(content, ipoStr, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        // 设置查询页码
        query.setPageNum(pageNum);
        // The search centre is the current lat and lng, which callers update before each call.
        LatLonPoint lp1 = new LatLonPoint(lat, lng);
        if (lp1 != null) {
            poiSearch = new PoiSearch(LocationNewActivity.this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }

                @Override
                public void onPoiSearched(PoiResult result, int rcode) {

                    // Non-success codes are ignored without feedback.
                    if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            // query is replaced on every call, so a response to an older request
                            // fails this check and is dropped while the camera keeps moving.
                            if (result.getQuery().equals(query)) { // 是否是同一条
                                poiResult = result;
                                poiItems = poiResult.getPois(); // 取得当前页的poiitem数据

                                List<SuggestionCity> suggestionCities = poiResult
                                        .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                                // Results go to showLocationInfo with this call's mode: 1 replaces
                                // the list and 2 appends. An empty page that carries only
                                // suggested cities shows nothing.
                                if (poiItems != null && poiItems.size() > 0) {
                                    showLocationInfo(type, poiItems);
                                } else if (suggestionCities != null
                                        && suggestionCities.size() > 0) {

                                }
                            }
                        } else {
                            // Shown only when the result or its query is null, not for an empty
                            // page.
                            ToastUtil.showToast(context, "附近无数据");
                        }
                    }
                }

            });
            // 设置搜索区域为以当前经纬度为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 显示周边信息
     */
    private void showLocationInfo(int type, List<PoiItem> list) {
        // Mode 1 builds a fresh list and adapter for the POI list, discarding earlier pages.
        if (type == 1) {
            myPoiItems = new ArrayList<PoiItem>();
            myPoiItems.addAll(list);
            // locationAdapter and myPoiItems are also used by getAddress for the address list.
            locationAdapter = new LocationAdapter(context, myPoiItems);
            myListView.setAdapter(locationAdapter);
        } else {
            // Mode 2 appends to the list the adapter already holds, then posts 10051 so myHandler
            // ends the load-more state. It relies on a mode-1 result having arrived first.
            myPoiItems.addAll(list);
            locationAdapter.notifyDataSetChanged();
            myHandler.obtainMessage(10051).sendToTarget();
        }
    }

    /**
     * 刷新控制
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by showLocationInfo after a page has been appended.
                case 10051:
                    myListView.onLoad();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; the Google map view, if one was
        // created, is destroyed with the activity.
        unregisterReceiver(mInstallReciver);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Each AMap camera change re-centres the search and runs page 1 of an all-category search
        // in replace mode.
        target = cameraPosition.target;
        lat = 0;
        lng = 0;
        lat = target.latitude;
        lng = target.longitude;
        doSearchQuery("", 1, 1);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // When AMap movement settles, its target and zoom are saved and the display switches to
        // Google maps, provided Play services check out.
        lng = cameraPosition.target.longitude;
        lat = cameraPosition.target.latitude;

        zoom = cameraPosition.zoom;
        changeToGoogleMapView();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

    }

    private BroadcastReceiver mInstallReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent data reads "package:" followed by the package name.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                String packageName = intent.getDataString();
                // When Google Play services is added or replaced, the bundled store APK is offered
                // next; when the store package arrives, the map switches to Google.
                if (packageName.equals("package:com.google.android.gms")) {
                    installAPK("Google Play.apk");
                } else if (packageName.equals("package:com.android.vending")) {
                    changeToGoogleMapView();
                }
            }
        }
    };
    /**
     * Address under the Google camera; getAddress rewrites it and tv_sel_address confirms it.
     */
    private SiteBean siteBean = new SiteBean();

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a usable fix; the Google map then opens centred on it at zoom 15.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            lng = aMapLocation.getLongitude();
            lat = aMapLocation.getLatitude();
            changeToGoogleMapView(lat, lng);
        } else {
            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            Log.e("AmapErr", errText);
            Toast.makeText(LocationNewActivity.this, errText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCameraMove() {
        // Tracks the Google camera while it moves and shows the loading label until getAddress
        // finds results.
        com.google.android.gms.maps.model.CameraPosition cameraPosition = googlemap.getCameraPosition();
        lng = cameraPosition.target.longitude;
        lat = cameraPosition.target.latitude;

        zoom = cameraPosition.zoom;
        tv_loading.setVisibility(View.VISIBLE);
    }

    /**
     * 由经纬度获得地址
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void getAddress(Double lat, Double lng) {
        try {
            // Geocoder runs synchronously on the calling thread, here the camera-idle callback,
            // and asks for up to 10 addresses.
            Geocoder gc = new Geocoder(context, Locale.getDefault());
            List<Address> locationList = gc.getFromLocation(lat, lng, 10);
            // Cleared only after the lookup returns, so an IOException leaves the previous list in
            // place.
            if (myPoiItems == null) {
                myPoiItems = new ArrayList<>();
            } else {
                myPoiItems.clear();
            }
            if (locationList != null && locationList.size() > 0) {
                for (int i = 0; i < locationList.size(); i++) {
                    Address address1 = locationList.get(i);
                    if (address1 != null) {
                        String address = address1.getAddressLine(0);
                        String city = address1.getLocality();  //获取城市
                        String state = address1.getAdminArea(); //获取州
                        String country = address1.getCountryName();     //获取国家
                        String postalCode = address1.getPostalCode(); //获取邮编
                        String knownName = address1.getFeatureName(); //获取地点名称
                        // siteBean is overwritten for each address, so it ends up holding the last
                        // non-null result.
                        siteBean.setCity(city);
                        siteBean.setCounty(country);
                        siteBean.setProvince(state);
                        siteBean.setLat(lat);
                        siteBean.setLng(lng);
                        siteBean.setAdress(address);
                        siteBean.setName(knownName);

                        // Every item carries the camera centre as its point rather than a position
                        // of its own.
                        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
                        // The feature name serves as both id and title, and the address line as
                        // snippet. The country goes into adName and is later read back as the
                        // county.
                        PoiItem poiItem = new PoiItem(knownName, latLonPoint, knownName, address);
                        poiItem.setCityName(city);
                        poiItem.setAdName(country);
                        poiItem.setProvinceName(state);
                        myPoiItems.add(poiItem);
                    }
                }
                // The loading label is hidden only when addresses were found.
                tv_loading.setVisibility(View.INVISIBLE);
            }
            // The first call attaches the shared adapter to lv_addr; later calls only notify it.
            if (locationAdapter == null) {
                locationAdapter = new LocationAdapter(context, myPoiItems);
                lv_addr.setAdapter(locationAdapter);
            } else {
                locationAdapter.notifyDataSetChanged();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googlemap = googleMap;
        if (googlemap != null) {
            // Camera listeners are attached only once the Google map is ready.
            googlemap.setOnCameraMoveListener(this);
            googlemap.setOnCameraIdleListener(this);
        }
    }

    private boolean isInArea(double latitude, double longtitude) {
        // True only strictly inside the bounds: latitude 30 with longitude 120 passes, while
        // latitude 60 fails.
        return latitude > 3.837031 && latitude < 53.563624 && longtitude < 135.095670 && longtitude > 73.502355;
    }

    private void installAPK(String apkName) {
        try {
            // Copies a bundled asset into the cache dir and opens it with the package installer. A
            // missing asset raises IOException and nothing is launched.
            InputStream is = getApplicationContext().getAssets().open(apkName);
            File file = new File(getApplicationContext().getCacheDir(), apkName);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((i = is.read(temp)) > 0) {
                fos.write(temp, 0, i);
            }
            fos.close();
            is.close();
            // The copy sits in this app's cache dir, so it is made world-readable for the package
            // installer to open it by its file URI before Android 7.
            file.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android 7 a file URI may not leave the app: the installer gets a content URI
            // from the FileProvider, with read permission granted.
            Uri uri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
            }
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            getApplicationContext().startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private IntentFilter mIntentFilter;
    private AlphaAnimation anappear;
    private AlphaAnimation andisappear;

    private void changeToAmapView() {
        // With a Google camera available, the new AMap view opens at the same target and zoom with
        // no bearing or tilt. Otherwise it uses defaults and a new location fix is requested.
        if (googlemap != null && googlemap.getCameraPosition() != null) {
            zoom = googlemap.getCameraPosition().zoom;
            lat = googlemap.getCameraPosition().target.latitude;
            lng = googlemap.getCameraPosition().target.longitude;
            mAmapView = new TextureMapView(this,
                    new AMapOptions().camera(new com.amap.api.maps.model.CameraPosition(new com.amap.api.maps.model.LatLng(lat, lng), zoom, 0, 0)));
        } else {
            mlocationClient.startLocation();
            mAmapView = new TextureMapView(this);
        }
        // The map view gets its lifecycle calls before being added, with null passed because there
        // is no saved state to restore.
        mAmapView.onCreate(null);
        mAmapView.onResume();
        mContainerLayout.addView(mAmapView, mParams);

        // The Google view fades out over 500 ms and is removed and destroyed when the fade ends.
        mapView.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mapView != null) {
                    mapView.setVisibility(View.GONE);
                    mContainerLayout.removeView(mapView);
                    mapView.onDestroy();
                }
            }
        });

        // Re-registers the camera listener on the new AMap instance.
        mAmapView.getMap().setOnCameraChangeListener(this);
        mIsAmapDisplay = true;
    }

    /**
     * Removes and destroys the current AMap view. changeToGoogleMapView posts to it 500 ms after
     * adding the Google view on top.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            mAmapView.setVisibility(View.GONE);
            mContainerLayout.removeView(mAmapView);
            if (mAmapView != null) {
                mAmapView.onDestroy();
            }
        }
    };

    private void changeToGoogleMapView() {
        // Keeps the AMap camera's target and zoom.
        changeToGoogleMapView(null, null);
    }

    private void changeToGoogleMapView(Double aLat, Double aLng) {
        // Without usable Play services nothing changes, and the AMap view stays.
        if (checkGooglePlayServices()) {
            // Reads the AMap camera, so mAmapView must still exist; given coordinates override it
            // with zoom 15.
            zoom = mAmapView.getMap().getCameraPosition().zoom;
            if (aLat != null && aLng != null) {
                lat = aLat;
                lng = aLng;
                zoom = 15;
            } else {
                lat = mAmapView.getMap().getCameraPosition().target.latitude;
                lng = mAmapView.getMap().getCameraPosition().target.longitude;
            }
            mIsAmapDisplay = false;
            // The new Google view opens at the chosen target and zoom. getMapAsync later calls
            // onMapReady, which hooks up the Google camera listeners.
            mapView = new MapView(this,
                    new GoogleMapOptions().camera(new com.google.android.gms.maps.model.CameraPosition(new com.google.android.gms.maps.model.LatLng(lat, lng), zoom, 0, 0)));
            mapView.onCreate(null);
            mapView.onResume();
            mContainerLayout.addView(mapView, mParams);
            mapView.getMapAsync(this);
            // 延迟移除高德地图视图
            handler.sendEmptyMessageDelayed(0, 500);
        }
    }

    private boolean checkGooglePlayServices() {

        boolean isInstall = false;
        // MapsInitializer returns a ConnectionResult code. Only SUCCESS yields true; every other
        // code returns false, after a prompt for the cases handled below.
        int result = MapsInitializer.initialize(this);
        switch (result) {
            case ConnectionResult.SUCCESS:
                isInstall = true;
                break;
            // Missing or invalid services lead to an offer to install the bundled services APK.
            case ConnectionResult.SERVICE_MISSING: {
                android.app.AlertDialog.Builder m = new android.app.AlertDialog.Builder(this).setMessage("使用谷歌地图，需要安装谷歌相关服务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installAPK("Google Play services.apk");
                    }
                });
                m.show();
            }
            break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED: {

                Toast.makeText(getApplicationContext(), "SERVICE_VERSION_UPDATE_REQUIRED",
                        Toast.LENGTH_SHORT).show();

                int requestCod = 0;
                Dialog dialog;
                // Play services' own update dialog, opened with request code 0.
                dialog = GooglePlayServicesUtil.getErrorDialog(ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, this, requestCod);
                dialog.show();
                break;
            }
            case ConnectionResult.SERVICE_INVALID: {

                android.app.AlertDialog.Builder m = new android.app.AlertDialog.Builder(this).setMessage("使用谷歌地图，需要安装谷歌相关服务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installAPK("Google Play services.apk");
                    }
                });
                m.show();
            }
            break;
            default:
        }
        return isInstall;
    }

    @Override
    public void onCameraIdle() {
        // Once the Google camera stops, the address list is rebuilt for its last centre.
        getAddress(lat, lng);
    }

}
