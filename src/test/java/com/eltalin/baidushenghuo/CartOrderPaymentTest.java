/*
 * Drives a shop's goods tab and cart panel, the cart tab, order confirmation and payment through
 * Robolectric, checking prices, promotions, local cart rows and stored orders. openShop first
 * launches the shop page so that shop 101's promotion rules are in SysDBUtils, then opens the
 * goods tab and waits for its rows. The goods and tap helpers click and then idle briefly so
 * posted UI work can run. Cart state is shared through SysDBUtils' local database, so tests read
 * rows back from it, and order state is read back through the order-info request in order().
 * SleepingClock stops background sleep loops from flooding the paused main looper.
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alipay.sdk.app.PayTask;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopHomeActivity;
import com.eltalin.baidushenghuo.activity.SingleGoodActivity;
import com.eltalin.baidushenghuo.api.ApiHomeActions;
import com.eltalin.baidushenghuo.api.ApiOrderActions;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.RedEnvelopesBean;
import com.eltalin.baidushenghuo.fragment.ShopCarFragment;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarListBean;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.google.gson.Gson;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods tab of a shop and its cart panel, the cart tab, order confirmation and
 * payment, against the backend replacement. Shop 101 (seeded): 红烧肉饭 22 and 宫保鸡丁饭 18 in the
 * first section, 珍珠奶茶 (中杯 10 / 大杯 12) and 柠檬茶 6 in the second; start 15, delivery 4 (free
 * from 60), packing 1 per order plus 1 or 0.5 per item; promotions: 30 less 5, from 50 a 柠檬茶.
 */
@Config(shadows = CartOrderPaymentTest.SleepingClock.class)
public class CartOrderPaymentTest extends AppTestSupport {
    // Rows of shop 101's goods list: section headers at 0 and 3.
    private static final int RICE = 1, LEMON_TEA = 5, MILK_TEA = 4;

    /**
     * Covers the shop page's own cart: the below-start refusal, adding and removing, a multi-spec
     * pick on the goods page, totals with promotions, the login gate at checkout, and clearing.
     */
    @Test
    public void shopGoodsTabFillsLocalCartAndPanel() {
        final ShopHomeActivity shop = openShop(101, 1, 0);
        goods(shop, LEMON_TEA, R.id.txt_add);
        // 6 is below the shop's start of 15: the button says how much is missing and does nothing.
        assertTrue(text(shop, R.id.tv_submit).contains("9.0"));
        // Because the total is short of the start, the click should start no activity, so the next
        // started activity is null.
        click(shop, R.id.tv_submit);
        assertNull(shadowOf(shop).getNextStartedActivity());

        // Two adds and one minus leave a single 红烧肉饭 at 22, so the cart is now 28.
        goods(shop, RICE, R.id.txt_add);
        goods(shop, RICE, R.id.txt_add);
        goods(shop, RICE, R.id.txt_del);
        // The multi-spec milk tea is chosen on its goods page: 大杯 at 12.
        goods(shop, MILK_TEA, 0);
        Intent goodsPage = shadowOf(shop).getNextStartedActivity();
        ActivityController<?> page = Robolectric.buildActivity(SingleGoodActivity.class, goodsPage).setup();
        Activity single = (Activity) page.get();
        final ListView specs = (ListView) single.findViewById(R.id.listview);
        // The spec list fills asynchronously, so the test waits for both specs before tapping.
        waitFor(new Check() {
            public boolean ok() {
                return specs.getAdapter() != null && specs.getAdapter().getCount() == 2;
            }
        });
        // Row 1 is the second spec. Adding it on the goods page writes the local cart. The shop
        // tab's badge reaching 3 shows that the shop tab has re-read that cart.
        row(specs, 1).findViewById(R.id.txt_add).performClick();
        waitFor(new Check() {
            public boolean ok() {
                return "3".equals(text(shop, R.id.shoppingNum));
            }
        });

        page.destroy();

        // The empty second argument is passed as the other tests pass it. Each distinct goods or
        // spec is one row, so there are three rows.
        List<ShopCarBean> rows = SysDBUtils.getInstance().getDbShopGoodsList(101L, "");
        assertEquals(3, rows.size());
        // Traced: 6 + 22 + 12 = 40 over three units. The panel then shows 40 less the 5 off for
        // reaching 30.
        int count = 0;
        double sum = 0;
        for (ShopCarBean row : rows) {
            count += row.getNumber();
            sum += row.getNumber() * row.getPrice();
        }
        assertEquals(3, count);
        assertEquals(40.0, sum, 0.001);
        // The narrower lookup for this entry finds exactly one unit of the chosen spec.
        assertEquals(1, SysDBUtils.getInstance().getDbGoodsList(101L, 10103L, 1010302L, "").get(0).getNumber());
        // The panel's total takes the shop's 30-less-5 promotion off.
        assertTrue(text(shop, R.id.shoppingPrise).contains("35.00"));
        assertEquals(3, ((ListView) shop.findViewById(R.id.lv_shop_car)).getAdapter().getCount());
        // 62 also reaches the 柠檬茶 gift from 50, which takes nothing off.
        goods(shop, RICE, R.id.txt_add);
        assertTrue(text(shop, R.id.shoppingPrise).contains("57.00"));

        // Checkout needs a login first.
        click(shop, R.id.tv_submit);
        // The total now passes the start, so the button goes to login instead of confirmation.
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        // Clearing removes the shop's rows from the database as well as from the panel, and hides
        // the count badge.
        click(shop, R.id.ll_clear);
        assertTrue(SysDBUtils.getInstance().getDbShopGoodsList(101L, "").isEmpty());
        assertEquals(View.GONE, shop.findViewById(R.id.shoppingNum).getVisibility());
    }

