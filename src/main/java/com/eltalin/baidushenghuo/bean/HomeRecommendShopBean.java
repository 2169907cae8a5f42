/*
 * Models a JSON response as plain objects: a status, size and error at the top, and a data list of
 * shop entries. Each shop entry may carry a gameList, each game a ruleList, and each rule a single
 * goodsInfo. The code imports Gson's @SerializedName, and Gson's reflective binding reads and
 * writes fields directly, so field names and declared types are what must match the JSON. The
 * getters and setters serve only app code. The nested classes implement Serializable so that a
 * shop entry can be serialized whole, down to its goods; the outer wrapper does not.
 */
package com.eltalin.baidushenghuo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The wrapper itself is not Serializable, so to hand results to another screen through an Intent
 * or Bundle, pass DataBean items, which are, rather than this object.
 */
public class HomeRecommendShopBean {

    /**
     * status, size and error bind to JSON keys of the same names. A missing key leaves status and
     * size at 0 and error null, so a 0 here cannot be told apart from a real zero sent by the
     * server.
     */
    private int status;
    /**
     * size is read from its own key. Nothing in this class keeps it equal to data.size(), so code
     * that indexes into data should bound itself by the list's length.
     */
    private int size;
    private String error;
    /**
     * Gson builds DataBean elements because the generic type is kept on the field declaration. If
     * the key is missing or null, the field stays null and getData returns null, not an empty
     * list.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * One shop entry from the recommendation response. It implements Serializable so it can be put
     * into an Intent or Bundle, as do its nested beans.
     */
    public static class DataBean implements Serializable {
        /**
         * Boxed, unlike most flags in this class, so it stays null when the key is absent or null.
         * Unboxing it, as in int v = getIsSelfPost(), then throws NullPointerException.
         */
        private Integer isSelfPost;
        private String imageUrl;
        private String createUser;
        private String updateUser;
        private long createTime;
        /**
         * createTime is long but updateTime is int. Gson rejects a JSON number outside int range,
         * such as 3000000000, with a JsonSyntaxException that fails the whole response, so the
         * declared width bounds what this field accepts.
         */
        private int updateTime;
        private String ownUsername;
        private String ownName;
        private int delFlag;
        private String alipay;
        /**
         * These int fields take JSON numbers as they come. Nothing here limits them to 0 and 1,
         * and an absent or null key reads as 0.
         */
        private int autoApply;
        private String tenpayopenId;
        private String tenpay;
        private String alipayRealName;
        private int isAppointment;
        private int autoClose;
        private int isWork;
        private int isPeiSong;
        private int isNewOpen;
        /**
         * id is boxed and may be null. Comparing two ids with == compares Long objects, and only
         * values from -128 to 127 are cached, so two equal ids of 1000 can compare unequal; use
         * equals.
         */
        private Long id;
        private String shopName;
        private String descs;
        private int isDaoDian;
        private String worktime;
        private String telephone;
        /**
         * Primitive coordinates: a missing or null key leaves 0.0, so a shop sent without a
         * position reads as the point 0.0, 0.0 rather than as absent.
         */
        private double lat;
        private double lng;
        private double startFree;
        private int orderCounts;
        private int monthOrderCount;
        private int orderNo;
        /**
         * Boxed, so an absent value stays null and a caller can tell it from a real 0.0. Unboxing
         * a null here throws NullPointerException.
         */
        private Double fixedCost;
        /**
         * With List<?> Gson has no element type, so each element becomes a generic value: JSON
         * objects become maps, arrays become lists, numbers become Double and strings become
         * String. Casting an element to a bean class therefore throws ClassCastException.
         */
        private List<?> shopImages;
        private double length;
        private int areaPoint;
        private int isLike;
        private double yunfei;
        private int isBill;
        private int closeDate;
        private String region;
        private String province;
        private String city;
        private String county;
        private String address;
        private String appointmentTime;
        private int isOpen;
        private String affiche;
        private String geocode;
        /**
         * star and score are boxed and can be null independently of each other, so check each
         * before unboxing or formatting.
         */
        private Integer star;
        private Double score;

        private String foodSafeLevel;
        private int isSeriesSale;
        /**
         * Gson builds GameListBean elements from the declared generic type. A missing key leaves
         * the list null, and an empty JSON array gives an empty list.
         */
        private List<GameListBean> gameList;

        public Double getFixedCost() {
            return fixedCost;
        }

