/*
 * Robolectric tests that drive the location screens: the city list, the delivery-location screen,
 * the map point picker, the new-address form and shops shown on a map. Each test first sets shared
 * state on the Robolectric application. That state is a last known GPS fix, a list of geocoder
 * answers and the userSelected* preferences. The test then launches a screen and follows the
 * activities it starts, checking views, saved preferences and the extras of started intents. The
 * geocoder answers stay in place until geocoderAnswers is called again, so a test replaces them
 * before the step that must see the new places.
 */
package com.eltalin.baidushenghuo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.DeviceGeocoder;
import com.eltalin.baidushenghuo.activity.AddAddressActivity;
import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.SelectAdress;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.activity.home.GoNavigationActivity;
import com.eltalin.baidushenghuo.activity.home.LocationActivity;
import com.eltalin.baidushenghuo.activity.home.NavigationActivity;
import com.eltalin.baidushenghuo.activity.start.StartActivity;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.City;
import com.eltalin.baidushenghuo.bean.HomeShopTypeBean;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City list, delivery location, map point picker and shops on a map. */
public class LocationScreensTest extends AppTestSupport {

    /**
     * The one Robolectric application that every helper grants permissions on and reads system
     * services from.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device's position, as the location provider reports it. */
    private static void locatedAt(double lat, double lng) {
        // The permission is granted on the shadow application, so code that checks fine location
        // sees it as granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix gets the current wall-clock time as its timestamp.
        location.setTime(System.currentTimeMillis());
        // The shadow LocationManager hands this location back as the GPS provider's last known
        // location, replacing any earlier one.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** What the geocoder answers from now on. */
    private static void geocoderAnswers(Address... addresses) {
        // The varargs are copied into a new list in argument order, so the first argument is the
        // first result; with no arguments every lookup gets an empty list.
        shadowOf(DeviceGeocoder.get(app())).setFromLocation(new ArrayList<Address>(Arrays.asList(addresses)));
    }

    /**
     * Builds a Chinese-locale Address whose fields follow from the city name, so one call gives a
     * province-aware place with coordinates.
     */
    private static Address place(String city, String name, String premises, double lat, double lng) {
        Address a = new Address(Locale.CHINA);
        // Shenzhen and Guangzhou get 广东省 as their admin area; any other name is used as its own
        // admin area, e.g. place("海南省", ...) has admin area 海南省.
        a.setAdminArea(city.equals("深圳市") || city.equals("广州市") ? "广东省" : city);
        // A name ending in 省 is treated as a province and gets no locality: 海南省 gives null, which
        // the new-address city pick relies on.
        a.setLocality(city.endsWith("省") ? null : city);
        // Every place gets the same district, including the Guangzhou ones.
        a.setSubLocality("南山区");
        a.setFeatureName(name);
        // Premises may be null; of the three constants only KXY has one.
        a.setPremises(premises);
        a.setAddressLine(0, city + name);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /**
     * homeTab answers with these three in this order, so the delivery screen's first line shows
     * KXY's premises and its three nearby rows show the three names.
     */
    private static final Address KXY = place("深圳市", "科兴科学园", "科兴园区", 22.5480, 113.9430);
    private static final Address SZW = place("深圳市", "深圳湾公园", null, 22.5220, 113.9450);
    private static final Address HAC = place("深圳市", "海岸城", null, 22.5170, 113.9360);

    /** The home tab as the start opens it, with a saved city and a device fix. */
    private static MainActivity homeTab() {
        // Fix and geocoder answers come before the launch, so the start-up location lookup already
        // sees them.
        locatedAt(22.5405, 113.9510);
        geocoderAnswers(KXY, SZW, HAC);
        // commit() writes synchronously, so the activity launched next reads the saved city and
        // coordinates.
        prefs().edit().putString("userSelectedCity", "深圳").putString("userSelectedLat", "22.5405")
                .putString("userSelectedLng", "113.951").commit();
        Intent intent = new Intent(app(), MainActivity.class).putExtra("city", "深圳").putExtra("address", "");
        MainActivity main = launch(MainActivity.class, intent);
        // Advances the clock 500 ms so delayed start-up work runs before the caller inspects the
        // home tab.
        idleFor(500);
        return main;
    }

    private static SelectAdress selectAddress(MainActivity main) {
        // Opens the delivery-location screen from the home tab's location label; next returns the
        // activity that click started.
        click(main, R.id.txt_location);
        final SelectAdress select = (SelectAdress) next(main);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // The third nearby row is the last one filled, so text there means all three
                // geocoder answers are shown.
                return text(select, R.id.tv_location_three).length() > 0;
            }
        });
        return select;
    }

    private static String rowText(ListView list, int position) {
        // Reads the tv_name label of the row view at a list position.
        return text(row(list, position), R.id.tv_name);
    }

    @Test
    public void cityListFromTheDeliveryLocation() {
        MainActivity main = homeTab();
        final SelectAdress select = selectAddress(main);
        click(select, R.id.tv_city);
        final Activity cities = next(select);
        // The city label on the delivery screen opens the city list.
        assertTrue(cities instanceof CityListActivity);
        final ListView all = (ListView) cities.findViewById(R.id.listview_all_city);
        // the locate-me row shows the located city
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // Position 0 is the locate-me row; the wait ends once it shows the city from the
                // saved preferences and the fix.
                View row = row(all, 0);
                return "深圳".equals(text(row, R.id.tv_located_city));
            }
        });
        // the DB's cities, in pinyin order after the located and hot rows
        assertEquals(82, all.getAdapter().getCount());
        // Rows 0 and 1 are the located and hot rows, so position 2 holds the first DB city.
        assertEquals("安庆", rowText(all, 2));
        // the letter bar jumps to the first city of a letter
        View bar = cities.findViewById(R.id.side_letter_bar);
        // The bar must be laid out; with a zero height y would be 0 and the touch would hit the
        // first slot.
        assertTrue(bar.getHeight() > 0);
        // Splitting the bar into 28 equal slots, this is the middle of slot 8 (zero-based): a 560
        // px bar gives y = 170, inside 160..180. The bar answers with the letter G.
        float y = bar.getHeight() * (8.5f / 28);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x = 5; obtain takes down time, event time, action, x, y and meta
        // state.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("G", text(cities, R.id.tv_letter_overlay));
        assertEquals(View.VISIBLE, cities.findViewById(R.id.tv_letter_overlay).getVisibility());
        // Lets the list finish its jump to G before its first visible row is read.
        idleFor(100);
        assertEquals("广州", rowText(all, all.getFirstVisiblePosition()));
        // search narrows; no match shows the empty view
        EditText search = (EditText) cities.findViewById(R.id.et_search);
        ListView results = (ListView) cities.findViewById(R.id.listview_search_result);
        // setText fires the search synchronously, so the result views can be checked on the next
        // line.
        search.setText("zhou");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, cities.findViewById(R.id.empty_view).getVisibility());
        // Each result's pinyin must contain the typed text, and at least two cities match.
        assertTrue(results.getAdapter().getCount() >= 2);
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            assertTrue(((City) results.getAdapter().getItem(i)).getPinyin().contains("zhou"));
        }
        search.setText("xyz");
        assertEquals(View.VISIBLE, cities.findViewById(R.id.empty_view).getVisibility());
        // pick 广州 from the results: saved, then the map point picker at that city
        search.setText("guangzhou");
        // Only one city's pinyin contains guangzhou, so the pick below is unambiguous.
        assertEquals(1, results.getAdapter().getCount());
        // Replaced before the click, so the address saved for the pick is this place's premises
        // 天河城. The saved 23.135303 and 113.270793 are not this Address's 23.135 and 113.27.
        geocoderAnswers(place("广州市", "天河体育中心", "天河城", 23.135, 113.27));
        results.performItemClick(row(results, 0), 0, 0);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity
                // below still finds it.
                return shadowOf(cities).peekNextStartedActivity() != null;
            }
        });
        assertEquals("广州", prefs().getString("userSelectedCity", ""));
        assertEquals("23.135303", prefs().getString("userSelectedLat", ""));
        assertEquals("天河城", prefs().getString("userSelectedAddress", ""));
        // getNextStartedActivity removes the intent from the queue, unlike the peek used in the
        // wait.
        Intent picker = shadowOf(cities).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("广州", picker.getStringExtra("city"));
        // This pick opens the picker with type "1".
        assertEquals("1", picker.getStringExtra("type"));
        assertEquals("113.270793", picker.getStringExtra("lng"));
        // The delivery screen's city label changes to the picked city before both screens finish.
        assertEquals("广州", text(select, R.id.tv_city));
        assertTrue(cities.isFinishing());
        assertTrue(select.isFinishing());
    }

    @Test
    public void cityPickForANewAddressOnlyHandsTheCityBack() {
        // A known saved city, so the end of the test can show that this pick leaves it unchanged.
        prefs().edit().putString("userSelectedCity", "深圳").commit();
        logIn();
        // Type 2 opens the form for a new address; the city list it starts gets type
        // yunsongADDRESS.
        Activity add = launch(AddAddressActivity.class, new Intent(app(), AddAddressActivity.class).putExtra("type", 2));
        click(add, R.id.tv_city);
        final Activity cities = next(add);
        assertEquals("yunsongADDRESS", cities.getIntent().getStringExtra("type"));
        ListView all = (ListView) cities.findViewById(R.id.listview_all_city);
        // the geocoder knows only the province: its name without 省
        geocoderAnswers(place("海南省", "", null, 20.02, 110.35));
        // Positions 0 and 1 are not cities, so the scan starts at 2. It has no break, so it keeps
        // the last match, and the index stays -1 if 海口 is absent.
        int haikou = -1;
        for (int i = 2; i < all.getAdapter().getCount(); i++) {
            if ("海口".equals(rowText(all, i))) {
                haikou = i;
            }
        }
        // The click goes to the row's name label, not through the list's item click.
        row(all, haikou).findViewById(R.id.tv_name).performClick();
        waitForFinish(cities);
        // The province answer has no locality, so the form shows the admin area without 省: 海南省
        // becomes 海南.
        assertEquals("海南", text(add, R.id.tv_city));
        assertEquals("深圳", prefs().getString("userSelectedCity", ""));
    }

    @Test
    public void placeTipForANewAddressGoesBackToTheAddress() {
        // The saved address is set up front, so the end can show that the tip pick leaves it
        // alone.
        prefs().edit().putString("userSelectedCity", "深圳").putString("userSelectedAddress", "海岸城").commit();
        logIn();
        // Only KXY is answered, so typing 科兴 yields exactly one tip.
        geocoderAnswers(KXY);
        Activity add = launch(AddAddressActivity.class, new Intent(app(), AddAddressActivity.class).putExtra("type", 2));
        click(add, R.id.ll_address);
        Activity picker = next(add);
        final ListView tips = (ListView) picker.findViewById(R.id.lv_city);
        type(picker, R.id.et_search, "科兴");
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return tips.getAdapter() != null && tips.getAdapter().getCount() == 1;
            }
        });
        // The item click passes no row view; position 0 is the only tip.
        tips.performItemClick(null, 0, 0);
        waitForFinish(picker);
        // The form shows the tip's address line, city plus name.
        assertEquals("深圳市科兴科学园", text(add, R.id.tv_address));
        assertEquals("海岸城", prefs().getString("userSelectedAddress", ""));
    }

    @Test
    public void deliveryLocationFromTheHomeTab() {
        MainActivity main = homeTab();
        SelectAdress select = selectAddress(main);
        // The first line shows KXY's premises; rows one to three show the feature names in answer
        // order.
        assertEquals("科兴园区", text(select, R.id.tv_location));
        assertEquals("科兴科学园", text(select, R.id.tv_location_one));
        assertEquals("深圳湾公园", text(select, R.id.tv_location_two));
        assertEquals("海岸城", text(select, R.id.tv_location_three));
        // not logged in: no saved addresses, and "add" asks for the login
        assertEquals(0, ((ListView) select.findViewById(R.id.listview)).getAdapter().getCount());
        click(select, R.id.tv_main_right);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // keyword tips answer typed text
        final ListView tips = (ListView) select.findViewById(R.id.listview_city);
        // The wait asks for three tips, the same count as the geocoder's answers.
        type(select, R.id.et_search, "海");
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return tips.getAdapter() != null && tips.getAdapter().getCount() == 3;
            }
        });
        assertEquals(View.VISIBLE, tips.getVisibility());
        // While tips are shown the normal content is hidden; clearing the text brings it back.
        assertEquals(View.GONE, select.findViewById(R.id.ll_content).getVisibility());
        type(select, R.id.et_search, "");
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_content).getVisibility());
        // a nearby place picked: the home tab shows it
        click(select, R.id.ll_location_two);
        assertTrue(select.isFinishing());
        assertEquals("深圳湾公园", text(main, R.id.txt_location));
        // SZW's latitude 22.5220 is saved as 22.522.
        assertEquals("22.522", prefs().getString("userSelectedLat", ""));
        assertEquals("深圳湾公园", prefs().getString("userSelectedAddress", ""));
    }

    @Test
    public void deliveryLocationShowsSavedAddressesWhenLoggedIn() {
        // Login comes before homeTab, so the delivery screen loads saved addresses.
        logIn();
        MainActivity main = homeTab();
        final SelectAdress select = selectAddress(main);
        final ListView saved = (ListView) select.findViewById(R.id.listview);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return saved.getAdapter().getCount() > 0;
            }
        });
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_shipping_address).getVisibility());
        click(select, R.id.tv_main_right);
        Intent add = shadowOf(select).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());
        // Adding from here opens the address form with type 2.
        assertEquals(2, add.getIntExtra("type", 0));
        // The first address is read before the click, to compare it with the home tab's label
        // afterwards.
        String address = ((com.eltalin.baidushenghuo.bean.AddressListBean.DataBean) saved.getAdapter().getItem(0)).getAddress();
        saved.performItemClick(row(saved, 0), 0, 0);
        assertTrue(select.isFinishing());
        assertEquals(address, text(main, R.id.txt_location));
    }

    @Test
    public void mapPointPickerFromMorePlaces() {
        MainActivity main = homeTab();
        SelectAdress select = selectAddress(main);
        click(select, R.id.ll_more_address);
        final LocationActivity picker = (LocationActivity) next(select);
        // The picker receives the saved city and the saved latitude string unchanged.
        assertEquals(prefs().getString("userSelectedCity", ""), picker.getIntent().getStringExtra("city"));
        assertEquals("22.5405", picker.getIntent().getStringExtra("lat"));
        // Advances the clock 1100 ms before waiting for the first result rows.
        idleFor(1100);
        final ListView list = (ListView) picker.findViewById(R.id.list);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // Three data rows, one per geocoder answer from homeTab; dataRows leaves out
                // header and footer rows.
                return dataRows(list) == 3;
            }
        });
        // the map moved: 25 places near the new centre, 20 to a page
        Address[] moved = new Address[25];
        moved[0] = place("深圳市", "蛇口港", null, 22.4850, 113.9130);
        moved[1] = place("深圳市", "海上世界写字楼", null, 22.4830, 113.9150);
        moved[2] = place("广州市", "天河写字楼", null, 23.135, 113.27);
        for (int i = 3; i < moved.length; i++) {
            moved[i] = place("深圳市", "写字楼" + (i + 1), null, 22.4840 + i * 0.0001, 113.9140);
        }
        geocoderAnswers(moved);
        AMap map = find(picker.getWindow().getDecorView(), MapView.class).getMap();
        // Moving the camera makes the picker search again around the new centre; it shows 20 rows,
        // and position 1 holds the first answer, 蛇口港.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(22.4840, 113.9140), 15));
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return dataRows(list) == 20 && "蛇口港".equals(rowText(list, 1));
            }
        });
        // a tab: a keyword search within 5 km of the centre pages over the 24 places in range
        picker.findViewById(R.id.rb_xzl).performClick();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return dataRows(list) == 20 && "写字楼21".equals(rowText(list, 20));
            }
        });
        // load-more appends the second page's own places: each in-range place once, the Guangzhou one on neither
        ListAdapter adapter = list.getAdapter();
        // The footer is the adapter's last item; getView builds it and its first child is the
        // load-more label.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // The 20 rows of page one plus the four left on page two make 24.
                return dataRows(list) == 24;
            }
        });
        Set<String> shown = new HashSet<String>();
        for (int i = 1; i <= 24; i++) {
            shown.add(rowText(list, i));
        }
        // Twenty-four distinct names over 24 rows mean no place appears twice.
        assertEquals(24, shown.size());
        assertTrue(shown.contains("写字楼21") && shown.contains("写字楼25") && !shown.contains("天河写字楼"));
        // a second load-more, a timer tick later, finds no third page: no row twice, the footer stops loading
        idleFor(1100);
        final TextView more = (TextView) ((ViewGroup) footer).getChildAt(0);
        more.performClick();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // The label going back to its idle text means the loading has ended.
                return "点击加载更多".equals(more.getText().toString());
            }
        });
        assertEquals(24, dataRows(list));
        // keyword tips
        final ListView tips = (ListView) picker.findViewById(R.id.lv_city);
        type(picker, R.id.et_search, "蛇口");
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // Typing 蛇口 must give exactly ten tips.
                return tips.getAdapter() != null && tips.getAdapter().getCount() == 10;
            }
        });
        // Clearing the search text before the pick.
        type(picker, R.id.et_search, "");
        // a pick goes back through its event: the home tab shows it, both screens close
        list.performItemClick(row(list, 1), 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertTrue(select.isFinishing());
        assertEquals("蛇口港", text(main, R.id.txt_location));
        assertEquals("蛇口港", prefs().getString("userSelectedAddress", ""));
    }

    /**
     * Counts only data rows: for a header-wrapped adapter this is the wrapped adapter's count,
     * which excludes headers and footers. A missing adapter counts as 0.
     */
    private static int dataRows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            ListAdapter inner = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            return inner == null ? 0 : inner.getCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Test
    public void shopsOnAMapFromTheShopList() {
        // The fix is set first, so StartActivity can store a location on the application.
        locatedAt(22.5405, 113.9510);
        // the start takes the device's fix
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // The wait ends once the application holds a location.
                return ((MyApplication) app()).myAMapLocation != null;
            }
        });
        // Extras for the shop list: type id, coordinates as strings, province, name, city and an
        // empty type list.
        Intent intent = new Intent(app(), ShopListActivity.class).putExtra("id", 1L).putExtra("lat", "22.5405")
                .putExtra("lng", "113.951").putExtra("provent", "广东省").putExtra("name", "美食")
                .putExtra("city", "深圳").putExtra("list", new ArrayList<HomeShopTypeBean.DataBean>());
        final ShopListActivity shops = launch(ShopListActivity.class, intent);
        waitFor(new Check() {
            @Override
            public boolean ok() {
                ListView list = ((PullToRefreshListView) shops.findViewById(R.id.lv_order)).getRefreshableView();
                // The wait needs more than two adapter rows before the map button is tapped.
                return list.getAdapter() != null && list.getAdapter().getCount() > 2;
            }
        });
        click(shops, R.id.iv_main_right_right);
        // startActivity hands the intent to the system, which parcels it: the shop list must be serialisable
        Intent sent = shadowOf(shops).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), sent.getComponent().getClassName());
        // Writes the intent to a Parcel and reads it back from position 0, the round trip
        // startActivity puts extras through.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras must unmarshal with the app's class loader, because they hold the app's own
        // serializable classes.
        received.setExtrasClassLoader(NavigationActivity.class.getClassLoader());
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, received).setup().get();
        AMap map = ((MapView) nav.findViewById(R.id.map)).getMap();
        // Two shops, two markers; the first shop's name is shown before any marker is clicked.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals("老街小厨", text(nav, R.id.tv_name_address));
        Marker second = map.getMapScreenMarkers().get(1);
        assertEquals("便利佳超市", second.getTitle());
        // Clicking the second marker switches the details to that shop.
        map.clickMarker(second);
        assertEquals("便利佳超市", text(nav, R.id.tv_name_address));
        assertEquals("月售25单", text(nav, R.id.tv_orderCounts));
        click(nav, R.id.ll_left);
        Intent shop = shadowOf(nav).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen opens with the clicked marker's shop id and name.
        assertEquals(103L, shop.getLongExtra("shopId", 0));
        assertEquals("便利佳超市", shop.getStringExtra("shopName"));
        click(nav, R.id.ll_go_navigation);
        Intent go = shadowOf(nav).getNextStartedActivity();
        assertNotNull(go);
        assertEquals(GoNavigationActivity.class.getName(), go.getComponent().getClassName());
        // The start point is the fix set at the top of this test.
        assertEquals(22.5405, go.getDoubleExtra("startlat", 0), 1e-9);
        assertEquals(113.951, go.getDoubleExtra("startlng", 0), 1e-9);
        assertEquals(22.59, go.getDoubleExtra("endlat", 0), 1e-9);
        assertEquals(114.05, go.getDoubleExtra("endlng", 0), 1e-9);
    }
}
