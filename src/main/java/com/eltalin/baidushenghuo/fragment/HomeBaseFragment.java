/*
 * Drives a home screen that shows the user's location label, a paged grid and a featured grid of
 * shop categories, two auto-rotating advert carousels and a recommended shop list, and turns taps
 * on any of them into activity launches. onCreateView binds the views, then initData works out the
 * city and address from stored preferences and calls setLocation, which reads the application's
 * shared AMap fix and ends by requesting adverts and recommended shops; the category request is
 * started separately right after. Each response is parsed with Gson into bean lists kept as
 * fields, which are cleared and refilled in place, and the adapters built over those lists are
 * then notified. The preference keys userSelectedLat, userSelectedLng and userSelectedCity are the
 * shared state linking location handling, EventBus callbacks, the requests and the extras passed
 * to launched screens. Several protected methods are empty here and serve as override points for
 * subclasses.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.common.TouchDelegate.Tools;
import com.common.navigationTabStrip.NavigationTabStrip;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.activity.SelectAdress;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1Adapter;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1OneAdapter;
import com.eltalin.baidushenghuo.adapter.HomeRecommendShopAdapter;
import com.eltalin.baidushenghuo.adapter.IntroductionVPAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.HomeAdvertBean;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;
import com.eltalin.baidushenghuo.bean.SiteBean;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleIndicator;
import com.eltalin.baidushenghuo.views.GridViewPager.GridItemClickListener;
import com.eltalin.baidushenghuo.views.GridViewPager.GridViewPager;
import com.eltalin.baidushenghuo.views.MyGridView;
import com.eltalin.baidushenghuo.views.MySwipeRefreshLayout;
import com.eltalin.baidushenghuo.views.SmartScrollView;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the click, swipe-refresh, tab-strip and page-change listener interfaces itself.
 * onClick dispatches by view id and onRefresh reloads adverts and recommended shops. The tab-strip
 * and page-change callbacks are registered or required but have empty bodies here.
 */
public class HomeBaseFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, NavigationTabStrip.OnTabStripSelectedIndexListener,ViewPager.OnPageChangeListener {
    protected TextView tv_location;
    protected TextView marqueeTv,tv_view;
    protected TextView tv_notice;
    protected View mFooterView;
    protected TextView shoppingNum;
    protected TextView tv_jian,tv_zeng,tv_off;
    protected LinearLayout ll_nearby_shop;
    protected LinearLayout ll_affiche;
    protected PullToRefreshListView pull_listview;
    protected ImageView iv_shop_car,iv_jian,iv_zeng;
    ViewPager viewPager;
    protected SharePreferenceUtils sharePreferenceUtils;
    /**
     * Root view inflated in onCreateView; every findViewById in initView looks inside it, so it
     * must be assigned before initView runs.
     */
    protected View view;
    protected LinearLayout ll_not_data,ll_loading;
    protected SmartScrollView smart_scrollView;
    protected ScrollView scrollView;
    protected LinearLayout ll_edit;
    protected GridViewPager mGridViewPager;
    protected MyGridView gv_normal_shop_type,gv_recommend_shop_type;
    protected NavigationTabStrip mNtsLable;
    /**
     * Column count used as the threshold when sizing the category pager. With 5, up to 5
     * categories give one row, 6 to 10 give two, and 11 or more give three.
     */
    protected  int shopTypeGridColumnCount =5;
    private EditText et_search_content;
    private ImageView iv_main_right;
    protected LinearLayout ll_home_type1,ll_home_type2;
    /**
     * 推荐商家列表
     */
    public static ListView lv_recommend_shop;
    /**
     * Wrappers around the top and center carousels; getAdvert shows or hides each one depending on
     * whether its advert list is non-empty after a load.
     */
    protected RelativeLayout rl_home_top_advert,rl_home_center_advert;
    /**
     * Adapters are rebuilt by setHeadData and setCenterData on each successful advert load rather
     * than reused.
     */
    private IntroductionVPAdapter topAdvertAdapter;
    private IntroductionVPAdapter centerAdvertAdpter;
    private ViewPager vp_advert_top,vp_advert_center;
    private CircleIndicator ci_advert_top,ci_advert_center;
    /**
     * Handler used only for the carousel timers; both runnables are posted here, so stopAuto can
     * cancel them with removeCallbacks.
     */
    private Handler handler = new Handler();
    /**
     * Set to the host activity in onCreateView; used for the advert adapters and for the one-shot
     * location client created in juli.
     */
    private Context mContext;
    private LinearLayout ll_editl;
    /**
     * Last fix read from the application object in setLocation; null when the application holds
     * none, in which case the label and city are left as initData set them.
     */
    private AMapLocation myAMapLocation;


    /**
     * Its refresh indicator is turned off at the end of every network callback, success or
     * failure.
     */
    protected MySwipeRefreshLayout mSwipeLayout;
    /**
     * Holds either the application's shared client, taken in setLocation, or a new one-shot client
     * created by juli when no coordinates are stored.
     */
    protected AMapLocationClient mLocationClient;
    /**
     * provent, city and county are sent with the advert and recommend requests. city is kept
     * without a trailing 市 character, county is filled from the location district, and event 12
     * resets provent and county to empty strings.
     */
    protected String address,provent = "",city="", county = "";
    /**
     * Passed as an extra to HomeSearchActivity; nothing in this class assigns it after
     * initialization.
     */
    protected  int isWork = 1;//是否休息

    /**
     * 首页广告栏
     */
    protected List<HomeAdvertBean.DataBean> topAdvertList = new ArrayList<HomeAdvertBean.DataBean>();
    /**
     * Adverts of type 2 from the advert response, shown in the center carousel; topAdvertList
     * holds the type 1 adverts for the top carousel.
     */
    protected List<HomeAdvertBean.DataBean> centerAdvertList = new ArrayList<HomeAdvertBean.DataBean>();
    /**
     * Sent as paging parameters with every recommended shop request; nothing in this class changes
     * them, so each load asks for page "1" with size "20".
     */
    protected String page = "1", size = "20";
    /**
     * Forwarded to HomeSearchActivity from the search entries; starts as "0.0" and is not
     * reassigned here.
     */
    protected String yunfei = "0.0";

    /**
     * 推荐商家列表
     */
    protected List<HomeRecommendShopBean.DataBean> recommendShopList = new ArrayList<HomeRecommendShopBean.DataBean>();
    /**
     * Read from the userSelectedschoolId preference in initData.
     */
    protected String schoolId = "0";


    /**
     * 商家类型
     */
    HomeGridViewV1Adapter normalShopTypeAdapter = null;
    /**
     * Created in initData over recommendShopType; getHomeShopTypes notifies it after refilling
     * that list, so initData must run before the category response arrives.
     */
    HomeGridViewV1OneAdapter recommendShopTypeAdapter = null;
    /**
     * 所有种类
     */
    protected List<HomeShopTypeBean.DataBean> normalShopType = new ArrayList<HomeShopTypeBean.DataBean>();
    /**
     * 商家种类
     */
    protected List<HomeShopTypeBean.DataBean> recommendShopType = new ArrayList<HomeShopTypeBean.DataBean>();
    /**
     * Built in setAdapter over recommendShopList; getRecommend and juli notify it after changing
     * that list.
     */
    private HomeRecommendShopAdapter homeRecommendShopAdapter;

