/*
 * Holds a cart payload in two parts: one GoodsArrayBean with the ids, price, count and total of a
 * goods entry, and one ShopInfoBean with the profile, switches, money totals and location of a
 * shop. The outer object also carries two string fields. No method computes, validates or links
 * anything; each accessor only stores or returns one field, so the shopId in GoodsArrayBean and
 * the id in ShopInfoBean are never compared here. The outer class has void setters, while both
 * nested classes return this from their setters so their objects can be filled in one chained
 * expression. Primitive fields read 0 when unset, and boxed or reference fields read null.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class ShopCarBeanH5_2 {

    /**
     * goodsArray holds a single GoodsArrayBean object, not a list, so this payload carries at most
     * one goods entry; it is null until setGoodsArray is called.
     */
    private GoodsArrayBean goodsArray;
    /**
     * orderType and currentGroupBuyId are plain strings, so any numeric use needs parsing by the
     * caller; both are null when unset.
     */
    private String orderType;
    private String currentGroupBuyId;
    /**
     * setShopInfo stores the given object and getShopInfo returns that same instance, so chained
     * setters called on the returned ShopInfoBean change what this cart holds.
     */
    private ShopInfoBean shopInfo;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public GoodsArrayBean getGoodsArray() {
        return goodsArray;
    }

    public void setGoodsArray(GoodsArrayBean goodsArray) {
        this.goodsArray = goodsArray;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCurrentGroupBuyId() {
        return currentGroupBuyId;
    }

    public void setCurrentGroupBuyId(String currentGroupBuyId) {
        this.currentGroupBuyId = currentGroupBuyId;
    }

    /**
     * Static nested, so it is created with new ShopCarBeanH5_2.GoodsArrayBean() and can be filled
     * in one expression, such as .setGoodsId(id).setGoodsPrice(p).setTotalCount("2"), because
     * every setter returns this.
     */
    public static class GoodsArrayBean {

        private Long goodsId;
        /**
         * goodsPrice is a Long and holds whole numbers only, while totalPrice below is a Double; a
         * value such as 12.5 fits totalPrice but not goodsPrice.
         */
        private Long goodsPrice;
        /**
         * goodsSpecsId is a String while goodsId and shopId are Long, so it cannot be compared
         * with them without a conversion.
         */
        private String goodsSpecsId;
        /**
         * totalCount is a String, so arithmetic needs parsing first;
         * Integer.parseInt(getTotalCount()) throws NumberFormatException when the value is null or
         * is not a whole number, such as "2.0".
         */
        private String totalCount;
        private Long shopId;

        /**
         * totalPrice is not derived from the other fields: with goodsPrice 3 and totalCount "2" it
         * stays null until setTotalPrice is called, so whoever fills this object must keep it
         * consistent with price and count.
         */
        private Double totalPrice;

        public Long getShopId() {
            return shopId;
        }

        public GoodsArrayBean setShopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Long getGoodsId() {
            return goodsId;
        }

        public GoodsArrayBean setGoodsId(Long goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public String getGoodsSpecsId() {
            return goodsSpecsId;
        }

        public GoodsArrayBean setGoodsSpecsId(String goodsSpecsId) {
            this.goodsSpecsId = goodsSpecsId;
            return this;
        }

        public Long getGoodsPrice() {
            return goodsPrice;
        }

        public GoodsArrayBean setGoodsPrice(Long goodsPrice) {
            this.goodsPrice = goodsPrice;
            return this;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public GoodsArrayBean setTotalCount(String totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        public GoodsArrayBean setTotalPrice(Double totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }
    }


    /**
     * Static nested shop record with many independent fields. Every setter returns this, so a shop
     * can be filled in one chain, and no setter checks its argument, so negative or out-of-range
     * values are stored as given.
     */
    public static class ShopInfoBean {

        /*支付宝实名*/
        private String alipayRealName;
        /*活动描述*/
        private String affiche;
        /* 阿里支付宝账户*/
        private String alipay;
        /*物理地址*/
        private String address;
        /**
         * applyTime and autoApplyTime are kept as strings while createTime is a Long, so the
         * time-like fields here do not share one type and need different handling when they are
         * compared.
         */
        private String applyTime;
        private String autoApplyTime;
        /**
         * autoClose, closeDate, delFlag and autoApply are ints and read 0 when never set, so an
         * unset value and an explicit 0 cannot be told apart.
         */
        private int autoClose;
        private String businessUsername;
        private int closeDate;
        private Long createTime;
        private String createUser;
        private int delFlag;
        /**
         * lat and lng are boxed Double: both are null until set, and arithmetic such as getLat() *
         * 2 unboxes the value and throws NullPointerException if it is unset.
         */
        private Double lat;
        private Double lng;
        private int autoApply;
        /*提前几天约定时间*/
        private int appointAfterDate;
        /**
         * appointAfterTime and appointmentTime are Strings (null when unset), while
         * appointAfterDate and appointmentDate are ints (0 when unset). Each field is set on its
         * own, and nothing here keeps a date and its time in step.
         */
        private String appointAfterTime;
        /*约定时间*/
        private int appointmentDate;
        private String appointmentTime;
        private int areaPoint;
        /**
         * city, county, province and region are separate strings with no check that they agree
         * with one another; each is null until set.
         */
        private String city;
        /*用户commentInfos评论*/
        private Object commentInfos;
        private String county;
        /*店铺状态描述*/
        private String descs;
        private String foodSafeLevel;
        /**
         * geocode is a String kept apart from lat and lng, so setting one leaves the others
         * unchanged.
         */
        private String geocode;
        /**
         * Boxed Long, null until set. Comparing two shop ids with == checks references, so equals
         * is needed for values outside the range that Long.valueOf caches (-128 to 127).
         */
        private Long id;
        /*店面图片*/
        private String imageUrl;
        /*是否开启预约*/
        private int isAppointment;
        /*是否开启发票打印*/
        private int isBill;
        /*是否到店自取*/
        private int isDaoDian;
        /*个人是否收藏*/
        private int isLike;
        /**
         * isLock is one of many int switch fields. Each reads 0 when unset, and nothing here
         * limits them to 0 or 1, so any int, such as 2 or -1, is stored as given.
         */
        private int isLock;
        /*是否是新店铺*/
        private int isNewOpen;
        /*是否打烊*/
        private int isOpen;
        /*是否自由配送*/
        private int isPeiSong;
        /*是否推荐 0:不推荐 1:推荐*/
        private int isRecommend;
        /*是否自行配送*/
        private int isSelfPost;
        /*？是否系列产品销售*/
        private int isSeriesSale;
        /*是否工作 打烊*/
        private int isWork;
        /**
         * yunfei, packetPrice and startFree are Double and may be null; none of them is combined
         * with any other field here.
         */
        private Double yunfei;
        /**
         * monthOrderCount, orderCounts and totalOrderCount are independent ints and none is summed
         * from another, so setting monthOrderCount to 5 leaves totalOrderCount as it was.
         */
        private int monthOrderCount;
        /*订单数量 时间*/
        private int orderCounts;
        /**
         * orderNo is a Long, separate from the int order counts, and is null until set.
         */
        private Long orderNo;
        private Double packetPrice;
        private String ownName;
        /*我得评分*/
        private int score;
        private String shopName;
        /**
         * star is an int, so it holds whole numbers only; a rating of 4.5 cannot be stored in it.
         */
        private int star;
        private Double startFree;
        /*商家手机*/
        private String telephone;
        /*wx 是否支持微信支付*/
        private String tenpay;
        /*用来提现的openid*/
        private String tenpayopenId;
        /*0 全款支付 1 10% 2 15% 抽成*/
        private int moneyRate;
        /**
         * totalAwardMoney and totalPayMoney are ints while totalShopMoney is a Double, so only the
         * last can hold fractional amounts. An expression that adds them unboxes totalShopMoney
         * and throws NullPointerException if it was never set.
         */
        private int totalAwardMoney;
        private int totalOrderCount;
        private int totalPayMoney;
        private Double totalShopMoney;
        private String updateUser;
        private String province;
        private String region;
        private String ownUsername;
        /**
         * worktime and workDate below are two distinct String fields with their own accessors, so
         * setting one leaves the other as it was.
         */
        private String worktime;
        /**
         * shopType, regions and shopImages are List<?>: their elements come back as Object, and
         * nothing but null can be added through this type.
         */
        private List<?> shopType;
        private List<?> regions;
        private List<?> shopImages;
        /* 营业时间  之前业务范围*/
        private String workDate;

        public int getIsRecommend() {
            return isRecommend;
        }

        /**
         * Like every ShopInfoBean setter, this returns this instead of void.
         * java.beans.Introspector only accepts void setX methods as property writers, so tools
         * built on it see these properties as read-only, while mappers that set fields directly
         * are unaffected.
         */
        public ShopInfoBean setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
            return this;
        }

        public String getCounty() {
            return county;
        }

        public ShopInfoBean setCounty(String county) {
            this.county = county;
            return this;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public ShopInfoBean setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
            return this;
        }

        public int getScore() {
            return score;
        }

        public ShopInfoBean setScore(int score) {
            this.score = score;
            return this;
        }

        public int getIsSelfPost() {
            return isSelfPost;
        }

        public ShopInfoBean setIsSelfPost(int isSelfPost) {
            this.isSelfPost = isSelfPost;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public ShopInfoBean setProvince(String province) {
            this.province = province;
            return this;
        }

        public Long getId() {
            return id;
        }

        public ShopInfoBean setId(Long id) {
            this.id = id;
            return this;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public ShopInfoBean setApplyTime(String applyTime) {
            this.applyTime = applyTime;
            return this;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public ShopInfoBean setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
            return this;
        }

        public int getMoneyRate() {
            return moneyRate;
        }

        public ShopInfoBean setMoneyRate(int moneyRate) {
            this.moneyRate = moneyRate;
            return this;
        }

        public Double getLat() {
            return lat;
        }

        public ShopInfoBean setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public int getAutoApply() {
            return autoApply;
        }

        public ShopInfoBean setAutoApply(int autoApply) {
            this.autoApply = autoApply;
            return this;
        }

        public Long getOrderNo() {
            return orderNo;
        }

        public ShopInfoBean setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Double getLng() {
            return lng;
        }

        public ShopInfoBean setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public String getOwnName() {
            return ownName;
        }

        public ShopInfoBean setOwnName(String ownName) {
            this.ownName = ownName;
            return this;
        }

        public int getMonthOrderCount() {
            return monthOrderCount;
        }

        public ShopInfoBean setMonthOrderCount(int monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
            return this;
        }

        public int getAreaPoint() {
            return areaPoint;
        }

        public ShopInfoBean setAreaPoint(int areaPoint) {
            this.areaPoint = areaPoint;
            return this;
        }

        public String getTelephone() {
            return telephone;
        }

        public ShopInfoBean setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public int getOrderCounts() {
            return orderCounts;
        }

        public ShopInfoBean setOrderCounts(int orderCounts) {
            this.orderCounts = orderCounts;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public ShopInfoBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public String getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public ShopInfoBean setFoodSafeLevel(String foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
            return this;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public ShopInfoBean setIsOpen(int isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public int getIsDaoDian() {
            return isDaoDian;
        }

        public ShopInfoBean setIsDaoDian(int isDaoDian) {
            this.isDaoDian = isDaoDian;
            return this;
        }

        public String getRegion() {
            return region;
        }

        public ShopInfoBean setRegion(String region) {
            this.region = region;
            return this;
        }

        public int getAppointmentDate() {
            return appointmentDate;
        }

        public ShopInfoBean setAppointmentDate(int appointmentDate) {
            this.appointmentDate = appointmentDate;
            return this;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public ShopInfoBean setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
            return this;
        }

        public int getIsLike() {
            return isLike;
        }

        public ShopInfoBean setIsLike(int isLike) {
            this.isLike = isLike;
            return this;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public ShopInfoBean setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
            return this;
        }

        public String getCity() {
            return city;
        }

        public ShopInfoBean setCity(String city) {
            this.city = city;
            return this;
        }

        public int getAppointAfterDate() {
            return appointAfterDate;
        }

        public ShopInfoBean setAppointAfterDate(int appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
            return this;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public ShopInfoBean setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
            return this;
        }

        public String getShopName() {
            return shopName;
        }

        public ShopInfoBean setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public ShopInfoBean setDelFlag(int delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public int getIsPeiSong() {
            return isPeiSong;
        }

        public ShopInfoBean setIsPeiSong(int isPeiSong) {
            this.isPeiSong = isPeiSong;
            return this;
        }

        public int getIsLock() {
            return isLock;
        }

        public ShopInfoBean setIsLock(int isLock) {
            this.isLock = isLock;
            return this;
        }

        public String getWorkDate() {
            return workDate;
        }

        public ShopInfoBean setWorkDate(String workDate) {
            this.workDate = workDate;
            return this;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public ShopInfoBean setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
            return this;
        }

        /**
         * commentInfos is typed Object, so this getter carries no type information; a reader must
         * check the value with instanceof and cast it before use.
         */
        public Object getCommentInfos() {
            return commentInfos;
        }

        /**
         * Accepts any Object, including null, with no conversion, so the stored value keeps
         * whatever runtime type the caller passed.
         */
        public ShopInfoBean setCommentInfos(Object commentInfos) {
            this.commentInfos = commentInfos;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public ShopInfoBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public int getIsSeriesSale() {
            return isSeriesSale;
        }

        public ShopInfoBean setIsSeriesSale(int isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
            return this;
        }

        public String getTenpay() {
            return tenpay;
        }

        public ShopInfoBean setTenpay(String tenpay) {
            this.tenpay = tenpay;
            return this;
        }

        public int getTotalOrderCount() {
            return totalOrderCount;
        }

        public ShopInfoBean setTotalOrderCount(int totalOrderCount) {
            this.totalOrderCount = totalOrderCount;
            return this;
        }

        public String getAffiche() {
            return affiche;
        }

        public ShopInfoBean setAffiche(String affiche) {
            this.affiche = affiche;
            return this;
        }

        public Double getStartFree() {
            return startFree;
        }

        public ShopInfoBean setStartFree(Double startFree) {
            this.startFree = startFree;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public ShopInfoBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getAlipay() {
            return alipay;
        }

        public ShopInfoBean setAlipay(String alipay) {
            this.alipay = alipay;
            return this;
        }

        public int getTotalAwardMoney() {
            return totalAwardMoney;
        }

        public ShopInfoBean setTotalAwardMoney(int totalAwardMoney) {
            this.totalAwardMoney = totalAwardMoney;
            return this;
        }

        public int getTotalPayMoney() {
            return totalPayMoney;
        }

        public ShopInfoBean setTotalPayMoney(int totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
            return this;
        }

        public int getStar() {
            return star;
        }

        public ShopInfoBean setStar(int star) {
            this.star = star;
            return this;
        }

        public String getAutoApplyTime() {
            return autoApplyTime;
        }

        public ShopInfoBean setAutoApplyTime(String autoApplyTime) {
            this.autoApplyTime = autoApplyTime;
            return this;
        }

        public Double getYunfei() {
            return yunfei;
        }

        public ShopInfoBean setYunfei(Double yunfei) {
            this.yunfei = yunfei;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public ShopInfoBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public int getIsNewOpen() {
            return isNewOpen;
        }

        public ShopInfoBean setIsNewOpen(int isNewOpen) {
            this.isNewOpen = isNewOpen;
            return this;
        }

        public int getCloseDate() {
            return closeDate;
        }

        public ShopInfoBean setCloseDate(int closeDate) {
            this.closeDate = closeDate;
            return this;
        }

        public int getIsBill() {
            return isBill;
        }

        public ShopInfoBean setIsBill(int isBill) {
            this.isBill = isBill;
            return this;
        }

        public int getIsWork() {
            return isWork;
        }

        public ShopInfoBean setIsWork(int isWork) {
            this.isWork = isWork;
            return this;
        }


        /**
         * createTime is a boxed Long, so this returns null when it is unset, even though the int
         * fields nearby read 0.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public ShopInfoBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }


        public String getGeocode() {
            return geocode;
        }

        public ShopInfoBean setGeocode(String geocode) {
            this.geocode = geocode;
            return this;
        }


        public Double getTotalShopMoney() {
            return totalShopMoney;
        }

        public ShopInfoBean setTotalShopMoney(Double totalShopMoney) {
            this.totalShopMoney = totalShopMoney;
            return this;
        }


        public String getBusinessUsername() {
            return businessUsername;
        }

        public ShopInfoBean setBusinessUsername(String businessUsername) {
            this.businessUsername = businessUsername;
            return this;
        }


        public String getCreateUser() {
            return createUser;
        }

        public ShopInfoBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public ShopInfoBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }


        public String getWorktime() {
            return worktime;
        }

        public ShopInfoBean setWorktime(String worktime) {
            this.worktime = worktime;
            return this;
        }

        public int getAutoClose() {
            return autoClose;
        }

        public ShopInfoBean setAutoClose(int autoClose) {
            this.autoClose = autoClose;
            return this;
        }


        public List<?> getShopType() {
            return shopType;
        }

        public ShopInfoBean setShopType(List<?> shopType) {
            this.shopType = shopType;
            return this;
        }


        public List<?> getRegions() {
            return regions;
        }

        public ShopInfoBean setRegions(List<?> regions) {
            this.regions = regions;
            return this;
        }


        public List<?> getShopImages() {
            return shopImages;
        }

        /**
         * setShopImages, like setShopType and setRegions, keeps the caller's list itself rather
         * than a copy, so later changes to that list show through getShopImages.
         */
        public ShopInfoBean setShopImages(List<?> shopImages) {
            this.shopImages = shopImages;
            return this;
        }
    }
}
