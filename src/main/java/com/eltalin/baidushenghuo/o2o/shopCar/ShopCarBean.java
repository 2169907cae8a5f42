/*
 * Serializable cart entry that the xUtils database layer stores in table ShopCarBean, keyed by the
 * markId column. fromPageName carries the Transient annotation, so it is not stored. Four
 * constructors fill overlapping field sets: an item-level form with specsName and no shop fields,
 * two shop-level forms that differ only by the cutlery fee pair, and a form that adds isGroup but
 * leaves schoolId and stock null. Everything else comes through setters; the newer ones return
 * this so calls can chain, while the older ones return void. Fields that no constructor sets keep
 * their initial values, such as type 1 and freeYunFei 0.0.
 */
package com.eltalin.baidushenghuo.o2o.shopCar;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;

import java.io.Serializable;

/**
 * The table name is fixed here, so renaming the class does not change where rows are stored.
 */
@Table(name = "ShopCarBean")

public class ShopCarBean implements Serializable {

    //单品
    public static final int SPECS = 2;
    //多品
    public static final int GOODS = 1;

    /**
     * Primary key column of the table; callers supply the value, e.g. the spec bean's markId in
     * GoodsSpecsAdapter, and no constructor derives it.
     */
    @Id(column = "markId")
    private int markId;//选接+号，改主表主键id

    /**
     * Stored per row alongside the key; GoodsSpecsAdapter fills it from its own constructor
     * argument.
     */
    private String username;
    /**
     * Starts at 1, the value of the GOODS constant; no constructor changes it, only setType does.
     */
    private int type = 1;
    private Long shopId;

    /**
     * This is the xUtils annotation, not the Java transient keyword, so the field is left out of
     * the table but is still written by Java serialization.
     */
    @Transient//忽略属性，不存储如库
    private String fromPageName;//来源页面
    // 单品数据
    private Long goodsId;
    /**
     * Filled by the item-level constructor; the three shop-level ones set specsId but leave
     * specsName null.
     */
    private Long specsId;
    private String specsName;
    // 多品数据
    private Long categoryId;

    private String shopName;
    private String imageUrl;
    private String imageUrlB;
    private String goodsName;
    private Double price;
    /**
     * isMultiSpecs and number are both int and appear in opposite order in the item-level
     * constructor (number first) and in the shop-level ones (isMultiSpecs first), so swapped
     * arguments still compile.
     */
    private int isMultiSpecs;
    private int number;
    private int isPeisong;
    private Double lat;
    private Double lng;
    private String yunfei;
    private String startFree;
    /**
     * Only the cutlery constructor overwrites these defaults, and passing null there replaces 0
     * and 0.0 with null.
     */
    private Integer hasCanJu = 0;//是否有餐具费
    private Double canJuPrice = 0.0;//餐具费
    private Double packetPrice;
    private Double goodsPacketPrice;
    /**
     * Left null by the group constructor; the other three take it as an argument.
     */
    private Long schoolId;
    private int isDaodian;
    /**
     * Set only by the group constructor or setGroup; false otherwise.
     */
    private boolean isGroup;
    private Double freeYunFei = 0.0;//起送价提示（还差多少起送）

    /**
     * No constructor sets these three, so they stay null until their setters run.
     */
    private Integer isAppointment;//是否可预约
    private Integer appointAfterDate;//预约几日后（0当日，1下日。。。）
    private String appointAfterTime;//预约几点开始yyyy-MM-dd

    /**
     * Starts false after every constructor; read through isChoosed() and changed by setChoosed.
     */
    private boolean isChoosed;

    /**
     * Boxed, and it stays null after the no-argument and group constructors, so unboxing
     * getStock() into an int would throw NullPointerException.
     */
    private Integer stock;
    /**
     * The fields from selSpecs through canBuyCount have no constructor argument and are null
     * unless set.
     */
    private String selSpecs;
    private String selSpecsIds;
    private Integer canBuyType;
    private Integer canBuyTimes;
    private Integer canBuyCount;

    private Long ziQuTime;//自取时间戳

    /**
     * The delivery cost trio is reached only through chained setters and is null by default.
     */
    private Double fixedCost;
    private Double withinDistance;
    private Double oneKmCost;

