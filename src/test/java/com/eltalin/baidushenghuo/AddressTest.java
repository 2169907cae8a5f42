/*
 * Exercises the address list and the add/edit screen while logged in. The Places shadow replaces
 * Geocoder.getFromLocation, so the map screen always lists one known place whose name, address
 * line and latitude then show up in the saved address. AddressListActivity is opened with an int
 * type extra: 1 to manage the list, 3 to pick for an order, where a tapped row is posted over
 * EventBus and the screen closes. The helpers wait on adapter counts and item fields because the
 * list fills only after the backend answers.
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.ListView;

import com.eltalin.baidushenghuo.activity.AddAddressActivity;
import com.eltalin.baidushenghuo.activity.AddressListActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.bean.AddressListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The address list and the add/edit screen, logged in. */
@Config(shadows = {AddressTest.Places.class})
public class AddressTest extends AppTestSupport {

    /** The map's nearby places: one office park in Nanshan. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName("科兴科学园");
            a.setAddressLine(0, "深圳市南山区科苑路15号");
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            a.setSubLocality("南山区");
            // The first test later finds this latitude on the saved address.
            a.setLatitude(22.548);
            a.setLongitude(113.943);
            List<Address> list = new ArrayList<Address>();
            list.add(a);
            return list;
        }
    }

    private static AddressListActivity list(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        intent.putExtra("type", type);
        return launch(AddressListActivity.class, intent);
    }

    // Returns the list only once its adapter holds exactly count rows.
    private static ListView rows(Activity list, final int count) {
        final ListView view = (ListView) list.findViewById(R.id.lv_address);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return view.getAdapter().getCount() == count;
            }
        });
        return view;
    }

    private static AddressListBean.DataBean item(ListView list, int i) {
        return (AddressListBean.DataBean) list.getAdapter().getItem(i);
    }

    @Test
    public void addWithMapPointEditSetDefaultDeleteAndPickForOrder() {
        logIn();
        AddressListActivity manage = list(1);
        // The logged-in user starts with one seeded address, shown as name and phone.
        ListView lv = rows(manage, 1);
        assertEquals("张三 13800000000", text(row(lv, 0), R.id.tv_name_or_phone));

        // Add: name and phone typed, the point picked on the map screen.
        click(manage, R.id.tv_main_right);
        Activity add = next(manage);
        assertTrue(add instanceof AddAddressActivity);
        type(add, R.id.et_buyer, "李四");
        type(add, R.id.et_phone, "13900000002");
        click(add, R.id.ll_address);
        Activity map = next(add);
        assertTrue(map instanceof LocationActivity);
        // Lets delayed work on the map screen run before its list is checked.
        idleFor(1100);
        final ListView places = (ListView) map.findViewById(R.id.list);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // The adapter can be null at first, and the count must pass the headers so that a
                // place row exists.
                return places.getAdapter() != null && places.getAdapter().getCount() > places.getHeaderViewsCount();
            }
        });
        // The first row after the headers is the place from the shadow.
        clickRow(places, places.getHeaderViewsCount());
        assertTrue(map.isFinishing());
        // Picking a place fills its name as the address and its address line as the detail.
        assertEquals("科兴科学园", text(add, R.id.tv_address));
        assertEquals("深圳市南山区科苑路15号", text(add, R.id.et_detail_address));
        click(add, R.id.btn_ok);
        waitForToast("添加成功");
        lv = rows(manage, 2);
        assertEquals("李四", item(lv, 1).getBuyer());
        assertEquals(22.548, item(lv, 1).getLat(), 1e-6);
        // A newly added address is not the default.
        assertEquals(0, item(lv, 1).getIsDefault());

        // Edit the new one and make it the default.
        clickRow(lv, 1);
        Activity edit = next(manage);
        assertEquals("李四", text(edit, R.id.et_buyer));
        type(edit, R.id.et_buyer, "李四四");
        // After saving, the edited address is the default and the other one is not, so only one
        // default remains.
        click(edit, R.id.ll_set_address);
        click(edit, R.id.btn_ok);
        final ListView shown = lv;
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return "李四四".equals(item(shown, 1).getBuyer()) && item(shown, 1).getIsDefault() == 1
                        && item(shown, 0).getIsDefault() == 0;
            }
        });

        // Delete the first one through the confirmation dialog.
        clickRow(lv, 0);
        // Tapping a row opens its edit screen, which carries the delete icon.
        Activity delete = next(manage);
        click(delete, R.id.iv_main_right);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.tv_ok).performClick();
        waitForToast("删除成功");
        lv = rows(manage, 1);
        assertEquals("李四四", item(lv, 0).getBuyer());

        // Picked from the order screen (type 3): handed back and closed.
        MineTest.Events events = new MineTest.Events();
        EventBus.getDefault().register(events);
        try {
            AddressListActivity pick = list(3);
            clickRow(rows(pick, 1), 0);
            // The picked address arrives as the object of the event that last(11) returns.
            AddressListBean.DataBean picked = (AddressListBean.DataBean) events.last(11).getObj();
            assertEquals("李四四", picked.getBuyer());
            // The picked row is the same address as the one left in the managed list.
            assertEquals(item(lv, 0).getId(), picked.getId());
            assertTrue(pick.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void emptyNamePhoneAddressOrDetailIsRefused() {
        logIn();
        AddressListActivity manage = list(1);
        ListView lv = rows(manage, 1);
        click(manage, R.id.tv_main_right);
        Activity add = next(manage);
        click(add, R.id.btn_ok);
        // The fields are checked in order: name, then phone, then address.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_buyer, "李四");
        click(add, R.id.btn_ok);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_phone, "13900000002");
        click(add, R.id.btn_ok);
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());

        // The seeded address has no detail line, which an edit requires. It is the default, so
        // the screen also re-sends set-default, which answers on its own.
        clickRow(lv, 0);
        Activity edit = next(manage);
        // The edit screen starts filled, so the phone must be cleared to reach the phone check.
        type(edit, R.id.et_phone, "");
        click(edit, R.id.btn_ok);
        assertTrue(ShadowToast.showedToast("请输入手机号"));
        type(edit, R.id.et_phone, "13900000009");
        click(edit, R.id.btn_ok);
        assertTrue(ShadowToast.showedToast("请输入详细地址"));
    }
}
