/*
 * Holds a shop record, a list of goods entries, and three string fields for order type and
 * group-buy ids. No method computes anything: every getter returns its stored field and every
 * setter overwrites it with no validation, so instances are plain mutable containers. Two static
 * nested classes give the shape of the shop record and of each goods entry, and the outer class
 * ties them together through one ShopInfoBean and a List of GoodsArrayBean. Four setters return
 * this for chaining while the rest return void, so a chain can only be built from those four.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * No constructor sets anything, so a new instance starts with shopInfo, goodsArray and the three
 * string fields all null; readers must null-check before using shopInfo or walking goodsArray.
 */
public class ShopCarH5Bean {

    private ShopInfoBean shopInfo;
    /**
     * groupBuyCurrentId and currentGroupBuyId are two independent fields with no code linking
     * them. Setting one leaves the other untouched, so reader and writer must use the same
     * accessor pair.
     */
    private String groupBuyCurrentId;
    /**
     * orderType is a free-form String; nothing here limits which values it may hold.
     */
    private String orderType;
    private String currentGroupBuyId;

    public String getGroupBuyCurrentId() {
        return groupBuyCurrentId;
    }

    /**
     * Returns this so calls can be chained, as in new
     * ShopCarH5Bean().setOrderType(a).setCurrentGroupBuyId(b). A chain cannot continue past
     * setShopInfo or setGoodsArray, because those return void.
     */
    public ShopCarH5Bean setGroupBuyCurrentId(String groupBuyCurrentId) {
        this.groupBuyCurrentId = groupBuyCurrentId;
        return this;
    }

    public String getOrderType() {
        return orderType;
    }

