/*
 * Hosts one web page in a WebView and connects it to native screens, configured by the launching
 * Intent's extras "url", "title", "isNet", "isShowBack", "needLocation" and "activity". onCreate
 * either loads the page at once or first runs a one-shot AMap location fix and appends the result
 * to the URL as query parameters. Pages call the JYJSInterface bridge to open native screens,
 * share, pay, pick or upload images, or close. Results come back as EventBus CommonEvent posts,
 * and onEventMainThread pushes that data into the page by loading javascript: URLs. The fields
 * addr, backType and uploadTag are written by bridge calls and read later by that event handling,
 * so the bridge call has to come before its matching event.
 */
package com.eltalin.baidushenghuo.webView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.sys.sysCommon;
import com.common.webView.UploadImage;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.R;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.baidushenghuo.appConfig.SystemBarTintManager;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.AdressBeanH5;
import com.eltalin.baidushenghuo.bean.ShopCarH5Bean;
import com.eltalin.baidushenghuo.bean.SiteBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.AndroidBug5497Workaround;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.CompressImage;
import com.eltalin.baidushenghuo.utils.DebugUtils;
import com.eltalin.baidushenghuo.utils.ImagePathUtils;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.StringUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * web通用网页容器
 */
public class WebViewActivity extends Activity {
    /**
     * Request code for the image chooser. It differs from PHOTO_REQUEST_* (1 to 3), so
     * onActivityResult can tell a file-input result from a photo-flow result.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    private WebView webView;
    private TextView tv_title, tv_right;
    private ImageView img_left;
    /**
     * Pending callback from the legacy openFileChooser overloads; it takes a single Uri and is
     * cleared after one delivery.
     */
    private ValueCallback<Uri> uploadMessage;
    private SharePreferenceUtils sharePreferenceUtils;
    /**
     * Pending callback from onShowFileChooser. When both callbacks are set, onActivityResult
     * serves this one first.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Static, so it is computed once when the class is initialised. The gallery branch of
     * onActivityResult uses it as the folder for compressed copies.
     */
    private static String createPhotoFile = ImagePathUtils.createPhotoFile();
    private static String imageName;
    private LinearLayout system_bar_tint;
    /**
     * Tag passed in by the page's UploadImage bridge call and echoed back to the page in the
     * uploadImage script sent for event 60.
     */
    private String uploadTag;
    /**
     * Set only by openNewNativePage types "1" and "11". Event 36 matches it against "fromAddr" or
     * "toAddr" to choose which page function receives the address.
     */
    private String addr;

    /**
     * Always replaced in onCreate by the "url" extra, either as given or with the asset prefix
     * added.
     */
    private String url = "file:///android_asset/order/index.html"; //默认加载地址
    /**
     * Written only by the seven-argument openNewPage. Event 37 runs its script only when the
     * event's op matches this value.
     */
    private String backType = ""; //webview返回更新数据的进入页本地标记
    /**
     * Created on the main thread, so runnables posted to it from a worker thread run on the UI
     * thread.
     */
    private Handler handler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        SystemBarTintManager.setTranslucentStatus(this);
        EventBus.getDefault().register(this);
        AndroidBug5497Workaround.assistActivity(this);
        // Both window flags are added right after the tint setup, so content draws behind the
        // status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        webView = (WebView) findViewById(R.id.wv_ad);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        img_left = (ImageView) findViewById(R.id.img_left);
        system_bar_tint = (LinearLayout) findViewById(R.id.system_bar_tint);
        sharePreferenceUtils = new SharePreferenceUtils(WebViewActivity.this);

        String title = getIntent().getStringExtra("title");
        tv_title.setText(title);