    /**
     * Declared because the other constructors remove Java's implicit no-argument one; reflective
     * creation by the database layer needs it, and it leaves every field at its initializer.
     */
    public ShopCarBean() {
    }

    //加入购物车
    public ShopCarBean(int markId, String username, Long goodsId, Long specsId, String specsName, String imageUrl, String imageUrlB, Double price, int number, int isMultiSpecs, Double lat, Double lng, String yunfei, String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice) {
        // Item-level form used by GoodsSpecsAdapter: the spec name goes into specsName, and
        // shopId, categoryId, shopName, goodsName, isPeisong and isDaodian stay unset.
        this.markId = markId;
        this.username = username;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.specsName = specsName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
    }

    //加入购物车
    public ShopCarBean(int markId, String username, Long shopId, Long categoryId, Long goodsId, Long specsId, String shopName, String imageUrl, String imageUrlB, String goodsName, Double price, int isMultiSpecs, int number, int isPeisong, int isDaodian, Double lat, Double lng, String yunfei, String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice, Integer hasCanJu, Double canJuPrice) {
        // Shop-level form with the cutlery fee pair; it is the only constructor that sets hasCanJu
        // and canJuPrice.
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.hasCanJu = hasCanJu;
        this.canJuPrice = canJuPrice;
    }

    //加入购物车
    public ShopCarBean(int markId, String username, Long shopId, Long categoryId, Long goodsId, Long specsId, String shopName, String imageUrl, String imageUrlB, String goodsName, Double price, int isMultiSpecs, int number, int isPeisong, int isDaodian, Double lat, Double lng, String yunfei, String startFree, Long schoolId, Integer stock, Double packetPrice, Double goodsPacketPrice) {
        // Same as the form above but without the cutlery pair, so hasCanJu stays 0 and canJuPrice
        // stays 0.0.
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.schoolId = schoolId;
        this.stock = stock;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
    }

    public ShopCarBean(int markId, String username, Long shopId, Long categoryId, Long goodsId, Long specsId, String shopName, String imageUrl, String imageUrlB, String goodsName, Double price, int isMultiSpecs, int number, int isPeisong, int isDaodian, Double lat, Double lng, String yunfei, String startFree, Double packetPrice, Double goodsPacketPrice, boolean isGroup) {
        // Group form: it takes isGroup but has no schoolId or stock argument, so both stay null.
        this.markId = markId;
        this.username = username;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.goodsId = goodsId;
        this.specsId = specsId;
        this.shopName = shopName;
        this.imageUrl = imageUrl;
        this.imageUrlB = imageUrlB;
        this.goodsName = goodsName;
        this.price = price;
        this.isMultiSpecs = isMultiSpecs;
        this.number = number;
        this.isPeisong = isPeisong;
        this.isDaodian = isDaodian;
        this.lat = lat;
        this.lng = lng;
        this.yunfei = yunfei;
        this.startFree = startFree;
        this.packetPrice = packetPrice;
        this.goodsPacketPrice = goodsPacketPrice;
        this.isGroup = isGroup;
    }
    public Double getFixedCost() {
        return fixedCost;
    }

    /**
     * From here down to setCanJuPrice the setters return this, e.g. new
     * ShopCarBean().setFixedCost(a).setOneKmCost(b). The older setters after them return void and
     * cannot be chained.
     */
    public ShopCarBean setFixedCost(Double fixedCost) {
        this.fixedCost = fixedCost;
        return this;
    }

    public Double getWithinDistance() {
        return withinDistance;
    }

    public ShopCarBean setWithinDistance(Double withinDistance) {
        this.withinDistance = withinDistance;
        return this;
    }

    public Double getOneKmCost() {
        return oneKmCost;
    }