    public ShopCarH5Bean setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }

    public String getCurrentGroupBuyId() {
        return currentGroupBuyId;
    }

    public ShopCarH5Bean setCurrentGroupBuyId(String currentGroupBuyId) {
        this.currentGroupBuyId = currentGroupBuyId;
        return this;
    }

    /**
     * Although it is declared below the accessors, this is an ordinary instance field like the
     * others, and it starts null.
     */
    private List<GoodsArrayBean> goodsArray;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    /**
     * Stores the given reference rather than a copy. Later changes made to that ShopInfoBean
     * through any other reference show up through getShopInfo, and passing null clears the field.
     */
    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Returns the stored list itself, so adding or removing entries on the result changes what
     * this bean holds. It stays null until setGoodsArray is called.
     */
    public List<GoodsArrayBean> getGoodsArray() {
        return goodsArray;
    }

    /**
     * Keeps the caller's list. An empty list and null are both accepted and remain distinguishable
     * through getGoodsArray.
     */
    public void setGoodsArray(List<GoodsArrayBean> goodsArray) {
        this.goodsArray = goodsArray;
    }

    /**
     * Being static, it can be created without an enclosing ShopCarH5Bean and keeps no link back to
     * one. Each property has a plain getter and a void setter that performs no checks.
     */
    public static class ShopInfoBean {

        /**
         * The flag-like and count fields are int, so an unset one reads 0 rather than null, and a
         * reader cannot tell "never set" apart from a stored 0. Any int is accepted, including
         * negative values.
         */
        private int isRecommend;
        private String county;
        private String tenpayopenId;
        private int score;
        private int isSelfPost;
        private String province;
        /**
         * Unlike the int fields, id is a boxed Long and reads null until set. Assigning getId() to
         * a primitive long auto-unboxes it and throws NullPointerException when the value is null.
         */
        private Long id;
        /**
         * applyTime and the other time and date fields typed String are never parsed here, so
         * their format is whatever the writer stored.
         */
        private String applyTime;
        private int isAppointment;
        private int moneyRate;
        /**
         * lat and lng are plain doubles with no range check, and they default to 0.0 when never
         * set.
         */
        private double lat;
        private int autoApply;
        private String orderNo;
        private double lng;
        private String ownName;
        private int monthOrderCount;
        private int areaPoint;
        private String telephone;
        private int orderCounts;
        private String descs;
        /**
         * foodSafeLevel, cityAgent and commentInfos are typed Object, so any value fits. To use
         * one, a caller has to cast it, ideally after an instanceof check, or risk
         * ClassCastException.
         */
        private Object foodSafeLevel;
        private int isOpen;
        private Object cityAgent;
        private int isDaoDian;
        private String region;
        private int appointmentDate;
        private String appointAfterTime;
        private int isLike;
        private String ownUsername;
        private String city;
        private int appointAfterDate;
        private String alipayRealName;
        private String shopName;
        private int delFlag;
        private int isPeiSong;
        private String workDate;
        private String appointmentTime;
        private Object commentInfos;
        private String imageUrl;
        private int isSeriesSale;
        private String tenpay;
        private String affiche;
        /**
         * startFree, yunfei and packetPrice are binary doubles, which cannot hold most decimal
         * fractions exactly. For example, adding 0.1 and 0.2 yields 0.30000000000000004, so sums
         * of these amounts may need rounding before they are shown or compared.
         */
        private double startFree;
        private String address;
        private String alipay;
        private int star;
        private String autoApplyTime;
        private double yunfei;
        private String updateUser;
        private int isNewOpen;
        private String updateTime;
        private String closeDate;
        private int isBill;
        private int isWork;
        private String createTime;
        private String geocode;
        private String createUser;
        private double packetPrice;
        private String worktime;
        private int autoClose;
        /**
         * The List<?> fields accept a list of any element type. Through the wildcard, elements
         * read back only as Object, and null is the only value that can be added.
         */
        private List<?> gameList;
        private List<?> shopType;
        private List<?> regions;
        private List<?> shopImages;

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public void setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getIsSelfPost() {
            return isSelfPost;
        }

        public void setIsSelfPost(int isSelfPost) {
            this.isSelfPost = isSelfPost;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * May return null, since the field is a boxed Long that is only filled by setId.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getMoneyRate() {
            return moneyRate;
        }

        public void setMoneyRate(int moneyRate) {
            this.moneyRate = moneyRate;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getAutoApply() {
            return autoApply;
        }

        public void setAutoApply(int autoApply) {
            this.autoApply = autoApply;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getOwnName() {
            return ownName;
        }

        public void setOwnName(String ownName) {
            this.ownName = ownName;
        }

        public int getMonthOrderCount() {
            return monthOrderCount;
        }

        public void setMonthOrderCount(int monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
        }

        public int getAreaPoint() {
            return areaPoint;
        }

        public void setAreaPoint(int areaPoint) {
            this.areaPoint = areaPoint;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getOrderCounts() {
            return orderCounts;
        }

        public void setOrderCounts(int orderCounts) {
            this.orderCounts = orderCounts;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        /**
         * Hands back the stored object unchanged and untyped; the caller decides what type to cast
         * it to.
         */
        public Object getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public void setFoodSafeLevel(Object foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public Object getCityAgent() {
            return cityAgent;
        }

        public void setCityAgent(Object cityAgent) {
            this.cityAgent = cityAgent;
        }

        public int getIsDaoDian() {
            return isDaoDian;
        }

        public void setIsDaoDian(int isDaoDian) {
            this.isDaoDian = isDaoDian;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(int appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public void setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public void setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getAppointAfterDate() {
            return appointAfterDate;
        }

        public void setAppointAfterDate(int appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public void setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public int getIsPeiSong() {
            return isPeiSong;
        }

        public void setIsPeiSong(int isPeiSong) {
            this.isPeiSong = isPeiSong;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public Object getCommentInfos() {
            return commentInfos;
        }

        public void setCommentInfos(Object commentInfos) {
            this.commentInfos = commentInfos;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsSeriesSale() {
            return isSeriesSale;
        }

        public void setIsSeriesSale(int isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
        }

        public String getTenpay() {
            return tenpay;
        }

        public void setTenpay(String tenpay) {
            this.tenpay = tenpay;
        }

        public String getAffiche() {
            return affiche;
        }

        public void setAffiche(String affiche) {
            this.affiche = affiche;
        }

        public double getStartFree() {
            return startFree;
        }

        public void setStartFree(double startFree) {
            this.startFree = startFree;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getAutoApplyTime() {
            return autoApplyTime;
        }

        public void setAutoApplyTime(String autoApplyTime) {
            this.autoApplyTime = autoApplyTime;
        }

        public double getYunfei() {
            return yunfei;
        }

        public void setYunfei(double yunfei) {
            this.yunfei = yunfei;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public int getIsNewOpen() {
            return isNewOpen;
        }

        public void setIsNewOpen(int isNewOpen) {
            this.isNewOpen = isNewOpen;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(String closeDate) {
            this.closeDate = closeDate;
        }

        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getGeocode() {
            return geocode;
        }

        public void setGeocode(String geocode) {
            this.geocode = geocode;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public double getPacketPrice() {
            return packetPrice;
        }

        public void setPacketPrice(double packetPrice) {
            this.packetPrice = packetPrice;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public int getAutoClose() {
            return autoClose;
        }

        public void setAutoClose(int autoClose) {
            this.autoClose = autoClose;
        }

        public List<?> getGameList() {
            return gameList;
        }

        /**
         * Stores the caller's list reference, so changes to that list later on are visible through
         * getGameList. The same holds for the other List<?> setters below.
         */
        public void setGameList(List<?> gameList) {
            this.gameList = gameList;
        }

        public List<?> getShopType() {
            return shopType;
        }

        public void setShopType(List<?> shopType) {
            this.shopType = shopType;
        }

        public List<?> getRegions() {
            return regions;
        }

        public void setRegions(List<?> regions) {
            this.regions = regions;
        }

        public List<?> getShopImages() {
            return shopImages;
        }

        public void setShopImages(List<?> shopImages) {
            this.shopImages = shopImages;
        }
    }

    /**
     * Each instance is one entry in the outer goodsArray. It carries its own shopId and shopName,
     * and no code checks them against the enclosing ShopInfoBean's id and shopName, so they can
     * disagree.
     */
    public static class GoodsArrayBean {

        /**
         * id, shopId, categoryId and goodsSpecsId are boxed Long values that read null until set,
         * so unboxing an unset one throws NullPointerException.
         */
        private Long id;
        private String shopName;
        private Long shopId;
        private String imageUrl;
        /**
         * goodCount and stock are separate ints that no code compares. Nothing stops goodCount
         * from exceeding stock or from going negative.
         */
        private int goodCount;
        /**
         * originalPrice is an int while price is a double, so only whole values fit here. A
         * computed double such as 12.5 must be cast before it is passed, and the cast truncates it
         * to 12.
         */
        private int originalPrice;
        /**
         * price keeps fractional values, so comparing it with originalPrice mixes an int with a
         * double, and Java widens the int to double for the comparison.
         */
        private double price;
        private String name;
        private int stock;
        private Long categoryId;
        private Long goodsSpecsId;

        /**
         * Returns null until setGoodsSpecsId is called.
         */
        public Long getGoodsSpecsId() {
            return goodsSpecsId;
        }

        /**
         * This is the only setter in this class that returns this.
         * entry.setGoodsSpecsId(s).setName(n) compiles, but the chain ends at setName because it
         * returns void.
         */
        public GoodsArrayBean setGoodsSpecsId(Long goodsSpecsId) {
            this.goodsSpecsId = goodsSpecsId;
            return this;
        }

        /**
         * Returns the boxed Long as stored, which may be null.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Long getShopId() {
            return shopId;
        }

        public void setShopId(Long shopId) {
            this.shopId = shopId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getGoodCount() {
            return goodCount;
        }

        /**
         * Overwrites the count with no bound check, so 0 and negative values are stored as given.
         */
        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Stores the value without comparing it to goodCount.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public Long getCategoryId() {
            return categoryId;
        }

        /**
         * Accepts null, which clears any earlier category id.
         */
        public void setCategoryId(Long categoryId) {
            this.categoryId = categoryId;
        }
    }
}