        // The right-hand button is made visible only when the title is exactly "跑腿". A null or
        // empty title leaves tv_right as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("跑腿")) {
                tv_right.setText("订单");
                tv_right.setVisibility(View.VISIBLE);
            }
            else {
                tv_right.setVisibility(View.GONE);
            }
        }

        // Defaults to 1, a remote URL. The catch keeps that default if reading the extra throws.
        int isNet = 1;
        try {
            isNet = getIntent().getIntExtra("isNet", 1);
        } catch (Exception ex) {

        }
        if (1 == isNet) { //网络url
            url = getIntent().getStringExtra("url");
        } else { //本地path
            url = "file:///android_asset/" + getIntent().getStringExtra("url");
        }

        try {
            // The default 1 shows the back arrow. Any other value hides it as INVISIBLE, which
            // keeps its space in the title bar.
            int isShowBack = getIntent().getIntExtra("isShowBack", 1);
            if (1 != isShowBack) {
                img_left.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {

        }

        int needLocation = 0;
        try {
            needLocation = getIntent().getIntExtra("needLocation", 0);
        } catch (Exception ex) {

        }
        // True only when needLocation is 1. initLocation then calls initWebView after the location
        // fix succeeds or fails; any other value loads the page at once.
        if (1 - needLocation == 0) {
            initLocation();
        } else {
            initWebView();
        }

        handler = new Handler();
        initListener();
    }

    private void initListener() {
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the Intent carries activity="start", the arrow goes to goMain instead of
                // just going back, the same as the hardware back key in onKeyDown.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("start")) {
                    goMain();
                } else {
                    onBackPressed();
                }
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another instance of this activity on the bundled order list page and
                // passes the stored access token in the query string. A missing token is appended
                // as an empty value.
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);

                String token = sharePreferenceUtils.getString("access_token","");

                intent.putExtra("url", "paotui/index.html?token="+token+"&page=orderList&type=1&appTag=ezhaowo");
                intent.putExtra("title", "订单");
                intent.putExtra("isNet", 0);
                intent.putExtra("isShowBack",1);
                intent.putExtra("needLocation", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // The progress dialog shown here is closed by onPageFinished.
        sysCommon.showProgressDialog(WebViewActivity.this);
        WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // These calls override the zoom settings made a few lines above, so the page ends up with
        // zoom and its controls turned off.
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Exposes the bridge to pages as window.JYJSInterface. On API 17 and later, only methods
        // marked @JavascriptInterface can be called from script.
        webView.addJavascriptInterface(new JYJSInterface(), "JYJSInterface");
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        // By now url may carry the location parameters added in initLocation, because in the
        // needLocation path this runs only after the fix arrives.
        webView.loadUrl(url);
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = false;

            // Any scheme other than http or https (e.g. tel:) goes to the system as ACTION_VIEW,
            // and the WebView does not navigate. If no app handles it, the exception is logged and
            // the load is still cancelled.
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                ret = true;
            }
            // false lets the WebView load http and https links itself.
            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, including later navigations, and closes the dialog
            // opened in initWebView.
            sysCommon.hideProgressDialog();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (url == null) {
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // The legacy openFileChooser overloads are not part of the public API, so they carry no
        // @Override; older WebViews find them by name. Each one stores the callback and opens the
        // image chooser.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this app will answer through filePathCallback.
            // onActivityResultAboveL always answers, with null on cancel.
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    };

    private void openImageChooserActivity() {
        // Limits the picker to openable image content; createChooser always shows a chooser
        // dialog.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择图片"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // If neither callback is pending, the method returns here and also skips the
            // photo-flow switch below.
            if (null == uploadMessage && null == uploadMessageAboveL) return;

            // Null on cancel or when no data came back; in that case the legacy callback is given
            // null.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }

        // Second stage, for successful results with request codes 1 to 3. These rely on the static
        // UploadImage.photoPath, which links the camera, gallery and crop steps.
        if (resultCode == RESULT_OK) {
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            // The crop size is 85% of the display height. For example, 1920 gives 1632.0, which
            // becomes the string "1632.0", is parsed, and truncates to 1632.
            String str = String.valueOf(wm.getDefaultDisplay().getHeight() * 0.85);
            int mHeight = (int) Float.parseFloat(str);
            File file;

            DebugUtils.print(UploadImage.photoPath);
            switch (requestCode) {
                // Camera result: the photo is compressed in place at photoPath, then cropping
                // starts on that same file.
                case PHOTO_REQUEST_TAKEPHOTO:
                    CompressImage.saveHeadPhoto(UploadImage.photoPath, UploadImage.photoPath);
                    UploadImage.startPhotoZoom(Uri.fromFile(new File(UploadImage.photoPath)), mHeight);
                    break;
                // Gallery result: the picked content URI is resolved to a file path, and a
                // compressed copy is written into createPhotoFile under a time-based .jpg name.
                // photoPath is pointed at that copy so the later crop case reads it.
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        String absolutePath = ImagePathUtils.getImageAbsolutePath(this, data.getData());
                        imageName = UploadImage.getNowTime() + ".jpg";
                        UploadImage.photoPath = createPhotoFile + "/" + imageName;
                        CompressImage.saveHeadPhoto(absolutePath, UploadImage.photoPath);
                        UploadImage.startPhotoZoom(Uri.fromFile(new File(UploadImage.photoPath)), mHeight);
                    }
                    break;
                // Crop result: the file at photoPath, as set by the camera or gallery step, is
                // uploaded.
                case PHOTO_REQUEST_CUT:
                    file = new File(UploadImage.photoPath);
                    UploadImage.uploadImage(file);
                    break;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE && uploadMessageAboveL != null) {
            // A null array means cancel, but it is still delivered, so the page's file input can
            // be used again.
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    // Multi-select results come as ClipData and are collected first. If
                    // getDataString is also non-null, the array is replaced by just that single
                    // URI.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // Delivered once, then cleared, so a later result cannot reach a stale callback.
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /* JSInterface 供js调用或回调
    回调js方法： window.JYJSInterface.closePage("1212");
    隐藏页面左边返回按钮： window.JYJSInterface.hideLeftBackButton();
    */
    public class JYJSInterface {
        /**
         * Bridge methods are called on a WebView background thread, not the UI thread. Methods
         * that touch views therefore go through runOnUiThread.
         */
        @JavascriptInterface
        public void sayHello(String msg) {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }

        /**
         * Dispatches on the type string; types with no case do nothing.
         */
        @JavascriptInterface
        public void openNewNativePage(String type, String title, String data) {
            switch (type) {
                case "1"://打开原生收货地址
                    // Remembers which address field the page asked for, so the later event 36 can
                    // call the right page function.
                    addr = data;
                    Intent addressBookIntent = new Intent(WebViewActivity.this, AddressListActivity.class);
                    addressBookIntent.putExtra("data", data);
                    addressBookIntent.putExtra("type", 3);
                    startActivity(addressBookIntent);
                    break;
                case "11"://打开原生地图选点
                    addr = data;
                    Intent locationIntent = new Intent(WebViewActivity.this, LocationActivity.class);
                    // Prefers the coordinates the user selected. If either one is empty, it falls
                    // back to the stored device location, which defaults to "0.0".
                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        lat = sharePreferenceUtils.getString("userLocationLat", "0.0");
                        lng = sharePreferenceUtils.getString("userLocationLng", "0.0");
                    }
                    // City defaults to "北京" when none is stored.
                    locationIntent.putExtra("city", sharePreferenceUtils.getString("userSelectedCity", "北京"));
                    locationIntent.putExtra("lat", lat);
                    locationIntent.putExtra("lng", lng);
                    locationIntent.putExtra("selectType", "address_webview");
                    startActivity(locationIntent);
                    break;
                case "24": //跑腿直接开单
                    if (!TextUtils.isEmpty(data)) {
                        // data is JSON for ShopCarH5Bean; malformed JSON makes Gson throw
                        // JsonSyntaxException.
                        ShopCarH5Bean bean = new Gson().fromJson(data, ShopCarH5Bean.class);
                        if (bean != null && bean.getGoodsArray() != null && bean.getGoodsArray().size() > 0) {
                            String username = sharePreferenceUtils.getString("username", "");
                            List<ShopCarBean> shopCarBeanList = new ArrayList<ShopCarBean>();
                            // Builds one ShopCarBean per goods entry. Every row gets the same
                            // shop-level fields, plus markId 0, specsId 0 and isMultiSpecs 0.
                            for (int i = 0; i < bean.getGoodsArray().size(); i++) {
                                ShopCarBean carBean = new ShopCarBean();
                                carBean.setMarkId(0);
                                carBean.setUsername(username);
                                carBean.setShopId(bean.getShopInfo().getId());
                                carBean.setCategoryId(bean.getGoodsArray().get(i).getCategoryId());
                                carBean.setGoodsId(bean.getGoodsArray().get(i).getId());
                                carBean.setSpecsId(0L);
                                carBean.setGoodsName(bean.getGoodsArray().get(i).getName());
                                carBean.setPrice(bean.getGoodsArray().get(i).getPrice());
                                carBean.setIsMultiSpecs(0);
                                carBean.setNumber(bean.getGoodsArray().get(i).getGoodCount());
                                carBean.setIsPeisong(bean.getShopInfo().getIsPeiSong()/*1,0*/);
                                carBean.setIsDaodian(bean.getShopInfo().getIsDaoDian()/*1,0*/);
                                carBean.setLat(bean.getShopInfo().getLat());
                                carBean.setLng(bean.getShopInfo().getLng());
                                // Numeric shop values are turned into strings with "" + value.
                                carBean.setYunfei("" + bean.getShopInfo().getYunfei());
                                carBean.setStartFree("" + bean.getShopInfo().getStartFree());
                                carBean.setStartFree("" + bean.getShopInfo().getStartFree());
                                carBean.setStock(bean.getGoodsArray().get(i).getStock());
                                carBean.setPacketPrice(bean.getShopInfo().getPacketPrice());
                                shopCarBeanList.add(carBean);
                            }

                            // The order confirmation screen receives the rows as a Serializable
                            // list, plus shop details and the fixed markers type2 "3" and hasOrder
                            // 1.
                            Intent intent = new Intent(WebViewActivity.this, OrderSureActivity.class);
                            intent.putExtra("list", (Serializable) shopCarBeanList);
                            intent.putExtra("shopId", bean.getShopInfo().getId());
                            intent.putExtra("shopName", bean.getShopInfo().getShopName());
                            intent.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                            intent.putExtra("isDaoDian", bean.getShopInfo().getIsDaoDian());
                            intent.putExtra("yunfei", bean.getShopInfo().getYunfei() + "");
                            intent.putExtra("shoplat", bean.getShopInfo().getLat() + "");
                            intent.putExtra("shoplng", bean.getShopInfo().getLng() + "");
                            intent.putExtra("type2", "3"); //区别是跑腿还是马上赢 2/3
                            intent.putExtra("hasOrder", 1); // 是否中奖单
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(WebViewActivity.this, "无商品信息！");
                        }

                        System.out.print(bean);
                    }
                    break;
                case "22"://订单类型
                    // Expects "orderNo,status". For example, "A123,2" opens the detail with
                    // orderNo "A123" and orderStatus 2, while "A123," splits to one element and
                    // passes no status. Data without a comma is ignored, and a non-numeric status
                    // throws NumberFormatException.
                    if (!TextUtils.isEmpty(data) && data.contains(",")) {
                        String[] list = data.split(",");
                        Intent dateilIntent = new Intent(WebViewActivity.this, OrderListOrderDetailActivity.class);
                        dateilIntent.putExtra("orderNo", list[0]);
                        if (list.length > 1 && !TextUtils.isEmpty(list[1])) {
                            dateilIntent.putExtra("orderStatus", Integer.parseInt(list[1]));
                        }
                        startActivity(dateilIntent);
                    }
                    break;
                case "3"://分享到qq
                    // Plain-text share aimed at a fixed package and activity, with the page's data
                    // appended to the fixed message and wrapped in a chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");  //qq包名
                    intent.putExtra(Intent.EXTRA_TEXT, "我推荐一个8元红包给你，请点击领取：" + data);
                    intent.setType("text/plain");
                    startActivity(Intent.createChooser(intent, "分享到"));
                    break;
                case "5": //朋友微信
                    // Builds a webpage share: the link comes from data, the title and description
                    // are fixed, and the thumbnail is the launcher icon at 150 by 150. It is sent
                    // to the chat-session scene.
                    IWXAPI api; // IWXAPI 是第三方app和微信通信的openApi接口
                    String wxAppId = wxConfig.getWxAppId(WebViewActivity.this);
                    api = WXAPIFactory.createWXAPI(WebViewActivity.this, wxAppId);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = data;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "现金红包等你来拿！马上行动起来吧";
                    msg.description = "搜点外卖，吃喝玩乐都在这！";
                    Bitmap bmp = BitmapFactory.decodeResource(WebViewActivity.this.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    // The full-size icon is recycled once scaled; the scaled thumbnail is recycled
                    // inside bmpToByteArray because needRecycle is true.
                    bmp.recycle();
                    msg.thumbData = bmpToByteArray(thumbBmp, true); // 设置缩略图
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction id is "webpage" followed by the current time in
                    // milliseconds.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    break;
            }
        }

        /**
         * Opens a new instance of this activity with the same extras onCreate reads, so a page can
         * stack further pages.
         */
        @JavascriptInterface
        public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation) {
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isNet", isNet); // 是否加载网络地址 0/1
            intent.putExtra("isShowBack", isShowBack); //  是否显示左边返回按钮， 1显示
            intent.putExtra("needLocation", needLocation); //  是否需要经纬度 0/1
            startActivity(intent);
        }

        /**
         * Also records btype in this instance's backType. A later event 37 whose op equals btype
         * then runs its script in this page.
         */
        @JavascriptInterface
        public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation, String data, String btype) {
            backType = btype;
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isNet", isNet); // 是否加载网络地址 0/1
            intent.putExtra("isShowBack", isShowBack); //  是否显示左边返回按钮， 1显示
            intent.putExtra("needLocation", needLocation); //  是否需要经纬度 0/1
            intent.putExtra("data", data);
            startActivity(intent);
        }

        /**
         * Posts key 30 with the value, then finishes. This activity's own handler has no case for
         * key 30.
         */
        @JavascriptInterface
        public void closePage(String value) {
            EventBus.getDefault().post(new CommonEvent(30, value));
            finish();
        }

        /**
         * type is not used; behaves like the one-argument closePage.
         */
        @JavascriptInterface
        public void closePage(String type, String value) {
            EventBus.getDefault().post(new CommonEvent(30, value));
            finish();
        }

        /**
         * Only types 5 and 66 do anything. Type 5 finishes and, when hasBackFun is 1, posts key 37
         * with op 5. The opener checks "5" against its backType, so it must have passed btype "5"
         * for the script to run.
         */
        @JavascriptInterface
        public void closePage(int type, String value, int hasBackFun) {
            if (5 == type) { //关闭webView页并回调进入页的刷新数据方法
                finish();
                if (1 == hasBackFun) {
                    EventBus.getDefault().post(new CommonEvent(37, type, value));
                }
            }

            // Type 66 finishes and posts key 61. Every instance still registered, including this
            // one until onDestroy, handles it by finishing.
            if (66 == type) {//关闭webView并通知关闭其他webView
                finish();
                EventBus.getDefault().post(new CommonEvent(61, type, value));
            }
        }

        @JavascriptInterface
        public void hideLeftBackButton() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_left.setVisibility(View.INVISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void showLeftBackButton() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_left.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void changeTitle(final String title) {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(title);
                }
            });
        }

        /**
         * Sets the title to INVISIBLE, keeping its space; changeTitle makes it visible again.
         */
        @JavascriptInterface
        public void showTitle() {
            WebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_title.setVisibility(View.INVISIBLE);
                }
            });
        }

        /**
         * Passes the amount through unchanged as the "totalprice" extra, in yuan per its comment;
         * orderNo is forced to a string with "".
         */
        @JavascriptInterface
        public void openPayPage(String title, String orderNo, String money) {
            Intent intent = new Intent(WebViewActivity.this, PaymentActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("orderNo", "" + orderNo);
            intent.putExtra("totalprice", money); //金额 单位元
            startActivity(intent);
        }

        /**
         * Acts only when type is 1. The worker thread only posts runnableUi to the main-thread
         * handler, so takePhoto runs on the UI thread.
         */
        @JavascriptInterface
        public void UploadImage(int type, String tag) {
            if (1 == type) {
                uploadTag = tag; //暂时存储，发射回调时用
                new Thread() {
                    @Override
                    public void run() {
                        handler.post(runnableUi);
                    }
                }.start();
            }
        }
    }

    /**
     * Starts the photo flow anchored on the system bar view. Its results return through
     * onActivityResult request codes 1 to 3.
     */
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            UploadImage.takePhoto(system_bar_tint, WebViewActivity.this);
        }
    };

    /**
     * Under EventBus's onEventMainThread naming, this runs on the main thread for every
     * CommonEvent posted while this instance is registered. Keys with no case are ignored.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 36: //地址选中
                AddressListBean.DataBean bean2 = new AddressListBean.DataBean();
                // The freshly built DataBean is immediately replaced by the event's object.
                bean2 = (AddressListBean.DataBean) commonEvent.getObj();

                //选中地址刷新到H5页面的js方法
                Gson gson = new Gson();
                // The JSON is placed inside a single-quoted JavaScript string literal in the
                // script below.
                String goodsInfoJson = gson.toJson(bean2);

                // A null addr is treated as "", which matches no case, so no script runs.
                switch (addr == null ? "" : addr) {
                    case "fromAddr":
                        webView.loadUrl("javascript:modifyFromAddr('" + goodsInfoJson + "');");
                        break;
                    case "toAddr":
                        webView.loadUrl("javascript:modifyToAddr('" + goodsInfoJson + "');");
                        break;
                    default:
                        break;
                }
                break;
            case 37: //关闭webview并刷新调用
                // op is turned into a string with "", so a null op becomes "null".
                String backType2 = "" + commonEvent.getOp();
                if (!TextUtils.isEmpty(backType) && !TextUtils.isEmpty(backType2) && backType.equalsIgnoreCase(backType2)) {
                    // Runs the event's object as a script in this page.
                    webView.loadUrl("javascript:" + commonEvent.getObj());
                }
                break;
            case 42: //地址选中
                SiteBean siteBean = (SiteBean) commonEvent.getObj();
                if (siteBean != null) {
                    AdressBeanH5 bean = new AdressBeanH5();
                    // Uses the snippet as the address when it is present, otherwise the plain
                    // address.
                    if (!TextUtils.isEmpty(siteBean.getSnippet())) {
                        bean.setFromAddress(siteBean.getSnippet());
                    } else {
                        bean.setFromAddress(siteBean.getAdress());
                    }
                    bean.setFromCity(siteBean.getCity());
                    bean.setFromCounty(siteBean.getCounty());
                    bean.setFromLat(siteBean.getLat() + "");
                    bean.setFromLng(siteBean.getLng() + "");
                    bean.setFromProvince(siteBean.getProvince());
                    Gson gson2 = new Gson();
                    String info = gson2.toJson(bean);
                    webView.loadUrl("javascript:addAddressStr('" + info + "');");
                }
                break;
            case 53: //跑腿支付回调
                String orderNo = commonEvent.getValue();
                // orderNo is inserted without quotes, so the page receives it as a script
                // expression; "12345" becomes payorder(12345).
                webView.loadUrl("javascript:payorder(" + orderNo + ");");
                break;
            case 60:
                String imageUrl = commonEvent.getValue();
                String serverUrl = commonEvent.getOtherValue();
                if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(serverUrl)) {
                    // The three values are joined into one comma-separated string argument, e.g.
                    // 'img,srv,tag', and the page has to split it. uploadTag comes from the last
                    // UploadImage bridge call.
                    webView.loadUrl("javascript:uploadImage('" + imageUrl + "," + serverUrl + "," + uploadTag + "');");
                }
                break;
            case 61: //关闭webvivew
                finish();
                break;
        }
    }

    /**
     * Encodes the bitmap as PNG; the quality 100 has no effect for this lossless format. The bytes
     * are taken before the bitmap is recycled, so recycling does not affect the result. Closing a
     * ByteArrayOutputStream has no effect.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        // A null type gives the milliseconds alone; otherwise type is the prefix, e.g. "webpage"
        // plus the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed instance gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    // 首次url拼接地址和定位
    private AMapLocationClient mLocationClient = null;
    /**
     * Created with the field and configured in initLocation before the client starts.
     */
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

    private void initLocation() {
        // Shows the progress dialog while locating; initWebView shows it again before loading.
        sysCommon.showProgressDialog(WebViewActivity.this);
        //初始化定位
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            // Runs once, because the option below asks for a single fix; a null location does
            // nothing.
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        String province = amapLocation.getProvince();//获取省
                        String city = amapLocation.getCity();//城市信息
                        String county = amapLocation.getDistrict();  //区(县)信息
                        String address = amapLocation.getAddress();//地址信息
                        double lat = amapLocation.getLatitude();
                        double lng = amapLocation.getLongitude();
                        // Appends with "&", so url is expected to contain a query already. For
                        // example, "x.html?a=1" becomes
                        // "x.html?a=1&city=…&province=…&lat=…&lng=…&county=…&address=…". This must
                        // happen before initWebView, which loads url.
                        url = url+"&city="+city+"&province="+province+"&lat="+lat+"&lng="+lng+"&county="+county+"&address="+address;
                        initWebView();
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError","location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        // On failure the page still loads, just without location parameters.
                        initWebView();
                    }
                    // Stops the client after the first non-null result, whether it succeeded or
                    // failed.
                    mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                }
            }
        };

        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setOnceLocation(true);//获取一次定位结果：该方法默认为false。
        mLocationOption.setNeedAddress(true);//设置返回逆地理地址信息。默认为true
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    } // 地图定位结束


    /**
     * If the user has a stored selected city, opens the main screen with that city and address;
     * otherwise opens the city list with type "start". Both branches finish this activity.
     */
    protected void goMain() {
        SharePreferenceUtils Sus = new SharePreferenceUtils(WebViewActivity.this);
        String city = Sus.getString("userSelectedCity", "");
        String address = Sus.getString("userSelectedAddress", "");
        if (!StringUtils.isEmpty(city)) {
            Intent myIntent = new Intent(WebViewActivity.this,
                    MainActivity.class);
            myIntent.putExtra("city", city);
            myIntent.putExtra("address", address);
            startActivity(myIntent);
            finish();
        } else {
            Intent myIntent = new Intent(WebViewActivity.this,
                    CityListActivity.class);
            myIntent.putExtra("type", "start");
            startActivity(myIntent);
            finish();
        }

    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. The WebView's own history is never checked, so back leaves
        // the screen rather than returning to the previous web page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ////// 判断是否是开机第一次打开////////
            if (!TextUtils.isEmpty(getIntent().getStringExtra("activity")) && getIntent().getStringExtra("activity").equals("start")) {
                goMain();
            } else {
                onBackPressed();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
