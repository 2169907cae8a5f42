/*
 * Drives the launch path under Robolectric. StartActivity shows its image and, after about two
 * seconds, finishes and opens the next screen: CityListActivity when no city is saved,
 * MainActivity otherwise. The city list saves the picked name under userSelectedCity and passes it
 * on to MainActivity. MainActivity then stores the backend's settings in the preferences, and
 * shows an update dialog only when the backend's version is newer. splashThenNext is the shared
 * entry of all three tests, and shown decides which pager fragment is on screen.
 */
package com.eltalin.baidushenghuo;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;

import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.MainActivity;
import com.eltalin.baidushenghuo.activity.start.StartActivity;
import com.eltalin.baidushenghuo.fragment.HomeFragment;
import com.eltalin.baidushenghuo.fragment.MessageFragment;
import com.eltalin.baidushenghuo.fragment.MineFragment;
import com.eltalin.baidushenghuo.fragment.OrderFragment;
import com.eltalin.baidushenghuo.fragment.ShopCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher, first and second run, and the five tabs. */
public class StartTest extends AppTestSupport {

    /**
     * Pins the splash delay between 1900 and 2100 ms of idle time. Nothing may be started by 1900
     * ms, and the splash must be finishing 200 ms later, so a delay outside that window fails
     * every test here.
     */
    private static Activity splashThenNext() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.iv_main));
        idleFor(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(200);
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void firstRunGoesThroughTheCityListToTheHomeTab() {
        // a newer version on the server: the version check shows its dialog
        backend.setVersion("1.0.2", 3, 0);
        final Activity cities = splashThenNext();
        assertTrue(cities instanceof CityListActivity);
        assertEquals("start", cities.getIntent().getStringExtra("type"));
        ListView list = (ListView) cities.findViewById(R.id.listview_all_city);
        // The city in row index 3 is read before the click, so that the saved preference and the
        // city extra can be compared with it; the click goes to the row's tv_name view rather than
        // to the list's item listener.
        String name = ((com.eltalin.baidushenghuo.bean.City) list.getAdapter().getItem(3)).getName();
        row(list, 3).findViewById(R.id.tv_name).performClick();
        // MainActivity is not started within the click, so poll until the city list has recorded a
        // start before reading the preferences.
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return shadowOf(cities).peekNextStartedActivity() != null;
            }
        });
        assertEquals(name, prefs().getString("userSelectedCity", ""));
        final Activity main = next(cities);
        assertTrue(main instanceof MainActivity);
        assertEquals(name, main.getIntent().getStringExtra("city"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(shown((FragmentActivity) main, HomeFragment.class));
        // ACTION_SYS_SETTINGS written to the prefs, CheckVersion's dialog up
        waitFor(new Check() {
            @Override
            public boolean ok() {
                // deliveryRange reads -1 until the settings reply has been written; the dialog
                // comes from the newer 1.0.2 / 3 version set at the top of this test.
                return prefs().getInt("deliveryRange", -1) == 5 && ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("3", prefs().getString("urgentDeliveryPrice", ""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void secondRunGoesStraightToMain() {
        // saved the way the city list saves it
        prefs().edit().putString("userSelectedCity", "深圳").putString("userSelectedAddress", "科技园").commit();
        Activity main = splashThenNext();
        assertTrue(main instanceof MainActivity);
        assertEquals("深圳", main.getIntent().getStringExtra("city"));
        assertEquals("科技园", main.getIntent().getStringExtra("address"));
        // the server's version is the app's own: no update dialog
        waitFor(new Check() {
            @Override
            public boolean ok() {
                return prefs().getInt("deliveryRange", -1) == 5;
            }
        });
        // The extra 500 ms lets a late dialog appear, so the null check below means no dialog was
        // shown, not that none was shown yet.
        idleFor(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachTabShowsItsFragment() {
        prefs().edit().putString("userSelectedCity", "深圳").commit();
        FragmentActivity main = (FragmentActivity) splashThenNext();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content);
        // Parallel arrays: index i pairs a radio button with the pager position it must select and
        // the fragment expected there. Home comes last, so the pager must also move back from page
        // 4 to page 0.
        int[] tabs = {R.id.rb_shop_car, R.id.rb_order, R.id.rb_message, R.id.rb_mine, R.id.rb_home};
        int[] pages = {1, 2, 3, 4, 0};
        Class<?>[] fragments = {ShopCarFragment.class, OrderFragment.class, MessageFragment.class, MineFragment.class,
                HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).performClick();
            idleFor(1000);
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(fragments[i].getSimpleName(), shown(main, fragments[i]));
        }
    }

    /**
     * True only for an attached fragment of the given type whose view is visible and has a parent,
     * and which is the same instance the pager's adapter returns for the current page. The first
     * fragment of that type decides the result.
     */
    private static boolean shown(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null && f.getView().isShown()
                    && f.getView().getParent() != null) {
                ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_content);
                return pager.getAdapter() != null && ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                        .getItem(pager.getCurrentItem()) == f;
            }
        }
        return false;
    }
}
