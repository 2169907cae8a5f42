/*
 * Lets the user pick a place, either from points of interest near a map position or from keyword
 * tips, and hands the chosen place back through EventBus. onCreate finds the views, reads the
 * intent extras, wires the listeners and then builds the MapView centred on the passed
 * coordinates. Camera moves, radio-tab changes, pull-to-load and a one-second polling runnable all
 * start POI searches within 5000 m of lat/lng; the results fill the list, with type 1 replacing it
 * and type 2 appending to it. Typing swaps the map and list for a tip list, and a picked tip is
 * reverse-geocoded to fill its city, province and county. The selectType extra decides which event
 * code is posted and whether the place is saved to preferences, after which this screen and any
 * open SelectAddressActivity close.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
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
import com.eltalin.baidushenghuo.BaseActivity1;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.LocationAdapter;
import com.eltalin.baidushenghuo.adapter.SelectAddressPopAdapter;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.bean.SiteBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.listview.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表界面
 */
public class LocationActivity extends BaseActivity1 implements AMap.OnCameraChangeListener {
    /**
     * Values for the "selectType" intent extra. initData falls back to ADDRESS_SELECT when the
     * extra is absent or empty, and the value picks the event code a chosen place is posted with.
     */
    public static final String ADDRESS_SELECT = "address_select";
    public static final String ADDRESS_ADD = "address_add";
    public final static String ADDRESS_WEBVIEW = "address_webview";

    private EditText et_search;
    private TextView tv_search, tv_back;
    private LinearLayout ll_content;

    private PullToRefreshListView myListView;
    /**
     * Holds only the page returned by the latest successful search. The list itself shows
     * myPoiItems, which collects the pages.
     */
    private List<PoiItem> poiItems;// poi数据
    private LocationAdapter locationAdapter;
    /**
     * Backs locationAdapter. A type 1 search replaces it with a new list, and each load-more page
     * is appended. Item clicks index it with i - 1.
     */
    private List<PoiItem> myPoiItems;
    /**
     * The zero-based page of the last request. A tab change, a camera move or a new application
     * location resets it to 0, and onLoadMore advances it by one.
     */
    private int currentPage = 0;

    private RadioGroup rg_location;
    private int type;
    /**
     * The search region for POI queries and input tips. onCreate overwrites it with the intent's
     * "city" extra.
     */
    private String city = "北京";

    /**
     * A pipe-separated list of POI type names, passed as the category filter of every
     * PoiSearch.Query built in doSearchQuery.
     */
    private final String ipoStr = "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
    /**
     * The centre of the POI search bound. It starts from the intent extras, or 0,0 if they can't
     * be read, and afterwards follows the map camera in onCameraChange.
     */
    private double lat = 0, lng = 0;
    private PoiResult poiResult; // poi返回的结果
    /**
     * The most recent query. onPoiSearched accepts a result only when the result's query equals
     * this one, so a reply to an older request is dropped once a newer search has replaced it.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Created lazily. While it is null, the tip list's adapter and item click handler have not
     * been set up yet.
     */
    private Inputtips.InputtipsListener inputTipsListener = null;
    private ListView lv_city;
    /**
     * Shared with selectAddressPopAdapter. The tips callback clears and refills this same
     * instance, so notifyDataSetChanged is enough for the adapter to show the change.
     */
    private List<SiteBean> siteBeanList = new ArrayList<>();
    private SelectAddressPopAdapter selectAddressPopAdapter = null;

