package com.eltalin.baidushenghuo;

import com.amap.api.navi.model.NaviLatLng;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.eltalin.baidushenghuo.utils.DateTimeUtils;
import com.eltalin.baidushenghuo.utils.DistributionUtils;
import com.eltalin.baidushenghuo.utils.DoubleUtil;
import com.eltalin.baidushenghuo.utils.SysDBUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the cart and the order totals rest on: the local cart in SysDBUtils (on Robolectric's
 * SQLite through the xUtils replacement), and the distance, time and money helpers.
 */
public class CartRulesTest extends AppTestSupport {
    private static final String USER = "13800000000";

    /**
     * Every row belongs to USER with specsId 0, so the four-key lookups below find it with
     * (shopId, goodsId, 0L, USER).
     */
    private static ShopCarBean row(long shopId, long goodsId, int number, double price, int type) {
        ShopCarBean bean = new ShopCarBean();
        bean.setUsername(USER);
        bean.setShopId(shopId);
        bean.setGoodsId(goodsId);
        bean.setSpecsId(0L);
        bean.setNumber(number);
        bean.setPrice(price);
        bean.setType(type);
        return bean;
    }

    @Test
    public void cartSavesCountsAndRemovesOneShopsGoods() {
        SysDBUtils db = SysDBUtils.getInstance();
        db.saveOrUpdateShopCarBean(row(101, 10101, 2, 22, 1));
        db.saveOrUpdateShopCarBean(row(101, 10102, 1, 18, 1));
        // Two rows for shop 101 and one for shop 102, so per-shop and per-user counts differ (2
        // against 3).
        db.saveOrUpdateShopCarBean(row(102, 10201, 1, 15, 1));
        assertEquals(3, db.getDbShopGoodsList(USER).size());
        assertEquals(2, db.getDbShopGoodsList(101L, USER).size());

        // The same row saved again with its markId changes the count instead of adding a row.
        ShopCarBean stored = db.getDbGoodsList(101L, 10101L, 0L, USER).get(0);
        stored.setNumber(5);
        db.saveOrUpdateShopCarBean(stored);
        assertEquals(2, db.getDbShopGoodsList(101L, USER).size());
        assertEquals(5, db.getDbGoodsList(101L, 10101L, 0L, USER).get(0).getNumber());

        // A count of zero removes the row.
        stored.setNumber(0);
        db.saveOrUpdateShopCarBean(stored);
        // Shop 101 drops from 2 rows to 1; the zeroed row is gone rather than kept at count 0.
        assertEquals(1, db.getDbShopGoodsList(101L, USER).size());

        db.clearShopCar(101L);
        List<ShopCarBean> left = db.getDbShopGoodsList(USER);
        assertEquals(1, left.size());
        assertEquals(Long.valueOf(102), left.get(0).getShopId());
    }

    @Test
    public void expiredPickupRowsAreRemovedForThatShopOnly() throws Exception {
        SysDBUtils db = SysDBUtils.getInstance();
        long now = System.currentTimeMillis();
        long hour = 3600 * 1000L;
        // Type 2 rows carry a pickup time; goodsId and price are 0 because only the time matters
        // here.
        ShopCarBean soon = row(101, 0, 1, 0, 2);
        soon.setZiQuTime(now + hour);
        ShopCarBean later = row(101, 0, 1, 0, 2);
        later.setZiQuTime(now + 3 * hour);
        ShopCarBean otherShop = row(102, 0, 1, 0, 2);
        // Already past its time, yet it must survive: reading shop 101's pickup rows removes only
        // shop 101's.
        otherShop.setZiQuTime(now - hour);
        db.saveOrUpdateShopCarBean(soon);
        db.saveOrUpdateShopCarBean(later);
        db.saveOrUpdateShopCarBean(otherShop);

        // With a 2-hour margin the row due in one hour has run out; the one due in three has not.
        List<ShopCarBean> kept = db.getDBShopSpecsList(101L, USER, 2);
        assertEquals(1, kept.size());
        assertEquals(Long.valueOf(now + 3 * hour), kept.get(0).getZiQuTime());
        // Counted through the raw DbUtils, which does not remove expired rows as it reads, so shop
        // 102's row is seen as stored.
        List<ShopCarBean> shop102 = MyApplication.getDbUtils().findAll(
                Selector.from(ShopCarBean.class).where("shopId", "=", 102L));
        assertEquals(1, shop102.size());

        db.clearDBShopSpecs(101L, USER);
        // After the clear, not even the row due in three hours is left, with no margin at all.
        assertTrue(db.getDBShopSpecsList(101L, USER, 0).isEmpty());
    }

    @Test
    public void distanceTimeAndMoneyHelpers() {
        // One degree of latitude is about 111.3 km; the seeded address lies ~0.1 km from shop 101.
        assertEquals(111.3, DistributionUtils.getDistance(new NaviLatLng(22, 114), new NaviLatLng(23, 114)), 0.1);
        // Rounded to one decimal and compared with no tolerance, so the distance must round to
        // exactly 0.1.
        assertEquals(0.1, DoubleUtil.changeDouble1(DistributionUtils.getDistance(
                new NaviLatLng(22.541, 113.952), new NaviLatLng(22.5405, 113.951))), 0.0);
        // 2.25 is exact in binary, so this checks that a half rounds up: 2.25 becomes 2.3.
        assertEquals(2.3, DoubleUtil.changeDouble1(2.25), 0.0);
        // Plain double addition gives 0.30000000000000004 and 3 * 0.55 gives 1.6500000000000001;
        // these helpers must return the exact decimals.
        assertEquals(0.3, DoubleUtil.sum(0.1, 0.2), 0.0);
        assertEquals(0.7, DoubleUtil.sub(1.0, 0.3), 0.0);
        assertEquals(1.65, DoubleUtil.mul(3, 0.55), 0.0);

        String text = "2026-05-03 09:07:00";
        String stamp = DateTimeUtils.date2TimeStamp(text);
        assertEquals(text, DateTimeUtils.timeStamp2Date(Long.parseLong(stamp)));
        // Fields without leading zeros parse to the same timestamp as the padded text.
        assertEquals(stamp, DateTimeUtils.date2TimeStamp("2026-5-3 9:7:00"));
        assertEquals("2026-05-03", DateTimeUtils.timeStamp3Date(Long.parseLong(stamp)));
        // A timestamp is not a date text: it does not parse.
        assertEquals("", DateTimeUtils.date2TimeStamp(stamp));
        // The difference is in milliseconds: one hour between the two texts is 3,600,000.
        assertEquals(3600 * 1000L, DateTimeUtils.calDateDifferent(text, "2026-05-03 10:07:00"));
    }
}
