/*
 * Shows one shop's detail page. The shop id comes from the launching Intent, and two independent
 * network requests then run: one for basic shop info and one for license images. Each request
 * parses its JSON reply with Gson, then fills views on success or shows a toast on failure. The
 * license reply is kept in the field bean, which onClick reads later to open a photo popup for the
 * tapped image. Subclasses can adjust the page through setView, which runs once every view is
 * bound and every listener is set.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.bumptech.glide.Glide;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.adapter.ImageGridViewAdapter;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.base.BaseAppCompatActivity;
import com.eltalin.baidushenghuo.bean.LincenseBean;
import com.eltalin.baidushenghuo.bean.ShopInfoBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.CircleImageView;
import com.eltalin.baidushenghuo.views.MyGridView;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.eltalin.baidushenghuo.views.RoundedImageView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick switch handles taps on every view registered in initView, dispatching on the
 * view id.
 */
public class ShopDetailBaseActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private TextView tv_shopname;//店铺名称
    private TextView tv_daodian;//是否支持预约
    private TextView tv_ps;//表头配送费
    private TextView tv_shop_descs;//店铺描述
    private TextView tv_descs;//公告
    protected TextView tv_address;//地址
    protected TextView tv_worktime;//营业时间
    protected TextView tv_telephone;//联系电话
    private TextView tv_kind;//所属类型
    private TextView tv_jianjie;//店铺介绍
    private CircleImageView iv_image;//头像
    private LinearLayout ll_pingjia ;//评价LinearLayout
    private LinearLayout ll_evaluate;//最新评价暂无评价LinearLayout
    private LinearLayout ll_shop_images;//店铺照片
    private MyGridView gridview;//店铺照片组件
    private ImageGridViewAdapter merchantAdapter;//店铺照片适配器
    /**
     * Thumbnails of the six license photos, loaded by getShopLicense; tapping one opens a popup of
     * the full photo taken from bean.
     */
    private ImageView healthLicImageUrl, buzzLicImageUrl,
            foodLicImageUrl,IDCardAImageUrl,IDCardBImageUrl,IDCardHImageUrl;
    private TextView tv_score;//暂无评价
    private TextView tv_nopeisong,tv_shop_zizhi;
    private TextView tv_comment_name,tv_comment_info,tv_comment_time;//评论名称，内容,时间
    private RoundedImageView iv_comment_photo;//评论照片
    private SharedPreferences shoplist;
    private SharePreferenceUtils sharePreferenceUtils;
    private RatingBar rb_xingxing;
    private String createTime = "";
    /**
     * Holds the latest license response. It starts as an empty bean so that onClick can call
     * getInfo() before any reply has arrived, and each successful response replaces it.
     */
    private LincenseBean bean = new LincenseBean();
    /**
     * Filled by initData from the "shopId" long extra, or 0 when the extra is absent; it is sent
     * to the server as a decimal string.
     */
    private Long shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.activity_merchant);
        //初始化View
        initView();
        // Must run before getShopInfo, which reads the shopId field; getShopLicense reads the
        // extra on its own.
        initData();
        // Both requests are sent at once, and their callbacks may arrive in either order because
        // neither depends on the other.
        getShopInfo();//获取店铺基本信息
        getShopLicense();//获取店铺资质
    }

    /**
     * 获取店铺的基本信息
     */
    private void getShopInfo(){
        // A missing extra gives shopId 0, so the request is sent with "0".
        ApiHomeActions.getShopInfo(shopId+"", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的基本信息" + responseInfo.result.toString());
                Gson gson = new Gson();
                ShopInfoBean bean = gson.fromJson(responseInfo.result, ShopInfoBean.class);
                // A status of 1 is treated as success; any other status shows the server's error
                // text as a toast.
                if (1 == bean.getStatus()) {
                    // A successful reply with null info leaves the page unchanged and shows no
                    // toast.
                    if(bean.getInfo()!=null){
                        showShopInfo(bean.getInfo());
                    }
                } else {
                    ToastUtil.showToast(ShopDetailBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopDetailBaseActivity.this, "获取商家基本信息失败,请重试");
            }
        });
    }
    /**
     * 初始化view
     */
    private void initView() {
        gridview = (MyGridView) findViewById(R.id.gridview);
        tv_shopname = (TextView) findViewById(R.id.tv_shopname);
        tv_daodian = (TextView) findViewById(R.id.tv_daodian);
        tv_ps = (TextView) findViewById(R.id.tv_ps);
        tv_shop_descs = (TextView) findViewById(R.id.tv_shop_descs);
        tv_descs = (TextView) findViewById(R.id.tv_descs);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_worktime = (TextView) findViewById(R.id.tv_worktime);
        tv_telephone = (TextView) findViewById(R.id.tv_telephone);
        tv_kind = (TextView) findViewById(R.id.tv_kind);
        tv_jianjie = (TextView) findViewById(R.id.tv_jianjie);
        tv_shop_zizhi = (TextView) findViewById(R.id.tv_shop_zizhi);
        iv_image = (CircleImageView) findViewById(R.id.rIv_head);
        ll_evaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
        ll_shop_images = (LinearLayout) findViewById(R.id.ll_shop_images);
        IDCardAImageUrl = (ImageView) findViewById(R.id.IDCardAImageUrl);
        IDCardBImageUrl = (ImageView) findViewById(R.id.IDCardBImageUrl);
        IDCardHImageUrl = (ImageView) findViewById(R.id.IDCardHImageUrl);
        buzzLicImageUrl = (ImageView) findViewById(R.id.buzzLicImageUrl);
        foodLicImageUrl = (ImageView) findViewById(R.id.foodLicImageUrl);
        healthLicImageUrl = (ImageView) findViewById(R.id.healthLicImageUrl);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_comment_name = (TextView) findViewById(R.id.tv_comment_name);
        iv_comment_photo = (RoundedImageView) findViewById(R.id.iv_comment_photo);
        tv_comment_time = (TextView) findViewById(R.id.tv_comment_time);
        tv_comment_info = (TextView) findViewById(R.id.tv_comment_info);
        tv_nopeisong = (TextView) findViewById(R.id.tv_nopeisong);
        rb_xingxing = (RatingBar) findViewById(R.id.rb_xingxing);

        // Every listener set here routes to this class's onClick, which tells the sources apart by
        // view id.
        ll_pingjia.setOnClickListener(this);
        tv_telephone.setOnClickListener(this);
        tv_shop_zizhi.setOnClickListener(this);
        IDCardAImageUrl.setOnClickListener(this);
        IDCardBImageUrl.setOnClickListener(this);
        IDCardHImageUrl.setOnClickListener(this);
        buzzLicImageUrl.setOnClickListener(this);
        healthLicImageUrl.setOnClickListener(this);
        foodLicImageUrl.setOnClickListener(this);

        // Called last, so an override sees all fields bound, including the protected address, work
        // time and telephone views.
        setView();
    }
    /**
     * Hook for subclasses; it does nothing by default.
     */
    protected void setView(){

    }

    private void initData(){
        sharePreferenceUtils = new SharePreferenceUtils(this);
        // getLongExtra returns the default 0 when the extra is missing, so callers must put shopId
        // as a long.
        shopId = getIntent().getLongExtra("shopId",0);
    }
    /**
     * 获取店铺基本信息成功
     */
    private void showShopInfo(final ShopInfoBean.InfoBean shopInfo){
        if(shopInfo != null){
            String gonggao = getResources().getString(R.string.Notice);
            tv_descs.setText(gonggao + shopInfo.getAffiche());

            // The description is set only when it is non-empty; otherwise the text view keeps
            // whatever the layout gave it.
            if (!TextUtils.isEmpty(shopInfo.getDescs())) {
                tv_shop_descs.setText(shopInfo.getDescs());
            }
            //是否支持预约
            if ((1 - shopInfo.getIsPeiSong()) == 0) {
                if(!TextUtils.isEmpty(""+shopInfo.getAppointmentTime())){
                    String str = getResources().getString(R.string.Support_reservations);
                    tv_daodian.setText(str + shopInfo.getAppointmentTime());
                }else{
                    tv_daodian.setText(R.string.Support_reservations);
                }

            } else {
                tv_daodian.setVisibility(View.GONE);
            }
            // The fee line reads start price, then the charging_fee label, "/", then either the
            // free-delivery label or the Distribution label plus the fee. For example, a startFree
            // of 20.0 and a yunfei of 5 give "20.0<charging_fee>/<Distribution>5".
            Double startfree = shopInfo.getStartFree();
            if (!TextUtils.isEmpty(""+ shopInfo.getYunfei())) {
                if("0".equals(""+shopInfo.getYunfei())){
                    tv_ps.setText(startfree+getResources().getString(R.string.charging_fee)+"/"+getResources().getString(R.string.Free_distribution));
                }else {
                    tv_ps.setText(startfree + getResources().getString(R.string.charging_fee) + "/"
                            + getResources().getString(R.string.Distribution) + shopInfo.getYunfei());
                }
            }


            // The four address parts are joined with no separator between them.
            tv_address.setText(shopInfo.getProvince() + shopInfo.getCity() + shopInfo.getCounty()+ shopInfo.getAddress());
            tv_worktime.setText(shopInfo.getWorktime());
            tv_telephone.setText(shopInfo.getTelephone());
            tv_shopname.setText(shopInfo.getShopName());
            tv_jianjie.setText(shopInfo.getDescs());
            // Glide is bound to the activity, so the load follows its lifecycle; the launcher icon
            // shows while the image loads.
            Glide.with(this).load(shopInfo.getImageUrl()).placeholder(R.mipmap.ic_launcher).into(iv_image);

            // With no latest comment, the whole review row is hidden, which also removes the tap
            // target that opens EvaluateActivity. With a comment, the "no review" text is hidden
            // instead.
            if(shopInfo.getCommentInfos() == null){
                ll_pingjia.setVisibility(View.GONE);
            }else {
                tv_score.setVisibility(View.GONE);
                // A value of 1 marks an anonymous review, which shows a fixed name and the default
                // head. Otherwise the reviewer's name and photo are shown, with the default head
                // used if the photo fails to load.
                if(1 == shopInfo.getCommentInfos().getIsUnknownName()){

                    tv_comment_name.setText("匿名");
                    Glide.with(this).load(R.drawable.icon_default_head).
                            error(R.drawable.icon_default_head).into(iv_comment_photo);
                }else {
                    tv_comment_name.setText(shopInfo.getCommentInfos().getName());
                    Glide.with(this).load(shopInfo.getCommentInfos().getSignPhoto()).
                            error(R.drawable.icon_default_head).into(iv_comment_photo);
                }
                tv_comment_time.setText(DateTimeUtils.timeStamp2Date(shopInfo.getCommentInfos().getCreateTime()));
                tv_comment_info.setText(shopInfo.getCommentInfos().getComment());
                // Any exception while reading or applying the star value is only logged, so the
                // rating bar keeps its earlier value.
                try {
                    if(shopInfo.getCommentInfos().getStar() != null) {
                        rb_xingxing.setRating(shopInfo.getCommentInfos().getStar());
                    }
                }catch (Exception e){
                    DebugUtils.print("星级出错："+e.getMessage());
                }
            }

            // An isWork value of 1 means the shop is open. Any other value shows the "closed" text
            // in the same label that isOverRange uses for out-of-range.
            if(shopInfo.getIsWork() == 1){
                // Both coordinates default to an empty string, which makes isOverRange skip the
                // distance check. The label is hidden first, so only isOverRange can show it.
                tv_nopeisong.setVisibility(View.GONE);
                String lat = sharePreferenceUtils.getString("userSelectedLat","");
                String lng = sharePreferenceUtils.getString("userSelectedLng","");
                // The shop's coordinates are turned into strings, and its delivery flag is passed
                // along so that non-delivery shops skip the distance check.
                isOverRange(lat,lng,shopInfo.getLat()+"",shopInfo.getLng()+"",shopInfo.getIsPeiSong());
            }else {
                tv_nopeisong.setText("该店已打烊");
                tv_nopeisong.setVisibility(View.VISIBLE);
            }

            // The photo grid and type list are filled 300 ms later. new Handler() binds to the
            // current thread's Looper, so the runnable runs on the same thread as this callback.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The photo section is made visible only when at least one image exists;
                    // otherwise ll_shop_images keeps its layout visibility.
                    if (shopInfo.getShopImages() != null && shopInfo.getShopImages().size() > 0) {
                        ll_shop_images.setVisibility(View.VISIBLE);
                        merchantAdapter = new ImageGridViewAdapter(ShopDetailBaseActivity.this,ShopDetailBaseActivity.this, shopInfo.getShopImages());
                        gridview.setAdapter(merchantAdapter);
                    }
                    List<ShopInfoBean.InfoBean.ShopTypeBean> typeList = shopInfo.getShopType();
                    if(typeList != null && typeList.size() > 0){
                        StringBuilder sb = new StringBuilder();
                        // Each type name is followed by a space, so the names "A" and "B" become
                        // "A B " with a trailing space.
                        for(int i = 0 ; i < typeList.size() ; i++){
                            sb.append(typeList.get(i).getName() + " ");
                        }
                        tv_kind.setText(sb.toString());
                    }
                }
            };
            new Handler().postDelayed(runnable, 300);

        }
    }

    /**
     * 获取店铺资质
     */
    private void getShopLicense(){
        // This local shadows the field shopId, but it reads the same extra and so holds the same
        // value.
        Long shopId = getIntent().getLongExtra("shopId",0);
        ApiHomeActions.getShopLicense(shopId+"", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的资质" + responseInfo.result.toString());
                Gson gson = new Gson();
                // The parsed reply replaces the field, so onClick uses the newest URLs even when
                // the status is not 1.
                bean = gson.fromJson(responseInfo.result, LincenseBean.class);
                if (1 == bean.getStatus()) {
                    if(bean.getInfo() != null){
                        // The application context keeps these loads apart from the activity
                        // lifecycle. override(200,200) decodes small thumbnails, and icon_no_pic
                        // appears when a load fails.
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getBuzzLicImageUrl()).override(200,200).
                                error(R.drawable.icon_no_pic).into(buzzLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getFoodLicImageUrl()).override(200,200).
                                error(R.drawable.icon_no_pic).into(foodLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getHealthLicImageUrl()).override(200,200).
                                error(R.drawable.icon_no_pic).into(healthLicImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardAImageUrl()).override(200,200).
                                error(R.drawable.icon_no_pic).into(IDCardAImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardBImageUrl()).override(200,200).
                                error(R.drawable.icon_no_pic).into(IDCardBImageUrl);
                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                .load(bean.getInfo().getIDCardHImageUrl()).override(200,200).
                                error(R.drawable.icon_no_pic).into(IDCardHImageUrl);

                    }
                } else {
                    // A non-1 status leaves the thumbnails as they were and shows the server's
                    // error text.
                    ToastUtil.showToast(ShopDetailBaseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(ShopDetailBaseActivity.this, "获取商家资质失败,请重试");
            }
        });
    }

    /**
     * 距离配送范围
     * @param originLat
     * @param originLng
     * @param destinationLat
     * @param destinationLng
     */
    private void isOverRange(String originLat,String originLng,String destinationLat,String destinationLng,int isPeisong){
        // An isPeisong of 0 returns without touching the label, so it stays hidden as the caller
        // left it. Any other value goes on to the distance check.
        if(isPeisong == 0){//不配送
            return;
        }else {
            // All four strings must parse as numbers, because Double.parseDouble throws
            // NumberFormatException otherwise and nothing here catches it.
            if(!TextUtils.isEmpty(destinationLng)&&!TextUtils.isEmpty(destinationLat)
                    &&!TextUtils.isEmpty(originLat)&&!TextUtils.isEmpty(originLng)) {
                NaviLatLng naviLatLng1 = new NaviLatLng(Double.parseDouble(originLat), Double.parseDouble(originLng));
                NaviLatLng naviLatLng2 = new NaviLatLng(Double.parseDouble(destinationLat), Double.parseDouble(destinationLng));
                // The distance is rounded by changeDouble1 and then compared with the stored
                // deliveryRange, which defaults to 5. Because the comparison is strict, a rounded
                // value of 6.2 shows the label while exactly 5.0 hides it.
                Double distanceDouble = DistributionUtils.getDistance(naviLatLng1, naviLatLng2);
                Double tempDouble = DoubleUtil.changeDouble1(distanceDouble);
                Integer deliveryRange = sharePreferenceUtils.getInt("deliveryRange", 5);//默认5
                if (tempDouble > deliveryRange) {
                    tv_nopeisong.setVisibility(View.VISIBLE);
                } else {
                    tv_nopeisong.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 点击事件处理
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each license case builds a one-URL list and creates a PhotoPopupWindow at index 0,
        // anchored to the tapped view. Nothing happens when the license info or that URL is empty,
        // for instance before the license reply arrives.
        switch (view.getId()){
            //身份证正面照
            case R.id.IDCardAImageUrl: {
                ArrayList<String> urls = new ArrayList<>();
                if(bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardAImageUrl())) {
                    urls.add(bean.getInfo().getIDCardAImageUrl());
                    if (urls != null && urls.size() > 0) {
                        PhotoPopupWindow photoPopupWindow = new PhotoPopupWindow(this, urls, 0, view);
                    }
                }
                break;
            }
            //身份证反面照
            case R.id.IDCardBImageUrl:{
                ArrayList<String> urls = new ArrayList<>();
                if(bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardBImageUrl())) {
                    urls.add(bean.getInfo().getIDCardBImageUrl());
                    if (urls != null && urls.size() > 0) {
                        PhotoPopupWindow photoPopupWindow = new PhotoPopupWindow(this, urls, 0, view);
                    }
                }
                break;
            }
            //手持身份证照
            case R.id.IDCardHImageUrl:{
                ArrayList<String> urls = new ArrayList<>();
                if(bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardHImageUrl())) {
                    urls.add(bean.getInfo().getIDCardHImageUrl());
                    if (urls != null && urls.size() > 0) {
                        PhotoPopupWindow photoPopupWindow = new PhotoPopupWindow(this, urls, 0, view);
                    }
                }
                break;
            }
            //卫生许可证
            case R.id.healthLicImageUrl:
                ArrayList<String> urls = new ArrayList<>();
                if(bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getHealthLicImageUrl())) {
                    urls.add(bean.getInfo().getHealthLicImageUrl());
                    if (urls != null && urls.size() > 0) {
                        PhotoPopupWindow photoPopupWindow = new PhotoPopupWindow(this, urls, 0, view);
                    }
                }
                break;
            //食品经营许可证
            case R.id.foodLicImageUrl:{
                // Named urls2 because urls, declared unbraced in the health case above, is still
                // in scope here, and reusing the name would not compile.
                ArrayList<String> urls2 = new ArrayList<>();
                if(bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getFoodLicImageUrl())) {
                    urls2.add(bean.getInfo().getFoodLicImageUrl());
                    if (urls2 != null && urls2.size() > 0) {
                        PhotoPopupWindow photoPopupWindow2 = new PhotoPopupWindow(this, urls2, 0, view);
                    }
                }
                break;
            }
            //营业执照
            case R.id.buzzLicImageUrl:{
                ArrayList<String> urls2 = new ArrayList<>();
                if(bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getBuzzLicImageUrl())) {
                    urls2.add(bean.getInfo().getBuzzLicImageUrl());
                    if (urls2 != null && urls2.size() > 0) {
                        PhotoPopupWindow photoPopupWindow2 = new PhotoPopupWindow(this, urls2, 0, view);
                    }
                }
                break;
            }
            //查看评价
            case R.id.ll_pingjia:
                // EvaluateActivity receives shopId as a String extra, while ShopLicenseActivity
                // below receives it as a long, so each receiver must read the matching type.
                Intent intent2 = new Intent(this, EvaluateActivity.class);
                intent2.putExtra("shopId",""+shopId);
                startActivity(intent2);
                break;
            //查看资质
            case R.id.tv_shop_zizhi:
                Intent intent = new Intent(this, ShopLicenseActivity.class);
                intent.putExtra("shopId",shopId);
                startActivity(intent);
                break;
            // Uses the number shown on screen and acts only when that text is non-empty.
            case R.id.tv_telephone:
                if(!TextUtils.isEmpty(tv_telephone.getText().toString())){
                    sysCommon.call(this,tv_telephone.getText().toString());
                }
                break;
        }
    }
}