    /**
     * Order matters here: the layout is inflated before initView looks up views, EventBus
     * registration lets onEventMainThread receive events, and sharePreferenceUtils must exist
     * before initData reads from it. getHomeShopTypes runs last because its callback uses
     * mGridViewPager and recommendShopTypeAdapter, which initView and initData create.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);
        mContext = getActivity();
        // Paired with the unregister call in onDestroy; without it none of the CommonEvent cases
        // reach this fragment.
        EventBus.getDefault().register(this);
        // Keeps the keyboard hidden when the screen opens, since the search box here only acts as
        // a button.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        sharePreferenceUtils = new SharePreferenceUtils(getActivity());
        initView();
        initData();
        getHomeShopTypes();

        return view;
    }

    /**
     * Binds every view from the inflated layout and registers this fragment as click and refresh
     * listener. The setOnclick call at the end replaces the listeners just set on tv_location and
     * iv_shop_car, because a view keeps only the last click listener it was given.
     */
    private void initView(){
        mFooterView = View.inflate(getActivity(), R.layout.view_bottm, null);
        tv_location = (TextView) view.findViewById(R.id.txt_location);
        ll_nearby_shop = (LinearLayout) view.findViewById(R.id.ll_nearby_shop);
        tv_jian = (TextView)view.findViewById(R.id.tv_jian);
        tv_zeng = (TextView)view.findViewById(R.id.tv_zeng);
        tv_off = (TextView)view.findViewById(R.id.tv_off);
        viewPager = (ViewPager)view.findViewById(R.id.viewPager);
        mNtsLable = (NavigationTabStrip)view.findViewById(R.id.nts_com_lable);
        marqueeTv =(TextView)view.findViewById(R.id.marqueeTv);
        tv_notice =(TextView)view.findViewById(R.id.tv_notice);
        shoppingNum = (TextView)view.findViewById(R.id.shoppingNum);
        tv_view = (TextView)view.findViewById(R.id.tv_view);
        et_search_content = (EditText)view.findViewById(R.id.et_search_content);
        iv_main_right = (ImageView)view.findViewById(R.id.iv_main_right);
        iv_shop_car = (ImageView)view.findViewById(R.id.iv_shop_car);
        iv_jian = (ImageView)view.findViewById(R.id.iv_jian);
        iv_zeng = (ImageView)view.findViewById(R.id.iv_zeng);
        vp_advert_top = (ViewPager) view.findViewById(R.id.viewpager);
        ci_advert_top = (CircleIndicator) view.findViewById(R.id.indicator_introduction);
        vp_advert_center = (ViewPager) view.findViewById(R.id.viewpager_center);
        ci_advert_center = (CircleIndicator) view.findViewById(R.id.indicator_introduction_center);
        // lv_recommend_shop is a static field, so this assignment rebinds it, for every instance,
        // to the list view in the most recently inflated layout.
        lv_recommend_shop = (ListView)view.findViewById(R.id.listview);
        pull_listview = (PullToRefreshListView)view.findViewById(R.id.pull_listview);
        rl_home_top_advert = (RelativeLayout)view.findViewById(R.id.rl_home_top_advert);
        rl_home_center_advert = (RelativeLayout)view.findViewById(R.id.rl_home_center_advert);
        ll_home_type1 = (LinearLayout)view.findViewById(R.id.ll_home_type1);
        ll_home_type2 = (LinearLayout)view.findViewById(R.id.ll_home_type2);
        ll_not_data = (LinearLayout)view.findViewById(R.id.ll_not_data);
        ll_edit = (LinearLayout)view.findViewById(R.id.ll_edit);
        ll_loading = (LinearLayout)view.findViewById(R.id.ll_loading);
        ll_affiche = (LinearLayout)view.findViewById(R.id.ll_affiche);
        scrollView = (ScrollView)view.findViewById(R.id.scrollView);
        smart_scrollView = (SmartScrollView)view.findViewById(R.id.smart_scrollView);
        gv_normal_shop_type = (MyGridView)view.findViewById(R.id.gridview);
        gv_recommend_shop_type = (MyGridView)view.findViewById(R.id.gridview1);
        mGridViewPager = (GridViewPager)view.findViewById(R.id.mGridViewPager);
        iv_main_right.setVisibility(View.VISIBLE);
        tv_location.setOnClickListener(this);
        iv_main_right.setOnClickListener(this);
        ll_edit.setOnClickListener(this);
        et_search_content.setOnClickListener(this);
        iv_shop_car.setOnClickListener(this);
        tv_off.setOnClickListener(this);
        // Registering this fragment here is what routes pull-to-refresh into onRefresh.
        mSwipeLayout = (MySwipeRefreshLayout) view.findViewById(R.id.sr_manage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        // Runs after the click registrations above, so the listeners it sets on tv_location and
        // iv_shop_car are the ones that take effect.
        setOnclick();

        // With focus disabled, a tap does not open the keyboard and instead fires onClick, which
        // opens HomeSearchActivity, where the actual typing happens.
        et_search_content.setCursorVisible(false);
        et_search_content.setFocusable(false);
        et_search_content.setFocusableInTouchMode(false);
    }

    /**
     * Empty hook called from initData after setAdapter; subclasses can override it to add behavior
     * at that point.
     */
    protected void setMovable(){}

    /**
     * Creates the recommended shop adapter over recommendShopList and wires item taps to
     * ShopActivity. The click handler reads the row from the list by position i, so the list and
     * the adapter must stay in the same order. Shop fields go out as extras, with type fixed at 6.
     */
    protected void setAdapter(){
        homeRecommendShopAdapter=new HomeRecommendShopAdapter(getActivity(), getActivity(), recommendShopList);
        lv_recommend_shop.setAdapter(homeRecommendShopAdapter);
        lv_recommend_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopId", recommendShopList.get(i).getId());
                intent.putExtra("isDaodian", recommendShopList.get(i).getIsDaoDian());
                intent.putExtra("isPeiSong", recommendShopList.get(i).getIsPeiSong());
                intent.putExtra("shopName", recommendShopList.get(i).getShopName());
                intent.putExtra("affiche", recommendShopList.get(i).getAffiche());
                intent.putExtra("descs", recommendShopList.get(i).getDescs());
                intent.putExtra("imageUrl", recommendShopList.get(i).getImageUrl());
                // isLike, coordinates, startFree and yunfei are sent as strings by concatenating
                // with "", e.g. a latitude 36.5 becomes "36.5".
                intent.putExtra("isLike", recommendShopList.get(i).getIsLike() + "");
                intent.putExtra("type", 6);
                intent.putExtra("shoplng", "" + recommendShopList.get(i).getLng());
                intent.putExtra("shoplat", "" + recommendShopList.get(i).getLat());
                intent.putExtra("startFree", "" + recommendShopList.get(i).getStartFree());
                intent.putExtra("yunfei", "" + recommendShopList.get(i).getYunfei() + "");//配送费
                intent.putExtra("appointmentTime", recommendShopList.get(i).getAppointmentTime());
                intent.putExtra("isWork",recommendShopList.get(i).getIsWork());
                startActivity(intent);
            }
        });
    }

    /**
     * Empty hook that subclasses can override; nothing in this class calls it.
     */
    protected void getShopCarData(){}


    /**
     * Attaches one routing rule to both category views, the plain grid and the paged grid. An item
     * acts only when its isLink is 1, and then its linkType picks the target: 1 a web page, 2
     * ShopActivity, 3 a category screen or one of two web pages chosen by code, and 4
     * ShopHomeActivity.
     */
    protected void setIndustry() {
        gv_normal_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as the index into normalShopType, so the grid must
                // show the list in the same order; a null entry makes the tap do nothing.
                if (normalShopType.get(position) == null) return;

                // 0 == (1 - x) holds only when x is 1, so an item with isLink 0 or 2 is inert. The
                // same form is used for the linkType tests below.
                if (0 == (1 - normalShopType.get(position).getIsLink())) {

                    // linkType 1 opens the item's link in WebViewActivity with isNet 1, using
                    // descs as the title.
                    if (0 == (1 - normalShopType.get(position).getLinkType())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", normalShopType.get(position).getLink());
                        intent.putExtra("title", normalShopType.get(position).getDescs());
                        intent.putExtra("isNet", 1);
                        intent.putExtra("isShowBack", 1);
                        intent.putExtra("needLocation", 0);
                        startActivity(intent);
                    }

                    // linkType 2 needs the embedded shop info for its extras; when that is null
                    // the tap is ignored rather than launching with missing fields.
                    if (0 == (2 - normalShopType.get(position).getLinkType())) {//跳转到店铺
                        if(normalShopType.get(position).getShopInfo() == null){
                            return ;
                        }
                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                        intent.putExtra("shopId", normalShopType.get(position).getLink());
                        intent.putExtra("isDaodian", normalShopType.get(position).getShopInfo().getIsDaoDian());
                        intent.putExtra("isPeiSong", normalShopType.get(position).getShopInfo().getIsPeiSong());
                        intent.putExtra("shopName", normalShopType.get(position).getShopInfo().getShopName());
                        intent.putExtra("affiche", normalShopType.get(position).getShopInfo().getAffiche());
                        intent.putExtra("descs", normalShopType.get(position).getShopInfo().getDescs());
                        intent.putExtra("imageUrl", normalShopType.get(position).getShopInfo().getImageUrl());
                        intent.putExtra("isLike", normalShopType.get(position).getShopInfo().getIsLike());
                        intent.putExtra("type", 6);
                        intent.putExtra("isWork",normalShopType.get(position).getShopInfo().getIsWork());
                        startActivity(intent);
                    }
                    // linkType 3 branches on code: "paotui" and "daigou" open a relative page
                    // under paotui/index.html with isNet 0, and any other code opens
                    // ShopListActivity for this category id.
                    if (0 == (3 - normalShopType.get(position).getLinkType())) {//分类

                        if("paotui".equals(normalShopType.get(position).getCode())){
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            // The stored access_token is appended as a query parameter; when none
                            // is stored an empty string is appended, giving "...&token=".
                            String token = sharePreferenceUtils.getString("access_token", "");
                            intent.putExtra("url", "paotui/index.html?page=paotuinew&token="+token);
                            intent.putExtra("title", "跑腿");
                            intent.putExtra("isNet", 0);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        } else if ("daigou".equals(normalShopType.get(position).getCode())){
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            String token = sharePreferenceUtils.getString("access_token", "");
                            intent.putExtra("url", "paotui/index.html?page=daigou&token="+token);
                            intent.putExtra("title", "代购");
                            intent.putExtra("isNet", 0);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        } else{
                            // Coordinates come from the preferences written by setLocation or
                            // event 13; both are empty strings if neither has run yet.
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            intent.putExtra("id", normalShopType.get(position).getId());
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent",provent);
                            intent.putExtra("name", normalShopType.get(position).getName());
                            intent.putExtra("city", city);
                            // The whole category list is passed as a Serializable extra; this
                            // works because normalShopType is an ArrayList, and its elements must
                            // also be serializable when the intent is parcelled.
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }

                    }

                    // linkType 4 opens ShopHomeActivity, using the item's link as shopId and
                    // copying fields from its shop info.
                    if (0 == (4 - normalShopType.get(position).getLinkType())) {//跳转到新版店铺
                        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                        intent.putExtra("shopId", normalShopType.get(position).getLink());
                        intent.putExtra("isDaodian", normalShopType.get(position).getShopInfo().getIsDaoDian());
                        intent.putExtra("isPeiSong", normalShopType.get(position).getShopInfo().getIsPeiSong());
                        intent.putExtra("shopName", normalShopType.get(position).getShopInfo().getShopName());
                        intent.putExtra("affiche", normalShopType.get(position).getShopInfo().getAffiche());
                        intent.putExtra("descs", normalShopType.get(position).getShopInfo().getDescs());
                        startActivity(intent);
                    }
                }


            }
        });
        // Paged grid version of the same routing. Only position is used, as an index into
        // normalShopType, so the pager must number items across pages in list order. In this copy,
        // linkType 4 passes the item id rather than the link as shopId and adds the shop info
        // extras only when that info is present.
        mGridViewPager.setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int row, int position, String label) {
                // row and label are not used; position alone selects the entry.
                if (normalShopType.get(position) == null) return;

                if (0 == (1 - normalShopType.get(position).getIsLink())) {

                    if (0 == (1 - normalShopType.get(position).getLinkType())) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", normalShopType.get(position).getLink());
                        intent.putExtra("title", normalShopType.get(position).getDescs());
                        intent.putExtra("isNet", 1);
                        intent.putExtra("isShowBack", 1);
                        intent.putExtra("needLocation", 0);
                        startActivity(intent);
                    }

                    if (0 == (2 - normalShopType.get(position).getLinkType())) {//跳转到店铺
                        if(normalShopType.get(position).getShopInfo() == null){
                            return ;
                        }
                        Intent intent = new Intent(getActivity(), ShopActivity.class);
                        intent.putExtra("shopId", normalShopType.get(position).getLink());
                        intent.putExtra("isDaodian", normalShopType.get(position).getShopInfo().getIsDaoDian());
                        intent.putExtra("isPeiSong", normalShopType.get(position).getShopInfo().getIsPeiSong());
                        intent.putExtra("shopName", normalShopType.get(position).getShopInfo().getShopName());
                        intent.putExtra("affiche", normalShopType.get(position).getShopInfo().getAffiche());
                        intent.putExtra("descs", normalShopType.get(position).getShopInfo().getDescs());
                        intent.putExtra("imageUrl", normalShopType.get(position).getShopInfo().getImageUrl());
                        intent.putExtra("isLike", normalShopType.get(position).getShopInfo().getIsLike());
                        intent.putExtra("type", 6);
                        intent.putExtra("isWork",normalShopType.get(position).getShopInfo().getIsWork());
                        startActivity(intent);
                    }
                    if (0 == (3 - normalShopType.get(position).getLinkType())) {//分类
                        if("paotui".equals(normalShopType.get(position).getCode())){
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            String token = sharePreferenceUtils.getString("access_token", "");
                            intent.putExtra("url", "paotui/index.html?page=paotuinew&token="+token);
                            intent.putExtra("title", "跑腿");
                            intent.putExtra("isNet", 0);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        } else if ("daigou".equals(normalShopType.get(position).getCode())){
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            String token = sharePreferenceUtils.getString("access_token", "");
                            intent.putExtra("url", "paotui/index.html?page=daigou&token="+token);
                            intent.putExtra("title", "代购");
                            intent.putExtra("isNet", 0);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        } else{
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            intent.putExtra("id", normalShopType.get(position).getId());
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent",provent);
                            intent.putExtra("name", normalShopType.get(position).getName());
                            intent.putExtra("city", city);
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }

                    }

                    if (0 == (4 - normalShopType.get(position).getLinkType())) {//跳转到新版店铺
                        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                        intent.putExtra("shopId", normalShopType.get(position).getId());
                        if (normalShopType.get(position).getShopInfo() != null) {
                            intent.putExtra("isDaodian", normalShopType.get(position).getShopInfo().getIsDaoDian());
                            intent.putExtra("isPeiSong", normalShopType.get(position).getShopInfo().getIsPeiSong());
                            intent.putExtra("shopName", normalShopType.get(position).getShopInfo().getShopName());
                            intent.putExtra("affiche", normalShopType.get(position).getShopInfo().getAffiche());
                            intent.putExtra("descs", normalShopType.get(position).getShopInfo().getDescs());
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Restores the saved city, school id and address, installs the list adapter, then settles on a
     * city. If no city is left after the fallbacks it opens CityListActivity; otherwise it fills
     * the location label. setLocation may then overwrite the label and city from a cached fix.
     * Finally it wires the category grids.
     */
    private void initData() {
        mNtsLable.setOnTabStripSelectedIndexListener(this);
        city = sharePreferenceUtils.getString("userSelectedCity", "");
        schoolId = sharePreferenceUtils.getString("userSelectedschoolId", "");
        address = sharePreferenceUtils.getString("userSelectedAddress", "");

        // setAdapter must run before setLocation, because setLocation starts getRecommend, whose
        // callback notifies homeRecommendShopAdapter.
        setAdapter();
        setMovable();

        // Falls back to the last located city, and then to a built-in default name when that key
        // was never stored.
        if (TextUtils.isEmpty(city)) {
            city = sharePreferenceUtils.getString("userLocationCity", "济南");
        }
        // Strips one trailing 市 character, e.g. "济南市" becomes "济南", so stored and displayed city
        // names compare equal regardless of the suffix.
        if(!TextUtils.isEmpty(city) && "市".equalsIgnoreCase(city.substring(city.length() - 1, city.length()))) {
            city = city.substring(0,city.length() - 1);
        }
        // The city picker opens when no non-empty city survives the fallbacks, e.g. when the
        // stored located city is an empty string.
        if (StringUtils.isEmpty(city)) {
            Intent myIntent = new Intent(getActivity(), CityListActivity.class);
            myIntent.putExtra("type", "home");
            getActivity().startActivity(myIntent);
        } else {
            // With no saved address, the stored located address is reused only if its city matches
            // the current city; otherwise the city name itself becomes the label.
            if (TextUtils.isEmpty(address)) {
                String locCity = sharePreferenceUtils.getString("userLocationCity", "");
                if (city.equalsIgnoreCase(locCity)) {
                    address = sharePreferenceUtils.getString("userLocationAddress", "");
                } else {
                    address = city;
                }
            }

            tv_location.setText(address);
            // Writes the chosen label back as userLocationAddress, so the next launch can reuse it
            // through the branch above.
            sharePreferenceUtils.putString("userLocationAddress", tv_location.getText().toString());
        }

        // Called after the label is set from preferences so that a cached location fix, if
        // present, takes precedence.
        setLocation();
        setIndustry();

        // Featured categories use their own adapter and click rules; getHomeShopTypes later sets
        // the column count and notifies this adapter.
        recommendShopTypeAdapter = new HomeGridViewV1OneAdapter(getActivity(),recommendShopType);
        gv_recommend_shop_type.setAdapter(recommendShopTypeAdapter);
        gv_recommend_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception thrown while routing, e.g. an index outside recommendShopType, is
                // caught and dropped, so the tap simply does nothing.
                try {
                    if (0 == (1 - recommendShopType.get(position).getIsLink())) {
                        // Here linkType is compared directly. Type 2 launches only when shop info
                        // is present, and type 3 with code "chongzhi" calls the chongZhi hook
                        // instead of opening a list.
                        if (1 == recommendShopType.get(position).getLinkType()) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", recommendShopType.get(position).getLink());
                            intent.putExtra("title", recommendShopType.get(position).getDescs());
                            intent.putExtra("isNet", 1);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        }

                        if (2 == recommendShopType.get(position).getLinkType() && recommendShopType.get(position).getShopInfo() != null) {//跳转到店铺
                            Intent intent = new Intent(getActivity(), ShopActivity.class);
                            intent.putExtra("shopId", recommendShopType.get(position).getLink());
                            intent.putExtra("isDaodian", recommendShopType.get(position).getShopInfo().getIsDaoDian());
                            intent.putExtra("isPeiSong", recommendShopType.get(position).getShopInfo().getIsPeiSong());
                            intent.putExtra("shopName", recommendShopType.get(position).getShopInfo().getShopName());
                            intent.putExtra("affiche", recommendShopType.get(position).getShopInfo().getAffiche());
                            intent.putExtra("descs", recommendShopType.get(position).getShopInfo().getDescs());
                            intent.putExtra("imageUrl", recommendShopType.get(position).getShopInfo().getImageUrl());
                            intent.putExtra("isLike", recommendShopType.get(position).getShopInfo().getIsLike());
                            intent.putExtra("type", 6);
                            intent.putExtra("isWork",recommendShopType.get(position).getShopInfo().getIsWork());
                            startActivity(intent);
                        }
                        // Non-"chongzhi" category taps open ShopListActivity and pass
                        // recommendShopType, not normalShopType, as the list extra.
                        if (3 == recommendShopType.get(position).getLinkType()) {//分类
                            if (!TextUtils.isEmpty(recommendShopType.get(position).getCode())
                                    && recommendShopType.get(position).getCode().equals("chongzhi")) {
                                chongZhi();
                            }else{
                                String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                                String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                                Intent intent = new Intent(getActivity(), ShopListActivity.class);
                                intent.putExtra("id", recommendShopType.get(position).getId());
                                intent.putExtra("lat", lat);
                                intent.putExtra("lng", lng);
                                intent.putExtra("provent",provent);
                                intent.putExtra("name", recommendShopType.get(position).getName());
                                intent.putExtra("city", city);
                                intent.putExtra("list", (Serializable) recommendShopType);
                                startActivity(intent);
                            }

                        }
                    }
                }catch (Exception e){

                }

            }
        });
    }

    /**
     * Empty hook called for the "chongzhi" featured category; subclasses supply the behavior.
     */
    protected void chongZhi() {

    }

    /**
     * Takes the application's shared location fix and client, asks the client to start locating,
     * and, when a fix is cached, derives the label from its most specific non-empty part: AOI
     * name, then POI name, then road, then the full address with province, city and district
     * removed. The fix's city and coordinates are saved as the user's selection. Both data loads
     * are started at the end whether or not a fix existed.
     */
    protected void setLocation() {
        myAMapLocation = ((MyApplication) getActivity().getApplication()).myAMapLocation;
        mLocationClient = ((MyApplication) getActivity().getApplication()).mLocationClient;
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        if (myAMapLocation != null) {
            // Priority order of the label: AOI name first, then POI name, then road; each is used
            // only when the ones before it are empty.
            if(!TextUtils.isEmpty(myAMapLocation.getAoiName())) {
                tv_location.setText(myAMapLocation.getAoiName());
            }else if(!TextUtils.isEmpty(myAMapLocation.getPoiName())){
                tv_location.setText(myAMapLocation.getPoiName());
            }else if(!TextUtils.isEmpty(myAMapLocation.getRoad())){
                tv_location.setText(myAMapLocation.getRoad());
            }else if(!TextUtils.isEmpty(myAMapLocation.getAddress())){
                // Removes the broader parts of the full address, e.g.
                // "ProvinceCityDistrictSomeRoad" with province "Province", city "City" and
                // district "District" becomes "SomeRoad".
                String address = myAMapLocation.getAddress();
                if(address.contains(myAMapLocation.getProvince())){
                    address = address.replace(myAMapLocation.getProvince(),"");
                }
                if(address.contains(myAMapLocation.getCity())){
                    address = address.replace(myAMapLocation.getCity(),"");
                }
                if(address.contains(myAMapLocation.getDistrict())){
                    address = address.replace(myAMapLocation.getDistrict(),"");
                }
                tv_location.setText(address);
            }else {
                tv_location.setText(R.string.Please_choose_your_location);
            }


            //将定位到的地址在没有手动选择地址的情况下默认为选择的地址
            sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
            // The same label is stored under homeaddress and userLocationAddress; initData reads
            // userLocationAddress on a later start.
            sharePreferenceUtils.putString("userLocationAddress", tv_location.getText().toString());
            county = myAMapLocation.getDistrict();
            city = myAMapLocation.getCity();
            // Same trailing 市 removal as in initData, so the field and the userSelectedCity
            // preference hold the shortened name.
            if(!TextUtils.isEmpty(city) && "市".equalsIgnoreCase(city.substring(city.length() - 1, city.length()))) {
                city = city.substring(0,city.length() - 1);
            }

            // Coordinates are stored as strings built with "" + double, e.g. 36.65 becomes
            // "36.65"; juli turns them back into numbers with Double.parseDouble.
            sharePreferenceUtils.putString("userSelectedLat", "" + myAMapLocation.getLatitude());
            sharePreferenceUtils.putString("userSelectedLng", "" + myAMapLocation.getLongitude());
            sharePreferenceUtils.putString("userSelectedCity", city);

        }

        // Covers both a missing fix and an empty label from the steps above by showing the
        // located_failed text.
        if (StringUtils.isEmpty(tv_location.getText().toString())) {
            tv_location.setText(R.string.located_failed);
        }
        // Both requests use the current city, county and stored coordinates; getAdvert returns
        // early when city is empty, while getRecommend does not.
        getAdvert();
        getRecommend();
    }

    /**
     * 获取商家种类
     */
    protected void getHomeShopTypes() {
        // Requests all categories with parent id "-1". On status 1 it splits the response by type
        // into the two category lists, shows or hides each section, sizes the paged grid by item
        // count and picks a column count for the featured grid. Any other status shows the server
        // error text.
        String pId = "-1";
        ApiHomeActions.getHomeTypeListV1(pId,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        DebugUtils.print("homeShopTypes" + responseInfo.result.toString());
                        Gson gson = new Gson();
                        HomeShopTypeBean resultBean = gson.fromJson(responseInfo.result,
                                HomeShopTypeBean.class);
                        // Gson maps the JSON body into HomeShopTypeBean; the lists are touched
                        // only when status equals 1.
                        if (1 == resultBean.getStatus()) {
                            // Both lists are cleared before refilling so that a repeated call does
                            // not duplicate entries; they are the same objects the adapters and
                            // click handlers read.
                            if (normalShopType != null && normalShopType.size() > 0)
                                normalShopType.clear();
                            if (recommendShopType != null && recommendShopType.size() > 0)
                                recommendShopType.clear();
                            if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                                for (int i = 0; i < resultBean.getData().size(); i++) {
                                    // Null entries are skipped; type 1 goes to normalShopType,
                                    // type 2 to recommendShopType, and any other type is dropped.
                                    if (resultBean.getData().get(i) != null){
                                        /**
                                         * 普通种类
                                         */
                                        if (0 == (1 - resultBean.getData().get(i).getType()))
                                            normalShopType.add(resultBean.getData().get(i));
                                            /**
                                             * 商家推荐种类
                                             */
                                        else if (0 == (2 - resultBean.getData().get(i).getType()))
                                            recommendShopType.add(resultBean.getData().get(i));
                                    }

                                }

                                if (normalShopType.size() > 0) {
                                    ll_home_type1.setVisibility(View.VISIBLE);
                                    // Splits the categories into pages of ten items for the paged
                                    // grid.
                                    mGridViewPager.setPageSize(10).init(normalShopType);

                                    //计算pull的高度，如果是2行，高度为176dp,3行190dp，1行90dp 5列
                                    if (normalShopType.size() > shopTypeGridColumnCount) {
                                        // e.g. 12 categories: 12 > 5 and 12 > 10, so the height is
                                        // 190; 8 categories give 176; 4 give 90.
                                        if (normalShopType.size() > shopTypeGridColumnCount * 2) {
                                            setShopTypeHeight(190);
                                        } else {
                                            setShopTypeHeight(176);
                                        }
                                    } else {
                                        setShopTypeHeight(90);
                                    }
                                } else {
                                    ll_home_type1.setVisibility(View.GONE);
                                }

                                if (recommendShopType.size() > 0) {
                                    ll_home_type2.setVisibility(View.VISIBLE);
                                    gv_recommend_shop_type.setVisibility(View.VISIBLE);
                                    // Column count by item count: 1, 2 and 3 items fill a single
                                    // row, 4 items form a 2 by 2 block, and 5 or more use 3
                                    // columns.
                                    switch (recommendShopType.size()){
                                        case 1:gv_recommend_shop_type.setNumColumns(1);break;
                                        case 2:gv_recommend_shop_type.setNumColumns(2);break;
                                        case 3:gv_recommend_shop_type.setNumColumns(3);break;
                                        case 4:gv_recommend_shop_type.setNumColumns(2);break;
                                        default:gv_recommend_shop_type.setNumColumns(3);break;
                                    }
                                    recommendShopTypeAdapter.notifyDataSetChanged();
                                }else{
                                    ll_home_type2.setVisibility(View.GONE);
                                }
                            } else {
                                // When the response holds no entries, only the featured section is
                                // hidden; ll_home_type1 keeps its previous visibility while
                                // normalShopType is now empty.
                                ll_home_type2.setVisibility(View.GONE);

                            }
                        } else {
                            ToastUtil.showToast(getActivity(), resultBean.getError());
                        }
                        // The refresh indicator is cleared after both success and failure, so a
                        // pull never leaves it spinning once this request finishes.
                        if (mSwipeLayout != null)
                            mSwipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(HttpException error,
                            String msg) {
                        ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
                        if (mSwipeLayout != null)
                            mSwipeLayout.setRefreshing(false);
                    }
                });


    }

    /**
     * 获取轮播
     */

    protected void getAdvert() {
        // Returns without a request when city is empty, e.g. after event 12 delivers an empty
        // value; in that case the carousels keep their current contents.
        if (TextUtils.isEmpty(city)) return;

        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // Sends provent, city, county and the stored coordinates, in lat then lng order. On status
        // 1 the adverts are split by type into the top list (1) and the center list (2), and each
        // carousel is rebuilt or hidden.
        ApiHomeActions.getAdvertList(provent, city, county, lat, lng,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        DebugUtils.print("轮播图" + responseInfo.result.toString());
                        Gson gson = new Gson();
                        HomeAdvertBean bean = gson.fromJson(responseInfo.result,
                                HomeAdvertBean.class);
                        if (1 == bean.getStatus()) {
                            // Timers are stopped before the lists are cleared and refilled;
                            // setHeadData and setCenterData restart only the carousels that end up
                            // with adverts.
                            stopAuto();
                            if (topAdvertList != null && topAdvertList.size() > 0)
                                topAdvertList.clear();
                            if (centerAdvertList != null && centerAdvertList.size() > 0)
                                centerAdvertList.clear();

                            // Adverts with a type other than 1 or 2 are ignored.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    //头图
                                    if (1 == bean.getData().get(i).getType()){
                                        topAdvertList.add(bean.getData().get(i));
                                    }
                                    //中间图
                                    else if (2 == bean.getData().get(i).getType()){
                                        centerAdvertList.add(bean.getData().get(i));
                                    }
                                }
                            }
                            // An empty list hides its carousel, and because the timer is restarted
                            // only from setHeadData or setCenterData, a hidden carousel stays
                            // stopped.
                            if (topAdvertList != null && topAdvertList.size() > 0) {
                                setHeadData();
                                rl_home_top_advert.setVisibility(View.VISIBLE);
                            }
                            else
                                rl_home_top_advert.setVisibility(View.GONE);
                            if (centerAdvertList != null && centerAdvertList.size() > 0){
                                setCenterData();
                                rl_home_center_advert.setVisibility(View.VISIBLE);
                            }else
                                rl_home_center_advert.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());

                        }
                        if (mSwipeLayout != null)
                            mSwipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(HttpException error,
                            String msg) {
                        ToastUtil.showToast(getActivity(), "网络连接错误,请重试");
                        if (mSwipeLayout != null)
                            mSwipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 获取推荐商铺
     */
    protected void getRecommend() {
        // Clears the list and notifies the adapter before the request, so the old rows disappear
        // while the load is in flight.
        recommendShopList.clear();
        if (homeRecommendShopAdapter != null)
            homeRecommendShopAdapter.notifyDataSetChanged();
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // This call passes lng before lat, while getAdvert passes lat before lng; keep each order
        // matching its ApiHomeActions method.
        ApiHomeActions.getRecommendShopList(provent, city, county, lng, lat, page, size,
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(
                            ResponseInfo<String> responseInfo) {
                        DebugUtils.print("店铺列表" + responseInfo.result.toString());
                        Gson gson = new Gson();
                        HomeRecommendShopBean bean = gson.fromJson(responseInfo.result,
                                HomeRecommendShopBean.class);
                        if (1 == bean.getStatus()) {

                            if (bean.getData() != null && bean.getData().size() > 0) {
                                recommendShopList.addAll(bean.getData());
                            }
                            // Chooses between the list and the no-data panel from the list size
                            // after appending, so an empty response shows ll_not_data.
                            if (recommendShopList.size() > 0) {
                                lv_recommend_shop.setVisibility(View.VISIBLE);
                                ll_not_data.setVisibility(View.GONE);
                            } else {
                                ll_not_data.setVisibility(View.VISIBLE);
                                lv_recommend_shop.setVisibility(View.GONE);
                            }
                            // ll_loading is hidden only on a status 1 response; the error and
                            // failure paths leave it as it was.
                            ll_loading.setVisibility(View.GONE);

                            if (homeRecommendShopAdapter != null)
                                homeRecommendShopAdapter.notifyDataSetChanged();
                            // Called after the adapter is notified so that it works on the updated
                            // rows; juli then fills in each shop's distance.
                            SysUtils.setListViewHeight(scrollView, lv_recommend_shop);
                            //计算距离
                            juli();
                        } else {
                            ToastUtil.showToast(getActivity(), bean.getError());
                        }
                        if (mSwipeLayout != null)
                            mSwipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(getActivity(), "获取列表失败");
                        if (mSwipeLayout != null)
                            mSwipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 计算距离
     */
    protected void juli() {
        // Computes each recommended shop's distance from the user and stores it on the bean. With
        // stored coordinates it computes immediately; without them it starts a one-shot location
        // request and computes when the fix arrives. Each result is passed through
        // DoubleUtil.changeDouble1 before being stored.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        // Both coordinates must be non-empty strings; if either is missing, the location fallback
        // below is used.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
            for (int i=0;i<recommendShopList.size();i++){
                double la = recommendShopList.get(i).getLat();
                double ln = recommendShopList.get(i).getLng();
                NaviLatLng startLatLng = new NaviLatLng(la,ln);
                // The stored strings are parsed here; a non-numeric stored value would throw
                // NumberFormatException.
                NaviLatLng endLatLng = new NaviLatLng(Double.parseDouble(lat),Double.parseDouble(lng));
                double length = DoubleUtil.changeDouble1(DistributionUtils.getDistance(startLatLng,endLatLng));
                recommendShopList.get(i).setLength(length);
            }
            if (homeRecommendShopAdapter != null)
                homeRecommendShopAdapter.notifyDataSetChanged();
        }else{
            // Replaces mLocationClient with a new client asking for a single high-accuracy fix;
            // the listener recomputes every shop's distance from that fix and notifies the
            // adapter.
            mLocationClient = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    for (int i=0;i<recommendShopList.size();i++){
                        double la = recommendShopList.get(i).getLat();
                        double ln = recommendShopList.get(i).getLng();
                        NaviLatLng startLatLng = new NaviLatLng(la,ln);
                        NaviLatLng endLatLng = new NaviLatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                        double length =DoubleUtil.changeDouble1( DistributionUtils.getDistance(startLatLng,endLatLng));
                        recommendShopList.get(i).setLength(length);
                    }
                    homeRecommendShopAdapter.notifyDataSetChanged();
                }
            });
            mLocationClient.startLocation();
        }

    }


    /**
     * EventBus 回调
     *
     * @param event
     */
    public void onEventMainThread(CommonEvent event) {
        // EventBus calls methods named onEventMainThread on the main thread, so the views can be
        // updated directly. The key selects the action: 12 city chosen, 13 address chosen with
        // coordinates, 43 label only, 14 a SiteBean chosen, and 50 the setHongBao hook. Keys not
        // listed are ignored.
        switch (event.getKey()) {

            // Sets the city field from the event but does not store it or change the stored
            // coordinates, so the reloads below use the new city with the previous lat and lng.
            case 12://选择了城市返回到首页
                if (recommendShopList != null && recommendShopList.size() > 0)
                    recommendShopList.clear();
                provent = "";
                city = event.getValue();
                county = "";

                tv_location.setText(R.string.Please_choose_where_you_are);
                getAdvert();
                getRecommend();

                break;
            // Address chosen: getValue is the label, getOtherValue the city and getValue1 a
            // "lat,lng" pair. Data is reloaded only when the pair is present.
            case 13://select to home(选择了地址返回到首页)

                tv_location.setText(event.getValue());
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                city = event.getOtherValue();
                //去掉城市名末尾的"市"
                if (!TextUtils.isEmpty(city) && city.lastIndexOf("市") - (city.length() - 1) == 0) {
                    // Reached when 市 is the last character: for "济南市", lastIndexOf gives 2 and
                    // length - 1 is 2, so the difference is 0; a name without 市 gives -1 and is
                    // left unchanged.
                    city = city.substring(0, city.length() - 1);
                }
                sharePreferenceUtils.putString("userSelectedCity", city);
                String lnglat = event.getValue1();
                if (!TextUtils.isEmpty(lnglat)) {
                    // e.g. "36.65,117.12" yields lat "36.65" and lng "117.12"; a value without a
                    // comma leaves only str[0], and reading str[1] then throws
                    // ArrayIndexOutOfBoundsException.
                    String[] str = lnglat.split(",");
                    String lat = str[0];
                    String lng = str[1];
                    sharePreferenceUtils.putString("userSelectedLat", lat);
                    sharePreferenceUtils.putString("userSelectedLng", lng);
                    getAdvert();
                    getRecommend();
                }

                break;
            // Updates only the label and the homeaddress preference; no data is reloaded.
            case 43://select to home(选择了地址)

                tv_location.setText(event.getValue());
                sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());

                break;
            case 14://返回到首页
                // The cast sits inside the try, so an event object that is not a SiteBean is
                // caught and printed, and nothing changes.
                try {
                    SiteBean siteBean = (SiteBean) event.getObj();
                    if (siteBean != null) {
                        // The site name is preferred for the label, and its address is used when
                        // the name is empty.
                        if (!TextUtils.isEmpty(siteBean.getName())) {
                            tv_location.setText(siteBean.getName());
                        } else {
                            tv_location.setText(siteBean.getAdress());
                        }
                        sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                        if (!TextUtils.isEmpty(siteBean.getCity())) {
                            city = siteBean.getCity();
                            //去掉城市名末尾的"市"
                            if (city.lastIndexOf("市") - (city.length() - 1) == 0) {
                                // The enclosing check already ensured city is non-empty, so the
                                // trailing 市 test here needs no separate empty check.
                                city = city.substring(0, city.length() - 1);
                            }

                            getAdvert();
                            getRecommend();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Delegates to the setHongBao hook, which is empty in this class.
            case 50:

                setHongBao();
                break;
        }

    }



    /**
     * Called at the end of initView and overridable by subclasses. Here the cart icon gets a
     * listener with an empty body, and tapping the location label opens SelectAdress.
     */
    protected void setOnclick(){
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getActivity(), SelectAdress.class);
                getActivity().startActivity(intent1);
            }
        });
    }
    /**
     * Empty hook run when event 50 arrives.
     */
    protected void setHongBao(){}

    /**
     * Dispatches taps on views registered with this listener. The txt_location case takes effect
     * only if a subclass's setOnclick leaves this fragment as that view's listener. Both search
     * entries send the label as "school" along with yunfei and isWork, iv_main_right sends the
     * label only, and tv_off hides the notice bar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_location:
                Intent intent1 = new Intent(getActivity(), SelectAdress.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.et_search_content:
                Intent intent4 = new Intent(getActivity(), HomeSearchActivity.class);
                intent4.putExtra("school", tv_location.getText().toString());
                intent4.putExtra("yunfei",yunfei);
                intent4.putExtra("isWork",isWork);
                startActivity(intent4);
                break;
            case R.id.ll_edit:
                Intent intent3 = new Intent(getActivity(), HomeSearchActivity.class);
                intent3.putExtra("school", tv_location.getText().toString());
                intent3.putExtra("yunfei",yunfei);
                intent3.putExtra("isWork",isWork);
                startActivity(intent3);
                break;
            case R.id.iv_main_right:
                Intent intent2 = new Intent(getActivity(), HomeSearchActivity.class);
                intent2.putExtra("school", tv_location.getText().toString());
                startActivity(intent2);
                break;
            case R.id.tv_off:
                ll_affiche.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Stops both carousel timers so the handler does not keep reposting them after destruction,
     * and unregisters from EventBus to match the register call in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAuto();
        EventBus.getDefault().unregister(this);

    }


    /**
     * onPause and onResume add nothing beyond the superclass behavior.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh reloads adverts and recommended shops but not the categories; each callback
     * clears the indicator, so it stops when the first of the two requests completes.
     */
    @Override
    public void onRefresh() {
        getAdvert();
        getRecommend();


    }



    /**
     * The three page-change callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * initData registers this fragment with mNtsLable, but tab selections are ignored in this
     * class.
     */
    @Override
    public void onStartTabSelected(String title, int index) {
    }

    @Override
    public void onEndTabSelected(String title, int index) {
    }

    /**
     * Rebuilds the center carousel adapter with a click router for adverts: only isLink 1 acts,
     * and linkType 1 opens a web page, 2 a shop, 3 a shop list, and 5 calls setSingleGood. Any
     * exception in routing is caught and dropped. It then binds the pager and indicator and starts
     * the timer.
     */
    protected void setCenterData() {
        centerAdvertAdpter = new IntroductionVPAdapter(mContext, centerAdvertList, new IntroductionVPAdapter.OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(HomeAdvertBean.DataBean bean) {
                try {
                    if (0 == (1 - bean.getIsLink())) {
                        if (1 == bean.getLinkType()) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", bean.getLink());
                            intent.putExtra("title", bean.getDescs());
                            intent.putExtra("isNet", 1);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        }

                        if (2 == bean.getLinkType() && bean.getShopInfo() != null) {//跳转到店铺
                            Intent intent = new Intent(getActivity(), ShopActivity.class);
                            intent.putExtra("shopId", bean.getLink());
                            intent.putExtra("isDaodian", bean.getShopInfo().getIsDaoDian());
                            intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                            intent.putExtra("shopName", bean.getShopInfo().getShopName());
                            intent.putExtra("affiche", bean.getShopInfo().getAffiche());
                            intent.putExtra("descs", bean.getShopInfo().getDescs());
                            intent.putExtra("imageUrl", bean.getShopInfo().getImageUrl());
                            intent.putExtra("isLike", bean.getShopInfo().getIsLike() + "");
                            intent.putExtra("type", 6);
                            intent.putExtra("isWork",bean.getShopInfo().getIsWork());
                            startActivity(intent);
                        }
                        if (3 == bean.getLinkType()) {//分类
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            try {
                                // The category id is parsed from the advert link, e.g. "12"
                                // becomes 12L; a non-numeric link is caught and printed, and the
                                // list screen still opens without an "id" extra.
                                intent.putExtra("id", Long.parseLong(bean.getLink()));
                            }catch (Exception e) {
                                e.printStackTrace();
                            }

                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            // Province and city come from the advert itself rather than from this
                            // fragment's fields.
                            intent.putExtra("provent", bean.getProvince());
                            if (bean.getShopTypeInfo() != null){
                                intent.putExtra("name", bean.getShopTypeInfo().getName());
                            }else{
                                intent.putExtra("name", "");
                            }

                            intent.putExtra("city", bean.getCity());
                            // Passes the category list, not the advert list, so the list screen
                            // receives the same categories as a tap in the category grid.
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }
                        if (5 == bean.getLinkType()) {
                            setSingleGood(bean);
                        }
                    }
                }catch (Exception e){

                }

            }
        });
        vp_advert_center.setAdapter(centerAdvertAdpter);
        ci_advert_center.setViewPager(vp_advert_center);
        if (centerAdvertList != null && centerAdvertList.size() > 0)
            startCenterPicAuto();
    }

    /**
     * Empty hook for adverts with linkType 5; subclasses supply the behavior.
     */
    protected void setSingleGood(HomeAdvertBean.DataBean bean) {

    }

    /**
     * Top carousel counterpart of setCenterData, with the same routing rules applied to
     * topAdvertList.
     */
    protected void setHeadData() {
        topAdvertAdapter = new IntroductionVPAdapter(mContext, topAdvertList, new IntroductionVPAdapter.OnIntroductionVPClickListener() {
            @Override
            public void onIntroductionClick(HomeAdvertBean.DataBean bean) {
                try {
                    if (0 == (1 - bean.getIsLink())) {
                        if (1 == bean.getLinkType()) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", bean.getLink());
                            intent.putExtra("title", bean.getDescs());
                            intent.putExtra("isNet", 1);
                            intent.putExtra("isShowBack", 1);
                            intent.putExtra("needLocation", 0);
                            startActivity(intent);
                        }

                        if (2 == bean.getLinkType() && bean.getShopInfo() != null) {//跳转到店铺
                            Intent intent = new Intent(getActivity(), ShopActivity.class);
                            intent.putExtra("shopId", bean.getLink());
                            intent.putExtra("isDaodian", bean.getShopInfo().getIsDaoDian());
                            intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                            intent.putExtra("shopName", bean.getShopInfo().getShopName());
                            intent.putExtra("affiche", bean.getShopInfo().getAffiche());
                            intent.putExtra("descs", bean.getShopInfo().getDescs());
                            intent.putExtra("imageUrl", bean.getShopInfo().getImageUrl());
                            intent.putExtra("isLike", bean.getShopInfo().getIsLike() + "");
                            intent.putExtra("type", 6);
                            intent.putExtra("isWork",bean.getShopInfo().getIsWork());
                            startActivity(intent);
                        }
                        if (3 == bean.getLinkType()) {//分类
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            try {
                                intent.putExtra("id", Long.parseLong(bean.getLink()));
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent", bean.getProvince());
                            if (bean.getShopTypeInfo() != null){
                                intent.putExtra("name", bean.getShopTypeInfo().getName());
                            }else{
                                intent.putExtra("name", "");
                            }

                            intent.putExtra("city", bean.getCity());
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }
                        if (5 == bean.getLinkType()) {
                            setSingleGood(bean);
                        }
                    }
                }catch (Exception e){

                }

            }
        });
        vp_advert_top.setAdapter(topAdvertAdapter);
        ci_advert_top.setViewPager(vp_advert_top);
        if (topAdvertList != null && topAdvertList.size() > 0)
            startTopPicAuto();
    }

    /**
     * Removing before posting keeps at most one pending topRunnable, so repeated calls do not
     * speed up the rotation; the first advance happens 5000 ms later.
     */
    private void startTopPicAuto(){
        if (topAdvertList != null && topAdvertList.size() > 0) {
            handler.removeCallbacks(topRunnable);
            handler.postDelayed(topRunnable, 5000);
        }
    }

    /**
     * Same de-duplication for the center carousel timer.
     */
    private void startCenterPicAuto(){
        if (centerAdvertList != null && centerAdvertList.size() > 0) {
            handler.removeCallbacks(centerRunnable);
            handler.postDelayed(centerRunnable, 5000);
        }
    }

    /**
     * Cancels both pending runnables; getAdvert calls it before refilling the lists and onDestroy
     * calls it on teardown.
     */
    protected void stopAuto() {
        handler.removeCallbacks(topRunnable);
        handler.removeCallbacks(centerRunnable);
    }

    /**
     * Advances the top pager by one page and wraps to the first page after the last, e.g. with 3
     * adverts the order is 0, 1, 2, 0. It reposts itself, so it keeps running until stopAuto
     * removes it.
     */
    private Runnable topRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != topAdvertList && null != vp_advert_top) {
                // Wraps when the current item equals the last index of topAdvertList, so the list
                // size must match the adapter's page count.
                if (vp_advert_top.getCurrentItem() == topAdvertList.size() - 1) {
                    //判断当前位置是否为数组最后一个位置,如果是,则将viewPager位置设为第一个位置
                    vp_advert_top.setCurrentItem(0);
                } else {
                    //setCurrentItem将当前viewPager设置当前位置,0是起始位置，getCurrentItem是当前视图的位置
                    vp_advert_top.setCurrentItem(vp_advert_top.getCurrentItem() + 1);
                }
            }
            //实现viewPager的自动播放,5秒一次
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Same rotation for the center pager, wrapping on the size of centerAdvertList, e.g. with 2
     * adverts the order is 0, 1, 0, every 5000 ms.
     */
    private Runnable centerRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != topAdvertList && null != vp_advert_center) {
                if (vp_advert_center.getCurrentItem() == centerAdvertList.size() - 1) {
                    //判断当前位置是否为数组最后一个位置,如果是,则将viewPager位置设为第一个位置
                    vp_advert_center.setCurrentItem(0);
                } else {
                    //setCurrentItem将当前viewPager设置当前位置,0是起始位置，getCurrentItem是当前视图的位置
                    vp_advert_center.setCurrentItem(vp_advert_center.getCurrentItem() + 1);
                }
            }
            //实现viewPager的自动播放,5秒一次
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Sets the paged category grid's height from a dp value passed through Tools.dip2px. The
     * LayoutParams cast requires mGridViewPager's parent to be a LinearLayout; under any other
     * parent it throws ClassCastException.
     */
    private void setShopTypeHeight(int height) {
        //计算pull的高度，如果是2行，高度为176dp,3行190dp，1行90dp 5列
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridViewPager.getLayoutParams();
        // The converted value is cast to int, dropping any fraction of a pixel.
        params.height = (int) Tools.dip2px(getActivity(), height);
        mGridViewPager.setLayoutParams(params);
    }



}