    /**
     * Checks the cart tab: one group per shop, selection driving the badge and total, shop
     * deletion, the rule against checking out two shops together, and checkout.
     */
    @Test
    public void cartTabGroupsPerShopSelectsCountsDeletesAndChecksOut() {
        ShopHomeActivity shop101 = openShop(101, 1, 0);
        // The row last saved by the shop page's minus must keep the goods' stock for the cart's +.
        goods(shop101, RICE, R.id.txt_add);
        goods(shop101, RICE, R.id.txt_add);
        goods(shop101, RICE, R.id.txt_del);
        // Shop 102 is opened as well so that the cart holds two shops.
        ShopHomeActivity shop102 = openShop(102, 1, 1);
        goods(shop102, 1, R.id.txt_add);

        // MainActivity is given a city extra; the test then switches to the cart tab and finds its
        // fragment view.
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("city", "深圳市"));
        click(main, R.id.rb_shop_car);
        View root = cartView(main);
        ExpandableListView list = (ExpandableListView) root.findViewById(R.id.exListView);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        // The groups' order is not assumed, so shop 101's index is found from the group bean.
        int g101 = ((ShopCarListBean) groups.getGroup(0)).getShopId() == 101L ? 0 : 1;
        BadgeView badge = badge(root);
        assertEquals(View.GONE, badge.getVisibility());

        // With a null convertView the adapter builds the group view. Clicking its checkbox selects
        // the shop's rows, so the badge shows 1 and the total 22.
        groups.getGroupView(g101, true, null, list).findViewById(R.id.cb_title_status).performClick();
        assertEquals("1", badge.getText().toString());
        assertEquals("￥22.0", total(root));
        // The child row's plus raises 红烧肉饭 to 2. The total of 44 passes 30, so it shows 39, and
        // the new count is written back to the database.
        groups.getChildView(g101, 0, true, null, list).findViewById(R.id.txt_add).performClick();
        // 44 reaches the shop's 30-less-5 promotion.
        assertEquals("2", badge.getText().toString());
        assertEquals("￥39.0", total(root));
        assertTrue(text(root, R.id.tv_huodonng).contains("满减"));
        assertEquals(2, SysDBUtils.getInstance().getDbShopGoodsList(101L, "").get(0).getNumber());

