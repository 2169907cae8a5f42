package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.common.mulitiPic.SelectPicActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.OrderSureActivity;
import com.eltalin.baidushenghuo.activity.PaymentActivity;
import com.eltalin.baidushenghuo.activity.order.EvaluateOrderActivity;
import com.eltalin.baidushenghuo.activity.order.OrderListOrderDetailActivity;
import com.eltalin.baidushenghuo.fragment.OrderFragment;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders tab, order detail (status, courier, cancel, refund) and order review. The WeChat
 * SDK's classes carry no stack maps, so Robolectric instruments them (which writes the frames) for
 * LoginActivity to load.
 */
public class OrderFlowTest extends AppTestSupport {

    /**
     * Runs after every test and puts `PayTask` back to "6001", the value `pay` also restores, so
     * that a test which stops inside `pay` leaves no paid answer for the next test.
     */
    @After
    public void unpaid() {
        PayTask.testResultStatus = "6001";
    }

    /** Orders tab: empty view, tab tap reloads, cursor paging of ten, then "no more". */
    @Test
    public void ordersTabPagesByCursorAndReloadsOnTap() {
        logIn();
        MainActivity main = main("深圳市", "");
        final OrderFragment orders = ordersTab(main);
        final ListView list = list(orders);
        // A new account has no orders, so the first load of the tab has to show the empty view.
        waitFor(new Check() {
            public boolean ok() {
                return list.getEmptyView().getVisibility() == View.VISIBLE;
            }
        });
        // Twelve orders in all: this oldest one, ten more, then a newest one with three goods.
        // With pages of ten, the first page holds the newest ten and the second page holds the
        // last two, the oldest of which is `first`.
        String first = placeOrder(10101L, 22.0, 1);
        for (int i = 0; i < 10; i++) {
            placeOrder(10102L, 18.0, 1);
        }
        // Each of the three goods lines has a count of 2, so the top row's first count reads "x2".
        String last = placeOrder(new long[]{10101L, 10102L, 10104L}, new double[]{22.0, 18.0, 6.0}, 2);
        ((RadioButton) main.findViewById(R.id.rb_mine)).performClick();
        ((RadioButton) main.findViewById(R.id.rb_order)).performClick();
        // `rows` counts data rows only, so 10 means one full page loaded after the tap on the
        // orders tab.
        waitFor(rows(orders, 10));
        assertEquals(View.GONE, list.getEmptyView().getVisibility());
        View top = row(orders, 0);
        assertEquals(last, text(top, R.id.tv_order_no));
        // three goods lines: the first two listed, the third as "......" with its count cleared
        assertEquals("x2", text(top, R.id.tv_count));
        assertEquals("......", text(top, R.id.tv_commodity_name3));
        assertEquals("", text(top, R.id.tv_count3));
        // pull-up sends the last row's createTime: the eleventh and twelfth orders follow
        pullUp(list);
        waitFor(rows(orders, 12));
        // Row 11 is the twelfth data row, and so the oldest order.
        assertEquals(first, text(row(orders, 11), R.id.tv_order_no));
        // Clears the recorded toasts, so that only toasts raised by the next pull are left for the
        // check below.
        ShadowToast.reset();
        pullUp(list);
        waitForToast("没有更多了");
        // A pull that finds no more orders adds no rows; the count minus header and footer stays
        // 12.
        assertEquals(12, list.getAdapter().getCount() - 2);
    }