    private MapView mapView;
    private AMap aMap;
    /**
     * Set by the map when its location layer activates and cleared on deactivate. The polling
     * runnable pushes the application's location through it to draw the location dot.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private RelativeLayout mContainerLayout;
    private LinearLayout.LayoutParams mParams;
    private LatLng target;

    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * The last application location seen by the polling runnable. A change in its latitude or
     * longitude triggers a new first-page search.
     */
    private AMapLocation myAMapLocation;
    private String selectType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_location);
        SystemBarTintManager.setTranslucentStatus(this);
        // The init steps must run in this order: initView finds the views that initData and
        // initListener use. setMap runs last because it needs mContainerLayout and the coordinates
        // read below.
        initActivity(false);
        initView();
        initData();
        initListener();
        // Any failure while parsing resets both values to 0, so a half-read pair is never kept.
        // For example, if lat is "39.9" but the lng extra is missing, parsing lng throws and both
        // become 0.
        try {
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

        // Runs after the extras are read, so the initial camera position uses the parsed lat/lng.
        setMap(savedInstanceState);
    }

    private void getLatLngByCity(String city, final Bundle savedInstanceState) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                String city = regeocodeResult.getRegeocodeAddress().getCity();
                if (!TextUtils.isEmpty(city)) {
                    if ("市".equalsIgnoreCase(city.substring(city.length() - 1, city.length()))) {
                        city.substring(0, city.length() - 1);
                    }
                }
                String title = "";
                try {
                    title = regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName();
                } catch (Exception e) {
                    title = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                }
                setMap(savedInstanceState);
            }
        });
        // GeocodeQuery takes the name to look up and the city to search within; both are the given
        // city here.
        GeocodeQuery query = new GeocodeQuery(city, city);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    private void setMap(Bundle savedInstanceState) {
        // Each call builds a new MapView whose camera starts at lat/lng with zoom 10 and no tilt
        // or bearing. The MapView is added to fill the root layout.
        AMapOptions aOptions = new AMapOptions();
        LatLng latLng = new LatLng(lat, lng);
        aOptions.camera(new CameraPosition(latLng, 10, 0, 0));
        mapView = new MapView(this, aOptions);
        // The map view must get the saved state through its own onCreate before its map is used.
        mapView.onCreate(savedInstanceState);
        mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        mContainerLayout.addView(mapView, mParams);
        // The map is fetched and configured only while aMap is null. This way the location style,
        // the polling runnable and the camera listener are installed once, even if setMap runs
        // again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            aMap.setOnCameraChangeListener(this);
        }
    }

    @Override
    public void initView() {
        myListView = (PullToRefreshListView) findViewById(R.id.list);
        rg_location = (RadioGroup) findViewById(R.id.rg_location);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_search = (TextView) findViewById(R.id.tv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_city = (ListView) findViewById(R.id.lv_city);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        // Pull-to-refresh is off and pull-to-load is on, so the only list gesture that searches is
        // onLoadMore fetching the next page.
        myListView.setPullRefreshEnable(false);
        myListView.setPullLoadEnable(true);
        mContainerLayout = (RelativeLayout) findViewById(R.id.activity_location);
    }

    @Override
    public void initData() {
        type = this.getIntent().getExtras().getInt("type");
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // Both a failure and an empty value leave selectType as ADDRESS_SELECT. Because of that,
        // the switch and equals calls that follow never see null.
        try {
            selectType = getIntent().getStringExtra("selectType");
        } catch (Exception e) {
            selectType = ADDRESS_SELECT;
        }
        if (TextUtils.isEmpty(selectType)) {
            selectType = ADDRESS_SELECT;
        }
    }

    private void initSearchListener() {
        if (et_search != null) {
            // On each edit, an empty box shows ll_content (map and POI list) and hides the tip
            // list, and any other text does the reverse. A tip query is sent only when the trimmed
            // text is non-empty. For example, typing a single space shows the empty tip list but
            // sends no query.
            et_search.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (TextUtils.isEmpty(et_search.getText().toString())) {
                        ll_content.setVisibility(View.VISIBLE);
                        lv_city.setVisibility(View.GONE);
                    } else {
                        ll_content.setVisibility(View.GONE);
                        lv_city.setVisibility(View.VISIBLE);
                        // The listener must exist before tipsQuery, which registers
                        // inputTipsListener on each Inputtips request.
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
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }


    private void initInputTipsListener() {
        // The adapter and the item click handler are set up once, guarded by the adapter being
        // null. A new InputtipsListener is built on every call.
        if (selectAddressPopAdapter == null) {
            selectAddressPopAdapter = new SelectAddressPopAdapter(this, siteBeanList);
            lv_city.setAdapter(selectAddressPopAdapter);
            lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (siteBeanList.get(position) == null) {
                        return;
                    }
                    SiteBean bean = siteBeanList.get(position);
                    // A tip with no coordinates keeps null lat/lng, set that way in
                    // onGetInputtips. Tapping it does nothing.
                    if (bean == null || bean.getLat() == null || bean.getLng() == null) {
                        return;
                    }
                    // A tip carries only its name, district, point and address. The point is
                    // therefore reverse-geocoded, and the result overwrites city and adds province
                    // and county.
                    GeocodeSearch geocoderSearch = new GeocodeSearch(LocationActivity.this);
                    geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            String city = regeocodeResult.getRegeocodeAddress().getCity();
                            if (!TextUtils.isEmpty(city)) {
                                //判断后位是否有市，有市则去掉
                                int indexMsg = city.lastIndexOf("市");
                                // lastIndexOf equals length - 1 only when the last character is 市.
                                // For example, "广州市" has length 3 and lastIndexOf 2, so it becomes
                                // "广州". A name without 市 gives -1 and is kept as it is.
                                if ((indexMsg - (city.length() - 1)) == 0) {
                                    city = city.substring(0, city.length() - 1);
                                }
                            } else {
                                // When the geocoder returns no city, the province stands in as the
                                // city, with a trailing 省 stripped in the same way.
                                city = regeocodeResult.getRegeocodeAddress().getProvince();
                                if (!TextUtils.isEmpty(city)) {
                                    int indexProvince = city.lastIndexOf("省");
                                    if ((indexProvince - (city.length() - 1)) == 0) {
                                        city = city.substring(0, city.length() - 1);
                                    }
                                }
                            }
                            bean.setCity(city);
                            // Failures while reading the province or county are swallowed, so the
                            // selection is still posted with whatever fields were filled.
                            try {
                                String province = regeocodeResult.getRegeocodeAddress().getProvince();
                                if (!TextUtils.isEmpty(province)) {
                                    //判断后位是否有省，有省则去掉
                                    int indexProvince = province.lastIndexOf("省");
                                    if ((indexProvince - (province.length() - 1)) == 0) {
                                        province = province.substring(0, province.length() - 1);
                                    }
                                }
                                bean.setProvince(province);

                                try {
                                    bean.setCounty(regeocodeResult.getRegeocodeAddress().getDistrict());
                                } catch (Exception e) {
                                }
                            } catch (Exception e) {
                            }

                            // For the webview caller, the bean is only posted as event 42, and for
                            // the add-address caller only as event 26. Every other selectType saves
                            // the place as the user's selected address before posting 14.
                            if (selectType.equals(ADDRESS_WEBVIEW)) {
                                EventBus.getDefault().post(new CommonEvent(42, bean));
                            } else if (selectType.equals(ADDRESS_ADD)) {
                                EventBus.getDefault().post(new CommonEvent(26, bean));
                            } else {
                                setUserSelectedAddress(bean.getLat() + "", bean.getLng() + "", bean.getCity(), bean.getName());
                                sharePreferenceUtils.putString("userSelectedLat", bean.getLat() + "");
                                sharePreferenceUtils.putString("userSelectedLng", bean.getLng() + "");
                                EventBus.getDefault().post(new CommonEvent(14, bean));
                            }

                            //是否关闭选择地址界面
                            try {
                                if (SelectAddressActivity.instance != null)
                                    SelectAddressActivity.instance.finish();
                            } catch (Exception e) {
                            }
                            onBackPressed();
                        }
                    });
                    LatLonPoint lp = new LatLonPoint(bean.getLat(), bean.getLng());
                    // Looks up the address within 500 m of the tip's point, with the coordinates
                    // given in the AMap coordinate system.
                    RegeocodeQuery query = new RegeocodeQuery(lp, 500, "autonavi");
                    geocoderSearch.getFromLocationAsyn(query);
                }
            });
        }
        // Only a success code changes the list. On success, siteBeanList is cleared in place and
        // rebuilt from the tips, and any other code leaves the previous tips on screen.
        inputTipsListener = new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
                    if (siteBeanList != null && siteBeanList.size() > 0)
                        siteBeanList.clear();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            SiteBean bean = new SiteBean();
                            bean.setName(list.get(i).getName());
                            // The tip's district is stored as the city here. A click replaces it
                            // with the geocoded city before the bean is posted.
                            bean.setCity(list.get(i).getDistrict());
                            if (list.get(i).getPoint() != null) {
                                bean.setLat(list.get(i).getPoint().getLatitude());
                                bean.setLng(list.get(i).getPoint().getLongitude());
                            }
                            bean.setAdress(list.get(i).getAddress());
                            siteBeanList.add(bean);
                        }
                        selectAddressPopAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or null tip list still notifies the adapter, so the cleared
                        // list shows as empty rather than stale.
                        selectAddressPopAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }


    /**
     * 自动提示搜索
     */
    private void tipsQuery(String city, String keyword) {
        // The query's city is the field value with 市 appended, for example "北京" becomes "北京市".
        // setCityLimit(false) lets tips come from outside that city. Each call makes a new
        // Inputtips whose reply goes to inputTipsListener.
        InputtipsQuery inputquery = new InputtipsQuery(keyword, city + "市");
        inputquery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(this, inputquery);
        inputTips.setInputtipsListener(inputTipsListener);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void initListener() {

        tv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The search button sends the same tip query as typing but does not change which panel is
        // visible.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputTipsListener == null) {
                    initInputTipsListener();
                }
                String newText = et_search.getText().toString().trim();
                if (!StringUtils.isEmpty(newText)) {
                    tipsQuery(city, newText);
                }
            }
        });
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SiteBean bean = new SiteBean();
                try {
                    // List positions are read as i - 1, so position 1 is myPoiItems[0]. Any
                    // exception in this block leaves the bean with the fields set so far, and it
                    // is still posted below. The city and province suffixes are stripped as in the
                    // tip path.
                    String city = myPoiItems.get(i - 1).getCityName();
                    if (!TextUtils.isEmpty(city)) {
                        //判断后位是否有市，有市则去掉
                        int indexMsg = city.lastIndexOf("市");
                        if ((indexMsg - (city.length() - 1)) == 0) {
                            city = city.substring(0, city.length() - 1);
                        }
                    } else {
                        city = myPoiItems.get(i - 1).getProvinceName();
                        if (!TextUtils.isEmpty(city)) {
                            int indexProvince = city.lastIndexOf("省");
                            if ((indexProvince - (city.length() - 1)) == 0) {
                                city = city.substring(0, city.length() - 1);
                            }
                        }
                    }
                    bean.setLng(myPoiItems.get(i - 1).getLatLonPoint().getLongitude());
                    bean.setLat(myPoiItems.get(i - 1).getLatLonPoint().getLatitude());
                    bean.setAdress(myPoiItems.get(i - 1).getTitle());
                    bean.setCity(city);
                    bean.setSnippet(myPoiItems.get(i - 1).getSnippet());
                    bean.setName(myPoiItems.get(i - 1).getTitle());
                    String province = myPoiItems.get(i - 1).getProvinceName();
                    if (!TextUtils.isEmpty(province)) {
                        //判断后位是否有省，有省则去掉
                        int indexProvince = province.lastIndexOf("省");
                        if ((indexProvince - (province.length() - 1)) == 0) {
                            province = province.substring(0, province.length() - 1);
                        }
                    }
                    bean.setProvince(province);
                    bean.setCounty(myPoiItems.get(i - 1).getAdName());
                } catch (Exception e) {
                }

                // Unlike the tip path, a selectType that matches none of the three constants posts
                // no place event but still closes the screens. Event 25 is posted after every
                // click.
                switch (selectType) {
                    case ADDRESS_ADD:
                        EventBus.getDefault().post(new CommonEvent(26, bean));
                        break;
                    case ADDRESS_SELECT:
                        setUserSelectedAddress(bean.getLat() + "", bean.getLng() + "", bean.getCity(), bean.getName());
                        EventBus.getDefault().post(new CommonEvent(14, bean));
                        break;
                    case ADDRESS_WEBVIEW:
                        EventBus.getDefault().post(new CommonEvent(42, bean));
                        break;
                    default:
                        break;
                }
                try {
                    if (SelectAddressActivity.instance != null)
                        SelectAddressActivity.instance.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new CommonEvent(25));
                onBackPressed();
            }
        });
        // With pull-to-refresh disabled, onRefresh only ends the list animation. onLoadMore
        // requests the next page as type 2, which appends to myPoiItems.
        myListView.setXListViewListener(new PullToRefreshListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                myListView.onLoad();
            }

            @Override
            public void onLoadMore() {

                currentPage = currentPage + 1;
                searchCheckedTab(currentPage, 2);
            }
        });

        // Each tab resets paging and starts a first-page search with its keyword. The "all" tab
        // uses an empty keyword, so only the category filter in ipoStr applies.
        rg_location.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_all) {
                    currentPage = 0;
                    doSearchQuery("", currentPage, 1);

                } else if (checkedId == R.id.rb_xzl) {
                    currentPage = 0;
                    doSearchQuery("写字楼", currentPage, 1);

                } else if (checkedId == R.id.rb_xq) {
                    currentPage = 0;
                    doSearchQuery("小区", currentPage, 1);
                } else if (checkedId == R.id.rb_school) {
                    currentPage = 0;
                    doSearchQuery("学校", currentPage, 1);
                }
            }
        });

        initSearchListener();
    }

    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // A custom icon marks the user's position. The accuracy circle is hidden because its
        // stroke and fill colours have zero alpha.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.2f);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        // The map gets no locations on its own; positions reach it only when the polling runnable
        // calls mListener.onLocationChanged.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void deactivate() {
                mListener = null;
            }

            @Override
            public void activate(OnLocationChangedListener listener) {
                mListener = listener;
            }
        });
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The first tick runs 1000 ms after setup, and each tick then reposts itself.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On the first tick, take the location cached by the application as the baseline
                // and load page 0 for the currently checked tab. While the application has no
                // location, page 0 is loaded only if no search has run yet.
                if (myAMapLocation == null) {
                    myAMapLocation = ((MyApplication) LocationActivity.this.getApplication()).myAMapLocation;
                    if (myAMapLocation != null || poiSearch == null) {
                        currentPage = 0;
                        searchCheckedTab(currentPage, 1);
                    }
                } else {
                    if (myAMapLocation.getLatitude() != ((MyApplication) LocationActivity.this.getApplication()).myAMapLocation.getLatitude()
                            || myAMapLocation.getLongitude() != ((MyApplication) LocationActivity.this.getApplication()).myAMapLocation.getLongitude()) {
                        myAMapLocation = ((MyApplication) LocationActivity.this.getApplication()).myAMapLocation;
                        currentPage = 0;
                        searchCheckedTab(currentPage, 1);
                    }
                }

                if (null != mListener && null != ((MyApplication) LocationActivity.this.getApplication()).myAMapLocation) {
                    mListener.onLocationChanged(((MyApplication) LocationActivity.this.getApplication()).myAMapLocation);
                }
                // This runnable reschedules itself every 1000 ms until the activity is destroyed.
                // Each tick pushes the application's latest location, if any, into the map's
                // location source. It starts a new POI search only when the baseline is first
                // taken, or when the application's latitude or longitude differs from the last one
                // seen.
                myHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Stores the chosen place under four preference keys, each as a string. lat and lng arrive
     * already converted from doubles.
     */
    private void setUserSelectedAddress(String lat, String lng, String city, String address) {
        sharePreferenceUtils.putString("userSelectedCity", city);
        sharePreferenceUtils.putString("userSelectedLat", lat);
        sharePreferenceUtils.putString("userSelectedLng", lng);
        sharePreferenceUtils.putString("userSelectedAddress", address);
    }

    private void doSearchQuery(String keyWord, int currentPage, final int type) {
        // An empty keyword searches by category only. The page size is 20, so page n covers
        // results from n * 20 up to n * 20 + 19.
        query = new PoiSearch.Query(keyWord, ipoStr, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码

        LatLonPoint lp = new LatLonPoint(lat, lng);
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rcode) {
                    // Only load-more searches, meaning any type other than 1, end the spinner here
                    // on a failure, a null result or an empty page. A first-page search that finds
                    // nothing leaves the list unchanged.
                    if (type != 1 && (rcode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPois() == null || result.getPois().size() == 0)) {
                        myHandler.obtainMessage(10051).sendToTarget();
                    }
                    if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            if (result.getQuery().equals(query)) {// 是否是同一条
                                poiResult = result;
                                poiItems = poiResult.getPois();// 取得当前页的poiitem数据，页数从数字0开始
                                List<SuggestionCity> suggestionCities = poiResult
                                        .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，
                                if (poiItems != null && poiItems.size() > 0) {
                                    showLocationInfo(type, poiItems);// 得到附近的信息
                                } else if (suggestionCities != null
                                        && suggestionCities.size() > 0) {
                                }
                            }
                        } else {
                            // Shown when the service reports success but gives no result or no
                            // query to match against.
                            ToastUtil.showToast(context, "附近无数据");
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {
                }
            });
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索

        }
    }


    /**
     * Created during construction on the main thread, so its messages and the polling runnable run
     * on the UI thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 10051 is sent after a load-more page is appended, or when a load-more search brings
            // no page. It ends the pull-to-load animation on the UI thread.
            if (msg.what == 10051) {
                myListView.onLoad();
            }
        }
    };

    private void showLocationInfo(int what, List<PoiItem> str) {

        // Type 1 builds a new list and adapter from the page, and any other type appends to
        // myPoiItems. For example, page 0 with 20 items shows 20, and a following page with 20
        // more shows 40.
        if (what == 1) {
            myPoiItems = new ArrayList<>();
            for (PoiItem poiItem : str) {
                myPoiItems.add(poiItem);
            }
            locationAdapter = new LocationAdapter(context, myPoiItems);
            myListView.setAdapter(locationAdapter);
        } else {
            for (PoiItem poiItem : str) {
                myPoiItems.add(poiItem);
            }
            locationAdapter.notifyDataSetChanged();
            // The list must already hold the new items before the spinner stops, so this message
            // goes out after notifyDataSetChanged.
            myHandler.obtainMessage(10051).sendToTarget();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops the self-reposting location runnable and any pending 10051
        // message, so neither touches the views after destroy.
        myHandler.removeCallbacksAndMessages(null);
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Every camera move makes the map centre the new search origin. It then starts a fresh
        // search for the checked tab with type 1, which replaces the list instead of appending to it.
        target = cameraPosition.target;
        lat = 0;
        lng = 0;
        lat = target.latitude;
        lng = target.longitude;
        // The page passed here is 0, the first page. The shared currentPage field is reset too, so
        // paging from onLoadMore continues from it.
        currentPage = 0;
        searchCheckedTab(0, 1);
    }

    /**
     * Searches the given page for the checked tab: every place for "all", else the tab's kind of
     * building. Type 1 replaces the list and 2 appends to it, as in doSearchQuery.
     */
    private void searchCheckedTab(int page, int type) {
        // When no tab is checked, no branch matches and nothing is searched.
        if (rg_location.getCheckedRadioButtonId() == R.id.rb_all) {
            doSearchQuery("", page, type);
        } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xzl) {
            doSearchQuery("写字楼", page, type);
        } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_xq) {
            doSearchQuery("小区", page, type);
        } else if (rg_location.getCheckedRadioButtonId() == R.id.rb_school) {
            doSearchQuery("学校", page, type);
        }
    }

    /**
     * Left empty. Searches start from onCameraChange, which fires on each camera move.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
