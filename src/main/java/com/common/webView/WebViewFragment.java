/*
 * Hosts a WebView page in a fragment and links it to native screens in both directions. initView
 * reads the arguments bundle to set up the title bar and back arrow, to pick a bundled asset or a
 * remote URL, and to decide whether to get a one-shot location first. The location callback
 * appends the coordinates to url and then calls initWebView; without location, initWebView runs at
 * once. Page JavaScript calls JYJSInterface to open native screens, payment, order confirmation or
 * WeChat sharing, and native results come back as EventBus CommonEvents that onEventMainThread
 * turns into javascript: calls. The fields addr and backType record which page request a later
 * event answers.
 */
package com.common.webView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.sys.sysCommon;
import com.google.gson.Gson;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.baidushenghuo.base.BaseFragment;
import com.eltalin.baidushenghuo.bean.AddressListBean;
import com.eltalin.baidushenghuo.bean.AdressBeanH5;
import com.eltalin.baidushenghuo.bean.ShopCarH5Bean;
import com.eltalin.baidushenghuo.bean.SiteBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.pay.wxConfig;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.utils.SharePreferenceUtils;
import com.eltalin.baidushenghuo.utils.ToastUtil;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.ezhaowo.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh is handled by the fragment itself through onRefresh, which reloads the same url
 * that was first loaded.
 */