        // Goods of two shops cannot be checked out together; with no login, checkout asks for it.
        groups.getGroupView(1 - g101, true, null, list).findViewById(R.id.cb_title_status).performClick();
        assertEquals("3", badge.getText().toString());
        tap(root.findViewById(R.id.txt_sum));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn();
        // Once logged in, the same checkout is refused because two shops are selected.
        tap(root.findViewById(R.id.txt_sum));
        waitForToast("只能选中同一店铺的商品结算");

        // The group header's delete removes shop 102's group and its database rows, and the badge
        // drops back to 2.
        groups.getGroupView(1 - g101, true, null, list).findViewById(R.id.tv_delete).performClick();
        assertEquals(1, groups.getGroupCount());
        assertTrue(SysDBUtils.getInstance().getDbShopGoodsList(102L, "").isEmpty());
        assertEquals("2", badge.getText().toString());

        // 66 reaches the shop's free delivery from 60.
        groups.getChildView(0, 0, true, null, list).findViewById(R.id.txt_add).performClick();
        tap(root.findViewById(R.id.txt_sum));
        final MainActivity from = main;
        // Checkout is started asynchronously. peekNextStartedActivity leaves the intent in place,
        // so getNextStartedActivity below still returns it.
        waitFor(new Check() {
            public boolean ok() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent sure = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals(101L, sure.getLongExtra("shopId", 0));
        // The captured intent is launched so that the confirmation's delivery fee can be read.
        assertEquals("￥0.0", text(launch(OrderSureActivity.class, sure), R.id.tv_post_price));
    }

    /**
     * Checks that a shop with no promotions still gets a plain total and shows no promotion line.
     */
    @Test
    public void cartTabTotalsAShopWithoutPromotions() {
        // Shop 103 has no promotions, so no rule has been stored yet: 7.5 + 2 = 9.5, no discount.
        ShopHomeActivity shop = openShop(103, 1, 0);
        goods(shop, 1, R.id.txt_add);
        goods(shop, 2, R.id.txt_add);
        MainActivity main = launch(MainActivity.class, new Intent().putExtra("city", "深圳市"));
        click(main, R.id.rb_shop_car);
        View root = cartView(main);
        ExpandableListView list = (ExpandableListView) root.findViewById(R.id.exListView);
        // Shop 103 is the cart's only group, so it sits at index 0.
        list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.cb_title_status).performClick();
        assertEquals("2", badge(root).getText().toString());
        assertEquals("￥9.5", total(root));
        assertEquals(View.GONE, root.findViewById(R.id.tv_huodonng).getVisibility());
    }

