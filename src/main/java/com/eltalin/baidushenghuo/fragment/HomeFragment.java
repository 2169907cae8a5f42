/*
 * Home screen fragment: it gets a one-shot device location, loads a paged list of recommended
 * shops and shows a grid of shop categories. It also pops up new-user red-packet dialogs based on
 * server settings. setLocation stores the fix's coordinates and city in shared preferences and
 * then calls getRecommend, which reads those same keys back. Each list response is merged into
 * dataBeanList, and juli then fills in each shop's distance. The page counter is shared between
 * getRecommend, loadMore and onRefresh. setAdapter must have created the adapter before any list
 * response or distance pass arrives, since both call adapter.notifyDataSetChanged.
 */
package com.eltalin.baidushenghuo.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.adapter.HomeGridViewV1Adapter;
import com.eltalin.baidushenghuo.adapter.HomeShopHuoDongAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiSouDianActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.HomeShopHuodongBean;
import com.eltalin.baidushenghuo.bean.NewRedpacketBean;
import com.eltalin.baidushenghuo.bean.PlatformListBean;
import com.eltalin.baidushenghuo.bean.RedpacketBean;
import com.eltalin.baidushenghuo.bean.SettingsBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SysUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.GridViewPager.GridItemClickListener;
import com.eltalin.baidushenghuo.views.SmartScrollView;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends HomeBaseFragment {
    /**
     * Backing list for the recommended-shop ListView. It is only cleared, appended to or edited in
     * place and never replaced, so every change is followed by adapter.notifyDataSetChanged.
     */
    private List<HomeShopHuodongBean.DataBean> dataBeanList = new ArrayList<>();
    private HomeShopHuoDongAdapter adapter;
    /**
     * One-based page number sent to the recommend API. It rises in loadMore, falls back by one
     * when a later page fails, and is reset to 1 by onRefresh.
     */
    private int page = 1;
    /**
     * Page size sent with each request. loadMore's threshold of more than 19 loaded items matches
     * this value of 20.
     */
    private int size = 20;


    /******************************** 获取定位  ********************************/
    @Override
    protected void setLocation() {
        // The fix is requested once in high-accuracy mode. Results arrive asynchronously in the
        // listener below, so nothing after startLocation can rely on city or the stored
        // coordinates being fresh.
        mLocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        //该方法默认为false。
        option.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(option);
        // 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // A null fix is ignored entirely, so neither the label nor the shop list is
                // updated in that case.
                if (null != loc) {
                    //定位成功回调信息，设置相关消息
                    if (loc.getErrorCode() == 0) {
                        city = loc.getCity();
                        county = loc.getDistrict();
                        // The coordinates are stored as text because getRecommend and juli read
                        // them back from preferences rather than from this callback.
                        sharePreferenceUtils.putString("userSelectedLat", "" + loc.getLatitude());
                        sharePreferenceUtils.putString("userSelectedLng", "" + loc.getLongitude());
                        // The city is saved before its suffix is trimmed below, so
                        // userSelectedCity keeps the full name while the city field used for
                        // requests does not.
                        sharePreferenceUtils.putString("userSelectedCity", city);

                        // Drops a trailing 市 so the request gets the bare city name. The isEmpty
                        // check also protects substring from an empty or null city.
                        if (!TextUtils.isEmpty(city) && "市".equalsIgnoreCase(city.substring(city.length() - 1, city.length()))) {
                            city = city.substring(0, city.length() - 1);
                        }
                        // The label prefers the most specific name available, falling back in
                        // order from the area of interest to the point of interest, then the road,
                        // then a trimmed full address.
                        if (!TextUtils.isEmpty(loc.getAoiName())) {
                            tv_location.setText(loc.getAoiName());
                        } else if (!TextUtils.isEmpty(loc.getPoiName())) {
                            tv_location.setText(loc.getPoiName());
                        } else if (!TextUtils.isEmpty(loc.getRoad())) {
                            tv_location.setText(loc.getRoad());
                        } else if (!TextUtils.isEmpty(loc.getAddress())) {
                            // Province, city and district are cut out of the full address so only
                            // the local part is shown. For example, "ProvCityDistMain Rd 5", with
                            // province "Prov", city "City" and district "Dist", becomes "Main Rd
                            // 5".
                            String address = loc.getAddress();
                            if (address.contains(loc.getProvince())) {
                                address = address.replace(loc.getProvince(), "");
                            }
                            if (address.contains(loc.getCity())) {
                                address = address.replace(loc.getCity(), "");
                            }
                            if (address.contains(loc.getDistrict())) {
                                address = address.replace(loc.getDistrict(), "");
                            }
                            tv_location.setText(address);
                        } else {
                            tv_location.setText("请选择您所在地区");
                        }
                        // These keys are written after the label is rewritten above, so they hold
                        // the newly located place.
                        sharePreferenceUtils.putString("homeaddress", tv_location.getText().toString());
                        sharePreferenceUtils.putString("userLocationAddress", tv_location.getText().toString());

                        // The list is requested only after the coordinates are stored, so the
                        // request carries the new fix.
                        getRecommend();
                    } else {
                        // On a location error the list is still loaded, using whatever coordinates
                        // are already in preferences, or empty strings if there are none.
                        tv_location.setText("请选择您所在地区");
                        getRecommend();
                        ToastUtil.showToast(MyApplication.getInstance().getApplicationContext(), "定位失败！");
                    }
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
        // The advert request is issued right after starting location, without waiting for the fix.
        getAdvert();
    }


    @Override
    protected void getRecommend() {
        // Missing coordinates default to empty strings and are sent that way, so a request before
        // any fix carries no position.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        ApiSouDianActions.getRecommendShopList(provent, city, county, lng, lat, page + "", size + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    DebugUtils.print("店铺列表" + responseInfo.result.toString());
                    Gson gson = new Gson();
                    HomeShopHuodongBean homeShopBean = gson.fromJson(responseInfo.result, HomeShopHuodongBean.class);
                    // Only a status of 1 is treated as success; any other status shows the
                    // server's error text instead.
                    if (1 == homeShopBean.getStatus()) {
                        // 第一页时清空旧数据
                        if (page < 2 && dataBeanList != null && dataBeanList.size() > 0) {
                            dataBeanList.clear();
                        }
                        // An empty page shows the "no more" toast and the footer. The footer is
                        // removed before it is added so repeated empty pages do not stack several
                        // footers. The page counter is not rolled back here.
                        if (homeShopBean.getData().size() <= 0) {
                            ToastUtil.showToast(getActivity(), "没有更多了！");
                            smart_scrollView.setLoading(false);
                            lv_recommend_shop.removeFooterView(mFooterView);
                            lv_recommend_shop.addFooterView(mFooterView);
                        } else {
                            // A non-empty page hides the footer and appends its shops after those
                            // already loaded.
                            lv_recommend_shop.removeFooterView(mFooterView);
                            dataBeanList.addAll(homeShopBean.getData());
                        }

                        // The list or the empty-state layout is shown based on the merged total,
                        // not on this page alone.
                        if (dataBeanList.size() > 0) {
                            lv_recommend_shop.setVisibility(View.VISIBLE);
                            ll_not_data.setVisibility(View.GONE);
                        } else {
                            ll_not_data.setVisibility(View.VISIBLE);
                            lv_recommend_shop.setVisibility(View.GONE);
                        }

                        adapter.notifyDataSetChanged();
                        // Distances are recomputed for every item, including earlier pages,
                        // because juli walks the whole list.
                        juli();
                    } else {
                        ToastUtil.showToast(getActivity(), homeShopBean.getError());
                    }
                    // The pull-to-refresh spinner is stopped on success, on a non-success status
                    // and in the catch block, so it never stays spinning after a response.
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    // The first page picks a setListViewHeight flag depending on whether it came
                    // back short (fewer than 19 items). Later pages always pass false for both
                    // flags.
                    if (page < 2) {
                        if (homeShopBean.getData().size() < 19) {
                            SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_recommend_shop, true, false);
                        } else {
                            SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_recommend_shop, true, true);
                        }
                    } else {
                        SysUtils.setListViewHeight(getActivity(), smart_scrollView, lv_recommend_shop, false, false);
                    }
                    // The loading flag set in onScrolledToBottom is cleared here so the next
                    // scroll to the bottom can load again.
                    smart_scrollView.setLoading(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    smart_scrollView.setLoading(false);
                    if (mSwipeLayout != null) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failed page is undone so the next scroll asks for it again. For example, if
                // page 3 fails, page goes back to 2, and loadMore raises it to 3 for the retry.
                // Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                smart_scrollView.setLoading(false);
                ToastUtil.showToast(getActivity(), "获取列表失败");
                if (mSwipeLayout != null) {
                    mSwipeLayout.setRefreshing(false);
                }
            }
        });
    }


    @Override
    protected void setAdapter() {
        // The category pager uses four columns. setIndustry's index math assumes ten items per
        // pager page.
        mGridViewPager.setNumColumns(4);
        adapter = new HomeShopHuoDongAdapter(getActivity(), getActivity(), dataBeanList);
        lv_recommend_shop.setAdapter(adapter);
        lv_recommend_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions at or past the data size belong to the footer view added in
                // getRecommend, so those taps are ignored.
                if (i >= dataBeanList.size()) {
                    return;
                }
                // The tapped shop's fields are passed as extras. isLike, coordinates, startFree
                // and yunfei are sent as strings, and type is fixed at 6.
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shopId", dataBeanList.get(i).getId());
                intent.putExtra("isDaodian", dataBeanList.get(i).getIsDaoDian());
                intent.putExtra("isPeiSong", dataBeanList.get(i).getIsPeiSong());
                intent.putExtra("shopName", dataBeanList.get(i).getShopName());
                intent.putExtra("affiche", dataBeanList.get(i).getAffiche());
                intent.putExtra("descs", dataBeanList.get(i).getDescs());
                intent.putExtra("imageUrl", dataBeanList.get(i).getImageUrl());
                intent.putExtra("isLike", dataBeanList.get(i).getIsLike() + "");
                intent.putExtra("type", 6);
                intent.putExtra("shoplng", dataBeanList.get(i).getLng() + "");
                intent.putExtra("shoplat", dataBeanList.get(i).getLat() + "");
                intent.putExtra("startFree", dataBeanList.get(i).getStartFree() + "");
                intent.putExtra("yunfei", dataBeanList.get(i).getYunfei() + "");
                intent.putExtra("appointmentTime", dataBeanList.get(i).getAppointmentTime());
                intent.putExtra("isWork", dataBeanList.get(i).getIsWork());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMovable() {
        // Settings are fetched to cache delivery values in preferences. A popup of type 1 is shown
        // only when hasOrder is 0.
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean settingsBean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1 == settingsBean.getStatus()) {
                    sharePreferenceUtils.putString("urgentDeliveryPrice", settingsBean.getInfo().getUrgentDeliveryPrice() + "");
                    sharePreferenceUtils.putInt("deliveryRange", settingsBean.getInfo().getDeliveryRange());
                    // hasOrder is stored as text under the HASOEDER key, so readers must get it as
                    // a string.
                    sharePreferenceUtils.putString("HASOEDER", settingsBean.getInfo().getHasOrder() + "");
                    if (settingsBean.getInfo().getHasOrder() == 0) {
                        showClassPopupWindow(view, 1, 0.0);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), settingsBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network failures show the exception message and leave the cached settings as
                // they were.
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }


    /******************************** 设置新手红包页面   ********************************/
    @Override
    protected void setHongBao() {
        // Uses the same settings request as setMovable, but then decides which red-packet dialog
        // fits this user.
        ApiHomeActions.getSettings(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                SettingsBean settingsBean = new Gson().fromJson(responseInfo.result, SettingsBean.class);
                if (1 == settingsBean.getStatus()) {
                    sharePreferenceUtils.putString("urgentDeliveryPrice", settingsBean.getInfo().getUrgentDeliveryPrice() + "");
                    sharePreferenceUtils.putInt("deliveryRange", settingsBean.getInfo().getDeliveryRange());
                    sharePreferenceUtils.putString("HASOEDER", settingsBean.getInfo().getHasOrder() + "");
                    // ISHAVE_HONG_BAO holds the username that last claimed the packet. If it
                    // equals the current username, the packet is treated as already claimed and
                    // only a toast is shown.
                    if (!sharePreferenceUtils.getString("username", "").equals(sharePreferenceUtils.getString("ISHAVE_HONG_BAO", ""))) {
                        // A user who has ordered (hasOrder 1) gets dialog type 3. A user who has
                        // not (hasOrder 0) first needs the packet amount, which getHongBaoPrice
                        // fetches before showing type 2.
                        if (settingsBean.getInfo().getHasOrder() == 1) {
                            showClassPopupWindow(view, 3, 0.0);
                        } else if (settingsBean.getInfo().getHasOrder() == 0) {
                            getHongBaoPrice();
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), "您已领取过此红包！");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), settingsBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }

    //获取红包金额
    protected void getHongBaoPrice() {
        // On status 1 the server's price goes into dialog type 2. Any other status shows the error
        // text, and no dialog appears.
        ApiSouDianActions.getNewRedpacket(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                NewRedpacketBean newRedpacketBean = new Gson().fromJson(responseInfo.result, NewRedpacketBean.class);
                if (1 == newRedpacketBean.getStatus()) {
                    showClassPopupWindow(view, 2, newRedpacketBean.getInfo().getPrice());
                } else {
                    ToastUtil.showToast(getActivity(), newRedpacketBean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(getActivity(), e.getMessage());
            }
        });
    }


    /**
     * Holds the layout of the most recently shown dialog. The initClassPopView methods look up
     * their views in it, so they must run after it is inflated.
     */
    private View contentView;//整个Popupwindow的视图
    private PopupWindow sortPopupWindow;//弹出框

    private LinearLayout ll_image;

    /**
     * type selects both the layout and the setup method: 1 is the new-user packet, 2 is the packet
     * amount and 3 is the packet for existing users. For any other value contentView keeps its
     * previous layout.
     */
    private void showClassPopupWindow(View view, int type, Double price) {
        if (1 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_new, null);
        } else if (2 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_list_new, null);
        } else if (3 == type) {
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_red_envelopes_old, null);
        }
        // 创建一个PopuWidow对象
        sortPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        sortPopupWindow.setTouchable(true);
        // 设置跳转屏背景
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A tap anywhere on the layout's background closes the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });
        // Returning false lets every touch go on to the window's normal handling instead of being
        // consumed here.
        sortPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // This replaces the empty background set above with the black_50 color, which dims the
        // screen behind the dialog.
        sortPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.black_50));
        if (1 == type) {
            initClassPopView();
        } else if (2 == type) {
            initClassPopView2(price);
        } else if (3 == type) {
            initClassPopView3();
        }

        // The full-screen window is shown anchored below tv_view.
        sortPopupWindow.showAsDropDown(tv_view, 0, 0);
    }

    private List<PlatformListBean.DataBean> hongBaoBean = new ArrayList<>();
    private RedpacketBean.InfoBean redPacketBean = new RedpacketBean.InfoBean();


    private TextView tv_money;

    private TextView tv_money_1;
    private LinearLayout ll_red_envelopes_1;
    private TextView tv_name_1;
    private TextView tv_time_1;
    private TextView tv_rang_1;

    private TextView tv_money_2;
    private LinearLayout ll_red_envelopes_2;
    private TextView tv_name_2;
    private TextView tv_time_2;
    private TextView tv_rang_2;

    /**
     * Wires the image in the new-user dialog, which closes this dialog and goes on toward claiming
     * the packet.
     */
    private void initClassPopView() {
        ll_image = (LinearLayout) contentView.findViewById(R.id.ll_image);
        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
                if (redPacketBean != null) {
                    // The current username is recorded as the claimer before the login check, so
                    // setHongBao will not offer the packet to this user again even if login is
                    // abandoned.
                    sharePreferenceUtils.putString("ISHAVE_HONG_BAO", sharePreferenceUtils.getString("username", ""));
                    String token = sharePreferenceUtils.getString("access_token", "");
                    // A stored access token counts as logged in, so the amount dialog is fetched
                    // directly. Otherwise LoginActivity opens with a HongBao extra.
                    if (!TextUtils.isEmpty(token)) {
                        getHongBaoPrice();
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("HongBao", "Hongbao");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private TextView tv_price;
    private Button bt_button;

    /**
     * Showing the amount also records the current username as the claimer, so any route into
     * dialog type 2 marks the packet as taken.
     */
    private void initClassPopView2(Double price) {
        sharePreferenceUtils.putString("ISHAVE_HONG_BAO", sharePreferenceUtils.getString("username", ""));
        tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        bt_button = (Button) contentView.findViewById(R.id.bt_button);
        // The price is prefixed with the currency sign using Double's string form, so 5.0 becomes
        // "￥5.0". A null price shows "￥0.0".
        if (price != null) {
            tv_price.setText("￥" + price);
        } else {
            tv_price.setText("￥0.0");
        }
        // The button only closes the dialog. The claim was already recorded on entry to this
        // method.
        bt_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortPopupWindow.dismiss();
            }
        });
    }

    private TextView tv_cancel;

    private void initClassPopView3() {

    }


    /********************************   计算距离   ********************************/
    @Override
    protected void juli() {
        // Distances use the stored coordinates when both are present. Otherwise a fresh one-shot
        // fix is requested and the distances are filled in when it arrives.
        String lat = sharePreferenceUtils.getString("userSelectedLat", "");
        String lng = sharePreferenceUtils.getString("userSelectedLng", "");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                double la = dataBeanList.get(i).getLat();
                double ln = dataBeanList.get(i).getLng();
                // The shop's coordinates are the start point and the user's are the end point. The
                // raw distance is passed through DoubleUtil.changeDouble1 before it is stored on
                // the item for the adapter to show.
                NaviLatLng naviLatLngStart = new NaviLatLng(la, ln);
                // Double.parseDouble relies on the stored text being numeric, as setLocation
                // writes it from the fix's coordinates.
                NaviLatLng naviLatLngEnd = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                double length = DistributionUtils.getDistance(naviLatLngStart, naviLatLngEnd);
                length = DoubleUtil.changeDouble1(length);
                dataBeanList.get(i).setLength(length);
            }
            // One notify after the loop redraws every distance at once instead of refreshing item
            // by item.
            adapter.notifyDataSetChanged();
        } else {
            // The fallback replaces mLocationClient with a new one-shot client. Its result is used
            // only for distances here and is not saved to preferences.
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果：
            //该方法默认为false。
            option.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(option);
            // 设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // The fallback loop runs over whatever dataBeanList holds when the fix
                    // arrives, so items added after this call started are also covered.
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        double la = dataBeanList.get(i).getLat();
                        double ln = dataBeanList.get(i).getLng();
                        NaviLatLng naviLatLngStart = new NaviLatLng(la, ln);
                        NaviLatLng naviLatLngEnd = new NaviLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        double length = DistributionUtils.getDistance(naviLatLngStart, naviLatLngEnd);
                        length = DoubleUtil.changeDouble1(length);
                        dataBeanList.get(i).setLength(length);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            //启动定位
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void setOnclick() {
        iv_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The scroll view reports reaching the bottom. The loading flag keeps a second load from
        // starting until the current one resets it.
        smart_scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                if (!smart_scrollView.getLoding()) {
                    // The flag is set before loadMore so repeated bottom events during the request
                    // are ignored. getRecommend and loadMore clear it on every outcome.
                    smart_scrollView.setLoading(true);
                    loadMore();
                }
            }

            @Override
            public void onScrolledToTop() {
            }
        });
    }


    /********************************   设置行业列表   ********************************/
    @Override
    protected void setIndustry() {
        mGridViewPager.setGridItemClickListener(new GridItemClickListener() {

            @Override
            public void click(int pos, int position, String str) {
                // The grid pager reports a page index and a position within that page. With ten
                // items per page, page 1 position 3 maps to item 13 of normalShopType.
                position = pos * 10 + position; // 每页10个
                // Only items with isLink equal to 1 react. linkType then picks the target: 1 is a
                // web page, 2 is a shop screen, 3 is an errand page or a shop list, and 4 is a
                // shop home screen.
                if (normalShopType.get(position) != null && 1 - normalShopType.get(position).getIsLink() == 0) {
                    if (1 - normalShopType.get(position).getLinkType() == 0) {
                        Intent showContent = new Intent(getActivity(), WebViewActivity.class);
                        showContent.putExtra("url", normalShopType.get(position).getLink());
                        showContent.putExtra("title", normalShopType.get(position).getDescs());
                        showContent.putExtra("isNet", 1);
                        showContent.putExtra("isShowBack", 1);
                        showContent.putExtra("needLocation", 0);
                        startActivity(showContent);
                    }

                    if (2 - normalShopType.get(position).getLinkType() == 0) {
                        // A shop link without shop info is ignored, because the intent below needs
                        // its fields.
                        if (normalShopType.get(position).getShopInfo() == null) {
                            return;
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
                        intent.putExtra("isWork", normalShopType.get(position).getShopInfo().getIsWork());
                        startActivity(intent);
                    }

                    if (3 - normalShopType.get(position).getLinkType() == 0) {

                        // The codes paotui and daigou open the same local web page with a
                        // different page parameter and the stored token. Any other code opens a
                        // shop list for that category.
                        if ("paotui".equals(normalShopType.get(position).getCode())) {
                            Intent showContent = new Intent(getActivity(), WebViewActivity.class);
                            String token = sharePreferenceUtils.getString("access_token", "");
                            showContent.putExtra("url", "paotui/index.html?page=paotuinew&token=" + token + "&appTag=ezhaowo");
                            showContent.putExtra("title", "跑腿");
                            showContent.putExtra("isNet", 0);
                            showContent.putExtra("isShowBack", 1);
                            showContent.putExtra("needLocation", 0);
                            startActivity(showContent);
                        } else if ("daigou".equals(normalShopType.get(position).getCode())) {
                            Intent showContent = new Intent(getActivity(), WebViewActivity.class);
                            String token = sharePreferenceUtils.getString("access_token", "");
                            showContent.putExtra("url", "paotui/index.html?page=daigou&token=" + token + "&appTag=ezhaowo");
                            showContent.putExtra("title", "代购");
                            showContent.putExtra("isNet", 0);
                            showContent.putExtra("isShowBack", 1);
                            showContent.putExtra("needLocation", 0);
                            startActivity(showContent);
                        } else {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            // The list screen receives the stored coordinates, the current
                            // province and city, and the whole category list.
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            intent.putExtra("id", normalShopType.get(position).getId());
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent", provent);
                            intent.putExtra("name", normalShopType.get(position).getName());
                            intent.putExtra("city", city);
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }

                    }

                    if (4 - normalShopType.get(position).getLinkType() == 0) {
                        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                        // For type 4 the link text is parsed as a long shop id, so it must hold
                        // digits only or parseLong throws.
                        intent.putExtra("shopId", Long.parseLong(normalShopType.get(position).getLink()));
                        intent.putExtra("isDaoDian", normalShopType.get(position).getShopInfo().getIsDaoDian());
                        intent.putExtra("isPeiSong", normalShopType.get(position).getShopInfo().getIsPeiSong());
                        intent.putExtra("shopName", normalShopType.get(position).getShopInfo().getShopName());
                        intent.putExtra("affiche", normalShopType.get(position).getShopInfo().getAffiche());
                        intent.putExtra("descs", normalShopType.get(position).getShopInfo().getDescs());
                        startActivity(intent);
                    }
                }
            }


        });


        // 设置GridView的单击事件
        normalShopTypeAdapter = new HomeGridViewV1Adapter(getActivity(), normalShopType);
        gv_normal_shop_type.setAdapter(normalShopTypeAdapter);
        gv_normal_shop_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long l) {
                // Same rule as the pager: only items with isLink equal to 1 open anything.
                if (normalShopType.get(position) != null && 1 - normalShopType.get(position).getIsLink() == 0) {

                    if (1 - normalShopType.get(position).getLinkType() == 0) {
                        Intent showContent = new Intent(getActivity(), WebViewActivity.class);
                        showContent.putExtra("url", normalShopType.get(position).getLink());
                        showContent.putExtra("title", normalShopType.get(position).getDescs());
                        showContent.putExtra("isNet", 1);
                        showContent.putExtra("isShowBack", 1);
                        showContent.putExtra("needLocation", 0);
                        startActivity(showContent);
                    }

                    // The shop-info null check guards only type 2. Type 4 below reads the shop
                    // info directly.
                    if (2 - normalShopType.get(position).getLinkType() == 0) {
                        if (normalShopType.get(position).getShopInfo() == null) {
                            return;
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
                        intent.putExtra("isWork", normalShopType.get(position).getShopInfo().getIsWork());
                        startActivity(intent);
                    }

                    if (3 - normalShopType.get(position).getLinkType() == 0) {

                        // The errand web pages send the access token in the query, with an empty
                        // string when the user is not logged in.
                        if ("paotui".equals(normalShopType.get(position).getCode())) {
                            Intent showContent = new Intent(getActivity(), WebViewActivity.class);
                            String token = sharePreferenceUtils.getString("access_token", "");
                            showContent.putExtra("url", "paotui/index.html?page=paotuinew&token=" + token + "&appTag=ezhaowo");
                            showContent.putExtra("title", "跑腿");
                            showContent.putExtra("isNet", 0);
                            showContent.putExtra("isShowBack", 1);
                            showContent.putExtra("needLocation", 0);
                            startActivity(showContent);
                        } else if ("daigou".equals(normalShopType.get(position).getCode())) {
                            Intent showContent = new Intent(getActivity(), WebViewActivity.class);
                            String token = sharePreferenceUtils.getString("access_token", "");
                            showContent.putExtra("url", "paotui/index.html?page=daigou&token=" + token + "&appTag=ezhaowo");
                            showContent.putExtra("title", "代购");
                            showContent.putExtra("isNet", 0);
                            showContent.putExtra("isShowBack", 1);
                            showContent.putExtra("needLocation", 0);
                            startActivity(showContent);
                        } else {
                            String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                            String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                            Intent intent = new Intent(getActivity(), ShopListActivity.class);
                            intent.putExtra("id", normalShopType.get(position).getId());
                            intent.putExtra("lat", lat);
                            intent.putExtra("lng", lng);
                            intent.putExtra("provent", provent);
                            intent.putExtra("name", normalShopType.get(position).getName());
                            intent.putExtra("city", city);
                            intent.putExtra("list", (Serializable) normalShopType);
                            startActivity(intent);
                        }

                    }

                    if (4 - normalShopType.get(position).getLinkType() == 0) {
                        Intent intent = new Intent(getActivity(), ShopHomeActivity.class);
                        // The link is parsed as a long shop id here as well.
                        intent.putExtra("shopId", Long.parseLong(normalShopType.get(position).getLink()));
                        intent.putExtra("isDaoDian", normalShopType.get(position).getShopInfo().getIsDaoDian());
                        intent.putExtra("isPeiSong", normalShopType.get(position).getShopInfo().getIsPeiSong());
                        intent.putExtra("shopName", normalShopType.get(position).getShopInfo().getShopName());
                        intent.putExtra("affiche", normalShopType.get(position).getShopInfo().getAffiche());
                        intent.putExtra("descs", normalShopType.get(position).getShopInfo().getDescs());
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Another page is requested only when at least one full page of 20 is loaded, so a first page
     * of 19 or fewer ends paging right away.
     */
    private void loadMore() {
        if (dataBeanList.size() > 19) {
            // page is raised before the request. getRecommend's onFailure lowers it again if the
            // request fails.
            page++;
            getRecommend();
        } else {
            // The loading flag is cleared here because no request will clear it on this path.
            smart_scrollView.setLoading(false);
            ToastUtil.showToast(getActivity(), "没有更多！");
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getRecommend clear the old items when the response arrives.
        // Adverts are reloaded at the same time.
        page = 1;
        getAdvert();
        getRecommend();
    }
}
