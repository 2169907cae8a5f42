/*
 * Shows a list of shops, passed in as a serialized extra, as markers on an AMap map with a detail
 * panel for one shop. The panel starts on the first shop. Tapping a marker finds the shop at
 * exactly that position, refills the panel and records its id in shopId, and the two bottom
 * buttons then use that id to open the shop's page or start navigation to it. The user's location
 * comes from the application object: a repeating one-second task pushes its live value into the
 * map's location layer, while distance and navigation use the snapshot taken in init. onDestroy
 * removes that task from the handler.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.HomeRecommendShopBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends BaseActivity implements View.OnClickListener, AMap.OnMarkerClickListener {


    private MapView mapView;
    private AMap aMap;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.ll_left)
    private LinearLayout ll_left;
    @ViewInject(R.id.ll_go_navigation)
    private LinearLayout ll_go_navigation;
    @ViewInject(R.id.iv_image)
    private CircleImageView iv_image;
    @ViewInject(R.id.tv_name_address)
    private TextView tv_name_address;
    @ViewInject(R.id.tv_score)
    private TextView tv_score;
    @ViewInject(R.id.tv_distance)
    private TextView tv_distance;
    @ViewInject(R.id.tv_orderCounts)
    private TextView tv_orderCounts;
    @ViewInject(R.id.tv_appointment)
    private TextView tv_appointment;
    @ViewInject(R.id.tv_appointmentTime)
    private TextView tv_appointmentTime;
    @ViewInject(R.id.rb_xingxing)
    private RatingBar rb_xingxing;
    private List<HomeRecommendShopBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * Set by the map when its location layer activates and cleared on deactivate. The timer only
     * pushes locations while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private Handler myHandler = new Handler();
    /**
     * Copied once in init, so later location updates in the application object do not change the
     * distance labels or the navigation start point.
     */
    private AMapLocation myAMapLocation;
    // 0 表示尚未点击任何标记
    private Long shopId = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        ViewUtils.inject(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate before init asks it for its map.
        mapView.onCreate(savedInstanceState);
        // init comes before initData because initData adds markers to aMap, which init creates.
        init();
        initView();
        initData();
    }

    private void init() {
        myAMapLocation = ((MyApplication) getApplication()).myAMapLocation;
        ((MyApplication) getApplication()).mLocationClient.startLocation();
        // The null check keeps the zoom and map setup to a single run.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_location));
        // A fully transparent stroke and fill hide the accuracy circle, leaving only the custom
        // icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // A custom source: instead of the map locating by itself, this activity feeds positions to
        // the listener stored here.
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
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        aMap.setOnMarkerClickListener(this);

        // Polls every 1000 ms, starting 1000 ms after setup. Each run passes the application's
        // current location to the map and reposts itself, so it keeps going until onDestroy clears
        // the handler.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLocationChanged(((MyApplication) getApplication()).myAMapLocation);
                }
                myHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ll_go_navigation.setOnClickListener(this);
    }

    @TargetApi(16)
    @Override
    public void initData() {
        // The list arrives as a Serializable extra under "data". A missing extra leaves dataBeen
        // null, so the map gets no markers and the panel no content.
        dataBeen = (List<HomeRecommendShopBean.DataBean>) getIntent().getSerializableExtra("data");
        DebugUtils.print("   " + dataBeen);

        if (dataBeen != null && dataBeen.size() > 0) {

            // The panel starts on the first shop, the same shop the buttons use while shopId is
            // still 0.
            Glide.with(this).load(dataBeen.get(0).getImageUrl()).error(R.mipmap.ic_launcher).into(iv_image);
            tv_name_address.setText(dataBeen.get(0).getShopName());
            // A score of 0 leaves the score text as the layout set it.
            if (0 != dataBeen.get(0).getScore()) {
                tv_score.setText(dataBeen.get(0).getScore() + "分");
            }
            try {
                // The star value is parsed through its string form. A value that fails to parse is
                // ignored, and the bar keeps its rating.
                rb_xingxing.setRating(Float.parseFloat(dataBeen.get(0).getStar() + ""));
            } catch (Exception e) {
            }
            // When getOrderCounts is nonzero, the monthly order count is shown; otherwise the line
            // is hidden.
            if (dataBeen.get(0).getOrderCounts() != 0) {
                tv_orderCounts.setText("月售" + dataBeen.get(0).getMonthOrderCount() + "单");
            } else {
                tv_orderCounts.setVisibility(View.GONE);
            }
            // Three cases. If isPeiSong is nonzero, the red free-delivery tag shows the minimum
            // order price. If isPeiSong is 0 and isDaoDian is 1, the blue appointment tag shows
            // the appointment time. If isPeiSong is 0 and isDaoDian is anything else, both views
            // stay as the layout set them.
            if (dataBeen.get(0).getIsPeiSong() == 0) {
                if (1 == dataBeen.get(0).getIsDaoDian()) {
                    tv_appointment.setVisibility(View.VISIBLE);
                    tv_appointment.setText("预约");
                    tv_appointment.setBackground(getResources().getDrawable(R.drawable.shop_home_blue_txt_bg));
                    tv_appointmentTime.setText(dataBeen.get(0).getAppointmentTime());

                }
            } else {

                tv_appointment.setVisibility(View.VISIBLE);
                tv_appointment.setText("免费配送");
                tv_appointment.setBackground(getResources().getDrawable(R.drawable.shop_home_red_txt_bg));
                tv_appointmentTime.setText("￥" + dataBeen.get(0).getStartFree() + "起送");
            }
            // mStartPoint is the shop and mEndPoint is the user's snapshot location. Without a
            // snapshot, the distance label keeps its layout text. Example: if the formatted
            // distance is 1.2, the label reads "<1.2km".
            NaviLatLng mStartPoint = new NaviLatLng(dataBeen.get(0).getLat(), dataBeen.get(0).getLng());
            if (myAMapLocation != null) {
                NaviLatLng mEndPoint = new NaviLatLng(myAMapLocation.getLatitude(), myAMapLocation.getLongitude());// 位置点纬度，经度
                tv_distance.setText("<" + DoubleUtil.changeDouble1(DistributionUtils.getDistance(mStartPoint, mEndPoint)) + "km");
            }

            // One marker per shop, titled with its name and with its address as the snippet.
            // onMarkerClick later matches markers back to shops by these exact coordinates.
            for (int i = 0; i < dataBeen.size(); i++) {
                DebugUtils.print("经度" + dataBeen.get(i).getLat());
                DebugUtils.print("维度" + dataBeen.get(i).getLng());
                MarkerOptions markerOption = new MarkerOptions();// 设置marker
                LatLng hangzhou = new LatLng(dataBeen.get(i).getLat(), dataBeen.get(i).getLng());
                markerOption.position(hangzhou);
                markerOption.draggable(false);// 设置marker不可拖动
                markerOption.title(dataBeen.get(i).getShopName());
                markerOption.snippet(dataBeen.get(i).getAddress());
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_location)));
                aMap.addMarker(markerOption);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_left:

                // While shopId is still 0, the first pass opens the first shop and breaks.
                // Otherwise the loop opens each shop whose id equals shopId, and this branch does
                // not break.
                if (dataBeen != null && dataBeen.size() > 0) {
                    for (int i = 0; i < dataBeen.size(); i++) {

                        if (shopId == 0) {
                            Intent intent = new Intent(this, ShopActivity.class);
                            intent.putExtra("shopId", dataBeen.get(0).getId());
                            intent.putExtra("isDaodian", dataBeen.get(i).getIsDaoDian());
                            intent.putExtra("isPeiSong", dataBeen.get(i).getIsPeiSong());
                            intent.putExtra("shopName", dataBeen.get(i).getShopName());
                            intent.putExtra("affiche", dataBeen.get(i).getAffiche());
                            intent.putExtra("descs", dataBeen.get(i).getDescs());
                            intent.putExtra("imageUrl", dataBeen.get(i).getImageUrl());
                            intent.putExtra("isLike", "" + dataBeen.get(i).getIsLike());
                            // Unlike the search screen, no shop coordinates are sent here; type is
                            // 6 as there.
                            intent.putExtra("type", 6);
                            intent.putExtra("isWork", dataBeen.get(i).getIsWork());
                            startActivity(intent);
                            break;
                        } else if (shopId == dataBeen.get(i).getId()) {
                            Intent intent = new Intent(this, ShopActivity.class);
                            intent.putExtra("shopId", dataBeen.get(i).getId());
                            intent.putExtra("isPeiSong", dataBeen.get(i).getIsPeiSong());
                            intent.putExtra("isDaodian", dataBeen.get(i).getIsDaoDian());
                            intent.putExtra("shopName", dataBeen.get(i).getShopName());
                            intent.putExtra("affiche", dataBeen.get(i).getAffiche());
                            intent.putExtra("descs", dataBeen.get(i).getDescs());
                            intent.putExtra("imageUrl", dataBeen.get(i).getImageUrl());
                            intent.putExtra("isLike", "" + dataBeen.get(i).getIsLike());
                            intent.putExtra("type", 6);
                            intent.putExtra("isWork", dataBeen.get(i).getIsWork());
                            startActivity(intent);
                        }
                    }
                }

                break;
            case R.id.ll_go_navigation:
                // The destination follows shopId: the first shop until a marker has been tapped,
                // then the tapped shop. All four coordinates are sent as doubles.
                if (dataBeen != null && dataBeen.size() > 0 && myAMapLocation != null) {
                    for (int i = 0; i < dataBeen.size(); i++) {

                        // Navigation starts at the startup snapshot location. Nothing starts when
                        // no snapshot location was available.
                        if (shopId == 0) {
                            Intent intent = new Intent(this, GoNavigationActivity.class);
                            intent.putExtra("startlat", myAMapLocation.getLatitude());
                            intent.putExtra("startlng", myAMapLocation.getLongitude());
                            intent.putExtra("endlat", dataBeen.get(0).getLat());
                            intent.putExtra("endlng", dataBeen.get(0).getLng());
                            startActivity(intent);
                            break;

                        } else if (shopId == dataBeen.get(i).getId()) {
                            Intent intent = new Intent(this, GoNavigationActivity.class);
                            intent.putExtra("startlat", myAMapLocation.getLatitude());
                            intent.putExtra("startlng", myAMapLocation.getLongitude());
                            intent.putExtra("endlat", dataBeen.get(i).getLat());
                            intent.putExtra("endlng", dataBeen.get(i).getLng());
                            startActivity(intent);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @TargetApi(16)
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Matches the tapped marker to a shop by exact equality of latitude and longitude, which
        // works because each marker was placed from those same values. The loop does not stop at a
        // match, so if several shops share a position, the last one fills the panel and sets
        // shopId.
        if (dataBeen != null && dataBeen.size() > 0) {
            for (int i = 0; i < dataBeen.size(); i++) {
                if (marker.getPosition().latitude == dataBeen.get(i).getLat() && marker.getPosition().longitude == dataBeen.get(i).getLng()) {

                    Glide.with(this).load(dataBeen.get(i).getImageUrl()).error(R.mipmap.ic_launcher).into(iv_image);
                    tv_name_address.setText(dataBeen.get(i).getShopName());
                    if (0 != dataBeen.get(i).getScore()) {
                        tv_score.setText(dataBeen.get(i).getScore() + "分");
                    }
                    try {
                        rb_xingxing.setRating(Float.parseFloat(dataBeen.get(i).getStar() + ""));
                    } catch (Exception e) {
                    }
                    if (dataBeen.get(i).getMonthOrderCount() != 0) {
                        tv_orderCounts.setText("月售" + dataBeen.get(i).getMonthOrderCount() + "单");
                    } else {
                        tv_orderCounts.setVisibility(View.GONE);
                    }
                    if (dataBeen.get(i).getIsPeiSong() == 0) {
                        if (1 == dataBeen.get(i).getIsDaoDian()) {
                            tv_appointment.setVisibility(View.VISIBLE);
                            tv_appointment.setText("预约");
                            tv_appointment.setBackground(getResources().getDrawable(R.drawable.shop_home_blue_txt_bg));
                            tv_appointmentTime.setText(dataBeen.get(i).getAppointmentTime());


                        }
                    } else {

                        tv_appointment.setVisibility(View.VISIBLE);
                        tv_appointment.setText("免费配送");
                        tv_appointment.setBackground(getResources().getDrawable(R.drawable.shop_home_red_txt_bg));
                        tv_appointmentTime.setText("￥" + dataBeen.get(i).getStartFree() + "起送");
                    }
                    // As in the first panel fill, the distance uses the snapshot taken in init,
                    // not the live location the timer pushes.
                    NaviLatLng mStartPoint = new NaviLatLng(dataBeen.get(i).getLat(), dataBeen.get(i).getLng());
                    if (myAMapLocation != null) {
                        NaviLatLng mEndPoint = new NaviLatLng(myAMapLocation.getLatitude(), myAMapLocation.getLongitude());// 位置点纬度，经度
                        tv_distance.setText("<" + DoubleUtil.changeDouble1(DistributionUtils.getDistance(mStartPoint, mEndPoint)) + "km");
                    }


                    // Recording the id makes both bottom buttons act on this shop from now on.
                    shopId = dataBeen.get(i).getId();
                }
            }
        }
        // Returning false does not consume the event, so the map's default marker handling still
        // runs.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes the repeating location task. Without this, the runnable would keep reposting
        // itself and holding this activity after it closes.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
