/*
 * Shows a paged, pull-to-refresh list of shops of one type that can be filtered by region and
 * category through dropdown popups. onCreate binds the views, reads the starting filters (type id,
 * coordinates, city, province) from the launching intent, and then fires the category, shop-list
 * and region requests. Each shop response goes through getShopList, which either replaces or
 * appends to dataBeen, refreshes the adapter and ends the pull animation. 100 ms later it posts
 * juli, which fills in each shop's distance. The fields page, region and typeId are changed by the
 * popups and pull gestures and read by the next request, and subclasses can override the protected
 * hooks.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.adapter.HomeShopListAdapter;
import com.eltalin.baidushenghuo.adapter.MerchantsClassifyAdapter;
import com.eltalin.baidushenghuo.adapter.MerchantsRegionAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.MerchantsRegionBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopListBaseActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back;
    private TextView tv_main_title;
    private ImageView iv_main_right;
    protected LinearLayout ll_region;
    protected LinearLayout ll_category;
    private LinearLayout ll_sort;
    private LinearLayout ll_filtrate;
    protected TextView tv_classify;
    protected TextView tv_project_name;
    private TextView tv_sort;
    private TextView tv_filtrate;
    private PullToRefreshListView lv_order;
    /**
     * provence and city are overwritten from intent extras in initData and may become null when
     * the extras are absent; county stays empty unless a subclass sets it.
     */
    protected String provence = "";
    protected String city = "";
    protected String county = "";
    protected String region = "";
    /**
     * One-based page number sent with each shop request. loadMore raises it before requesting, a
     * failed load-more lowers it back, and refresh and popup choices reset it to 1.
     */
    protected int page = 1;
    protected String size = "10";
    protected String order = "";
    /**
     * Coordinates from the intent, sent with the shop request; the distances shown in the list are
     * computed separately in juli.
     */
    protected String lng;
    protected String lat;
    /**
     * Starts as the intent's long "id" as text ("0" when the extra is missing); the category popup
     * replaces it with the chosen entry's id.
     */
    protected String typeId;
    protected String content = "";
    protected String searchType = "";
    /**
     * Backs the region popup. After a successful non-empty load, index 0 holds a synthetic "区域"
     * entry ahead of the server data.
     */
    protected List<MerchantsRegionBean.DataBean> regionBean = new ArrayList<>();
    /**
     * Shared by the list adapter, the distance pass, item clicks and the navigation bundle, so
     * every change must be followed by notifyDataSetChanged on homeShopListAdapter.
     */
    protected List<HomeRecommendShopBean.DataBean> dataBeen = new ArrayList<>();
    protected HomeShopListAdapter homeShopListAdapter;
    private String type;
    private PopupWindow sortPopupWindow;
    private View contentView;
    private ListView lv_listview;
    private MerchantsRegionAdapter biansuAdapter;
    /**
     * Filled by getType with a leading "类型" entry and used as the category popup's data.
     */
    private List<HomeShopTypeBean.DataBean> v1Bean = new ArrayList<>();
    private List<HomeShopTypeBean.DataBean> classifyBean = new ArrayList<>();
    protected SharePreferenceUtils sharePreferenceUtils;
    private AMapLocationClient mLocationClient;
    private ImageView iv_main_right_right;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (null != dataBeen && dataBeen.size() > 0) {
                dataBeen.clear();
                regionBean.clear();
            }
            getShopList(false);
            getRegionList();
        }
    };
    /**
     * runnableDistinct is posted 100 ms after every successful shop response, so distances are
     * computed over the rows that were just added.
     */
    protected Handler handlerDistinct = new Handler();
    protected Runnable runnableDistinct = new Runnable() {
        @Override
        public void run() {
            juli();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchants_list);
        SystemBarTintManager.setTranslucentStatus(this);
        ViewUtils.inject(this);
        // initView must run before initData, which writes tv_main_title and sets lv_order's click
        // listener. initData must run before the requests, which read typeId, lat, lng, city and
        // provence.
        initView();
        initData();
        getType();
        getGameList();
        getRegionList();
    }

    /**
     * Requests regions for the current province, city and county. On a non-empty body the old list
     * is cleared before the status is checked, so a non-1 status leaves the region popup empty and
     * shows the server error. For example, a status-1 reply with regions [A, B] yields [区域, A, B].
     */
    protected void getRegionList() {
        ApiHomeActions.getRegionList(provence, city, county, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (!TextUtils.isEmpty(responseInfo.result.toString())) {
                    if (null != regionBean && regionBean.size() > 0) {
                        regionBean.clear();
                    }
                    Gson gson = new Gson();
                    MerchantsRegionBean bean = gson.fromJson(responseInfo.result, MerchantsRegionBean.class);
                    if (1 == bean.getStatus()) {
                        if (null != bean.getData() && bean.getData().size() > 0) {
                            MerchantsRegionBean.DataBean bean1 = new MerchantsRegionBean.DataBean();
                            bean1.setName("区域");
                            regionBean.addAll(bean.getData());
                            // Inserting at index 0 after addAll keeps the placeholder first.
                            regionBean.add(0, bean1);
                        }
                        // biansuAdapter exists only once the region popup has been opened; before
                        // that, the new data is picked up when the popup builds its adapter.
                        if (null != biansuAdapter) {
                            biansuAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showToast(ShopListBaseActivity.this, bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopListBaseActivity.this, "获取区域失败,请重试");
            }
        });
    }

    /**
     * First-page hook used by onCreate and refresh; subclasses can override it to change the
     * initial load.
     */
    protected void getGameList() {
        getShopList(false);
    }

    /**
     * Sends every current filter with page as text and an empty orderType. With isLoadMore false a
     * status-1 reply replaces the rows, and with true it appends them. Any success notifies the
     * adapter, ends the pull indicator and schedules the distance pass.
     */
    protected void getShopList(final Boolean isLoadMore) {
        String orderType = "";
        ApiHomeActions.getShopList(provence, city, county, region, lng, lat, typeId, page + "", size, order, content, searchType, orderType, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取不同类型的店铺列表 " + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeRecommendShopBean bean = gson.fromJson(responseInfo.result, HomeRecommendShopBean.class);
                if (1 == bean.getStatus()) {
                    // Rows are cleared only after a status-1 reply, so an error reply leaves the
                    // previous rows on screen.
                    if (!isLoadMore) {
                        if (null != dataBeen && dataBeen.size() > 0) {
                            dataBeen.clear();
                        }
                    }
                    if (null != bean.getData() && bean.getData().size() > 0) {
                        dataBeen.addAll(bean.getData());
                    } else {
                        // An empty page during load-more only shows a toast, and page keeps its
                        // raised value.
                        if (isLoadMore) {
                            ToastUtil.showToast(ShopListBaseActivity.this, "没有更多");
                        }
                    }
                } else {
                    ToastUtil.showToast(ShopListBaseActivity.this, bean.getError());
                }
                homeShopListAdapter.notifyDataSetChanged();
                finishRefresh();
                // Delayed so juli runs after the adapter has been told about the new rows.
                handlerDistinct.postDelayed(runnableDistinct, 100);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                if (isLoadMore) {
                    // Undoes loadMore's increment so the next pull-up asks for the same page
                    // again, e.g. page 2 → 3 on pull → back to 2 on failure.
                    page--;
                }
                homeShopListAdapter.notifyDataSetChanged();
                finishRefresh();
                ToastUtil.showToast(ShopListBaseActivity.this, "获取列表失败");
            }
        });
    }

    /**
     * Sets each shop's length from its own lat/lng to a reference point. The reference is the
     * "userSelectedLat"/"userSelectedLng" preferences when both are non-empty; otherwise it is a
     * one-shot high-accuracy AMap fix. Stored strings are parsed with Double.parseDouble, which
     * throws on non-numeric text.
     */
    private void juli() {
        // A new SharePreferenceUtils is created on each call and kept in the protected field.
        sharePreferenceUtils = new SharePreferenceUtils(this);
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        double la = 0;
        double ln = 0;
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            for (int i = 0; i < dataBeen.size(); i++) {
                la = dataBeen.get(i).getLat();
                ln = dataBeen.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(la, ln);
                NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                dataBeen.get(i).setLength(length);
            }
            homeShopListAdapter.notifyDataSetChanged();
        } else {
            // Every successful list load can reach this branch, so any earlier client is destroyed
            // before a new one replaces it; onDestroy releases the last one.
            if (null != mLocationClient) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode stops the client after a single fix.
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (null == aMapLocation || aMapLocation.getErrorCode() != 0) {
                        return;
                    }
                    double la = 0;
                    double ln = 0;
                    for (int i = 0; i < dataBeen.size(); i++) {
                        la = dataBeen.get(i).getLat();
                        ln = dataBeen.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(la, ln);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng, endLatLng));
                        dataBeen.get(i).setLength(length);
                    }
                    homeShopListAdapter.notifyDataSetChanged();
                }
            });
            mLocationClient.startLocation();
        }
    }

    /**
     * Builds a new focusable, full-screen popup from item_pop on each call, fills its list for the
     * given type, and shows it below the tapped bar. Tapping the content area outside the list
     * dismisses it.
     */
    private void showClassPopupWindow(View view, String type) {
        //加载布局
        contentView = LayoutInflater.from(this).
                inflate(R.layout.item_pop, null);
        //加载弹窗，宽高铺满，最后一个参数是设置焦点
        sortPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        //设置弹窗的可点击
        sortPopupWindow.setTouchable(true);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击弹窗内容区域关闭弹窗
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The popup background is the black_50 colour resource, drawn behind the list across the
        // match-parent area.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        //得初始化View
        initClassPopView(type);
        sortPopupWindow.showAsDropDown(view, 0, 0);
    }

    private void initClassPopView(String type) {
        // Paging is reset when a choice is made in the popup, so the next pull-up after a filter
        // starts from page 2 of the filtered results.
        lv_listview = (ListView) contentView.findViewById(R.id.lv_listview);
        switch (type) {
            case "region":
                biansuAdapter = new MerchantsRegionAdapter(this, regionBean);
                lv_listview.setAdapter(biansuAdapter);
                lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The chosen name goes to both the label and the region filter. The shown
                        // rows are cleared at once so stale shops are not visible while the new
                        // page loads.
                        tv_project_name.setText(regionBean.get(i).getName());
                        region = regionBean.get(i).getName();
                        if (null != dataBeen) {
                            dataBeen.clear();
                            homeShopListAdapter.notifyDataSetChanged();
                        }
                        // Choosing the "区域" placeholder at index 0 sends an empty region, which
                        // means no region filter.
                        if ("区域".equalsIgnoreCase(region)) {
                            region = "";
                        }
                        page = 1;
                        getShopList(false);
                        sortPopupWindow.dismiss();
                    }
                });
                break;
            case "category":
                // If getType has not answered yet, v1Bean is empty and the size check below
                // ignores clicks.
                MerchantsClassifyAdapter classifyAdapter = new MerchantsClassifyAdapter(this, v1Bean);
                lv_listview.setAdapter(classifyAdapter);
                lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (v1Bean.size() > 0) {
                            tv_classify.setText(v1Bean.get(i).getName());
                            typeId = "" + v1Bean.get(i).getId();
                            if (null != v1Bean) {
                            }
                            // The "类型" placeholder carries no server id, so choosing it restores
                            // the type id from the intent; getLongExtra falls back to 0, giving
                            // "0".
                            if ("类型".equalsIgnoreCase(tv_classify.getText().toString())) {
                                typeId = "" + getIntent().getLongExtra("id", 0);
                            }
                            page = 1;
                            getShopList(false);
                            sortPopupWindow.dismiss();
                        }
                    }
                });
                break;
            case "sort":
                break;
            case "filtrate":
                break;
        }
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        iv_main_right = (ImageView) findViewById(R.id.iv_main_right);
        iv_main_right_right = (ImageView) findViewById(R.id.iv_main_right_right);
        lv_order = (PullToRefreshListView) findViewById(R.id.lv_order);
        ll_region = (LinearLayout) findViewById(R.id.ll_region);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_sort = (LinearLayout) findViewById(R.id.ll_sort);
        ll_filtrate = (LinearLayout) findViewById(R.id.ll_filtrate);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        tv_classify = (TextView) findViewById(R.id.tv_classify);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        tv_filtrate = (TextView) findViewById(R.id.tv_filtrate);
        tv_back.setVisibility(View.VISIBLE);
        iv_main_right.setVisibility(View.VISIBLE);
        iv_main_right_right.setVisibility(View.GONE);
        iv_main_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_nav_search));
        iv_main_right_right.setImageDrawable(getResources().getDrawable(R.drawable.icon_amap_location));
        tv_back.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);
        ll_region.setOnClickListener(this);
        ll_sort.setOnClickListener(this);
        ll_filtrate.setOnClickListener(this);
        iv_main_right_right.setOnClickListener(this);
        // setOnclick runs after the listeners above, so its listener is the one ll_region keeps;
        // subclasses can override it to change what the region and category bars do.
        setOnclick();

        // The empty view shows whenever dataBeen has no rows, including during the clear done by
        // refresh and popup choices.
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.item_common_empty, null);
        lv_order.setEmptyView(textEntryView);
        homeShopListAdapter = new HomeShopListAdapter(this, this, dataBeen);
        lv_order.setAdapter(homeShopListAdapter);
        // BOTH enables pull-down (refresh) and pull-up (loadMore).
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.onRefreshComplete();
        lv_order.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore(refreshView);
            }
        });
    }

    @Override
    public void initData() {
        try {
            typeId = getIntent().getLongExtra("id", 0) + "";
        } catch (Exception e) {
            e.printStackTrace();
            typeId = "";
        }
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        city = getIntent().getStringExtra("city");
        provence = getIntent().getStringExtra("provent");
        tv_main_title.setText(getIntent().getStringExtra("name"));
        // The "list" extra is cast unchecked to a list of type beans. The "类型" entry is prepended
        // only when that list is non-empty.
        if (null != getIntent().getSerializableExtra("list") && !"".equals(getIntent().getSerializableExtra("list"))) {
            classifyBean = (List<HomeShopTypeBean.DataBean>) getIntent().getSerializableExtra("list");
        }
        HomeShopTypeBean.DataBean bean = new HomeShopTypeBean.DataBean();
        bean.setName("类型");
        if (null != classifyBean && classifyBean.size() > 0) {
            classifyBean.add(0, bean);
        }

        // The code treats list position i as dataBeen index i - 1, matching one header row ahead
        // of the data, and passes that shop's fields to ShopActivity. isLike and the coordinates
        // are sent as strings.
        lv_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ShopListBaseActivity.this, ShopActivity.class);
                intent.putExtra("shopId", dataBeen.get(i - 1).getId());
                intent.putExtra("isPeiSong", dataBeen.get(i - 1).getIsPeiSong());
                intent.putExtra("isDaodian", dataBeen.get(i - 1).getIsDaoDian());
                intent.putExtra("shopName", dataBeen.get(i - 1).getShopName());
                intent.putExtra("affiche", dataBeen.get(i - 1).getAffiche());
                intent.putExtra("descs", dataBeen.get(i - 1).getDescs());
                intent.putExtra("imageUrl", dataBeen.get(i - 1).getImageUrl());
                intent.putExtra("isLike", "" + dataBeen.get(i - 1).getIsLike());
                intent.putExtra("type", 6);
                intent.putExtra("isWork", dataBeen.get(i - 1).getIsWork());
                intent.putExtra("shoplng", dataBeen.get(i - 1).getLng() + "");
                intent.putExtra("shoplat", dataBeen.get(i - 1).getLat() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Overridable hook wiring the region and category bars to their popups; type records which
     * popup is open.
     */
    protected void setOnclick() {
        ll_region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "region";
                showClassPopupWindow(view, type);
            }
        });
        ll_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "category";
                showClassPopupWindow(view, type);
            }
        });
    }

    /**
     * Loads the category entries for typeId into v1Bean behind a "类型" placeholder, e.g. server
     * entries [X, Y] give [类型, X, Y]. The list is not cleared first, so it is only correct for the
     * single call from onCreate. Failures are ignored and leave the category popup empty.
     */
    private void getType() {
        ApiHomeActions.getHomeTypeListV1(typeId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("homeShopTypes" + responseInfo.result.toString());
                Gson gson = new Gson();
                HomeShopTypeBean bean = gson.fromJson(responseInfo.result, HomeShopTypeBean.class);
                if (1 == bean.getStatus()) {
                    HomeShopTypeBean.DataBean bean2 = new HomeShopTypeBean.DataBean();
                    bean2.setName("类型");
                    v1Bean.add(bean2);
                    for (int i = 0; i < bean.getData().size(); i++) {
                        v1Bean.add(bean.getData().get(i));
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // ll_region and ll_category are handled by setOnclick's listeners rather than by this
        // switch.
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.ll_sort:
                type = "sort";
                showClassPopupWindow(view, type);
                break;
            case R.id.ll_filtrate:
                type = "filtrate";
                showClassPopupWindow(view, type);
                break;
            case R.id.iv_main_right:
                Intent intent2 = new Intent(this, HomeSearchActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_main_right_right:
                Bundle bundle = new Bundle();
                // dataBeen is an ArrayList, so the cast lets the current rows travel in the bundle
                // under "data".
                bundle.putSerializable("data", (Serializable) dataBeen);
                jumpToActivity(this, NavigationActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is released before super.onDestroy so a pending one-shot fix does
        // not outlive the activity.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 上拉加载
     */
    private void loadMore(PullToRefreshBase<ListView> refreshView) {
        // Pulling up on an empty list does not request anything; otherwise, e.g., page 1 becomes 2
        // before getShopList(true).
        if (dataBeen.size() > 0) {
            page++;
            getShopList(true);
        } else {
            finishRefresh();
            ToastUtil.showToast(this, "没有更多信息了！！！");
        }
    }

    /**
     * 下拉刷新
     */
    protected void refresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging and clears both lists so the reloads below start from page 1 with fresh
        // regions.
        page = 1;
        if (null != dataBeen && dataBeen.size() > 0) {
            dataBeen.clear();
            homeShopListAdapter.notifyDataSetChanged();
            regionBean.clear();
        }
        getGameList();
        getRegionList();
    }

    /**
     * 停止刷新
     */
    protected void finishRefresh() {
        // Posted on lv_order so it runs on the UI thread 100 ms later. It ends whichever pull
        // indicator is active, including when loadMore stops early.
        lv_order.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv_order.onRefreshComplete();
            }
        }, 100);
    }
}
