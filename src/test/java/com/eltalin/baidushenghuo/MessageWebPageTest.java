/*
 * Robolectric tests for the messages tab and for WebViewActivity with its JYJSInterface bridge.
 * The message test polls by advancing the clock, then checks the list rows, the unread badge, the
 * opened conversation and the conversations stored for the user. The web tests call bridge methods
 * directly, as page script would. They check what the shadow WebView last loaded, where each
 * javascript: callback to the page also ends up, along with started intents and toasts. URLs embed
 * the access_token that logIn leaves in the preferences, read back through token().
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ListView;

import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.common.message.MessageBean;
import com.common.message.MessageDetailBean;
import com.common.message.MessageListActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.eltalin.baidushenghuo.bean.ShopSpecsTypeBean;
import com.eltalin.baidushenghuo.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab and the web pages with their JS bridge.
 */
public class MessageWebPageTest extends AppTestSupport {

    /** The message rows (MessageBean) that the messages tab's list shows. */
    private static List<MessageBean> rows(MainActivity main) {
        // The pull-to-refresh view wraps a plain ListView, whose adapter holds the rows.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_main)).getRefreshableView();
        List<MessageBean> rows = new ArrayList<MessageBean>();
        ListAdapter adapter = list.getAdapter();
        // The adapter may be null before the first load, which gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only MessageBean items are kept, so list positions and indexes in this result can
            // differ.
            if (adapter.getItem(i) instanceof MessageBean) {
                rows.add((MessageBean) adapter.getItem(i));
            }
        }
        return rows;
    }

    /**
     * Joins each row as code:unread count with a space between, trimming the trailing space, e.g.
     * 系统消息:3 订单信息:1.
     */
    private static String show(List<MessageBean> rows) {
        StringBuilder sb = new StringBuilder();
        for (MessageBean m : rows) {
            sb.append(m.getFromUserCode()).append(':').append(m.getUnreadMsgCount()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void messagesArePolledStoredAndOpened() {
        logIn();
        final MainActivity main = main("深圳", "科技园");
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return rows(main).size() == 2;
            }
        });
        // Newest first: the system conversation (two notices and the tab's own entry), then orders.
        assertEquals("系统消息:3 订单信息:1", show(rows(main)));

        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_main)).getRefreshableView();
        // List position 2 is the order conversation, rows() index 1, so the adapter holds one row
        // before the conversations.
        TextView badge = (TextView) row(list, 2).findViewById(R.id.tv_message_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // Opening the conversation shows its single order message.
        list.performItemClick(null, 2, 0);
        Activity messages = next(main);
        assertTrue(messages instanceof MessageListActivity);
        assertEquals("订单消息", text(messages, R.id.tv_main_title));
        ListAdapter detail = ((ListView) messages.findViewById(R.id.list_message)).getAdapter();
        assertEquals(1, detail.getCount());
        assertEquals("订单201801010001: 订单已完成", ((MessageDetailBean) detail.getItem(0)).getContent());

        // A new system notice on the next 10-s poll: both conversations stay stored.
        backend.notice("新功能", "可以预约配送了");
        // Advances the clock one 10-second poll.
        idleFor(10000);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // The poll has landed once the system conversation's unread count is no longer 3.
                return !"3".equals(rows(main).get(0).getUnreadMsgCount());
            }
        });
        // Two conversations are stored for the logged-in user 13800000000.
        assertEquals(2, SysDBUtils.getInstance().getDbMessageList("13800000000").size());
        // A poll with nothing new keeps the list.
        idleFor(10000);
        // Lets any work from the empty poll finish before the list is checked.
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lv_main).getVisibility());
        assertEquals(2, rows(main).size());
    }

    private static WebView webView(Activity web) {
        return (WebView) web.findViewById(R.id.wv_ad);
    }

    private static String loaded(Activity web) {
        // The shadow records every loadUrl, so javascript: calls into the page show up here too.
        return shadowOf(webView(web)).getLastLoadedUrl();
    }

    private static WebViewActivity.JYJSInterface bridge(Activity web) {
        // Fetches the object the activity registered under the name JYJSInterface, which page
        // script reaches.
        return (WebViewActivity.JYJSInterface) shadowOf(webView(web)).getJavascriptInterface("JYJSInterface");
    }

    private static String token() {
        return prefs().getString("access_token", "");
    }

    @Test
    public void webPagesOpenAsTheirCallersAsk() throws Exception {
        // A remote page: about -> support.
        Activity about = launch(AboutActivity.class, new Intent());
        click(about, R.id.tv_support);
        Activity web = next(about);
        assertEquals("http://www.vendor.example/index.html", loaded(web));
        assertEquals("示例软件工作室", text(web, R.id.tv_title));
        // The remote page shows no right-hand button.
        assertEquals(View.GONE, web.findViewById(R.id.tv_right).getVisibility());

        // A local page that ships with the app: mine -> recommend.
        logIn();
        MainActivity main = main("深圳", "科技园");
        click(main, R.id.rl_recommend);
        Activity share = next(main);
        assertTrue(loaded(share).startsWith("file:///android_asset/o2oShare/index.html?token=" + token() + "&username=13800000000"));
        // Opening the asset shows that the page ships with the app.
        share.getAssets().open("o2oShare/index.html").close();

        // A page that asks for the location, without a back arrow, titled 跑腿 (its 订单 button).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.541);
        fix.setLongitude(113.952);
        LocationManager manager = (LocationManager) share.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        bridge(share).openNewPage("跑腿", 0, 0, "paotui/index.html?page=paotuinew", 1);
        final Activity paotui = next(share);
        // The location lookup finishes asynchronously, so the URL is read only after a load is
        // recorded.
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return loaded(paotui) != null;
            }
        });
        // Robolectric's Geocoder gives no address, so only the coordinates have values.
        assertEquals("file:///android_asset/paotui/index.html?page=paotuinew&city=&province="
                + "&lat=22.541&lng=113.952&county=&address=", loaded(paotui));
        paotui.getAssets().open("paotui/index.html").close();
        // This page hides the back arrow; the orders page it opens shows it.
        assertEquals(View.INVISIBLE, paotui.findViewById(R.id.img_left).getVisibility());
        click(paotui, R.id.tv_right);
        Activity orders = next(paotui);
        // The right button opens the same bundle's order list with the token, type 1 and the app
        // tag.
        assertEquals("file:///android_asset/paotui/index.html?token=" + token() + "&page=orderList&type=1&appTag=ezhaowo",
                loaded(orders));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.img_left).getVisibility());
        click(orders, R.id.img_left);
        assertTrue(orders.isFinishing());
    }

    /** Opens the 跑腿 page the way the home grid does. */
    private static WebViewActivity paotui() {
        // Opens the 跑腿 page as a local asset (isNet 0) with a back arrow and without waiting for a
        // location, so its URL loads at once.
        Intent intent = new Intent();
        intent.putExtra("url", "paotui/index.html?page=paotuinew&token=" + token() + "&appTag=ezhaowo");
        intent.putExtra("title", "跑腿");
        intent.putExtra("isNet", 0);
        intent.putExtra("isShowBack", 1);
        intent.putExtra("needLocation", 0);
        return launch(WebViewActivity.class, intent);
    }

    @Test
    public void bridgeReachesNativeScreensAndAnswersThePage() {
        logIn();
        final WebViewActivity web = paotui();
        WebViewActivity.JYJSInterface js = bridge(web);

        // Address book: the chosen address goes back to the page as the "from" address.
        js.openNewNativePage("1", "取货地址", "fromAddr");
        Activity book = next(web);
        final ListView addresses = (ListView) book.findViewById(R.id.lv_address);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return addresses.getAdapter().getCount() > 0;
            }
        });
        // The chosen address comes back as javascript:modifyFromAddr('{...}') with the address in
        // the JSON.
        addresses.performItemClick(null, 0, 0);
        assertTrue(loaded(web), loaded(web).startsWith("javascript:modifyFromAddr('{"));
        assertTrue(loaded(web).contains("深圳市南山区科技园科技中一路"));

        // Order detail from "orderNo,orderStatus".
        js.openNewNativePage("22", "订单详情", "201801010001,2");
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(OrderListOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201801010001", detail.getStringExtra("orderNo"));
        assertEquals(2, detail.getIntExtra("orderStatus", 0));

        // Map point, around the selected (here: not yet located) place.
        js.openNewNativePage("11", "地图选点", "");
        Intent map = shadowOf(web).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("address_webview", map.getStringExtra("selectType"));
        // No location yet, so the selected latitude goes out as 0.0.
        assertEquals("0.0", map.getStringExtra("lat"));

        // An H5 cart: without goods it is refused, with goods it becomes the order confirmation.
        String shop = "\"shopInfo\":{\"id\":101,\"shopName\":\"老街小厨\",\"isPeiSong\":1,\"yunfei\":3}";
        js.openNewNativePage("24", "确认订单", "{" + shop + ",\"goodsArray\":[]}");
        assertEquals("无商品信息！", ShadowToast.getTextOfLatestToast());
        // After an empty cart nothing is started, so the queue is empty.
        assertNull(shadowOf(web).getNextStartedActivity());
        js.openNewNativePage("24", "确认订单", "{" + shop + ",\"goodsArray\":[{\"id\":1001,\"name\":\"招牌饭\","
                + "\"price\":12,\"goodCount\":2,\"categoryId\":11},{\"id\":1002,\"name\":\"例汤\",\"price\":5,"
                + "\"goodCount\":1,\"categoryId\":11}]}");
        Intent sure = shadowOf(web).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), sure.getComponent().getClassName());
        // The shop id becomes a Long, the delivery fee 3 becomes 3.0, and each goods' goodCount
        // becomes its number.
        assertEquals(Long.valueOf(101), sure.getSerializableExtra("shopId"));
        assertEquals("3.0", sure.getStringExtra("yunfei"));
        List<?> goods = (List<?>) sure.getSerializableExtra("list");
        assertEquals(2, goods.size());
        assertEquals(2, ((ShopCarBean) goods.get(0)).getNumber());

        // Pay page and QQ share.
        js.openPayPage("支付", "201801010002", "24.0");
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("201801010002", pay.getStringExtra("orderNo"));
        assertEquals("24.0", pay.getStringExtra("totalprice"));
        js.openNewNativePage("3", "QQ", "http://share.example/r");
        Intent chooser = shadowOf(web).getNextStartedActivity();
        // The share goes through a chooser, whose EXTRA_INTENT holds the share intent with a fixed
        // text followed by the link.
        Intent qq = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我推荐一个8元红包给你，请点击领取：http://share.example/r", qq.getStringExtra(Intent.EXTRA_TEXT));

        // A page opened with back type 5 calls the opener's script when it closes.
        js.openNewPage("订单", 1, 0, "order/index.html?token=" + token(), 0, "", "5");
        Activity child = next(web);
        // Closing with back type 5 makes the opener load javascript: followed by the script given
        // here.
        bridge(child).closePage(5, "payorder(201801010002)", 1);
        assertTrue(child.isFinishing());
        assertEquals("javascript:payorder(201801010002)", loaded(web));
    }

    @Test
    public void pageUploadsAPickedImageAndGetsItsUrl() throws Exception {
        logIn();
        final WebViewActivity web = paotui();
        // The upload call shows a picker sheet as a popup; the wait ends when the popup exists.
        bridge(web).UploadImage(1, "goods");
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_my_album).performClick();
        // The album choice starts an ACTION_PICK for a result.
        Intent pick = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The album answers with a picture; the page's crop step writes its output file.
        File picture = new File(web.getCacheDir(), "album.png");
        // A 400×300 bitmap saved as PNG plays the album's picture.
        write(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), picture);
        // Delivers the pick result, which makes the page start the crop step.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names its output file; the test writes a 300×300 PNG there and then
        // returns a result with no data.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), new File(output.getPath()));
        shadowOf(web).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return loaded(web).startsWith("javascript:uploadImage(");
            }
        });
        // The uploaded image's URL lies under this path on the local backend port.
        String url = "http://127.0.0.1:" + backend.getPort() + "/ezw/upload/";
        // The regex wants one comma-free first argument, then the upload URL with any suffix, then
        // the tag goods passed to UploadImage.
        assertTrue(loaded(web), loaded(web).matches("javascript:uploadImage\\('[^,]+," + Pattern.quote(url) + "[^,]+,goods'\\);"));
        assertEquals("上传照片成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Compresses the bitmap to PNG in memory, then writes all the bytes to the file; PNG is
     * lossless, so the quality argument has no effect.
     */
    private static void write(Bitmap bitmap, File file) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        FileOutputStream out = new FileOutputStream(file);
        out.write(png.toByteArray());
        out.close();
    }

    @Test
    public void shopSpecPageHandsTheChosenTypesBack() throws Exception {
        logIn();
        Intent intent = new Intent();
        // Extras for one shop: id 102, both delivery modes on, and its name.
        intent.putExtra("shopId", 102L);
        intent.putExtra("isPeiSong", 1);
        intent.putExtra("isDaoDian", 1);
        intent.putExtra("shopName", "鲜果时光");
        Activity shop = launch(ShopHomeActivity.class, intent);
        final ListView types = (ListView) shop.findViewById(R.id.lv_specs_type);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return types.getAdapter() != null && types.getAdapter().getCount() > 0;
            }
        });
        // The goods panel starts below the shop's header and its type list.
        idleFor(100);
        assertTrue(shop.findViewById(R.id.ll_goods).getTop() >= shop.findViewById(R.id.ll_top).getBottom());
        // Clicking the first type opens the spec page with the shop id, the type id 201 and the
        // current date.
        types.performItemClick(row(types, 0), 0, 0);
        Activity page = next(shop);
        assertTrue(loaded(page), loaded(page).startsWith("file:///android_asset/shoptype/index.html?token=" + token()
                + "&shopId=102&specsTypeId=201&nowDate="));
        page.getAssets().open("shoptype/index.html").close();
        // The page closes with a JSON array of chosen specs.
        bridge(page).closePage("[{\"id\":2011,\"name\":\"1-2人\"},{\"id\":2012,\"name\":\"3-4人\"}]");
        assertTrue(page.isFinishing());
        ShopSpecsTypeBean.DataBean type = (ShopSpecsTypeBean.DataBean) types.getAdapter().getItem(0);
        // The names are stored space-terminated and the ids comma-terminated: "1-2人 3-4人 " and
        // "2011,2012,".
        assertEquals("1-2人 3-4人 ", type.getSelSpecs());
        assertEquals("2011,2012,", type.getSelSpecsIds());
    }
}