    public ShopCarBean setOneKmCost(Double oneKmCost) {
        this.oneKmCost = oneKmCost;
        return this;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public ShopCarBean setGroup(boolean group) {
        isGroup = group;
        return this;
    }

    public Double getFreeYunFei() {
        return freeYunFei;
    }

    public ShopCarBean setFreeYunFei(Double freeYunFei) {
        this.freeYunFei = freeYunFei;
        return this;
    }

    public Integer getIsAppointment() {
        return isAppointment;
    }

    public ShopCarBean setIsAppointment(Integer isAppointment) {
        this.isAppointment = isAppointment;
        return this;
    }

    public Integer getAppointAfterDate() {
        return appointAfterDate;
    }

    public ShopCarBean setAppointAfterDate(Integer appointAfterDate) {
        this.appointAfterDate = appointAfterDate;
        return this;
    }

    public String getAppointAfterTime() {
        return appointAfterTime;
    }

    public ShopCarBean setAppointAfterTime(String appointAfterTime) {
        this.appointAfterTime = appointAfterTime;
        return this;
    }


    public Integer getHasCanJu() {
        return hasCanJu;
    }

    public ShopCarBean setHasCanJu(Integer hasCanJu) {
        this.hasCanJu = hasCanJu;
        return this;
    }

    public Double getCanJuPrice() {
        return canJuPrice;
    }

    public ShopCarBean setCanJuPrice(Double canJuPrice) {
        this.canJuPrice = canJuPrice;
        return this;
    }

    public int getMarkId() {
        return markId;
    }

    /**
     * Changes the key column value, so the bean no longer matches the row it was read from.
     */
    public void setMarkId(int markId) {
        this.markId = markId;
    }

    /**
     * The static getters return the same constants as the fields and need no instance.
     */
    public static int getGOODS() {
        return GOODS;
    }

    public static int getSPECS() {
        return SPECS;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Holds 1 unless setType changed it; nothing here checks it against GOODS or SPECS.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Long getSpecsId() {
        return specsId;
    }

    public void setSpecsId(Long specsId) {
        this.specsId = specsId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlB() {
        return imageUrlB;
    }

    public void setImageUrlB(String imageUrlB) {
        this.imageUrlB = imageUrlB;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPacketPrice() {
        return packetPrice;
    }

    public void setPacketPrice(Double packetPrice) {
        this.packetPrice = packetPrice;
    }

    public Double getGoodsPacketPrice() {
        return goodsPacketPrice;
    }

    public void setGoodsPacketPrice(Double goodsPacketPrice) {
        this.goodsPacketPrice = goodsPacketPrice;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Any int is stored, including negatives or counts above stock; GoodsSpecsAdapter checks its
     * own bounds before it builds a bean.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public String getStartFree() {
        return startFree;
    }

    public void setStartFree(String startFree) {
        this.startFree = startFree;
    }

    public int getIsPeisong() {
        return isPeisong;
    }

    public void setIsPeisong(int isPeisong) {
        this.isPeisong = isPeisong;
    }

    public int getIsDaodian() {
        return isDaodian;
    }

    public void setIsDaodian(int isDaodian) {
        this.isDaodian = isDaodian;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public int getIsMultiSpecs() {
        return isMultiSpecs;
    }

    public void setIsMultiSpecs(int isMultiSpecs) {
        this.isMultiSpecs = isMultiSpecs;
    }


    public Integer getCanBuyType() {
        return canBuyType;
    }

    public void setCanBuyType(Integer canBuyType) {
        this.canBuyType = canBuyType;
    }

    public Integer getCanBuyTimes() {
        return canBuyTimes;
    }

    public void setCanBuyTimes(Integer canBuyTimes) {
        this.canBuyTimes = canBuyTimes;
    }

    public Integer getCanBuyCount() {
        return canBuyCount;
    }

    public void setCanBuyCount(Integer canBuyCount) {
        this.canBuyCount = canBuyCount;
    }

    public String getSelSpecs() {
        return selSpecs;
    }

    public void setSelSpecs(String selSpecs) {
        this.selSpecs = selSpecs;
    }

    public String getSelSpecsIds() {
        return selSpecsIds;
    }

    public void setSelSpecsIds(String selSpecsIds) {
        this.selSpecsIds = selSpecsIds;
    }


    public Long getZiQuTime() {
        return ziQuTime;
    }

    public void setZiQuTime(Long ziQuTime) {
        this.ziQuTime = ziQuTime;
    }

    /**
     * Null for any bean read back from the table, since the field is not stored; set it again
     * after loading if it is needed.
     */
    public String getFromPageName() {
        return fromPageName;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }
}