    /**
     * Walks order confirmation end to end: the price breakdown, red packets, the booking time,
     * remarks, the address, then submitting and the stored order.
     */
    @Test
    public void orderConfirmationTotalsRedPacketTimeRemarksAddressAndSubmit() throws Exception {
        logIn();
        ShopHomeActivity shop = openShop(101, 1, 0);
        // Two 红烧肉饭 and one 柠檬茶: 22 × 2 + 6 = 50, enough for both the discount and the gift.
        goods(shop, RICE, R.id.txt_add);
        goods(shop, RICE, R.id.txt_add);
        goods(shop, LEMON_TEA, R.id.txt_add);
        click(shop, R.id.tv_submit);
        // The user is already logged in, so the submit opens confirmation directly.
        final OrderSureActivity sure = (OrderSureActivity) next(shop);

        // 50 of goods, delivery 4, packing 1 + 2 x 1 + 0.5, less 5: 52.5.
        assertEquals("￥50.0", text(sure, R.id.tv_total_price));
        assertEquals("￥4.0", text(sure, R.id.tv_post_price));
        assertEquals("￥3.5", text(sure, R.id.tv_pack_price));
        assertEquals("￥5.0", text(sure, R.id.tv_discount));
        // The gift appears only as text in the promotion line; it does not change any price.
        assertTrue(text(sure, R.id.tv_huodong).contains("柠檬茶"));
        assertEquals("￥52.5", text(sure, R.id.tv_total));

        // Red packets: the expired one is refused, the 5-off one is taken off the total.
        click(sure, R.id.ll_red_envelopes);
        Activity packets = next(sure);
        final ListView rows = (ListView) packets.findViewById(R.id.lv_listview);
        waitFor(new Check() {
            public boolean ok() {
                return rows.getAdapter() != null && rows.getAdapter().getCount() == 2;
            }
        });
        // The valid packet is identified by its range of 20 rather than by its position, because
        // the list order is not assumed.
        int valid = ((RedEnvelopesBean.DataBean) rows.getAdapter().getItem(0)).getPriceRang() == 20 ? 0 : 1;
        rows.performItemClick(null, 1 - valid, 1 - valid);
        assertEquals("该红包已过期！", ShadowToast.getTextOfLatestToast());
        // Picking the valid packet takes 5 off: 52.5 − 5 = 47.5.
        rows.performItemClick(null, valid, valid);
        assertEquals("￥47.5", text(sure, R.id.tv_total));
        assertEquals("-￥5.0", text(sure, R.id.tv_red_envelopes));

        // Booking time: six days ahead is beyond the five allowed for delivery; tomorrow is taken.
        click(sure, R.id.ll_time);
        // Six days ahead is refused. The same Calendar is then moved back five days to tomorrow,
        // and its minute is later compared with the stored order.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 6);
        pick(day);
        assertEquals("最长可预约5日内", ShadowToast.getTextOfLatestToast());
        day.add(Calendar.DATE, -5);
        pick(day);
        // The picker has no seconds wheel, so the shown time has its seconds fixed at 00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(day.getTime()), text(sure, R.id.tv_time));

        // The remarks screen returns its text to the confirmation when its button is pressed.
        click(sure, R.id.ll_beizhu);
        Activity remarks = next(sure);
        type(remarks, R.id.et_beizhu, "少放辣");
        click(remarks, R.id.btn_do);
        assertEquals("少放辣", text(sure, R.id.tv_beizhu));

        click(sure, R.id.ll_address);
        Activity addresses = next(sure);
        // The address list loads asynchronously. Picking its one row finishes the picker and fills
        // the contact fields on the confirmation.
        final ListView addressRows = (ListView) addresses.findViewById(R.id.lv_address);
        waitFor(new Check() {
            public boolean ok() {
                return addressRows.getAdapter() != null && addressRows.getAdapter().getCount() == 1;
            }
        });
        addressRows.performItemClick(null, 0, 0);
        assertTrue(addresses.isFinishing());
        assertEquals("张三", text(sure, R.id.tv_name));

        click(sure, R.id.tv_submit);
        // A successful submit finishes the confirmation and starts payment with the order number.
        waitForFinish(sure);
        PaymentActivity pay = (PaymentActivity) next(sure);
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        JSONObject order = order(orderNo);
        assertEquals(1, order.getInt("orderStatus"));
        assertEquals("少放辣", order.getString("note"));
        // The times are compared in whole minutes, because the picker sets only the minute.
        assertEquals(day.getTimeInMillis() / 60000, order.getLong("ziQuTime") / 60000);
        // The stored total keeps the red packet deduction, 47.5. After submitting, the local cart
        // for the shop is empty.
        assertEquals(47.5, order.getDouble("totalPrice"), 0.001);
        assertEquals("￥47.5", text(pay, R.id.tv_totalprice));
        assertTrue(SysDBUtils.getInstance().getDbShopGoodsList(101L, "").isEmpty());
    }

