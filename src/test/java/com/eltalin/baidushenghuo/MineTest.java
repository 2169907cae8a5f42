/*
 * Robolectric tests drive the user's account screens end to end: the Mine tab in MainActivity,
 * profile edits and head-photo upload, favourite shops, red-packet records, feedback and about.
 * All but the about test log in through inherited AppTestSupport helpers, then launch a screen,
 * act on its views and read results back from views, toasts, started intents, shared preferences
 * or EventBus events. Started activities come from the Robolectric shadow queue, where each read
 * consumes one intent, so every check must follow the click it belongs to. Events and the small
 * static helpers keep that plumbing out of the test bodies.
 */
package com.eltalin.baidushenghuo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.citySelect.ChangeAddressPopwindow;
import com.common.wheel.WheelView;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.MineBalanceActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.mine.AboutActivity;
import com.eltalin.baidushenghuo.activity.mine.EditInfoActivity;
import com.eltalin.baidushenghuo.activity.mine.FeedBackActivity;
import com.eltalin.baidushenghuo.activity.mine.MeActivity;
import com.eltalin.baidushenghuo.activity.mine.MineLikeActivity;
import com.eltalin.baidushenghuo.activity.mine.RedPacketRecordActivity;
import com.eltalin.baidushenghuo.activity.start.StartActivity;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.fragment.MineFragment;
import com.eltalin.baidushenghuo.utils.CommonEvent;
import com.eltalin.baidushenghuo.webView.WebViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab, profile, favourites, red packets, feedback and about, logged in. */
// The WeChat SDK on the login screen only verifies when Robolectric instruments it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTestSupport {

    /** Collects the CommonEvents posted while registered. */
    public static class Events {
        /**
         * Every received event is appended in arrival order; last() depends on that order.
         */
        public final List<CommonEvent> got = new ArrayList<CommonEvent>();

        /**
         * EventBus 2 finds this handler by its onEventMainThread name and CommonEvent parameter,
         * so renaming it or changing the parameter silently stops collection.
         */
        public void onEventMainThread(CommonEvent event) {
            got.add(event);
        }

        /**
         * Scans every stored event and keeps overwriting found, so the latest event with the key
         * wins; null means none with that key arrived, which the red-packet test uses to show no
         * pick was posted.
         */
        CommonEvent last(int key) {
            CommonEvent found = null;
            for (CommonEvent e : got) {
                if (e.getKey() == key) {
                    found = e;
                }
            }
            return found;
        }
    }

    /**
     * Gives waitFor a check comparing the view's current text with the expected string; view must
     * be a TextView or the cast throws on the first check.
     */
    static void waitText(final View view, final String text) {
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return text.equals(((TextView) view).getText().toString());
            }
        });
    }

    /**
     * Pops the next started activity from the shadow queue and names its class; returns null when
     * nothing was started or the intent has no explicit component, so a missing launch fails an
     * assertEquals instead of throwing.
     */
    private static Class<?> opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    /**
     * Resolves the component's class name by reflection and rethrows an unknown class unchecked,
     * so callers need no throws clause; the intent must carry a component.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void mineTabShowsUserAndBalanceAndOpensEachRow() {
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.rb_mine);
        View mine = null;
        // The Mine fragment is found by type among the support fragments; if none is attached,
        // mine stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        // The balance is waited for, while the name and phone are then read directly.
        waitText(mine.findViewById(R.id.tv_balance), "100.0");
        assertEquals("测试用户", text(mine, R.id.tv_name));
        assertEquals("13800000000", text(mine, R.id.tv_phone));

        // Rows and screens are parallel arrays and must keep the same length and order, because
        // each click is checked against the one intent it started before the next click.
        int[] rows = {R.id.rl_top, R.id.rl_address_management, R.id.rl_like, R.id.rl_red_envelopes,
                R.id.rl_feedback, R.id.rl_about};
        Class<?>[] screens = {MeActivity.class, AddressListActivity.class, MineLikeActivity.class,
                RedPacketRecordActivity.class, FeedBackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], classOf(intent));
            // Only the address row is expected to carry an extra: type 1, with 0 as the default
            // that would expose a missing extra.
            if (rows[i] == R.id.rl_address_management) {
                assertEquals(1, intent.getIntExtra("type", 0));
            }
        }
        mine.findViewById(R.id.ll_balance).performClick();
        Intent balance = shadowOf(main).getNextStartedActivity();
        assertEquals(MineBalanceActivity.class, classOf(balance));
        // The balance goes to its screen as a string extra under the key "blance", matching the
        // text shown on the tab.
        assertEquals("100.0", balance.getStringExtra("blance"));

        // Logged out, the rows that need a user open the login screen instead.
        mine.findViewById(R.id.tv_exit).performClick();
        // Logging out starts LoginActivity directly, and the tab's name falls back to the
        // logged-out label.
        assertEquals(LoginActivity.class, opened(main));
        assertEquals("尚未登录", text(mine, R.id.tv_name));
        mine.findViewById(R.id.rl_like).performClick();
        assertEquals(LoginActivity.class, opened(main));
        mine.findViewById(R.id.rl_red_envelopes).performClick();
        assertEquals(LoginActivity.class, opened(main));
    }

    @Test
    public void profileEditsNameSexAndRegionOnTheServer() {
        logIn();
        final MeActivity me = launch(MeActivity.class, new Intent());
        waitText(me.findViewById(R.id.tv_name), "测试用户");
        // The region is shown as province, city and district joined by hyphens.
        assertEquals("广东省-深圳市-南山区", text(me, R.id.tv_city));

        // Name through EditInfoActivity: empty is refused, then saved; the region stays.
        click(me, R.id.ll_name);
        // next(me) yields the activity started from the profile screen; the editor arrives
        // prefilled with the current name.
        Activity edit = next(me);
        assertTrue(edit instanceof EditInfoActivity);
        EditText info = (EditText) edit.findViewById(R.id.et_info);
        assertEquals("测试用户", info.getText().toString());
        info.setText("");
        click(edit, R.id.btn_do);
        assertEquals("请填写正确的信息", ShadowToast.getTextOfLatestToast());
        info.setText("小王");
        click(edit, R.id.btn_do);
        // Saving waits for the success toast; the editor then finishes and the profile refreshes
        // the name without touching the region.
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        waitText(me.findViewById(R.id.tv_name), "小王");
        assertEquals("广东省-深圳市-南山区", text(me, R.id.tv_city));

        // Sex: the wheel dialog, scrolled one row down to 女.
        click(me, R.id.ll_sex);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel_data);
        // One row of drag, as the test takes it: 16 times scaledDensity times 2.5, so at
        // scaledDensity 1.0 the finger moves 40 px, from y 100 to 60; dragging upward moves the
        // wheel to the next entry.
        float step = 16 * me.getResources().getDisplayMetrics().scaledDensity * 2.5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 100 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 100 - step, 0));
        // computeScroll and idleFor(0) let the wheel settle on the new row before confirm reads
        // its selection.
        wheel.computeScroll();
        idleFor(0);
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitForToast("修改成功");

        // Region: the popup, set to Guangzhou Tianhe and confirmed.
        ShadowToast.reset();
        click(me, R.id.ll_city);
        // The region picker is the latest popup the shadow application recorded; setAddress
        // selects all three levels directly instead of scrolling its wheels.
        ChangeAddressPopwindow popup = (ChangeAddressPopwindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.setAddress("广东省", "广州市", "天河区");
        // The confirm button is located by its label, since no id is used for it here.
        find(popup.getContentView(), "确定").performClick();
        idleFor(0);
        waitForToast("修改成功");

        // A fresh profile screen shows what the server kept.
        MeActivity again = launch(MeActivity.class, new Intent());
        // A second launch loads the profile again, so these checks show that all three edits were
        // stored, not just displayed.
        waitText(again.findViewById(R.id.tv_name), "小王");
        assertEquals("女", text(again, R.id.tv_sex));
        assertEquals("广东省-广州市-天河区", text(again, R.id.tv_city));
        assertEquals("13800000000", text(again, R.id.tv_phone));
    }

    /**
     * Depth-first pre-order search starting at root itself: returns the first TextView whose whole
     * text equals text, or null when none matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void headPhotoFromCameraAndGalleryIsCompressedAndUploaded() throws Exception {
        logIn();
        final MeActivity me = launch(MeActivity.class, new Intent());
        waitText(me.findViewById(R.id.tv_name), "测试用户");
        // The shadow records the camera, gallery and crop requests started for a result and lets
        // the test answer each one.
        ShadowActivity shadow = shadowOf(me);

        // Camera: the picture lands in the file the app names, is compressed, cropped, uploaded.
        pickHead(me, R.id.tv_my_camera);
        // The app names the capture file in EXTRA_OUTPUT; the test writes a picture there before
        // answering, as a camera would.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(shot.getPath()));
        // The camera result carries no data intent; the app reads the file it named.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        String first = cropAndUpload(me);

        // Gallery: a picked picture is copied compressed, cropped and uploaded.
        pickHead(me, R.id.tv_my_album);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked file lives in the app's cache dir and is returned as a file URI in the result
        // data.
        File picked = new File(me.getCacheDir(), "picked.png");
        writePicture(picked);
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String second = cropAndUpload(me);
        // Each upload must produce a new URL; cropAndUpload already waits for a change from the
        // previously stored value.
        assertNotEquals(first, second);
    }

    /**
     * Tapping the head opens a chooser popup; choice is the id of the camera or album entry inside
     * it.
     */
    private static void pickHead(Activity me, int choice) {
        click(me, R.id.iv_head);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(choice).performClick();
    }

    /**
     * Writes a 1600 x 1200 solid-colour PNG, creating parent folders first because the capture
     * path may not exist yet; PNG is lossless, so the quality argument of 100 has no effect.
     */
    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        FileOutputStream out = new FileOutputStream(file);
        out.write(png.toByteArray());
        out.close();
    }

    /** Answers the crop screen, waits for the upload and returns the new head photo URL. */
    private static String cropAndUpload(final Activity me) throws Exception {
        // The current avatar URL is captured first, so the wait below passes only once a different
        // URL is saved.
        final String before = prefs().getString("avatar", "");
        Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop screen writes its result to "output"; here it keeps the compressed picture.
        assertTrue(new File(((Uri) crop.getParcelableExtra("output")).getPath()).exists());
        // Answering with no data makes the app take the crop from the output file.
        shadowOf(me).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                String avatar = prefs().getString("avatar", "");
                // Requiring an http prefix rules out the empty default; requiring a change rules
                // out the previous upload's URL.
                return avatar.startsWith("http") && !avatar.equals(before);
            }
        });
        assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
        String url = prefs().getString("avatar", "");
        // Fetches the uploaded photo back; the loop copies until read signals end of stream.
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
        // decoding pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size(), size);
        // The longer side must be exactly 800: the 1600 x 1200 source scaled to fit gives 800 x
        // 600.
        assertEquals(800, Math.max(size.outWidth, size.outHeight));
        return url;
    }

    @Test
    public void favouritesListDistancesOpenShopAndDropWhenRemovedThere() {
        // The app takes its location fix at start, next to shop 101.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5405);
        here.setLongitude(113.9510);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Starting StartActivity is what makes the app take its fix; the wait ends once
        // MyApplication holds it in myAMapLocation.
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return ((MyApplication) RuntimeEnvironment.getApplication()).myAMapLocation != null;
            }
        });
        logIn();
        // Shop 101 is liked before 102, so 102 comes first in the newest-first list.
        like("101", "老街小厨");
        like("102", "鲜果时光");

        MineLikeActivity likes = launch(MineLikeActivity.class, new Intent());
        final ListView list = ((PullToRefreshListView) likes.findViewById(R.id.lv_order)).getRefreshableView();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // Two favourites plus the header and footer rows the pull-to-refresh list adds.
                return list.getAdapter().getCount() == 2 + 2;
            }
        });
        // Newest first, between the pull-to-refresh header and footer.
        View fruit = row(list, 1);
        View kitchen = row(list, 2);
        assertEquals("鲜果时光", text(fruit, R.id.tv_name));
        assertEquals("0.6km", text(fruit, R.id.tv_distance));
        assertEquals("老街小厨", text(kitchen, R.id.tv_name));
        // Distances are shown in km with one decimal; shop 101 sits at the fix, hence 0.0km, while
        // 102 is 0.6km away.
        assertEquals("0.0km", text(kitchen, R.id.tv_distance));

        // Row 2 is shop 101; its page receives the id as a long extra and isLike "1", since it is
        // a favourite.
        clickRow(list, 2);
        Activity shop = next(likes);
        assertEquals(101L, shop.getIntent().getLongExtra("shopId", 0));
        assertEquals("1", shop.getIntent().getStringExtra("isLike"));
        idleFor(0);
        // Tapping the star on a liked shop removes it, and the favourites list still open behind
        // drops that row without being relaunched.
        click(shop, R.id.iv_main_right);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return list.getAdapter().getCount() == 1 + 2;
            }
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Have_been_cancelled), ShadowToast.getTextOfLatestToast());
        assertEquals("鲜果时光", text(row(list, 1), R.id.tv_name));
    }

    /** Opens a shop page the way the home list does and taps its star. */
    private static void like(String shopId, String name) {
        // The extras mimic the home list's launch; isLike "0" makes the star tap an add.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", name);
        intent.putExtra("isLike", "0");
        intent.putExtra("type", 6);
        intent.putExtra("isWork", 1);
        intent.putExtra("isPeiSong", 1);
        Activity shop = launch(ShopActivity.class, intent);
        idleFor(0);
        // Reset so the wait needs a toast from this tap, not one left by an earlier like.
        ShadowToast.reset();
        click(shop, R.id.iv_main_right);
        waitForToast(shop.getString(R.string.Add_success));
    }

    @Test
    public void redPacketsMarkExpiredAndOneIsPickedForTheOrder() {
        logIn();
        RedPacketRecordActivity view = launch(RedPacketRecordActivity.class, new Intent());
        final ListView all = (ListView) view.findViewById(R.id.lv_listview);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return all.getAdapter().getCount() == 2;
            }
        });
        // Row 0 is the expired 8.0 packet and row 1 the valid 5.0 one.
        View expired = row(all, 0);
        View valid = row(all, 1);
        assertEquals("￥8.0", text(expired, R.id.tv_money));
        assertEquals("（已过期）", text(expired, R.id.tv_isUsed));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.tv_isUsed).getVisibility());
        assertEquals("￥5.0", text(valid, R.id.tv_money));
        // The amount reads on the valid packet's card.
        assertNotEquals(((ColorDrawable) valid.findViewById(R.id.ll_ll).getBackground()).getColor(),
                ((TextView) valid.findViewById(R.id.tv_money)).getCurrentTextColor());
        // Outside an order, a valid packet hides both the used or expired label and the selection
        // box.
        assertEquals(View.GONE, valid.findViewById(R.id.tv_isUsed).getVisibility());
        assertEquals(View.GONE, valid.findViewById(R.id.cb_title_status).getVisibility());

        // From the order screen with 10 of goods: the 20 minimum and the expired one are refused.
        Events events = new Events();
        // The collector is registered before the order screens launch, so a pick posted on click
        // is caught.
        EventBus.getDefault().register(events);
        // The default EventBus is shared by the whole process, so the finally block unregisters
        // even when an assertion fails, keeping this subscriber out of later tests.
        try {
            RedPacketRecordActivity small = launch(RedPacketRecordActivity.class, orderSure("10.0"));
            final ListView list = (ListView) small.findViewById(R.id.lv_listview);
            waitFor(new Check() {
                @Override
                public boolean ok() {
                    return list.getAdapter().getCount() == 2;
                }
            });
            // Rows keep the plain-list order: row 1, the 5.0 packet, is refused because 10.0 of
            // goods is under its minimum, and row 0 is expired.
            clickRow(list, 1);
            assertEquals("未满足红包条件！", ShadowToast.getTextOfLatestToast());
            clickRow(list, 0);
            assertEquals("该红包已过期！", ShadowToast.getTextOfLatestToast());
            // Neither refusal closes the screen or posts an event with key 49.
            assertFalse(small.isFinishing());
            assertEquals(null, events.last(49));

            // With 25 of goods the 5 packet is picked and handed to the order.
            RedPacketRecordActivity pick = launch(RedPacketRecordActivity.class, orderSure("25.0"));
            final ListView list2 = (ListView) pick.findViewById(R.id.lv_listview);
            waitFor(new Check() {
                @Override
                public boolean ok() {
                    return list2.getAdapter().getCount() == 2;
                }
            });
            // With goods over the minimum, the valid packet shows its selection box.
            assertEquals(View.VISIBLE, row(list2, 1).findViewById(R.id.cb_title_status).getVisibility());
            clickRow(list2, 1);
            // The pick posts key 49 with the amount in otherValue and a non-empty value, then
            // closes the screen.
            CommonEvent picked = events.last(49);
            assertEquals("5.0", picked.getOtherValue());
            assertFalse(picked.getValue().isEmpty());
            assertTrue(pick.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Builds the launch the order screen uses: type "orderSure", an empty packet id and the goods
     * total as a string, which the test shows decides whether a packet may be picked.
     */
    private static Intent orderSure(String goodsPrice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketRecordActivity.class);
        intent.putExtra("type", "orderSure");
        intent.putExtra("red_envelopes_id", "");
        intent.putExtra("goodsPrice", goodsPrice);
        return intent;
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        logIn();
        FeedBackActivity feedback = launch(FeedBackActivity.class, new Intent());
        // Name and phone are prefilled from the logged-in user.
        assertEquals("测试用户", text(feedback, R.id.et_name));
        assertEquals("13800000000", text(feedback, R.id.et_phone));
        // Whitespace-only content is refused like empty text and keeps the screen open.
        type(feedback, R.id.et_content, "   ");
        click(feedback, R.id.btn_do);
        assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_content, "送餐很快");
        click(feedback, R.id.btn_do);
        waitForToast("感谢您留下宝贵意见");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsAppAndVersionAndOpensTheLink() {
        // Runs without logIn; the title and version are read straight from the screen.
        AboutActivity about = launch(AboutActivity.class, new Intent());
        assertEquals("关于 同城配送", text(about, R.id.tv_main_title));
        assertEquals("当前版本：1.0.1", text(about, R.id.txt_vesioncode));
        // The support link opens the in-app WebViewActivity with isNet 1 rather than an outside
        // browser.
        click(about, R.id.tv_support);
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class, classOf(link));
        assertEquals("http://www.vendor.example/index.html", link.getStringExtra("url"));
        assertEquals(1, link.getIntExtra("isNet", 0));
    }
}