public class WebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Built once in initView and, when location is requested, extended with query parameters by
     * the location callback; onRefresh and event 62 reload exactly this value.
     */
    private String url = "";

    private View viWholeView;
    private WebView webView;
    private TextView tv_title;
    private TextView tv_right;
    private ImageView img_left;
    private RelativeLayout rl_title;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Holds the data argument of openNewNativePage for types "1" and "11"; event 36 reads it later
     * to choose which page function receives the selected address.
     */
    private String addr;
    private SharePreferenceUtils sharePreferenceUtils;

    /**
     * No arguments bundle is attached here, yet initView calls getArguments() for title, url and
     * flags, so the caller must set one before the view is created.
     */
    public static WebViewFragment newInstance() {
        WebViewFragment fragment = new WebViewFragment();
        return fragment;
    }

    /**
     * Callback for the older openFileChooser overloads, which take a single Uri; it is cleared
     * after the result is delivered so a stale callback is never reused.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback for onShowFileChooser, which takes a Uri array; onActivityResult gives it
     * precedence over uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that ties the image chooser started in openImageChooserActivity to its result
     * in onActivityResult.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Set by the seven-argument openNewPage; event 37 runs its script only when the event's op
     * text equals this value, ignoring case, so while it stays empty no event 37 is acted on.
     */
    private String backType = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment framework,
        // which adds the returned view to the container itself.
        viWholeView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_webview, container, false);
        initView();
        return viWholeView;
    }

    protected void initView() {
        // Registration is paired with the unregister in onDestroy; EventBus delivers CommonEvent
        // posts to onEventMainThread on the main thread by that method's name.
        EventBus.getDefault().register(this);
        webView = viWholeView.findViewById(R.id.wv_ad);
        tv_title = viWholeView.findViewById(R.id.tv_title);
        tv_right = viWholeView.findViewById(R.id.tv_right);
        img_left = viWholeView.findViewById(R.id.img_left);
        rl_title = viWholeView.findViewById(R.id.rl_title);
        mSwipeLayout = viWholeView.findViewById(R.id.mSwipeLayout);

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        sharePreferenceUtils = new SharePreferenceUtils(getActivity());

        // Appending "" turns a missing title into the literal text "null" instead of failing.
        String title = getArguments().get("title") + "";
        tv_title.setText(title);
        int notShowTitle = 0;
        try {
            // Bundle.getInt returns 0 for an absent key, so the title bar stays visible unless the
            // caller passes exactly 1.
            notShowTitle = getArguments().getInt("notShowTitle");
        } catch (Exception e) {
        }
        if (1 == notShowTitle) {
            rl_title.setVisibility(View.GONE);
        } else {
            rl_title.setVisibility(View.VISIBLE);
        }

        int isNet = 1;
        try {
            // getInt returns 0 for an absent key, which replaces the initial 1 and selects the
            // asset branch; only an explicit 1 loads the url as given.
            isNet = getArguments().getInt("isNet");
        } catch (Exception e) {
        }
        if (1 == isNet) {
            url = getArguments().get("url") + "";
        } else {
            url = "file:///android_asset/" + getArguments().get("url");
        }

        try {
            int isShowBack = getArguments().getInt("isShowBack");
            // The back arrow is hidden unless isShowBack is exactly 1; INVISIBLE keeps its space
            // so the title stays where it is.
            if (1 != isShowBack) {
                img_left.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }

        int needLocation = 0;
        try {
            needLocation = getArguments().getInt("needLocation");
        } catch (Exception e) {
        }
        // True only when needLocation is 1; in that case the page is not loaded here but from the
        // location callback, after the coordinates have been appended to url.
        if (1 - needLocation == 0) {
            initLocation();
        } else {
            initWebView();
        }

        initListener();

        webView = viWholeView.findViewById(R.id.wv_ad);
    }

    private void initListener() {
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow delegates to the host activity's own back handling rather than
                // navigating inside the WebView history.
                getActivity().onBackPressed();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // The progress dialog opened here is closed in onPageFinished of mWebViewClient.
        sysCommon.showProgressDialog(getActivity());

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
        // JavaScript must be on for the page to reach JYJSInterface and for the javascript: URLs
        // loaded by onEventMainThread to run.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets an https page load http
            // resources on Lollipop and later.
            webSetting.setMixedContentMode(0);
        }

        // These calls come after the earlier zoom settings and override them, so the final state
        // has zoom and its controls turned off.
        webSetting.setBuiltInZoomControls(false);   //不显示缩放按钮
        webSetting.setSupportZoom(false);   //不支持缩放
        webSetting.setDisplayZoomControls(false);

        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (MODE_PRIVATE) creates or returns an app-private directory for each
        // store, so cache, database and geolocation data stay inside the app's data folder.
        webSetting.setAppCachePath(this.getActivity().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getActivity().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getActivity().getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Page scripts reach the bridge under the name "JYJSInterface", e.g.
        // JYJSInterface.closePage(...); the interface must be added before loadUrl so the first
        // page already sees it.
        webView.addJavascriptInterface(new JYJSInterface(), "JYJSInterface");
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);

        webView.loadUrl(url);
    }

    /**
     * Each key maps a native result onto a call into the page; keys not listed here are ignored.
     */
    public void onEventMainThread(CommonEvent commonEvent) {
        switch (commonEvent.getKey()) {
            case 8:
                webView.loadUrl("javascript:cleanH5();");
                break;
            case 36:
                // The object carried by the event replaces the newly built bean, so only the
                // event's address is serialized.
                AddressListBean.DataBean addressBean = new AddressListBean.DataBean();
                addressBean = (AddressListBean.DataBean) commonEvent.getObj();

                String goodsInfoJson = new Gson().toJson(addressBean);

                // addr comes from openNewNativePage type "1": "fromAddr" and "toAddr" pick the
                // page function, and any other value sends nothing. The JSON is placed inside
                // single quotes as a string argument.
                switch (addr) {
                    case "fromAddr":
                        webView.loadUrl("javascript:modifyFromAddr('" + goodsInfoJson + "');");
                        break;
                    case "toAddr":
                        webView.loadUrl("javascript:modifyToAddr('" + goodsInfoJson + "');");
                        break;
                }
                break;
            case 42:
                // Builds the page-side address from a site picked in LocationActivity, which
                // openNewNativePage type "11" opened.
                SiteBean siteBean = (SiteBean) commonEvent.getObj();
                if (siteBean != null) {
                    AdressBeanH5 bean = new AdressBeanH5();

                    // The snippet is used as the address when it is not empty; otherwise the plain
                    // address is used.
                    if (!TextUtils.isEmpty(siteBean.getSnippet())){
                        bean.setFromAddress(siteBean.getSnippet());
                    } else {
                        bean.setFromAddress(siteBean.getAdress());
                    }
                    bean.setFromCity(siteBean.getCity());
                    bean.setFromCounty(siteBean.getCounty());
                    // Coordinates are sent as strings, e.g. a lat of 39.9 becomes "39.9" in the
                    // JSON.
                    bean.setFromLat(siteBean.getLat() + "");
                    bean.setFromLng(siteBean.getLng() + "");
                    bean.setFromProvince(siteBean.getProvince());

                    String siteBeanInfoJson = new Gson().toJson(bean);
                    webView.loadUrl("javascript:addAddressStr('" + siteBeanInfoJson + "');");
                }
                break;
            case 53:
                String shopId = commonEvent.getValue();
                // The value is inserted without quotes, so the page receives it as a JavaScript
                // literal or expression, not as a string.
                webView.loadUrl("javascript:payorder(" + shopId + ");");
                break;
            case 62:
                webView.loadUrl(url);
                break;
            case 37:
                // Event 37 is posted by closePage(int, String, int) with op 5, so type becomes "5"
                // and data is raw script; it runs only in the page that opened the child with a
                // btype of "5".
                String type = commonEvent.getOp() + "";
                String data = commonEvent.getObj() + "";
                if (!TextUtils.isEmpty(backType) && !TextUtils.isEmpty(type) && backType.equalsIgnoreCase(type)) {
                    webView.loadUrl("javascript:" + data);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right after the reload starts, not when the page finishes.
        webView.loadUrl(url);
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    private String buildTransaction(final String type) {
        // Makes a transaction tag that differs between shares, e.g. "webpage" followed by the
        // current time in milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links without an http or https scheme are handed to the system through ACTION_VIEW
            // and true stops the WebView from loading them; if no activity handles the link the
            // exception is printed and the link is dropped. Returning false lets the WebView load
            // web links itself.
            if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the dialog opened by initWebView or initLocation.
            sysCommon.hideProgressDialog();
            // Once the page has loaded, the whole fragment view is drawn through a hardware layer.
            viWholeView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (url == null) {
            }
        }

        // The openFileChooser overloads are not public API and carry no @Override; older WebView
        // versions call them by name, so their signatures must stay exactly as they are.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        // Returning true commits to calling filePathCallback exactly once, which
        // onActivityResultAboveL always does, with null on cancel.
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openImageChooserActivity();
            return true;
        }
    };

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择图片"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only while a callback is waiting. A cancelled or empty result
        // becomes null and must still be delivered, otherwise the WebView will not open another
        // chooser.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && (uploadMessage != null || uploadMessageAboveL != null)) {
            Uri result = (data == null || resultCode != Activity.RESULT_OK) ?
                    null : data.getData();    // 获取用户选择的文件的URI
            // The array callback is checked first, so when both are set only it receives the
            // result.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);    // 如果结果数据为空，直接回调onReceiveValue()后必须将uploadMessage设为空
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null)
            return;
        // Stays null when the user cancels or no intent comes back, which the WebView reads as
        // "nothing chosen".
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multiple selection arrives as ClipData; each item's Uri fills one slot of the
                // array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A single data string replaces any ClipData result, e.g. one picked image yields
                // an array of exactly one Uri.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    public class JYJSInterface {
        @JavascriptInterface
        public void sayHello(String message) {
            Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation) {
            // The extras use the same keys that initView reads from its arguments.
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isNet", isNet);
            intent.putExtra("isShowBack", isShowBack);
            intent.putExtra("needLocation", needLocation);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openNewPage(String title, int isShowBack, int isNet, String url, int needLocation, String data, String btype) {
            // Records the child's btype so that a later event 37 posted by the child's closePage
            // with the same op runs its script in this page.
            backType = btype;
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isNet", isNet);
            intent.putExtra("isShowBack", isShowBack);
            intent.putExtra("needLocation", needLocation);
            intent.putExtra("data", data);
            startActivity(intent);
        }

        @JavascriptInterface
        public void closePage(String result) {
            // Posts event 30 with the page's result and then finishes the host activity; this
            // fragment itself has no case for key 30.
            EventBus.getDefault().post(new CommonEvent(30, result));
            getActivity().finish();
        }

        @JavascriptInterface
        public void closePage(String type, String result) {
            EventBus.getDefault().post(new CommonEvent(30, result));
            getActivity().finish();
        }

        @JavascriptInterface
        public void closePage(int type, String result, int hasBackFun) {
            // Only type 5 does anything: the host activity finishes and, when hasBackFun is 1,
            // event 37 carries result as script back to the page whose backType is "5".
            if (5 == type) {
                getActivity().finish();
                if (1 == hasBackFun) {
                    EventBus.getDefault().post(new CommonEvent(37, type, result));
                }
            }
        }

        @JavascriptInterface
        public void openPayPage(String title, String orderNO, String totalprice) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("title",title);
            // Appending "" turns a null order number into the text "null" in the payment screen's
            // extra.
            intent.putExtra("orderNo",orderNO+"");
            intent.putExtra("totalprice",totalprice);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openPayPage(String title,String orderNO,String totalprice,String orderType,String orderStatus){
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("orderNo",orderNO+"");
            intent.putExtra("totalprice",totalprice);
            intent.putExtra("orderType",orderType);
            intent.putExtra("orderStatus", orderStatus);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openNewNativePage(String type, String title, String data) {
            // type picks the native screen; any value not listed is ignored.
            switch (type) {
                case "1":
                    // Saved so that event 36, sent back with the chosen address, knows whether the
                    // page asked for "fromAddr" or "toAddr".
                    addr = data;
                    Intent intent = new Intent(getActivity(), AddressListActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                    break;
                case "11":
                    addr = data;
                    Intent intent2 = new Intent(getActivity(), LocationActivity.class);

                    // Coordinates the user chose take priority; if either is empty both fall back
                    // to the device location, and then to "0.0".
                    String lat = sharePreferenceUtils.getString("userSelectedLat", "");
                    String lng = sharePreferenceUtils.getString("userSelectedLng", "");

                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                        lat = sharePreferenceUtils.getString("userLocationLat", "0.0");
                        lng = sharePreferenceUtils.getString("userLocationLng", "0.0");
                    }

                    intent2.putExtra("city", sharePreferenceUtils.getString("userSelectedCity", "北京"));
                    intent2.putExtra("lat", lat);
                    intent2.putExtra("lng", lng);
                    intent2.putExtra("selectType", "address_webview");
                    startActivity(intent2);
                    break;
                case "22":
                    if (!TextUtils.isEmpty(data)) {
                        // data has the form "orderNo,status", e.g. "A12,3" opens order A12 with
                        // orderStatus 3; without a comma nothing opens, and an empty status is
                        // left out.
                        if (data.contains(",")) {
                            String[] list = data.split(",");

                            Intent intent3 = new Intent(getActivity(), OrderListOrderDetailActivity.class);
                            intent3.putExtra("orderNo", list[0]);
                            if (list.length > 1 && !TextUtils.isEmpty(list[1])) {
                                intent3.putExtra("orderStatus", Integer.parseInt(list[1]));
                            }
                            startActivity(intent3);
                        }
                    }
                    break;
                case "24":
                    if (!TextUtils.isEmpty(data)) {
                        // Turns the page's cart JSON into ShopCarBean items, copying the
                        // shop-level fields into each item and fixing specs to 0 as single-spec
                        // goods.
                        ShopCarH5Bean bean = new Gson().fromJson(data, ShopCarH5Bean.class);

                        if (bean != null && bean.getGoodsArray() != null && bean.getGoodsArray().size() > 0) {
                            String username = sharePreferenceUtils.getString("username", "");
                            List<ShopCarBean> shopCarBeanList = new ArrayList<>();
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
                                carBean.setIsMultiSpecs(0);//规格
                                carBean.setNumber(bean.getGoodsArray().get(i).getGoodCount());

                                carBean.setIsPeisong(bean.getShopInfo().getIsPeiSong());
                                carBean.setIsDaodian(bean.getShopInfo().getIsDaoDian());
                                carBean.setLat(bean.getShopInfo().getLat());
                                carBean.setLng(bean.getShopInfo().getLng());
                                carBean.setYunfei(bean.getShopInfo().getYunfei() + "");
                                carBean.setStartFree(bean.getShopInfo().getStartFree() + "");
                                carBean.setStartFree(bean.getShopInfo().getStartFree() + "");
                                carBean.setStock(bean.getGoodsArray().get(i).getStock());
                                carBean.setPacketPrice(bean.getShopInfo().getPacketPrice());
                                shopCarBeanList.add(carBean);
                            }

                            Intent intent3 = new Intent(getActivity(), OrderSureActivity.class);
                            // The ArrayList is passed whole as a Serializable extra for the order
                            // confirmation screen.
                            intent3.putExtra("list", (Serializable) shopCarBeanList);
                            intent3.putExtra("shopId", bean.getShopInfo().getId());
                            intent3.putExtra("shopName", bean.getShopInfo().getShopName());
                            intent3.putExtra("isPeiSong", bean.getShopInfo().getIsPeiSong());
                            intent3.putExtra("isDaoDian", bean.getShopInfo().getIsDaoDian());
                            intent3.putExtra("yunfei", bean.getShopInfo().getYunfei() + "");
                            intent3.putExtra("shoplat", bean.getShopInfo().getLat() + "");
                            intent3.putExtra("shoplng", bean.getShopInfo().getLng() + "");
                            intent3.putExtra("type2", "3");
                            intent3.putExtra("hasOrder", 1);
                            startActivity(intent3);
                        } else {
                            ToastUtil.showToast(getActivity(), "无商品信息！");
                        }
                        System.out.print(bean);
                    }
                    break;
                case "5":
                    String name = "";

                    // The sender's display name falls back to the username when no name is saved.
                    if (!TextUtils.isEmpty(sharePreferenceUtils.getString("name", ""))) {
                        name = sharePreferenceUtils.getString("name", "");
                    } else {
                        name = sharePreferenceUtils.getString("username", "");
                    }

                    String wxAppId = wxConfig.getWxAppId(getActivity());
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), wxAppId);

                    WXWebpageObject webpage = new WXWebpageObject();
                    // data is the link to share; title and description are fixed texts with the
                    // sender's name in front of the title.
                    webpage.webpageUrl = data;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = name + "分享一个现金红包给你，马上行动起来吧！";
                    msg.description = "好管家，您的掌上管家！";
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    // The launcher icon is scaled to a 150x150 thumbnail before it is turned into
                    // the message's thumbnail bytes.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                    bmp.recycle();
                    msg.thumbData = WebViewActivity.bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends the link to a single chat instead of posting it to the
                    // timeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                    break;
                case "openNativeWebView":
                    // Hands data to the system, which picks an app such as an external browser for
                    // the link.
                    Uri uri = Uri.parse(data);
                    Intent intent5 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent5);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initView so the bus stops delivering events to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

    private void initLocation() {
        sysCommon.showProgressDialog(getActivity());
        // The client is created with the application context so it does not keep a reference to
        // the activity.
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //设置定位回调监听
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        String province = amapLocation.getProvince();
                        String city = amapLocation.getCity();
                        String county = amapLocation.getDistrict();
                        String address = amapLocation.getAddress();
                        double lat = amapLocation.getLatitude();
                        double lng = amapLocation.getLongitude();

                        url += "&city=" + city + "&province=" + province + "&lat=" + lat + "&lng=" + lng + "&county=" + county + "&address=" + address;

                        initWebView();
                    } else {
                        //定位失败:
                        //错误码为:errorCode
                        //错误信息为:errInfo
                        Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                        // A failed fix still loads the page, just without location parameters, so
                        // the user is never left on the progress dialog.
                        initWebView();
                    }

                    // Stops the client after the first callback with a location, matching the
                    // once-only option set below.
                    mLocationClient.stopLocation();
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With once-location set, a single fix is requested and the high-accuracy mode may use
        // both GPS and network.
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationOption);
        // The listener and options must be set before startLocation, as here, or the first fix
        // would be missed.
        mLocationClient.startLocation();
    }
}