    /** Shop 101's gift from 50 is still given when a higher discount is listed before it. */
    @Test
    public void orderConfirmationGivesTheGiftBesideAHigherDiscountListedFirst() {
        // Puts a higher discount second in the stored rule list and checks that the gift from 50
        // is still kept.
        logIn();
        ShopHomeActivity shop = openShop(101, 1, 0);
        List<GameRuleBean> rules = SysDBUtils.getInstance().getPlatFormBeanList(101L);
        // A Gson round trip gives a separate copy, so changing its range and award leaves
        // rules.get(0) unchanged.
        GameRuleBean higher = new Gson().fromJson(new Gson().toJson(rules.get(0)), GameRuleBean.class);
        higher.setRang(55);
        higher.setAward(10);
        rules.add(1, higher);
        // The stored rules are cleared and rewritten so that the confirmation reads the edited
        // list.
        SysDBUtils.getInstance().cleartPlatFormBeanListById(101L);
        SysDBUtils.getInstance().savePlatFormBeanList(rules);
        // Three 红烧肉饭 make 66, which reaches the new 55 rule, so the discount is 10 instead of 5.
        for (int i = 0; i < 3; i++) {
            goods(shop, RICE, R.id.txt_add);
        }
        click(shop, R.id.tv_submit);
        OrderSureActivity sure = (OrderSureActivity) next(shop);
        assertEquals("￥10.0", text(sure, R.id.tv_discount));
        assertTrue(text(sure, R.id.tv_huodong).contains("柠檬茶"));
    }

    /**
     * Checks that delivery beyond the shop's range is shown with its fee by distance and that
     * submitting it is refused.
     */
    @Test
    public void deliveryNeedsAnAddressInRangeAndPaysByDistance() {
        // Fee type 3 from the settings the main screen stores: fixed 5 within 3 km, then 1 a km.
        backend.setSetting("shopDeliveryPriceType", 3);
        logIn();
        launch(MainActivity.class, new Intent().putExtra("city", "深圳市"));
        // MainActivity copies the server settings into preferences, so the test waits until the
        // fee type is stored as "3".
        waitFor(new Check() {
            public boolean ok() {
                return "3".equals(prefs().getString("shopDeliveryPriceType", ""));
            }
        });
        // Shop 103 lies about 11 km from the default address, beyond the 5 km range.
        ShopHomeActivity shop = openShop(103, 1, 0);
        // These are rows 1 and 2 of shop 103, the same 7.5 and 2 as in the no-promotion test.
        goods(shop, 1, R.id.txt_add);
        goods(shop, 2, R.id.txt_add);
        click(shop, R.id.tv_submit);
        OrderSureActivity sure = (OrderSureActivity) next(shop);
        assertEquals(View.VISIBLE, sure.findViewById(R.id.tv_nopeisong).getVisibility());
        assertEquals("￥14.0", text(sure, R.id.tv_post_price));
        // The out-of-range order is refused with a toast, and the confirmation stays open.
        click(sure, R.id.tv_submit);
        assertEquals("已超出配送范围，请更换地址", ShadowToast.getTextOfLatestToast());
        assertFalse(sure.isFinishing());
    }

    /**
     * Registers a fresh user who has no saved address, then checks that submitting a delivery
     * order is refused.
     */
    @Test
    public void deliveryWithoutAnAddressIsRefused() {
        final String phone = "13900000009";
        // The code request's reply is not needed; the test waits until the server side has
        // recorded a code for the phone.
        ApiHomeActions.getUserRegisterGetTelCode(phone, answer());
        waitFor(new Check() {
            public boolean ok() {
                return backend.smsCode(phone) != null;
            }
        });
        // done[0] is set on success or failure, so the wait ends either way.
        final String[] done = new String[1];
        ApiHomeActions.userRegisterByTelCode(phone, backend.smsCode(phone), "654321", new Answer(done));
        waitFor(new Check() {
            public boolean ok() {
                return done[0] != null;
            }
        });
        logIn(phone, "654321");
        ShopHomeActivity shop = openShop(101, 1, 0);
        goods(shop, RICE, R.id.txt_add);
        click(shop, R.id.tv_submit);
        OrderSureActivity sure = (OrderSureActivity) next(shop);
        click(sure, R.id.tv_submit);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(sure.isFinishing());
    }

