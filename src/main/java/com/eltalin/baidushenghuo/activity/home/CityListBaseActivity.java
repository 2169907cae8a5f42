/*
 * Lets the user pick a city from a lettered list with a side index bar, from keyword search
 * results, or from a single high-accuracy AMap location fix. Cities come from DBManager, and the
 * location callback saves the fix to shared preferences and updates the adapter's locate entry.
 * Tapping a city or a search result reverse-geocodes its lat/lng asynchronously. The result goes
 * to back(), which acts on the "type" intent extra: it stores the selection, opens the next screen
 * or returns, and posts EventBus events. The activity is registered on EventBus from onCreate
 * until onDestroy, and key 25 closes it.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.adapter.CityListAdapter;
import com.eltalin.baidushenghuo.adapter.ResultListAdapter;
import com.eltalin.baidushenghuo.appConfig.AppManager;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.City;
import com.eltalin.baidushenghuo.db.DBManager;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringCityUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.views.SideLetterBar;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CityListBaseActivity extends BaseActivity implements View.OnClickListener{

    private List<City> mAllCities;
    private CityListAdapter mCityAdapter;

    private ListView mListView;
    private SideLetterBar mLetterBar;
    private DBManager dbManager;
    private EditText searchBox;
    private ImageView clearBtn;
    private ViewGroup emptyView;
    private ListView mResultListView;
    private ResultListAdapter mResultAdapter;
    private AMapLocationClient mLocationClient;
    private ImageView tv_back;
    /**
     * Read from the "type" intent extra in initData; back() matches it against the five constants
     * below and does nothing for any other value.
     */
    private String type = "";//判断是  从首页还是  从登录注册界面传过来
    /**
     * Each of these five values selects one branch of back(): what is stored, which screen comes
     * next and which event key is posted.
     */
    public static final String FROM_HOME = "home";
    public static final String FROM_START = "start";
    public static final String SCHOOL = "school";
    public static final String YUNSONGCITY = "yunsongcity";
    public static final String YUNSONG_ADDRESS="yunsongADDRESS";
    private ImageView backBtn;
    private SharePreferenceUtils sharePreferenceUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        initActivity(false);
        SystemBarTintManager.setTranslucentStatus(this);
        // Registered here and unregistered in onDestroy; while registered, onEventMainThread
        // receives CommonEvent posts.
        EventBus.getDefault().register(this);
        // initData must run first: it creates sharePreferenceUtils, dbManager and both adapters,
        // which initView binds to the lists and which the callback started by initLocation writes
        // to.
        initData();
        initView();
        initLocation();

    }

    /**
     * Requests one high-accuracy fix; the listener saves city, address and coordinates to
     * preferences and passes the outcome to the adapter's locate entry.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, each startLocation call delivers a single result, so
        // onLocateClick calls startLocation again to retry.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result leaves both the preferences and the adapter's locate state
                // unchanged.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() ==0) {
                        String city=aMapLocation.getCity();
                        String district=aMapLocation.getDistrict();
                        // The display text is built from the untrimmed city and district, before
                        // the trailing 市 is removed below.
                        String location=StringCityUtils.extractLocation(city,district);
                        // Removes one trailing 市, e.g. 北京市 becomes 北京; the isEmpty check keeps
                        // substring from running on an empty string.
                        if (!TextUtils.isEmpty(city) && "市".equalsIgnoreCase(city.substring(
                                city.length() - 1, city.length()))) {
                            city = city.substring(0, city.length() - 1);
                        }
                        sharePreferenceUtils.putString("userLocationCity",city);
                        sharePreferenceUtils.putString("userLocationAddress",aMapLocation.getAoiName());
                        // Coordinates are stored as decimal strings under the same keys that
                        // setLocationInfo writes.
                        sharePreferenceUtils.putString("userLocationLat",""+aMapLocation.getLatitude());
                        sharePreferenceUtils.putString("userLocationLng",""+aMapLocation.getLongitude());
                        // 888: locate succeeded
                        mCityAdapter.updateLocateState(888, location,aMapLocation.getLongitude(),aMapLocation.getLatitude());
                    } else {
                        // 666: locate failed
                        mCityAdapter.updateLocateState(666, null,0.0,0.0);

                    }

                }
            }
        });

        mLocationClient.startLocation();
    }

    /**
     * With this EventBus, methods named onEventMainThread are delivered on the main thread; only
     * key 25 has an effect, closing this screen through AppManager.
     */
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()){
            case 25:
                  AppManager.getAppManager().finishActivity(this);
                break;
            default:
                break;

        }
    }


    @Override
    public void initData() {
         // Created before anything else because both the location callback and back() write
         // through it.
         sharePreferenceUtils=new SharePreferenceUtils(this);
        // getStringExtra returns null when the extra is absent.
        type =getIntent().getStringExtra("type");
        dbManager=new DBManager(this);
        // The copy step runs before getAllCities here and before any later searchCity call from
        // the search box.
        dbManager.copyDBFile();
        mAllCities=dbManager.getAllCities();
        mCityAdapter=new CityListAdapter(this,mAllCities);

        // Only the lat/lng form of onCityClick acts: it reverse-geocodes the tapped city before
        // back() is reached.
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
            }

            @Override
            public void onCityClick(String name, String lat, String lng) {
                getAddressByLatLng(name, lat, lng);
            }

            @Override
            public void onLocateClick() {
                // 111: locating
                mCityAdapter.updateLocateState(111,null,0.0,0.0);
                // A new single fix is requested after the entry shows locating; its result arrives
                // in the listener set in initLocation.
                mLocationClient.startLocation();
            }
        });
        // Starts with no data; afterTextChanged fills it through changeData when a search returns
        // cities.
        mResultAdapter=new ResultListAdapter(this,null);
    }

    @Override
    public void initView() {
        mListView=(ListView)findViewById(R.id.listview_all_city);
        tv_back=(ImageView)findViewById(R.id.back);
        tv_back.setVisibility(View.VISIBLE);
        tv_back.setOnClickListener(this);
        mListView.setAdapter(mCityAdapter);
        TextView overlay=(TextView)findViewById(R.id.tv_letter_overlay);
        mLetterBar=(SideLetterBar)findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition maps the touched index letter to a row position, and
                // setSelection scrolls the city list to it.
                int position=mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox=(EditText)findViewById(R.id.et_search);
        // The watcher uses clearBtn, emptyView and mResultListView, which are assigned further
        // down in this method; it only fires on later text edits, by which time they are set.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Clearing the keyword hides the clear button, the empty view and the result list
                // together.
                if(TextUtils.isEmpty(keyword)){
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                }else{
                    clearBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    //do search
                    List<City> result=dbManager.searchCity(keyword);
                    // A null or empty result shows the empty view and leaves mResultAdapter's
                    // earlier data in place.
                    if((result==null)||(result.size()==0)){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(result);
                    }
                }
            }
        });
        emptyView=(ViewGroup)findViewById(R.id.empty_view);
        mResultListView=(ListView)findViewById(R.id.listview_search_result);
        mResultListView.setAdapter(mResultAdapter);
        // A tapped result takes the same path as a tapped city: its name, lat and lng go to
        // getAddressByLatLng.
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                getAddressByLatLng(mResultAdapter.getItem(position).getName(), mResultAdapter.getItem(position).getLat(),
                        mResultAdapter.getItem(position).getLng());
            }
        });
        clearBtn=(ImageView)findViewById(R.id.iv_search_clear);
        backBtn=(ImageView)findViewById(R.id.back);
        clearBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    /**
     * The home branch saves four preferences, posts key 12, opens LocationActivity with type "1"
     * and posts key 29 after finish. The start branch saves them and opens MainActivity. The
     * school and yunsongcity branches save them, go back and post key 12 or 45. The yunsongADDRESS
     * branch only goes back and posts key 47.
     */
    private void back(String city, String lat, String lng, String address) {
        if (!StringUtils.isEmpty(type)) {
            switch (type) {
                case FROM_HOME:

                    EventBus.getDefault().post(new CommonEvent(12, city));
                    sharePreferenceUtils.putString("userSelectedCity", city);
                    sharePreferenceUtils.putString("userSelectedLat", lat);
                    sharePreferenceUtils.putString("userSelectedLng", lng);
                    sharePreferenceUtils.putString("userSelectedAddress", address);
                    Intent intent2 = new Intent(this, LocationActivity.class);
                    intent2.putExtra("city", city);
                    intent2.putExtra("type", "1");
                    intent2.putExtra("lat", lat);
                    intent2.putExtra("lng", lng);
                    startActivity(intent2);
                    finish();
                    EventBus.getDefault().post(new CommonEvent(29));
                    break;
                case FROM_START:
                    sharePreferenceUtils.putString("userSelectedCity",city);
                    sharePreferenceUtils.putString("userSelectedAddress",address);
                    sharePreferenceUtils.putString("userSelectedLat", lat);
                    sharePreferenceUtils.putString("userSelectedLng", lng);
                    setListener(city);
                    break;
                case SCHOOL:
                    sharePreferenceUtils.putString("userSelectedCity", city);
                    sharePreferenceUtils.putString("userSelectedLat", lat);
                    sharePreferenceUtils.putString("userSelectedLng", lng);

                    sharePreferenceUtils.putString("userSelectedAddress", address);
                    onBackPressed();
                    EventBus.getDefault().post(new CommonEvent(12, city));
                    break;
                case YUNSONGCITY:

                    sharePreferenceUtils.putString("userSelectedCity", city);
                    sharePreferenceUtils.putString("userSelectedLat", lat);
                    sharePreferenceUtils.putString("userSelectedLng", lng);
                    sharePreferenceUtils.putString("userSelectedAddress", address);
                    onBackPressed();
                    EventBus.getDefault().post(new CommonEvent(45, city));
                    break;
                case YUNSONG_ADDRESS:
                    onBackPressed();
                    EventBus.getDefault().post(new CommonEvent(47, city));
                    break;

                default:
                    break;
            }
        }
    }

    protected void setListener(String city) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("address", "");
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_search_clear:
                // setText("") also fires afterTextChanged with an empty keyword, which hides the
                // same three views.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mLocationClient.stopLocation();
    }

    /**
     * Runs only when both lat and lng are non-empty; otherwise nothing happens and back() is never
     * reached. Non-numeric strings make Double.parseDouble throw a NumberFormatException below.
     */
    private void getAddressByLatLng(final String city, final String lat, final String lng) {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Without a result, back() still runs with the tapped name and an empty
                    // address.
                    if (regeocodeResult != null) {
                        String resultCity = regeocodeResult.getRegeocodeAddress().getCity();
                        if (!TextUtils.isEmpty(resultCity)) {
                            // True only when the last character is 市: for 上海市, lastIndexOf gives 2
                            // and length - 1 is 2, so the difference is 0 and the name becomes 上海;
                            // with no 市 the index is -1 and the name is kept.
                            if ((resultCity.lastIndexOf("市") - (resultCity.length() - 1)) == 0) {
                                resultCity = resultCity.substring(0, resultCity.length() - 1);
                            }
                        } else {
                            // An empty city falls back to the province, with one trailing 省
                            // removed by the same index test.
                            resultCity = regeocodeResult.getRegeocodeAddress().getProvince();
                            if (!TextUtils.isEmpty(resultCity)) {
                                if ((resultCity.lastIndexOf("省") - (resultCity.length() - 1)) == 0) {
                                    resultCity = resultCity.substring(0, resultCity.length() - 1);
                                }
                            }
                        }
                        String address;
                        try {
                            // Prefers the first area-of-interest name; if that list is empty or
                            // missing, the thrown exception switches to the formatted address.
                            address = regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName();
                        } catch (Exception e) {
                            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        }
                        // If neither city nor province was found, the name the user tapped is
                        // used.
                        if (TextUtils.isEmpty(resultCity)) {
                            resultCity = city;
                        }
                        back(resultCity, lat, lng, address);

                    } else {
                        back(city, lat, lng, "");
                    }
                }
            });
            LatLonPoint lp = new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));

            // Searches within 500 metres of the point, with coordinates given in the autonavi
            // system.
            RegeocodeQuery query = new RegeocodeQuery(lp, 500f, "autonavi");
            // The search is asynchronous, so back() runs later from onRegeocodeSearched, not from
            // this method.
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    /**
     * Applies the same trailing 市 or 省 trimming as onRegeocodeSearched to a location fix, then
     * writes city, address and coordinates under the userLocation keys.
     */
    private void setLocationInfo(AMapLocation aMapLocation) {

        String city = aMapLocation.getCity();
        if (!TextUtils.isEmpty(city)) {
            if ((city.lastIndexOf("市") - (city.length() - 1)) == 0) {
                city = city.substring(0, city.length() - 1);
            }
        } else {
            city = aMapLocation.getProvince();
            if (!TextUtils.isEmpty(city)) {
                if ((city.lastIndexOf("省") - (city.length() - 1)) == 0) {
                    city = city.substring(0, city.length() - 1);
                }
            }
        }
        sharePreferenceUtils.putString("userLocationCity",city);
        setLocationAddress(aMapLocation);
        sharePreferenceUtils.putString("userLocationLat",""+aMapLocation.getLatitude());
        sharePreferenceUtils.putString("userLocationLng",""+aMapLocation.getLongitude());

    }

    protected void setLocationAddress(AMapLocation aMapLocation) {
        sharePreferenceUtils.putString("userLocationAddress",aMapLocation.getAoiName());
    }

    /**
     * Opens MainActivity with the given city and address, then closes this screen.
     */
    private void enterHome(String city, String address) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("address", address);
        startActivity(intent);
        finish();
    }

}
