package com.eltalin.baidushenghuo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.baidushenghuo.activity.CityListActivity;
import com.eltalin.baidushenghuo.activity.HomeSearchActivity;
import com.eltalin.baidushenghuo.activity.LoginActivity;
import com.eltalin.baidushenghuo.activity.ShopActivity;
import com.eltalin.baidushenghuo.activity.ShopListActivity;
import com.eltalin.baidushenghuo.webView.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.eltalin.baidushenghuo.AppTestSupport.Views.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and shop browsing, against the backend replacement's catalogue. */
@Config(shadows = {HomeShopTest.ShenzhenGeocoder.class, HomeShopTest.SleepingClock.class})
public class HomeShopTest extends AppTestSupport {

    /** Reverse geocoding answers for the test device, which stands in Shenzhen's 科技园. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setCountryName("中国");
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            a.setSubLocality("南山区");
            a.setPremises("科技园");
            a.setLatitude(lat);
            a.setLongitude(lng);
            List<Address> list = new ArrayList<Address>();
            list.add(a);
            return list;
        }
    }

    /**
     * SystemClock.sleep off the main thread really sleeps, as on a device. Robolectric's clock
     * returns at once, so the goods page's image auto-scroll thread would spin and fill the heap.
     */
    @Implements(SystemClock.class)
    public static class SleepingClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(ms);
                return;
            }
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Puts the device near shops 101 and 102, then picks Shenzhen on the city list as the first start does. */
    private Activity openHome() {
        return openHome(22.5410, 113.9520);
    }

    private Activity openHome(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Intent intent = new Intent(app, CityListActivity.class);
        intent.putExtra("type", "start");
        final Activity cities = launch(CityListActivity.class, intent);
        ((EditText) cities.findViewById(R.id.et_search)).setText("深圳");
        ((ListView) cities.findViewById(R.id.listview_search_result)).performItemClick(null, 0, 0);
        waitFor(new Check() {
            public boolean ok() {
                return shadowOf(cities).peekNextStartedActivity() != null;
            }
        });
        final Activity main = next(cities);
        waitFor(new Check() {
            public boolean ok() {
                ListView shops = (ListView) main.findViewById(R.id.listview);
                return shops.getAdapter().getCount() > 0 && "科技园".equals(text(main, R.id.txt_location));
            }
        });
        return main;
    }

    /** Logs in with the seeded user on a login screen. */
    private void logIn(final Activity login) {
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.edit_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_userpassword)).setText("123456");
        click(login, R.id.btn_login);
        waitFor(new Check() {
            public boolean ok() {
                return login.isFinishing();
            }
        });
    }

    /** Starts a tab of the shop page with the intent the page gives it (Robolectric's TabHost starts none). */
    private static Activity tab(ShopActivity shop, String tag) {
        Intent intent = shadowOf(shadowOf(shop.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
        try {
            return org.robolectric.Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void homeTabShowsLocationTypesAdvertsAndNearbyShopsAndRoutesTaps() {
        Activity main = openHome();
        // Shenzhen's recommended shops only: 104 in Guangzhou is left out by the located city.
        ListView shops = (ListView) main.findViewById(R.id.listview);
        assertEquals(2, shops.getAdapter().getCount());
        assertTrue(text(row(shops, 0), R.id.tv_name_address).contains("老街小厨"));
        assertTrue(text(row(shops, 1), R.id.tv_name_address).contains("鲜果时光"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_loading).getVisibility());
        // Type 1 entries fill the grid pager, type 2 the recommended grid.
        GridView types = find(main.findViewById(R.id.mGridViewPager), GridView.class);
        assertEquals(3, types.getAdapter().getCount());
        assertEquals(1, ((GridView) main.findViewById(R.id.gridview1)).getAdapter().getCount());
        // One Shenzhen advert in each carousel.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager_center)).getAdapter().getCount());

        // 超市 on the grid opens the shop list of its type.
        types.performItemClick(null, 1, 0);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2L, list.getLongExtra("id", 0));
        assertEquals("超市", list.getStringExtra("name"));
        // 跑腿 opens its local web page.
        types.performItemClick(null, 2, 0);
        Intent errand = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), errand.getComponent().getClassName());
        assertTrue(errand.getStringExtra("url").startsWith("paotui/index.html?page=paotuinew"));
        // The centre advert links to the 水果 shop list.
        ((ViewPager) main.findViewById(R.id.viewpager_center)).getChildAt(0).performClick();
        Intent fruit = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), fruit.getComponent().getClassName());
        assertEquals(3L, fruit.getLongExtra("id", 0));
        assertEquals("水果", fruit.getStringExtra("name"));
        // A shop row opens its shop page.
        shops.performItemClick(null, 1, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(102L, shop.getLongExtra("shopId", 0));
        assertEquals(1, shop.getIntExtra("isDaodian", 0));
        // Scrolling to the bottom asks for more only after a full page of 20.
        main.findViewById(R.id.smart_scrollView).scrollTo(0, 100000);
        idleFor(100);
        assertEquals("没有更多！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shops.getAdapter().getCount());
        // The search box opens the search screen.
        click(main, R.id.et_search_content);
        assertEquals(HomeSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserRedPacketAsksForLoginThenShowsTheAmount() {
        final Activity main = openHome();
        // A logged-out user has no orders, so the new-user popup is offered.
        waitFor(new Check() {
            public boolean ok() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing();
            }
        });
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        offer.getContentView().findViewById(R.id.ll_image).performClick();
        assertFalse(offer.isShowing());
        // Without a token the tap goes to login; after it the packet is claimed and its sum shown.
        logIn(next(main));
        waitFor(new Check() {
            public boolean ok() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p.isShowing() && p.getContentView().findViewById(R.id.tv_price) != null;
            }
        });
        assertEquals("￥7.0", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_price));
    }

    /** Opens shop 101 from the home tab's top advert, as a user would. */
    private Activity openShopFromAdvert() {
        Activity main = openHome();
        ViewPager top = (ViewPager) main.findViewById(R.id.viewpager);
        top.getChildAt(0).performClick();
        Activity shop = next(main);
        assertTrue(shop instanceof ShopActivity);
        return shop;
    }

    @Test
    public void shopPageShowsGoodsPromotionsAndFavouriteNeedsLogin() {
        final ShopActivity shop = (ShopActivity) openShopFromAdvert();
        waitFor(new Check() {
            public boolean ok() {
                return text(shop, R.id.marqueeTv).contains("满30减5");
            }
        });
        assertTrue(text(shop, R.id.marqueeTv).contains("柠檬茶"));
        final Activity goods = tab(shop, "commodity");
        waitFor(new Check() {
            public boolean ok() {
                ListView c = (ListView) goods.findViewById(R.id.lv_category);
                return c.getAdapter() != null && c.getAdapter().getCount() > 0;
            }
        });
        ListView categories = (ListView) goods.findViewById(R.id.lv_category);
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("招牌饭", find(row(categories, 0), TextView.class).getText().toString());
        assertEquals("饮品", find(row(categories, 1), TextView.class).getText().toString());
        // Goods under their category headers.
        ListView items = (ListView) goods.findViewById(R.id.lv_goods);
        assertEquals(6, items.getAdapter().getCount());
        assertEquals("红烧肉饭", find(row(items, 1), TextView.class).getText().toString());
        assertEquals("珍珠奶茶", find(row(items, 4), TextView.class).getText().toString());

        // The star needs a login: logged out the server refuses, logged in it adds and removes.
        click(shop, R.id.iv_main_right);
        waitFor(new Check() {
            public boolean ok() {
                return "请先登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        logIn(launch(LoginActivity.class, new Intent()));
        click(shop, R.id.iv_main_right);
        waitFor(new Check() {
            public boolean ok() {
                return "收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        click(shop, R.id.iv_main_right);
        waitFor(new Check() {
            public boolean ok() {
                return "已取消收藏".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void shopPageWarnsWhenTheShopIsOutOfDeliveryRange() {
        // Near shop 102 the page has no notice; 11 km from shops 101 and 102 it warns.
        Activity near = openHome();
        ((ListView) near.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        assertEquals(View.GONE, next(near).findViewById(R.id.tv_nopeisong).getVisibility());
        // The shop list and the search open shop 103, 11 km away, with the notice; the search shows its distance.
        find(near.findViewById(R.id.mGridViewPager), GridView.class).performItemClick(null, 1, 0);
        final Activity list = next(near);
        final ListView listRows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.lv_order)).getRefreshableView();
        waitFor(new Check() {
            public boolean ok() {
                return listRows.getAdapter().getCount() == 3;
            }
        });
        listRows.performItemClick(null, 1, 0);
        assertEquals(View.VISIBLE, next(list).findViewById(R.id.tv_nopeisong).getVisibility());
        click(near, R.id.et_search_content);
        Activity search = next(near);
        ((EditText) search.findViewById(R.id.et_search_content)).setText("薯片");
        click(search, R.id.tv_search);
        final ListView found = (ListView) search.findViewById(R.id.listview);
        waitFor(new Check() {
            public boolean ok() {
                return found.getAdapter() != null && found.getAdapter().getCount() == 1;
            }
        });
        assertEquals("11.44km", text(row(found, 0), R.id.tv_distance));
        found.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, next(search).findViewById(R.id.tv_nopeisong).getVisibility());
        Activity far = openHome(22.5900, 114.0500);
        ((ListView) far.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Activity shop = next(far);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_nopeisong).getVisibility());
        assertEquals("超出配送范围", text(shop, R.id.tv_nopeisong));
        // its merchant tab warns too, once the shop's details have loaded
        final Activity merchant = tab((ShopActivity) shop, "merchant");
        waitFor(new Check() {
            public boolean ok() {
                return text(merchant, R.id.tv_shopname).length() > 0;
            }
        });
        assertEquals(View.VISIBLE, merchant.findViewById(R.id.tv_nopeisong).getVisibility());
    }

    /** Pulls up at the end of a pull-to-refresh list, as a user scrolling to the bottom does. */
    private static void pullUp(View pullList) {
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) pullList).getRefreshableView();
        for (int i = 0; i < list.getCount(); i++) {
            list.scrollListBy(list.getHeight());
        }
        idleFor(100);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void shopListRefreshesLoadsMoreSortsAndOpensMapSearchAndShop() {
        Activity main = openHome();
        GridView types = find(main.findViewById(R.id.mGridViewPager), GridView.class);
        types.performItemClick(null, 0, 0);
        final Activity list = next(main);
        assertEquals("美食", text(list, R.id.tv_main_title));
        final com.handmark.pulltorefresh.library.PullToRefreshListView pull = (com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.lv_order);
        final ListView rows = pull.getRefreshableView();
        // Header and footer rows of the pull list wrap the two Shenzhen food shops.
        waitFor(new Check() {
            public boolean ok() {
                return rows.getAdapter().getCount() == 4;
            }
        });
        // Pulling up past the last page says there is no more and keeps the rows.
        pullUp(pull);
        waitFor(new Check() {
            public boolean ok() {
                return "没有更多".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(4, rows.getAdapter().getCount());
        // Pull-down refresh and the two sort tabs reload the first page without doubling it.
        pull.setRefreshing();
        idleFor(300);
        click(list, R.id.ll_category);
        idleFor(300);
        waitFor(new Check() {
            public boolean ok() {
                return rows.getAdapter().getCount() == 4;
            }
        });
        assertEquals(list.getResources().getColor(R.color.red), ((TextView) list.findViewById(R.id.tv_classify)).getCurrentTextColor());
        click(list, R.id.ll_region);
        idleFor(300);
        assertEquals(list.getResources().getColor(R.color.red), ((TextView) list.findViewById(R.id.tv_project_name)).getCurrentTextColor());
        assertEquals(4, rows.getAdapter().getCount());
        // A row opens its shop (position 1, after the header).
        rows.performItemClick(null, 1, 0);
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(101L, shop.getLongExtra("shopId", 0));
        // The map icon shows the listed shops on a map, the search icon opens search.
        click(list, R.id.iv_main_right_right);
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(com.eltalin.baidushenghuo.activity.home.NavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, ((List<?>) map.getSerializableExtra("data")).size());
        click(list, R.id.iv_main_right);
        assertEquals(HomeSearchActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopSearchShowsHotWordsFindsShopsByGoodsAndOpensTheShop() {
        Activity main = openHome();
        click(main, R.id.et_search_content);
        final Activity search = next(main);
        assertEquals(5, ((GridView) search.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals("取消", text(search, R.id.tv_search));
        // A keyword nothing matches is reported.
        ((EditText) search.findViewById(R.id.et_search_content)).setText("火锅");
        click(search, R.id.tv_search);
        waitFor(new Check() {
            public boolean ok() {
                return "未搜索到相关数据".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A goods name finds the shop that sells it.
        ((EditText) search.findViewById(R.id.et_search_content)).setText("奶茶");
        assertEquals("搜索", text(search, R.id.tv_search));
        click(search, R.id.tv_search);
        final ListView rows = (ListView) search.findViewById(R.id.listview);
        waitFor(new Check() {
            public boolean ok() {
                return rows.getAdapter() != null && rows.getAdapter().getCount() == 1;
            }
        });
        rows.performItemClick(null, 0, 0);
        Activity shop = next(search);
        assertTrue(shop instanceof ShopActivity);
        assertEquals(101L, shop.getIntent().getLongExtra("shopId", 0));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void merchantTabShowsShopInfoLicencesPagedReviewsAndCalls() {
        // Shop 102 from the nearby list, then its merchant tab.
        Activity main = openHome();
        ((ListView) main.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        final Activity detail = tab((ShopActivity) next(main), "merchant");
        waitFor(new Check() {
            public boolean ok() {
                return "鲜果时光".equals(text(detail, R.id.tv_shopname));
            }
        });
        assertEquals("0755-26000102", text(detail, R.id.tv_telephone));
        assertEquals("广东省深圳市南山区科技园南区12号", text(detail, R.id.tv_address));
        assertEquals("西瓜很甜", text(detail, R.id.tv_comment_info));

        // Licences: a photo with a picture opens full screen, one without does nothing.
        click(detail, R.id.tv_shop_zizhi);
        final Activity licence = next(detail);
        final PopupWindow before = latestPopup();
        // The licences arrive over HTTP; until then a tap opens nothing.
        waitFor(new Check() {
            public boolean ok() {
                click(licence, R.id.buzzLicImageUrl);
                return latestPopup() != before;
            }
        });
        PopupWindow photo = latestPopup();
        assertTrue(photo.isShowing());
        click(licence, R.id.IDCardAImageUrl);
        assertSame(photo, latestPopup());

        // Reviews come ten at a time, the next page after the last row's createTime.
        click(detail, R.id.ll_pingjia);
        final Activity reviews = next(detail);
        final ListView rows = (ListView) reviews.findViewById(R.id.listview);
        waitFor(new Check() {
            public boolean ok() {
                return rows.getAdapter().getCount() == 10;
            }
        });
        click(reviews, R.id.footer_notice);
        waitFor(new Check() {
            public boolean ok() {
                return rows.getAdapter().getCount() == 11;
            }
        });
        click(reviews, R.id.footer_notice);
        idleFor(500);
        assertEquals(11, rows.getAdapter().getCount());

        // The phone number dials.
        click(detail, R.id.tv_telephone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-26000102", dial.getData().toString());
    }

    /** The goods tab of shop 102, opened from the nearby list, with its goods loaded. */
    private Activity openGoodsOf102() {
        Activity main = openHome();
        ((ListView) main.findViewById(R.id.listview)).performItemClick(null, 1, 0);
        final Activity goods = tab((ShopActivity) next(main), "commodity");
        waitFor(new Check() {
            public boolean ok() {
                ListView g = (ListView) goods.findViewById(R.id.lv_goods);
                return g.getAdapter() != null && g.getAdapter().getCount() == 3;
            }
        });
        return goods;
    }

    @Test
    public void goodsDetailShowsPriceStockImagesCommentsMiniCartAndSpecs() {
        Activity goods = openGoodsOf102();
        ListView items = (ListView) goods.findViewById(R.id.lv_goods);
        // 西瓜拼盘, a single-spec goods.
        items.performItemClick(row(items, 1), 1, 0);
        final Activity single = next(goods);
        waitFor(new Check() {
            public boolean ok() {
                return "西瓜拼盘".equals(text(single, R.id.tv_name));
            }
        });
        assertEquals("￥15.0", text(single, R.id.tv_price));
        assertEquals("库存：30", text(single, R.id.tv_stock));
        assertEquals(1, ((ViewPager) single.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The comment section is visible in the layout before the comments arrive; wait for the rows.
        waitFor(new Check() {
            public boolean ok() {
                return ((ListView) single.findViewById(R.id.lv_pingjia)).getAdapter().getCount() > 0;
            }
        });
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_pingjia).getVisibility());
        assertEquals(1, ((ListView) single.findViewById(R.id.lv_pingjia)).getAdapter().getCount());
        // The counter adds to the mini cart up to the stock.
        click(single, R.id.txt_add);
        click(single, R.id.txt_add);
        assertEquals("2", text(single, R.id.txt_count));
        assertEquals("2", text(single, R.id.shoppingNum));
        click(single, R.id.iv_shop_car);
        assertEquals(View.VISIBLE, single.findViewById(R.id.cardLayout).getVisibility());
        assertEquals(1, ((ListView) single.findViewById(R.id.lv_shop_car)).getAdapter().getCount());
        for (int i = 2; i <= 30; i++) {
            click(single, R.id.txt_add);
        }
        assertEquals("30", text(single, R.id.txt_count));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // 芒果 has two specs, listed with their own prices instead of the counter.
        items.performItemClick(row(items, 2), 2, 0);
        final Activity multi = next(goods);
        waitFor(new Check() {
            public boolean ok() {
                ListView specs = (ListView) multi.findViewById(R.id.listview);
                return specs.getAdapter() != null && specs.getAdapter().getCount() == 2;
            }
        });
        assertEquals(View.GONE, multi.findViewById(R.id.tv_split).getVisibility());
        ListView specs = (ListView) multi.findViewById(R.id.listview);
        assertEquals("500克", find(row(specs, 0), TextView.class).getText().toString());
        assertEquals("1000克", find(row(specs, 1), TextView.class).getText().toString());
    }
}