    /**
     * Checks the payment screen: the order number, the total and countdown, a failed default
     * payment, the WeChat path, and an Alipay success that marks the order paid.
     */
    @Test
    public void paymentStandInsAnswerUnpaidUnlessSetPaid() throws Exception {
        logIn();
        ShopHomeActivity shop = openShop(101, 1, 0);
        goods(shop, RICE, R.id.txt_add);
        click(shop, R.id.tv_submit);
        final OrderSureActivity sure = (OrderSureActivity) next(shop);
        click(sure, R.id.tv_submit);
        waitForFinish(sure);
        final PaymentActivity pay = (PaymentActivity) next(sure);
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        assertTrue(text(pay, R.id.tv_order_no).endsWith(orderNo));
        // 22 + 4 delivery + 2 packing.
        assertEquals("￥28.0", text(pay, R.id.tv_totalprice));
        assertEquals("10分钟", text(pay, R.id.tv_time));
        // Idling 2000 ms of the paused clock moves the countdown from 10 minutes to 9 minutes 58
        // seconds.
        idleFor(2000);
        assertEquals("9" + pay.getString(R.string.Minutes) + "58" + pay.getString(R.string.Seconds), text(pay, R.id.tv_time));

        // With the payment method preselected by the screen, the attempt fails, and the order's
        // status stays 1.
        click(pay, R.id.btn_ok);
        waitForToast("支付失败");
        assertEquals(1, order(orderNo).getInt("orderStatus"));

        // The WeChat path only records "pay" under the order number in preferences. The screen
        // stays open and the order stays unpaid.
        click(pay, R.id.ll_weixin);
        click(pay, R.id.btn_ok);
        waitFor(new Check() {
            public boolean ok() {
                return "pay".equals(prefs().getString(pay.getIntent().getStringExtra("orderNo"), ""));
            }
        });
        assertFalse(pay.isFinishing());
        assertEquals(1, order(orderNo).getInt("orderStatus"));

        // "9000" makes PayTask report success. The finally puts back "6001" even if the wait
        // fails, so later tests still get a failure.
        PayTask.testResultStatus = "9000";
        try {
            click(pay, R.id.ll_alipay);
            click(pay, R.id.btn_ok);
            waitForFinish(pay);
        } finally {
            PayTask.testResultStatus = "6001";
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful Alipay payment moves the order to status 2 and records its pay type.
        assertEquals(2, order(orderNo).getInt("orderStatus"));
        assertEquals("alipay", order(orderNo).getString("payType"));
    }

    // ---- helpers ----

    /**
     * Robolectric's clock makes SystemClock.sleep return at once, so the goods page's banner
     * thread (a sleep(5000) loop posting to the main thread) would keep the main looper busy for
     * ever. Here threads other than the main one really sleep.
     */
    @Implements(SystemClock.class)
    public static class SleepingClock extends ShadowPausedSystemClock {
        /**
         * On the main looper, sleep advances the paused clock as usual. On any other thread it
         * blocks for real time, so loops there run at device speed.
         */
        @Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
                return;
            }
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so that the sleeping thread's loop can still see
                // the interrupt.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The shop page (which caches the shop's promotions), then its goods tab with the extras that
     * the page's tab host sends, once the goods have loaded.
     */
    private ShopHomeActivity openShop(final long shopId, int isPeiSong, int isDaoDian) {
        // The page intent carries the extras that ShopActivity reads, with delivery and pick-up
        // given by the caller.
        Intent page = new Intent().putExtra("shopId", shopId).putExtra("isLike", "0").putExtra("type", 6)
                .putExtra("isWork", 1).putExtra("isPeiSong", isPeiSong).putExtra("isDaoDian", isDaoDian);
        launch(ShopActivity.class, page);
        Intent tab = new Intent().putExtra("shopId", shopId).putExtra("isPeiSong", isPeiSong)
                .putExtra("isDaoDian", isDaoDian);
        final ShopHomeActivity shop = launch(ShopHomeActivity.class, tab);
        // The test waits until goods rows exist. For shop 101 only, it also waits for the
        // promotion rules, since only that shop is set up with them here.
        waitFor(new Check() {
            public boolean ok() {
                ListView goods = (ListView) shop.findViewById(R.id.lv_goods);
                List<?> rules = SysDBUtils.getInstance().getPlatFormBeanList(shopId);
                return goods.getAdapter() != null && goods.getAdapter().getCount() > 0
                        && (shopId != 101 || (rules != null && !rules.isEmpty()));
            }
        });
        return shop;
    }

    /** Taps a button of a goods row, or the row itself when id is 0. */
    private static void goods(ShopHomeActivity shop, int row, int id) {
        // The row index is used as both position and id for the item click. The 100 ms idle lets
        // the cart updates posted by the click run.
        ListView list = (ListView) shop.findViewById(R.id.lv_goods);
        View view = row(list, row);
        if (id == 0) {
            list.performItemClick(view, row, row);
        } else {
            view.findViewById(id).performClick();
        }
        idleFor(100);
    }

    private static void tap(View view) {
        view.performClick();
        idleFor(100);
    }

    /**
     * Searches the attached fragments for the cart tab, and fails the test if none is there.
     */
    private static View cartView(MainActivity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCarFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** The cart's total, not a row's price (the rows use the same id). */
    private static String total(View root) {
        // The search is limited to the ll container so that the summary's tv_money is found
        // instead of a row's.
        return text(root.findViewById(R.id.ll), R.id.tv_money);
    }

    private static BadgeView badge(View root) {
        // The badge is added beside tv_number in the same parent, so it is found among that
        // parent's children.
        ViewGroup parent = (ViewGroup) root.findViewById(R.id.tv_number).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }

    /** Sets the date-time picker dialog to the given minute and confirms. */
    private static void pick(Calendar time) {
        // The dialog's content has a title bar at child 0, whose third child is the confirm
        // button, and the wheels at child 1. Wheels and separators alternate, hence index 2 × i.
        // The month gets + 1 because Calendar's months start at 0.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        int[] values = {time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.getChildAt(2 * i)).setValue(values[i]);
        }
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        idleFor(100);
    }

    /** The order as the backend holds it, through the app's order-info request. */
    private static JSONObject order(String orderNo) throws Exception {
        // The callback writes into a one-slot array. A failure writes an empty string, which would
        // make the JSON parse below throw.
        final String[] body = new String[1];
        ApiOrderActions.getOrderInfo(orderNo, new Answer(body));
        waitFor(new Check() {
            public boolean ok() {
                return body[0] != null;
            }
        });
        return new JSONObject(body[0]).getJSONObject("info");
    }

    /**
     * For requests whose reply the caller ignores.
     */
    private static Answer answer() {
        return new Answer(new String[1]);
    }

    /**
     * Stores the reply body in the given slot. A failure stores an empty string so that waits on a
     * non-null value still end.
     */
    private static class Answer extends RequestCallBack<String> {
        private final String[] into;

        Answer(String[] into) {
            this.into = into;
        }

        @Override
        public void onSuccess(ResponseInfo<String> info) {
            into[0] = info.result;
        }

        @Override
        public void onFailure(HttpException e, String s) {
            into[0] = "";
        }
    }
}
