/*
 * Keeps one shared xUtils DbUtils handle, taken from MyApplication when the class is first
 * initialized, and runs the app's local SQLite reads and writes for cart rows, platform rules,
 * messages, message details, per-user refresh times, goods entries and launch ads. Cart rows are
 * split by a type column: type 1 rows are read by shop, goods and specs, while type 2 rows also
 * carry a ziQuTime and are filtered against a cutoff. The cart read methods first delete stale
 * rows and then query, so each of these reads also writes. Most writes lock on the singleton
 * returned by getInstance, but reads do not lock. Every method catches its failures and prints
 * them instead of throwing.
 */
package com.eltalin.baidushenghuo.utils;

import android.text.TextUtils;

import com.common.message.MessageBean;
import com.common.message.MessageDetailBean;
import com.common.message.UserDateBean;
import com.eltalin.baidushenghuo.appConfig.MyApplication;
import com.eltalin.baidushenghuo.bean.AdvertisementTabelBean;
import com.eltalin.baidushenghuo.bean.GameRuleBean;
import com.eltalin.baidushenghuo.bean.GoodsBean;
import com.eltalin.baidushenghuo.o2o.shopCar.ShopCarBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SysDBUtils {

    private SysDBUtils() {
    }

    //单例模式中获取唯一实例
    public static final SysDBUtils getInstance() {
        // The holder class is initialized only on this first call, so the instance is built lazily
        // and exactly once under the JVM's class-initialization locking.
        return LazyHolder.INSTANCE;
    }

    /**
     * Set when SysDBUtils itself is first initialized, by getInstance or testDBTable, so
     * MyApplication must already have its DbUtils ready by then; the field is never reassigned.
     */
    private static DbUtils myDbUtils = MyApplication.getDbUtils();
    /**
     * These static lists hold the last successful result of the matching read; a failed read
     * leaves the old value here while the method returns null.
     */
    private static List<MessageBean> messagelist;
    private static List<GameRuleBean> platbeanList;

    private static class LazyHolder {
        private static final SysDBUtils INSTANCE = new SysDBUtils();
    }

    private static List<AdvertisementTabelBean> advertisementBeanList;


    /****************购物车的操作begin******************/
    //获取要显示的购物车
    public List<ShopCarBean> getDbShopGoodsList(String username) {
        List<ShopCarBean> list = null;
        // Deletes type 1 rows whose number is zero or negative, then returns every type 1 row of
        // every shop; the result is null if either call throws.
        try {
            //删除<=0的购物车数据
            myDbUtils.delete(ShopCarBean.class, WhereBuilder.b("number", "<=", 0).and("type", "=",
                    1));
            list = myDbUtils.findAll(Selector.from(ShopCarBean.class).where(WhereBuilder
                    .b("type", "=", 1)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //根据店铺ID查询要显示的购物车
    public List<ShopCarBean> getDbShopGoodsList(Long shopId,
                                                String username) {
        List<ShopCarBean> list = null;
        // This prune has no type filter, so zero-quantity rows of both types and of all shops are
        // removed before this shop's type 1 rows are read.
        try {
            //删除<=0的购物车数据
            myDbUtils.delete(ShopCarBean.class, WhereBuilder
                    .b("number", "<=", 0));
            list = myDbUtils.findAll(Selector.from(ShopCarBean.class).where(WhereBuilder
                    .b("shopId", "=", shopId).and("type", "=",
                            1)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //根据店铺ID和商品ID查询要显示的购物车
    public List<ShopCarBean> getDbGoodsList(Long shopId, Long goodsId,
                                            String username) {
        List<ShopCarBean> list = null;
        // The same all-types pruning runs first; the query then narrows to one goods item within
        // one shop.
        try {
            //删除<=0的购物车数据
            myDbUtils.delete(ShopCarBean.class, WhereBuilder
                    .b("number", "<=", 0));
            list = myDbUtils.findAll(Selector.from(ShopCarBean.class).where(WhereBuilder
                    .b("shopId", "=", shopId).and("goodsId", "=", goodsId).and("type", "=",
                            1)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //根据店铺ID、商品ID和规格ID查询要显示的购物车
    public List<ShopCarBean> getDbGoodsList(Long shopId, Long goodsId,
                                            Long specsId, String username) {
        List<ShopCarBean> list = null;
        // Adds specsId to the filter, so only rows for that spec of that goods item in that shop
        // come back.
        try {
            //删除<=0的购物车数据
            myDbUtils.delete(ShopCarBean.class, WhereBuilder
                    .b("number", "<=", 0));
            list = myDbUtils.findAll(Selector.from(ShopCarBean.class).where(WhereBuilder
                    .b("shopId", "=", shopId).and("goodsId", "=", goodsId)
                    .and("specsId", "=", specsId).and("type", "=",
                            1)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //修改购买的商品的起送价码和运费
    public void upDbGoodsYunfei(Long shopId, double startFree, double yunfei) {
        try {
            // Values are concatenated into the SQL text: shop 7 with startFree 10 and yunfei 2.5
            // gives set startFree = 10.0,yunfei=2.5 where shopId = 7, touching rows of both types.
            // A null shopId yields shopId = null, which matches no row.
            String dd = "update ShopCarBean set startFree = " + startFree + ",yunfei=" + yunfei
                    + " where shopId = " + shopId;
            myDbUtils.execNonQuery(dd);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //从数据库中获取未超时的自取商品
    public List<ShopCarBean> getDBShopSpecsList(Long shopId, String username, int ziQuChaoShiTime) {
        List<ShopCarBean> list = null;
        // The cutoff is derived from ziQuChaoShiTime hours by DateTimeUtils; rows whose ziQuTime
        // is below it count as expired.
        String time = DateTimeUtils.date2TimeStamp(DateTimeUtils.getTimeByHour(ziQuChaoShiTime));
        // SQL gives AND priority over OR, so the delete reads as number <= 0 OR (expired AND this
        // shop AND type 2). Zero-quantity rows of any shop and type are removed, but only this
        // shop's expired type 2 rows are.
        try {
            //自取商品 删除 超出预定超时时间的数据
            myDbUtils.delete(ShopCarBean.class, WhereBuilder
                    .b("number", "<=", 0).or("ziQuTime","<",time).and("shopId", "=", shopId).and
                            ("type", "=", 2));
            // A row whose ziQuTime equals the cutoff exactly is neither deleted above nor returned
            // here.
            list = myDbUtils.findAll(Selector.from(ShopCarBean.class).where
                    (WhereBuilder.b("shopId", "=", shopId).and("type", "=", 2).and("ziQuTime",">",time)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //清除指定店铺的自取商品
    public void clearDBShopSpecs(Long shopId, String username) {
        try {
            // Only the shop's type 2 rows are removed; its type 1 rows stay.
            myDbUtils.delete(ShopCarBean.class, WhereBuilder.b("shopId", "=", shopId)
                    .and("type", "=", 2));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //保存或修改商品信息列表
    public void saveOrUpdateShopCarList(List<ShopCarBean> dataBeanList) {
        if (ListMapUtils.isNotNull(dataBeanList)) {
            synchronized (this) {
                try {
                    // The whole list is inserted or updated by id in one call; only lists that
                    // pass ListMapUtils.isNotNull are written.
                    myDbUtils.saveOrUpdateAll(dataBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print( "存储消息失败:" + e.toString());
                }
            }
        }
    }

    //保存或修改商品，数量<=0时删除
    public void saveOrUpdateShopCarBean(ShopCarBean dataBean) {
        if (dataBean != null) {
            synchronized (this) {
                try {
                    // A quantity of zero or less removes the row by its id, the same rule the cart
                    // reads apply when they prune.
                    if (dataBean.getNumber() > 0) {
                        myDbUtils.saveOrUpdate(dataBean);
                    } else {
                        myDbUtils.delete(dataBean);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print( "存储商品失败:" + e.toString());
                }
            }
        }
    }

    //清除指定店铺的购物车，shopId为null时不做处理
    public void clearShopCar(Long shopId) {
        if (shopId != null) {
            synchronized (this) {
                try {
                    // Unlike clearDBShopSpecs, this removes rows of both types for the shop.
                    myDbUtils.delete(ShopCarBean.class, WhereBuilder.b("shopId", "=", shopId));
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("清空购物车失败:" + e.toString());
                }
            }
        }
    }

    /****************购物车的操作end******************/

    //保存平台规则列表
    public void savePlatFormBeanList(List<GameRuleBean> dataBeanList) {
        if (ListMapUtils.isNotNull(dataBeanList)) {
            synchronized (this) {
                try {
                    // saveAll inserts and does not update, so rules already stored stay unless one
                    // of the clear methods ran first.
                    myDbUtils.saveAll(dataBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print( "存储数据失败:" + e.toString());
                }
            }
        }
    }

    //获取下载的平台规则列表根据门店ID
    public List<GameRuleBean> getPlatFormBeanList(Long shopId) {
        List<GameRuleBean> list = null;
        try {
            // The static cache and the returned list share one reference; on failure the cache
            // keeps its old list but null is returned.
            platbeanList = myDbUtils.findAll(Selector.from(GameRuleBean.class).where
                    ("shopId","=",shopId));
            list = platbeanList;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //获取下载的平台规则列表
    public List<GameRuleBean> getPlatFormBeanList() {
        List<GameRuleBean> list = null;
        try {
            platbeanList = myDbUtils.findAll(Selector.from(GameRuleBean.class));
            list = platbeanList;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //清除下载的平台规则列表根据门店ID
    public void cleartPlatFormBeanListById(Long shopId) {
        synchronized (this) {
            try {
                myDbUtils.delete(GameRuleBean.class,WhereBuilder.b("shopId","=",shopId));
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print( "数据清除失败:" + e.toString());
            }
        }
    }

    //清除下载的平台规则列表
    public void cleartPlatFormBeanList() {
        synchronized (this) {
            try {
                myDbUtils.deleteAll(GameRuleBean.class);
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print( "数据清除失败:" + e.toString());
            }
        }
    }

    ///获得存储的消息列表
    public List<MessageBean> getDbMessageList(String userCode) {
        List<MessageBean> list = null;
        try {
            // The true flag makes the order descending by lastMessageTime.
            messagelist = myDbUtils.findAll(Selector.from(MessageBean.class)
                    .where("userCode", "=", userCode)
                    .orderBy("lastMessageTime", true));
            list = messagelist;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //重建表后保存消息列表
    public void saveOrUpdateMessageList(List<MessageBean> dataBeanList) {
        if (ListMapUtils.isNotNull(dataBeanList)) {
            synchronized (this) {
                try {
                    // The whole message table is dropped first, so messages of every user are
                    // replaced by this list; a failure inside saveAll leaves the table
                    // empty or partly filled.
                    myDbUtils.dropTable(MessageBean.class);
                    myDbUtils.saveAll(dataBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print( "存储消息失败:" + e.toString());
                }
            }
        }
    }

    ///获得用户最后刷新消息和通知的时间
    public String getUserLastRefreshMessageTime(String userCode) {
        // Stays "0" when the user has no row or the query fails; a row whose time is null returns
        // null.
        String dataTime = "0";
        try {
            UserDateBean userConfigBean = myDbUtils.findFirst(Selector.from(UserDateBean.class)
                    .where("userCode", "=", userCode));
            if (!SysUtils.isNullOrEmpty(
                    userConfigBean))
                dataTime = userConfigBean.getUserMessageRefreshTime();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dataTime;
    }

    //保存或修改用户最后刷新消息和通知的时间
    public void setUserLastRefreshMessageTime(String userCode, String dataTime) {
        // A null or empty time is ignored, so a blank value never overwrites the stored one.
        if (!TextUtils.isEmpty(dataTime)) {
            synchronized (this) {
                try {
                    UserDateBean userConfigBean = new UserDateBean();
                    userConfigBean.setUserCode(userCode);
                    userConfigBean.setUserMessageRefreshTime(dataTime);
                    // saveOrUpdate chooses between insert and update by the bean's id, so whether
                    // the row for userCode is replaced depends on how UserDateBean maps its id.
                    myDbUtils.saveOrUpdate(userConfigBean);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print( "存储最后更新时间失败:" + e.toString());
                }
            }
        }
    }

    //保存或修改商品
    public void saveOrUpdateMessageBean(GoodsBean.DataBean.GoodsListBean dataBean) {
        if (dataBean != null) {
            synchronized (this) {
                try {
                    // Stores one goods list entry by its id; clearMessageList removes all such
                    // rows.
                    myDbUtils.saveOrUpdate(dataBean);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print( "存储消息失败:" + e.toString());
                }
            }
        }
    }

    //清除商品列表
    public void clearMessageList() {
        synchronized (this) {
            try {
                // Removes every GoodsListBean row, whatever shop or user it came from.
                myDbUtils.deleteAll(GoodsBean.DataBean.GoodsListBean.class);
                DebugUtils.print( "首次安装 消息已清除:");
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print( "清除消息失败:" + e.toString());
            }
        }
    }

    //检测表的有效性，保存失败时删除该表
    public static void testDBTable(Object object, Class<?> clazz) {
        // Any exception on save, not only DbException, leads to dropping the table for clazz so it
        // can be created again from the class's current fields. This method is static and does not
        // take the instance lock.
        if (object != null)
            try {
                myDbUtils.saveOrUpdate(object);
            } catch (Exception e) {
                System.out.println("表" + clazz + "有错,已重建：" + e.getMessage());
                try {
                    // A failed drop is only printed, and the table stays as it was.
                    myDbUtils.dropTable(clazz);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
            }
    }

    //保存或修改启动页广告
    public void saveAdvertisementBean(AdvertisementTabelBean dataBean) {
        if (dataBean != null) {
            synchronized (this) {
                try {
                    // Insert or update is decided by the bean's id, so saving the same ad again
                    // replaces its row.
                    myDbUtils.saveOrUpdate(dataBean);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print( "存储启动页广告失败:" + e.toString());
                }
            }
        }
    }


    //获取启动页广告列表
    public List<AdvertisementTabelBean> getAdvertisementBean() {
        List<AdvertisementTabelBean> list = null;
        try {
            // Returns every stored ad in table order, with the same cache behavior as the rule
            // reads.
            advertisementBeanList = myDbUtils.findAll(Selector.from(AdvertisementTabelBean.class));
            list = advertisementBeanList;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    //清除启动页广告列表
    public void cleartAdvertisementBeanList() {
        synchronized (this) {
            try {
                myDbUtils.deleteAll(AdvertisementTabelBean.class);
            } catch (DbException e) {
                e.printStackTrace();
                DebugUtils.print("数据清除失败:" + e.toString());
            }
        }
    }

    //重建表后保存消息详细列表
    public void saveOrUpdateMessageDetailList(List<MessageDetailBean> dataBeanList) {
        if (ListMapUtils.isNotNull(dataBeanList)) {
            synchronized (this) {
                try {
                    // Details of every user are dropped before the new list is written, so any
                    // detail missing from this list is lost.
                    myDbUtils.dropTable(MessageDetailBean.class);
                    myDbUtils.saveOrUpdateAll(dataBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                    DebugUtils.print("存储消息详细失败:" + e.toString());
                }
            }
        }
    }

    ///获得存储的消息详细列表
    public List<MessageDetailBean> getMessageDetailList(String userName, int messageType) {
        List<MessageDetailBean> messagedetaillist = null;
        // A null or empty userName returns null without querying; any exception, not just
        // DbException, also gives null.
        if (!TextUtils.isEmpty(userName))
            try {
                // Results are filtered by user and message type and sorted descending by time.
                messagedetaillist = myDbUtils.findAll(Selector.from(MessageDetailBean.class)
                        .where("username", "=", userName)
                        .and("messageType", "=", messageType)
                        .orderBy("time", true));
            } catch (Exception e) {
                System.out.println("获取数据库消息详细列表错误:" + e.getMessage());
            }
        return messagedetaillist;
    }

    //删除购物车表(表结构出现问题时重建)
    public void dropShopGoods() {
        try {
            // Any failure is ignored without a log, so the caller cannot tell whether the table
            // was dropped.
            myDbUtils.dropTable(ShopCarBean.class);
        } catch (Exception e) {

        }
    }
}