    /** Row actions and the status rules that show them: pay, refund, confirm receipt, delete, reorder. */
    @Test
    public void orderRowActionsFollowTheStatus() {
        logIn();
        // Newest first, these three orders end up as row 2 (unpaid), row 1 (paid) and row 0 (paid
        // and then delivered by the backend).
        String unpaid = placeOrder(10101L, 22.0, 1);
        String refund = pay(placeOrder(10102L, 18.0, 1));
        String delivered = pay(placeOrder(10101L, 22.0, 1));
        // `deliver` returns true when the backend moved the order to delivered. The detail and
        // status checks below depend on that.
        assertTrue(backend.deliver(delivered));
        MainActivity main = main("深圳市", "");
        final OrderFragment orders = ordersTab(main);
        waitFor(rows(orders, 3));

        // The unpaid order offers pay and delete but no refund.
        View row = row(orders, 2);
        assertEquals(unpaid, text(row, R.id.tv_order_no));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_payment).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_del).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_refund).getVisibility());
        row.findViewById(R.id.tv_payment).performClick();
        // The shadow records the started activity without running it; `getNextStartedActivity`
        // takes it off the queue.
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("orderNo"));

        // A paid order that has not been delivered offers only a refund.
        row = row(orders, 1);
        assertEquals(refund, text(row, R.id.tv_order_no));
        assertEquals(View.GONE, row.findViewById(R.id.tv_payment).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_del).getVisibility());
        row.findViewById(R.id.tv_refund).performClick();
        // Refunding first asks for confirmation in a popup; `confirmPopup` presses its sure
        // button.
        confirmPopup();
        waitFor(status(orders, 1, "订单已取消,已退款"));
        row = row(orders, 1);
        assertEquals(View.GONE, row.findViewById(R.id.tv_refund).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_del).getVisibility());

        // The delivered order's main button confirms receipt, and reorder stays hidden until the
        // order is completed.
        row = row(orders, 0);
        assertEquals("确认完成", text(row, R.id.tv_payment));
        assertEquals(View.GONE, row.findViewById(R.id.tv_recyr_order).getVisibility());
        row.findViewById(R.id.tv_payment).performClick();
        waitFor(status(orders, 0, "已完成"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        row = row(orders, 0);
        assertEquals("评价", text(row, R.id.tv_payment));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_recyr_order).getVisibility());
        row.findViewById(R.id.tv_recyr_order).performClick();
        final MainActivity host = main;
        // Reorder starts the confirm screen only after some asynchronous work, so the test polls
        // until an activity is queued.
        waitFor(new Check() {
            public boolean ok() {
                return shadowOf(host).peekNextStartedActivity() != null;
            }
        });
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), again.getComponent().getClassName());
        List<?> goods = (List<?>) again.getSerializableExtra("list");
        assertEquals(1, goods.size());
        // The reorder list carries the single good of the delivered order, id 10101.
        assertEquals(Long.valueOf(10101L), ((ShopCarBean) goods.get(0)).getGoodsId());

        // On a completed order the same button now opens the review screen for that order.
        row(orders, 0).findViewById(R.id.tv_payment).performClick();
        EvaluateOrderActivity review = evaluate(main).get();
        assertEquals(delivered, review.getIntent().getStringExtra("orderNo"));
        type(review, R.id.et_commnet, "不错");
        submit(review);
        // event 35 reloads the list: a reviewed order offers neither review nor reorder
        waitFor(new Check() {
            public boolean ok() {
                idleFor(100);
                // 5 is three data rows plus header and footer. The reload must also have hidden
                // the button of the reviewed row 0.
                return list(orders).getAdapter().getCount() == 5
                        && row(orders, 0).findViewById(R.id.tv_payment).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.tv_recyr_order).getVisibility());

        // Row 2 is still the unpaid order. Deleting it leaves two rows, and the assertion checks
        // that the order no longer appears as the second one.
        row(orders, 2).findViewById(R.id.tv_del).performClick();
        confirmPopup();
        waitFor(rows(orders, 2));
        assertFalse(unpaid.equals(text(row(orders, 1), R.id.tv_order_no)));
    }

    /** Order detail of a delivered order: goods, fees, totals, timeline, courier on the map, refund. */
    @Test
    public void orderDetailShowsGoodsFeesTimelineCourierAndRefunds() {
        logIn();
        // Only one order exists, so `openDetail(0)` opens it.
        String orderNo = pay(placeOrder(10102L, 18.0, 1));
        // paid, no courier yet; once delivered, a pull to refresh shows the courier
        final Activity paid = openDetail(0);
        waitFor(new Check() {
            public boolean ok() {
                return text(paid, R.id.tv_shopname).length() > 0;
            }
        });
        // While the order is only paid, the courier section stays hidden.
        assertEquals(View.GONE, paid.findViewById(R.id.ll_post).getVisibility());
        assertTrue(backend.deliver(orderNo));
        // The pull runs on the same page after the backend delivered the order.
        pullToRefresh((OrderListOrderDetailActivity) paid);
        waitFor(new Check() {
            public boolean ok() {
                return "李师傅".equals(text(paid, R.id.tv_post_name));
            }
        });
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ll_post).getVisibility());
        // A fresh detail page of the now delivered order, used for the remaining checks.
        final Activity detail = openDetail(0);

        final ListView goods = (ListView) detail.findViewById(R.id.mylistview);
        waitFor(new Check() {
            public boolean ok() {
                return goods.getAdapter() != null && goods.getAdapter().getCount() == 1;
            }
        });
        // The totals add up as 18.0 for the goods plus 4.0 delivery plus 2.0 packing, giving 24.0.
        // The 4.0 delivery equals the "yunfei" and "fixedCost" passed by `placeOrder`.
        assertEquals("￥18.0", text(detail, R.id.tv_total_price));
        assertEquals("￥4.0", text(detail, R.id.tv_delivery_price));
        assertEquals("￥2.0", text(detail, R.id.tv_pack_price));
        assertEquals("￥24.0", text(detail, R.id.tv_Total));
        assertEquals("商家已确认送达", text(detail, R.id.tv_status));
        assertEquals("李师傅", text(detail, R.id.tv_post_name));

        final ListView timeline = (ListView) detail.findViewById(R.id.lv_status);
        waitFor(new Check() {
            public boolean ok() {
                // Three timeline steps, one for each state the order has passed through.
                return timeline.getAdapter() != null && timeline.getAdapter().getCount() == 3;
            }
        });
        // newest step first: delivered, paid, placed
        assertEquals("商家已确认送达", text(row(timeline, 0), R.id.tv_title));
        assertEquals("待支付", text(row(timeline, 2), R.id.tv_title));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
        final MapView map = (MapView) detail.findViewById(R.id.map);
        waitFor(new Check() {
            public boolean ok() {
                return marker(map, "配送员位置") != null;
            }
        });
        // The courier marker's latitude is compared within 1e-6.
        assertEquals(22.5420, marker(map, "配送员位置").getPosition().latitude, 1e-6);
        assertNotNull(marker(map, "商家位置"));

        // placing another order while the detail is open posts event 51 with a shop id, not a
        // detail; the status tab must pass it by (EventBus only logs what a subscriber throws)
        placeOrder(10101L, 22.0, 1);
        // Each log item's text is the assertion message, so a failure shows which logged call
        // threw.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.throwable instanceof ClassCastException);
        }
        TextView refund = (TextView) detail.findViewById(R.id.tv_refund);
        assertEquals(View.VISIBLE, refund.getVisibility());
        // The delivered order's detail offers a refund, which is confirmed in the popup like the
        // list's.
        refund.performClick();
        confirmPopup();
        waitFor(new Check() {
            public boolean ok() {
                return "订单已取消，退款将于两个工作日内完成。".equals(text(detail, R.id.tv_status));
            }
        });
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());
    }

    /** An unpaid order's detail offers pay and cancel, no refund, review or map; cancel closes it. */
    @Test
    public void unpaidOrderDetailCancels() {
        logIn();
        String orderNo = placeOrder(10102L, 18.0, 1);
        // The order is unpaid and is the only one, so it is row 0.
        final Activity detail = openDetail(0);
        // the layout's own text of tv_do is 去支付 (hidden): the loaded detail shows it
        waitFor(new Check() {
            public boolean ok() {
                return detail.findViewById(R.id.tv_do).getVisibility() == View.VISIBLE && "去支付".equals(text(detail, R.id.tv_do));
            }
        });
        click(detail, R.id.tv_do);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderNo, pay.getStringExtra("orderNo"));
        // The total handed to payment is 18 + 4 + 2 = 24, as a string.
        assertEquals("24.0", pay.getStringExtra("totalprice"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());
        // An unpaid order shows no map section and offers no shop review.
        assertEquals(View.GONE, detail.findViewById(R.id.map_container).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_evaluate_shop).getVisibility());
        // The cancel button sought is the one under the status page; see `statusCancel`.
        View cancel = statusCancel(detail);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Cancelling finishes the detail page. `showedToast` checks every toast, and the latest
        // one serves as the message on failure.
        waitForFinish(detail);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("取消成功"));
        // rebuilt from its saved state, as after a rotation: the new pages load the same order
        final Activity shown = Robolectric.buildActivity(OrderListOrderDetailActivity.class, detail.getIntent())
                .setup().recreate().get();
        waitFor(new Check() {
            public boolean ok() {
                return text(shown, R.id.tv_shopname).length() > 0;
            }
        });
        assertFalse(shown.isFinishing());
        // pulled to refresh and left before the answer comes: the answer finds no page
        ActivityController<OrderListOrderDetailActivity> left =
                Robolectric.buildActivity(OrderListOrderDetailActivity.class, detail.getIntent()).setup();
        pullToRefresh(left.get());
        left.pause().stop().destroy();
        settle();
    }

    /** Review: shop with stars, text and four camera photos (a fifth refused), courier and goods. */
    @Test
    public void reviewShopCourierAndGoodsWithPhotos() throws Exception {
        gallery();
        logIn();
        String orderNo = pay(placeOrder(10101L, 22.0, 1));
        assertTrue(backend.deliver(orderNo));
        final Activity detail = openDetail(0);
        waitFor(new Check() {
            public boolean ok() {
                // Once the delivered order's detail offers receipt confirmation, confirming it
                // reveals the shop review button.
                return "确认完成".equals(text(detail, R.id.tv_do));
            }
        });
        click(detail, R.id.tv_do);
        waitFor(new Check() {
            public boolean ok() {
                return detail.findViewById(R.id.tv_evaluate_shop).getVisibility() == View.VISIBLE;
            }
        });

        click(detail, R.id.tv_evaluate_shop);
        ActivityController<EvaluateOrderActivity> shop = evaluate(detail);
        // one photo picked from the gallery, three taken with the camera, and a fifth refused
        SelectPicActivity picker = openPicker(shop.get());
        GridView album = album(picker);
        album.performItemClick(row(album, 1), 1, 1);
        click(picker, R.id.title_setting);
        assertTrue(picker.isFinishing());
        // Cycles the review screen through stop and restart, as a return from the picker would,
        // before the next step.
        shop.pause().stop().restart().start().resume();
        for (int i = 0; i < 3; i++) {
            takePhoto(shop);
        }
        // After four photos, choosing the camera tile is refused with a toast instead of starting
        // the camera.
        album = album(openPicker(shop.get()));
        album.performItemClick(row(album, 0), 0, 0);
        assertEquals("您已经选择了4张图片，无法拍照获取", ShadowToast.getTextOfLatestToast());
        ((RatingBar) shop.get().findViewById(R.id.ratingBar)).setRating(2.0f);
        assertEquals("一般", text(shop.get(), R.id.tv_evaluate));
        ((EditText) shop.get().findViewById(R.id.et_commnet)).setText("送得快");
        submit(shop.get());
        // Reads shop 101's comments straight from the backend. Star 2, the text and an `image4Url`
        // show that the rating, the comment and four images were all sent.
        String comments = post("action/shop/comment/list", "shopId=101&page=1&size=10");
        assertTrue(comments, comments.contains("送得快"));
        assertTrue(comments, comments.contains("\"star\":2"));
        assertTrue(comments, comments.contains("image4Url"));

        click(detail, R.id.tv_evaluate_postman);
        EvaluateOrderActivity postman = evaluate(detail).get();
        // The courier review is addressed by the courier id `postman01`.
        assertEquals("postman01", postman.getIntent().getStringExtra("id"));
        submit(postman);

        ListView goods = (ListView) detail.findViewById(R.id.mylistview);
        // Each goods row has its own review button; its comment is listed under goods id 10101.
        row(goods, 0).findViewById(R.id.tv_evaluate).performClick();
        EvaluateOrderActivity good = evaluate(detail).get();
        type(good, R.id.et_commnet, "好吃");
        submit(good);
        String goodsComments = post("action/different/type/comment/list", "commentType=1&objId=10101&page=1&size=10");
        assertTrue(goodsComments, goodsComments.contains("好吃"));
    }

    // ---- helpers ----

    private static OrderFragment ordersTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.rb_order)).performClick();
        // Returns the first `OrderFragment` the manager holds once the tab is shown, and fails the
        // test if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return (OrderFragment) f;
            }
        }
        throw new AssertionError("no orders tab");
    }

    private static ListView list(OrderFragment orders) {
        // Rows live in the `ListView` that `PullToRefreshListView` wraps.
        return ((PullToRefreshListView) orders.getView().findViewById(R.id.lv_order)).getRefreshableView();
    }

    /** Data row i of the orders list (the list has a header and a footer of its own). */
    private static View row(OrderFragment orders, int i) {
        ListView list = list(orders);
        // Position 0 is the list's header, so data row i is list position i + 1.
        return row(list, i + 1);
    }

    private static Check rows(final OrderFragment orders, final int n) {
        return new Check() {
            public boolean ok() {
                // Each poll first lets 100 ms of work run, so loads answered meanwhile reach the
                // adapter. The minus 2 drops the header and footer.
                idleFor(100);
                return list(orders).getAdapter().getCount() - 2 == n;
            }
        };
    }

    private static Check status(final OrderFragment orders, final int i, final String status) {
        return new Check() {
            public boolean ok() {
                idleFor(100);
                ListAdapter a = list(orders).getAdapter();
                // The count is checked first, so that `row` is only asked for a row that exists.
                return a.getCount() - 2 > i && status.equals(text(row(orders, i), R.id.tv_status));
            }
        };
    }

    /**
     * Scrolls to the end of the list and lets it come to rest, which loads the next page. The list
     * ignores a pull while its loading row shows, which it hides 100 ms after the last page came.
     */
    private static void pullUp(final ListView list) {
        // Waits until both loading indicators, the first child of the header row and of the footer
        // row, are hidden, because the list ignores a pull while either shows.
        waitFor(new Check() {
            public boolean ok() {
                idleFor(100);
                View header = ((ViewGroup) row(list, 0)).getChildAt(0);
                View footer = ((ViewGroup) row(list, list.getAdapter().getCount() - 1)).getChildAt(0);
                return header.getVisibility() == View.GONE && footer.getVisibility() == View.GONE;
            }
        });
        // Twenty scrolls of 1000 px each bring the list to its end.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(1000);
        }
        // Calls the list's scroll listener with the idle state directly, which is what makes it
        // load the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void confirmPopup() {
        // Presses the sure button of the latest popup the application showed, which must be the
        // confirmation just raised.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
    }

    /** Places an order at shop 101 through the confirm screen, as the cart opens it; returns its number. */
    private String placeOrder(long goodsId, double price, int number) {
        // Same as the array form, with one good.
        return placeOrder(new long[]{goodsId}, new double[]{price}, number);
    }

    /**
     * Every good goes into shop 101 with the same count and unit packing fees, at the shop's own
     * coordinates. The extras give the delivery fee and distance rules the confirm screen reads.
     */
    private String placeOrder(long[] goodsIds, double[] prices, int number) {
        ArrayList<ShopCarBean> list = new ArrayList<ShopCarBean>();
        for (int i = 0; i < goodsIds.length; i++) {
            ShopCarBean bean = new ShopCarBean();
            bean.setShopId(101L);
            bean.setShopName("老街小厨");
            bean.setGoodsId(goodsIds[i]);
            bean.setPrice(prices[i]);
            bean.setNumber(number);
            bean.setLat(22.5405);
            bean.setLng(113.951);
            bean.setPacketPrice(1.0);
            bean.setGoodsPacketPrice(1.0);
            list.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSureActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("shopId", 101L);
        intent.putExtra("shopName", "老街小厨");
        intent.putExtra("isPeiSong", 1);
        intent.putExtra("isDaoDian", 0);
        intent.putExtra("yunfei", "4");
        intent.putExtra("shoplat", "22.5405");
        intent.putExtra("shoplng", "113.951");
        intent.putExtra("type2", "3");
        intent.putExtra("hasOrder", 1);
        intent.putExtra("hasCanJu", 0);
        intent.putExtra("canJuPrice", 0.0);
        intent.putExtra("isAppointment", 0);
        intent.putExtra("appointAfterDate", 0);
        intent.putExtra("appointAfterTime", "");
        intent.putExtra("fixedCost", 4.0);
        intent.putExtra("withinDistance", 3.0);
        intent.putExtra("oneKmCost", 1.0);
        // Submitting places the order. The confirm screen then starts `PaymentActivity`, and the
        // order number is read from that intent.
        final OrderSureActivity sure = launch(OrderSureActivity.class, intent);
        click(sure, R.id.tv_submit);
        waitFor(new Check() {
            public boolean ok() {
                return shadowOf(sure).peekNextStartedActivity() != null;
            }
        });
        Intent payment = shadowOf(sure).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        lastPayment = payment;
        return payment.getStringExtra("orderNo");
    }

    /**
     * Set by each `placeOrder` and read by `pay`, so it always holds the latest placed order,
     * whatever order number `pay` is given.
     */
    private Intent lastPayment;

    /** Pays the order just placed on the payment screen the confirm screen opened, Alipay answering paid. */
    private String pay(String orderNo) {
        // Set before the payment screen is built so that its `PayTask` answers paid, and put back
        // to "6001" once the screen has finished.
        PayTask.testResultStatus = "9000";
        final PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, lastPayment).setup().get();
        // The pay config has arrived.
        waitFor(new Check() {
            public boolean ok() {
                return !text(payment, R.id.tv_explain).isEmpty();
            }
        });
        // Paying closes the payment screen; waiting for that ensures the order is paid before the
        // caller goes on.
        click(payment, R.id.btn_ok);
        waitForFinish(payment);
        PayTask.testResultStatus = "6001";
        return orderNo;
    }

    /** Opens the detail of row i from the orders tab. */
    private Activity openDetail(int i) {
        // Builds a new main screen each call, and waits for i + 1 rows so that row i exists.
        MainActivity main = main("深圳市", "");
        OrderFragment orders = ordersTab(main);
        waitFor(rows(orders, i + 1));
        ListView list = list(orders);
        // The item click uses list position i + 1 because of the header. The started intent is
        // then built into a detail activity that is set up.
        list.performItemClick(row(orders, i), i + 1, i + 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderListOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OrderListOrderDetailActivity.class, intent).setup().get();
    }

    /** What the detail page's pull-to-refresh calls. */
    private static void pullToRefresh(OrderListOrderDetailActivity detail) {
        // Every page that listens for refresh is told to reload, as a pull on the detail would do.
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            }
        }
    }

    /**
     * Climbs from the status list through its parents until one contains `map_container`, then
     * takes `tv_cancel` from that subtree, so the cancel used is the one beside the status list.
     */
    private static View statusCancel(Activity detail) {
        View status = detail.findViewById(R.id.lv_status);
        View root = status;
        while (root.findViewById(R.id.map_container) == null) {
            root = (View) root.getParent();
        }
        return root.findViewById(R.id.tv_cancel);
    }

    private static Marker marker(MapView map, String title) {
        // Linear search by title; returns null while no marker of that title is on screen.
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private static ActivityController<EvaluateOrderActivity> evaluate(Activity from) {
        // Consumes the next started activity, which must be the review screen, and builds it
        // through setup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(EvaluateOrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EvaluateOrderActivity.class, intent).setup();
    }

    private static SelectPicActivity openPicker(EvaluateOrderActivity evaluate) {
        // The last tile of the photo grid is the add tile that opens the picker.
        GridView grid = (GridView) evaluate.findViewById(R.id.gridview);
        int last = grid.getAdapter().getCount() - 1;
        View tile = row(grid, last);
        clickAddTile(tile);
        // `next` supplies the activity the add tile started.
        return (SelectPicActivity) next(evaluate);
    }

    private static void clickAddTile(View tile) {
        // Clicks the tile's image when it has one, otherwise the tile itself.
        View image = tile.findViewById(R.id.iv_item_photo);
        (image != null ? image : tile).performClick();
    }

    /** Takes one photo with the camera from the picker, as the camera app answers. */
    private static void takePhoto(ActivityController<EvaluateOrderActivity> evaluate) throws Exception {
        SelectPicActivity picker = openPicker(evaluate.get());
        GridView album = album(picker);
        // Album item 0 is the camera; choosing it starts a capture for a result.
        album.performItemClick(row(album, 0), 0, 0);
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a JPEG at the path the picker asked the camera to fill, then returns RESULT_OK
        // with no data.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        // The picker finishes on the result, and the review screen runs through stop and restart
        // as it would on return.
        evaluate.pause().stop().restart().start().resume();
    }

    /** The picker's album, once its scan (of a gallery holding one picture) has finished. */
    private static GridView album(SelectPicActivity picker) {
        final GridView album = (GridView) picker.findViewById(R.id.photo_gridview);
        // The adapter is set only after the album scan ends, so its presence marks the end of the
        // scan.
        waitFor(new Check() {
            public boolean ok() {
                return album.getAdapter() != null;
            }
        });
        return album;
    }

    private static void gallery() throws Exception {
        // The gallery holds this one JPEG in the cache directory.
        final File photo = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg"));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            // Ignores the uri, selection and order, and returns one row whose values are the path,
            // 1 and the name, in that fixed sequence. The caller must therefore ask for exactly
            // three columns in that sequence; `MatrixCursor.addRow` throws when the counts differ.
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(columns);
                cursor.addRow(new Object[]{photo.getPath(), 1, photo.getName()});
                return cursor;
            }

            public String getType(Uri uri) {
                return null;
            }

            // Writes and type lookups do nothing here; only the query is served.
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        });
    }

    private static File picture(File file) throws Exception {
        // Creates missing parent folders, then writes an 8 by 8 bitmap as JPEG at quality 90.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    private static void submit(final EvaluateOrderActivity evaluate) {
        // A submitted review finishes the screen and leaves the success toast as the latest one.
        click(evaluate, R.id.btn_do);
        waitForFinish(evaluate);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Asks the backend replacement directly (its public API), to see what the app sent. */
    private static String post(String path, String form) throws Exception {
        // Sends a form POST to the backend's `/ezw/` path on localhost and returns the whole
        // answer decoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.getPort() + "/ezw/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // `read` returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