        /**
         * Only this setter returns the bean, so a call can be chained, as in
         * bean.setFixedCost(2.5).setScore(4.0). The other setters return void and end a chain.
         * Gson does not call setters, so this has no effect on parsing.
         */
        public DataBean setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
            return this;
        }

        public String getFoodSafeLevel() {
            return foodSafeLevel;
        }

        public void setFoodSafeLevel(String foodSafeLevel) {
            this.foodSafeLevel = foodSafeLevel;
        }

        public Integer getIsSelfPost() {
            return isSelfPost;
        }

        public void setIsSelfPost(Integer isSelfPost) {
            this.isSelfPost = isSelfPost;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public void setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
        }

        public int getAutoApply() {
            return autoApply;
        }

        public void setAutoApply(int autoApply) {
            this.autoApply = autoApply;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAffiche() {
            return affiche;
        }

        public void setAffiche(String affiche) {
            this.affiche = affiche;
        }

        public int getIsPeiSong() {
            return isPeiSong;
        }

        public void setIsPeiSong(int isPeiSong) {
            this.isPeiSong = isPeiSong;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getAreaPoint() {
            return areaPoint;
        }

        public void setAreaPoint(int areaPoint) {
            this.areaPoint = areaPoint;
        }

        public int getAutoClose() {
            return autoClose;
        }

        public void setAutoClose(int autoClose) {
            this.autoClose = autoClose;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public void setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
        }

        public int getIsDaoDian() {
            return isDaoDian;
        }

        public void setIsDaoDian(int isDaoDian) {
            this.isDaoDian = isDaoDian;
        }

        public int getIsNewOpen() {
            return isNewOpen;
        }

        public void setIsNewOpen(int isNewOpen) {
            this.isNewOpen = isNewOpen;
        }

        public String getTenpay() {
            return tenpay;
        }

        public void setTenpay(String tenpay) {
            this.tenpay = tenpay;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getOwnName() {
            return ownName;
        }

        public void setOwnName(String ownName) {
            this.ownName = ownName;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }

        public int getCloseDate() {
            return closeDate;
        }

        public void setCloseDate(int closeDate) {
            this.closeDate = closeDate;
        }

        public int getIsBill() {
            return isBill;
        }

        public void setIsBill(int isBill) {
            this.isBill = isBill;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public void setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
        }

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public int getOrderCounts() {
            return orderCounts;
        }

        public void setOrderCounts(int orderCounts) {
            this.orderCounts = orderCounts;
        }

        public int getIsAppointment() {
            return isAppointment;
        }

        public void setIsAppointment(int isAppointment) {
            this.isAppointment = isAppointment;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public double getStartFree() {
            return startFree;
        }

        public void setStartFree(double startFree) {
            this.startFree = startFree;
        }

        public double getYunfei() {
            return yunfei;
        }

        public void setYunfei(double yunfei) {
            this.yunfei = yunfei;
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

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getIsSeriesSale() {
            return isSeriesSale;
        }

        public void setIsSeriesSale(int isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in every
         * holder of this same bean.
         */
        public List<?> getShopImages() {
            return shopImages;
        }

        public void setShopImages(List<?> shopImages) {
            this.shopImages = shopImages;
        }

        /**
         * Returns null when the response had no value. String.valueOf on a null Integer yields the
         * text "null", so guard before showing it.
         */
        public Integer getStar() {
            return star;
        }

        public void setStar(Integer star) {
            this.star = star;
        }

        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }

        public int getMonthOrderCount() {
            return monthOrderCount;
        }

        public void setMonthOrderCount(int monthOrderCount) {
            this.monthOrderCount = monthOrderCount;
        }

        /**
         * One entry of a shop's gameList, holding its own ruleList. Java serialization of a
         * DataBean walks down through these nested objects, so each nested class must stay
         * Serializable. A field of a non-Serializable type anywhere below would make writing the
         * shop throw NotSerializableException.
         */
        public static class GameListBean implements Serializable {

            private int gameType;
            private String note;
            private Long canEnjoyTimes;
            private String descs;
            private String name;
            /**
             * startTime and endTime are boxed and may be null independently, so code that compares
             * them must check both before unboxing.
             */
            private Long startTime;
            private int bossType;
            private String shopUsername;
            private Long endTime;
            private Long id;
            private Long shopId;
            /**
             * Element type comes from the field's generic declaration. A null or missing key
             * leaves it null rather than empty.
             */
            private List<RuleListBean> ruleList;

            public int getGameType() {
                return gameType;
            }

            public void setGameType(int gameType) {
                this.gameType = gameType;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public Long getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public void setCanEnjoyTimes(Long canEnjoyTimes) {
                this.canEnjoyTimes = canEnjoyTimes;
            }

            public int getBossType() {
                return bossType;
            }

            public void setBossType(int bossType) {
                this.bossType = bossType;
            }

            public String getShopUsername() {
                return shopUsername;
            }

            public void setShopUsername(String shopUsername) {
                this.shopUsername = shopUsername;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getStartTime() {
                return startTime;
            }

            public void setStartTime(Long startTime) {
                this.startTime = startTime;
            }

            public Long getEndTime() {
                return endTime;
            }

            public void setEndTime(Long endTime) {
                this.endTime = endTime;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getShopId() {
                return shopId;
            }

            public void setShopId(Long shopId) {
                this.shopId = shopId;
            }

            public List<RuleListBean> getRuleList() {
                return ruleList;
            }

            public void setRuleList(List<RuleListBean> ruleList) {
                this.ruleList = ruleList;
            }

            /**
             * No serialVersionUID is declared in these nested classes, so the JVM derives one from
             * each class's shape. Adding or removing a field changes it, and an object written
             * before the change then fails to read with InvalidClassException.
             */
            public static class RuleListBean implements Serializable {
                private String note;
                private String descs;
                private Long award;
                /**
                 * Primitive, so an absent or null key reads as 0.0.
                 */
                private double rang;
                private Long goodsId;
                private String name;
                private Long pId;
                private Long id;
                /**
                 * A single object, not a list. If the key is absent or null it stays null, so
                 * callers must check it before reading goods fields.
                 */
                private GoodsInfoBean goodsInfo;

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public String getDescs() {
                    return descs;
                }

                public void setDescs(String descs) {
                    this.descs = descs;
                }

                public Long getAward() {
                    return award;
                }

                public void setAward(Long award) {
                    this.award = award;
                }

                public Long getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(Long goodsId) {
                    this.goodsId = goodsId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Long getpId() {
                    return pId;
                }

                public void setpId(Long pId) {
                    this.pId = pId;
                }

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public double getRang() {
                    return rang;
                }

                public void setRang(double rang) {
                    this.rang = rang;
                }

                public GoodsInfoBean getGoodsInfo() {
                    return goodsInfo;
                }

                public void setGoodsInfo(GoodsInfoBean goodsInfo) {
                    this.goodsInfo = goodsInfo;
                }

                public static class GoodsInfoBean implements Serializable {

                    private String note;
                    private double originalPrice;
                    private String imageUrlB;
                    private Long baseCategoryId;
                    private int offSellDate;
                    private int isMultiSpecs;
                    private int isUserVisible;
                    private String offSellReason;
                    /**
                     * Prices are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004. Sums may
                     * need rounding before display, and an absent key reads as 0.0.
                     */
                    private double price;
                    /**
                     * Binds the JSON key imageUrl to imageUrlX, and toJson writes it back under
                     * imageUrl. imageUrlB is a separate key read under its own name.
                     */
                    @SerializedName("imageUrl")
                    private String imageUrlX;
                    /**
                     * Unlike the Long ids elsewhere, this id is an int. A JSON id above 2147483647
                     * fails parsing of the whole response, and a missing id reads as 0.
                     */
                    @SerializedName("id")
                    private int idX;
                    private int stock;
                    private int isSelling;
                    /**
                     * If a field literally named orderNo, id, imageUrl, descs or isRecommend were
                     * added to this class, Gson would find two fields for one JSON name and throw
                     * IllegalArgumentException when building its adapter. The X names must stay
                     * distinct.
                     */
                    @SerializedName("orderNo")
                    private int orderNoX;
                    private int upc;
                    private int isNew;
                    private int isGameGoods;
                    @SerializedName("descs")
                    private String descsX;
                    private String name;
                    private int sellCount;
                    private int isBigSell;
                    private int categoryId;
                    private int isHot;
                    @SerializedName("isRecommend")
                    private int isRecommendX;
                    /**
                     * goodsImagesList and goodsSpecsList are untyped: Gson fills them with maps,
                     * lists, Double and String values, so read elements by key rather than casting
                     * to a bean.
                     */
                    private List<?> goodsImagesList;
                    private List<?> goodsSpecsList;

                    /**
                     * Getter names follow the Java field, not the JSON key, so code calls
                     * getIsRecommendX even though the response spells it isRecommend.
                     */
                    public int getIsRecommendX() {
                        return isRecommendX;
                    }

                    public void setIsRecommendX(int isRecommendX) {
                        this.isRecommendX = isRecommendX;
                    }

                    public String getNote() {
                        return note;
                    }

                    public void setNote(String note) {
                        this.note = note;
                    }

                    public double getOriginalPrice() {
                        return originalPrice;
                    }

                    public void setOriginalPrice(double originalPrice) {
                        this.originalPrice = originalPrice;
                    }

                    public String getImageUrlB() {
                        return imageUrlB;
                    }

                    public void setImageUrlB(String imageUrlB) {
                        this.imageUrlB = imageUrlB;
                    }

                    public Long getBaseCategoryId() {
                        return baseCategoryId;
                    }

                    public void setBaseCategoryId(Long baseCategoryId) {
                        this.baseCategoryId = baseCategoryId;
                    }

                    public int getOffSellDate() {
                        return offSellDate;
                    }

                    public void setOffSellDate(int offSellDate) {
                        this.offSellDate = offSellDate;
                    }

                    public int getIsMultiSpecs() {
                        return isMultiSpecs;
                    }

                    public void setIsMultiSpecs(int isMultiSpecs) {
                        this.isMultiSpecs = isMultiSpecs;
                    }

                    public int getIsUserVisible() {
                        return isUserVisible;
                    }

                    public void setIsUserVisible(int isUserVisible) {
                        this.isUserVisible = isUserVisible;
                    }

                    public String getOffSellReason() {
                        return offSellReason;
                    }

                    public void setOffSellReason(String offSellReason) {
                        this.offSellReason = offSellReason;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public String getImageUrlX() {
                        return imageUrlX;
                    }

                    public void setImageUrlX(String imageUrlX) {
                        this.imageUrlX = imageUrlX;
                    }

                    public int getIdX() {
                        return idX;
                    }

                    public void setIdX(int idX) {
                        this.idX = idX;
                    }

                    public int getStock() {
                        return stock;
                    }

                    public void setStock(int stock) {
                        this.stock = stock;
                    }

                    public int getIsSelling() {
                        return isSelling;
                    }

                    public void setIsSelling(int isSelling) {
                        this.isSelling = isSelling;
                    }

                    public int getOrderNoX() {
                        return orderNoX;
                    }

                    public void setOrderNoX(int orderNoX) {
                        this.orderNoX = orderNoX;
                    }

                    public int getUpc() {
                        return upc;
                    }

                    public void setUpc(int upc) {
                        this.upc = upc;
                    }

                    public int getIsNew() {
                        return isNew;
                    }

                    public void setIsNew(int isNew) {
                        this.isNew = isNew;
                    }

                    public int getIsGameGoods() {
                        return isGameGoods;
                    }

                    public void setIsGameGoods(int isGameGoods) {
                        this.isGameGoods = isGameGoods;
                    }

                    public String getDescsX() {
                        return descsX;
                    }

                    public void setDescsX(String descsX) {
                        this.descsX = descsX;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getSellCount() {
                        return sellCount;
                    }

                    public void setSellCount(int sellCount) {
                        this.sellCount = sellCount;
                    }

                    public int getIsBigSell() {
                        return isBigSell;
                    }

                    public void setIsBigSell(int isBigSell) {
                        this.isBigSell = isBigSell;
                    }

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public void setCategoryId(int categoryId) {
                        this.categoryId = categoryId;
                    }

                    public int getIsHot() {
                        return isHot;
                    }

                    public void setIsHot(int isHot) {
                        this.isHot = isHot;
                    }

                    /**
                     * Returns the stored list directly, possibly null. Its elements are generic
                     * values as described at the field.
                     */
                    public List<?> getGoodsImagesList() {
                        return goodsImagesList;
                    }

                    public void setGoodsImagesList(List<?> goodsImagesList) {
                        this.goodsImagesList = goodsImagesList;
                    }

                    public List<?> getGoodsSpecsList() {
                        return goodsSpecsList;
                    }

                    public void setGoodsSpecsList(List<?> goodsSpecsList) {
                        this.goodsSpecsList = goodsSpecsList;
                    }

                }
            }
        }
    }
}
