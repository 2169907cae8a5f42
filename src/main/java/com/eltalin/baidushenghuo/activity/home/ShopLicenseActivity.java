/*
 * Shows a shop's qualification photos (three ID card images plus business, food and health licence
 * images) for the shop id passed in the intent. onCreate binds the views, then starts the licence
 * request. The success callback parses the JSON with Gson into the shared bean field and loads
 * each image URL into its thumbnail with Glide. A tap on a thumbnail reads the same bean and opens
 * a popup for that single image. So taps only open a popup once a response has filled the bean
 * with info holding a non-empty URL for that image.
 */
package com.eltalin.baidushenghuo.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.base.BaseActivity;
import com.eltalin.baidushenghuo.bean.LincenseBean;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.views.PhotoPopupWindow;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

public class ShopLicenseActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_back, tv_main_title;
    private ImageView IDCardAImageUrl, IDCardBImageUrl, IDCardHImageUrl, buzzLicImageUrl, foodLicImageUrl, healthLicImageUrl;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Starts as an empty instance rather than null, so onClick can safely call bean.getInfo()
     * before any response arrives. Each successful parse replaces it wholesale.
     */
    private LincenseBean bean = new LincenseBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_list);
        SystemBarTintManager.setTranslucentStatus(this);
        // initView must run before getShopLicense, because the response callback writes into the
        // ImageViews that initView looks up.
        initView();
        initData();
        getShopLicense();
    }

    @Override
    public void initView() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_main_title = (TextView) findViewById(R.id.tv_main_title);
        IDCardAImageUrl = (ImageView) findViewById(R.id.IDCardAImageUrl);
        IDCardBImageUrl = (ImageView) findViewById(R.id.IDCardBImageUrl);
        IDCardHImageUrl = (ImageView) findViewById(R.id.IDCardHImageUrl);
        buzzLicImageUrl = (ImageView) findViewById(R.id.buzzLicImageUrl);
        foodLicImageUrl = (ImageView) findViewById(R.id.foodLicImageUrl);
        healthLicImageUrl = (ImageView) findViewById(R.id.healthLicImageUrl);
        tv_back.setVisibility(View.VISIBLE);
        tv_main_title.setText("商家资质");
        tv_back.setOnClickListener(this);
        IDCardAImageUrl.setOnClickListener(this);
        IDCardBImageUrl.setOnClickListener(this);
        IDCardHImageUrl.setOnClickListener(this);
        buzzLicImageUrl.setOnClickListener(this);
        healthLicImageUrl.setOnClickListener(this);
        foodLicImageUrl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        sharePreferenceUtils = new SharePreferenceUtils(this);
    }

    private void getShopLicense() {
        // A missing extra defaults to 0, and that value is still sent. String concatenation turns
        // the boxed Long into its decimal text; for example, 15 becomes "15".
        Long shopId = getIntent().getLongExtra("shopId", 0);
        ApiHomeActions.getShopLicense(shopId + "", new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                DebugUtils.print("获取店铺的资质" + responseInfo.result.toString());
                Gson gson = new Gson();
                // The bean is replaced even when the status is not 1, so the error text shown
                // below comes from this same parsed object.
                bean = gson.fromJson(responseInfo.result, LincenseBean.class);
                // A status of 1 marks success; any other value shows the server's error string as
                // a toast.
                if (1 == bean.getStatus()) {
                    // When info is null there is no toast and no image load, so the views keep
                    // whatever the layout gives them.
                    if (bean.getInfo() != null) {
                        // Each load is resized to 200x200 pixels. A load that fails shows
                        // icon_no_pic in place of the licence image.
                        Glide.with((Context) mContext).load(bean.getInfo().getBuzzLicImageUrl()).override(200,200).error(R.drawable.icon_no_pic).into(buzzLicImageUrl);
                        Glide.with((Context) mContext).load(bean.getInfo().getFoodLicImageUrl()).override(200,200).error(R.drawable.icon_no_pic).into(foodLicImageUrl);
                        Glide.with((Context) mContext).load(bean.getInfo().getHealthLicImageUrl()).override(200,200).error(R.drawable.icon_no_pic).into(healthLicImageUrl);
                        Glide.with((Context) mContext).load(bean.getInfo().getIDCardAImageUrl()).override(200,200).error(R.drawable.icon_no_pic).into(IDCardAImageUrl);
                        Glide.with((Context) mContext).load(bean.getInfo().getIDCardBImageUrl()).override(200,200).error(R.drawable.icon_no_pic).into(IDCardBImageUrl);
                        Glide.with((Context) mContext).load(bean.getInfo().getIDCardHImageUrl()).override(200,200).error(R.drawable.icon_no_pic).into(IDCardHImageUrl);
                    }
                } else {
                    ToastUtil.showToast(ShopLicenseActivity.this, bean.getError());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On a network failure the bean and the views are left as they were. Nothing in
                // this class sends the request again, so only the toast tells the user.
                ToastUtil.showToast(ShopLicenseActivity.this, "获取商家资质失败,请重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each image view id maps to the URL getter of the same name. Every image case builds a
        // one-element list and opens the popup at index 0, anchored to the tapped view.
        switch (v.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.IDCardAImageUrl:
                ArrayList<String> idCardA = new ArrayList<>();
                // Both checks are needed: info is absent before a successful response, and a URL
                // may be empty even when info exists. In either case the tap does nothing.
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardAImageUrl())) {
                    idCardA.add(bean.getInfo().getIDCardAImageUrl());
                    // After the add just above, the list always holds exactly one URL, so this
                    // condition always passes.
                    if (idCardA != null && idCardA.size() > 0) {
                        new PhotoPopupWindow(this, idCardA, 0, v);
                    }
                }
                break;
            case R.id.IDCardBImageUrl:
                ArrayList<String> idCardB = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardBImageUrl())) {
                    idCardB.add(bean.getInfo().getIDCardBImageUrl());
                    if (idCardB != null && idCardB.size() > 0) {
                        new PhotoPopupWindow(this, idCardB, 0, v);
                    }
                }
                break;
            case R.id.IDCardHImageUrl:
                ArrayList<String> idCardH = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getIDCardHImageUrl())) {
                    idCardH.add(bean.getInfo().getIDCardHImageUrl());
                    if (idCardH != null && idCardH.size() > 0) {
                        new PhotoPopupWindow(this, idCardH, 0, v);
                    }
                }
                break;
            case R.id.healthLicImageUrl:
                ArrayList<String> healthLic = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getHealthLicImageUrl())) {
                    healthLic.add(bean.getInfo().getHealthLicImageUrl());
                    if (healthLic != null && healthLic.size() > 0) {
                        new PhotoPopupWindow(this, healthLic, 0, v);
                    }
                }
                break;
            case R.id.foodLicImageUrl:
                ArrayList<String> foodLic = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getFoodLicImageUrl())) {
                    foodLic.add(bean.getInfo().getFoodLicImageUrl());
                    if (foodLic != null && foodLic.size() > 0) {
                        new PhotoPopupWindow(this, foodLic, 0, v);
                    }
                }
                break;
            case R.id.buzzLicImageUrl:
                ArrayList<String> buzzLic = new ArrayList<>();
                if (bean.getInfo() != null && !TextUtils.isEmpty(bean.getInfo().getBuzzLicImageUrl())) {
                    buzzLic.add(bean.getInfo().getBuzzLicImageUrl());
                    if (buzzLic != null && buzzLic.size() > 0) {
                        new PhotoPopupWindow(this, buzzLic, 0, v);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to BaseActivity; no extra teardown happens here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
