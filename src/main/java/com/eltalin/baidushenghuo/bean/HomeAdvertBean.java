/*
 * Holds, in plain fields with getters and setters, a status and error envelope whose data list
 * carries entries. Each entry has its own location, link and image fields and may also hold a
 * goods record, a shop-type record and a shop record. No method computes or checks anything: each
 * getter returns the field as stored and each setter overwrites it. Every rule about which fields
 * are present or consistent therefore lives in the code that fills and reads these objects. Lists
 * and nested objects are stored and returned by reference, without copying. The nested classes are
 * static, so each can be created on its own without an enclosing instance.
 */
package com.eltalin.baidushenghuo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * status, error and the payload list sit side by side and nothing here ties them together. A
 * non-null error does not empty data, and a null data does not set error.
 */
public class HomeAdvertBean {

    private String error;
    private int status;
    /**
     * size is stored apart from data and no code keeps it equal to data.size(). A loop bounded by
     * size over a shorter list throws IndexOutOfBoundsException.
     */
    private int size;
    /**
     * Null until setData is called, so code iterating it has to handle null as well as an empty
     * list.
     */
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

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

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's contents for every other holder of it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference without copying, so later changes the caller makes to
     * that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list. goodsInfo, shopTypeInfo and shopInfo start as null and stay null
     * unless their setters are called, so any of them may be absent.
     */
    public static class DataBean{

        private GoodsInfoBean goodsInfo;
        /**
         * Boxed Long rather than long, so an absent value stays null. Assigning getCreateTime() to
         * a long then throws NullPointerException, and the same holds for the other boxed fields
         * here.
         */
        private Long createTime;
        private ShopTypeInfoBean shopTypeInfo;
        /**
         * These province, city and county fields belong to the entry itself. ShopInfoBean has its
         * own fields of the same names, and nothing keeps the two sets equal.
         */
        private String city;
        /**
         * isLink, linkType and type are Integer, so each can be null as well as any number.
         * Comparing two of these values with == compares object identity, so equals, or unboxing
         * after a null check, compares their values.
         */
        private Integer isLink;
        /**
         * orderNo is a String here, while ShopTypeInfoBean and ShopInfoBean declare fields of the
         * same name as Long and int, so the three need conversion to be compared or copied.
         */
        private String orderNo;
        private String link;
        private Integer linkType;
        private Integer type;
        /**
         * id is a boxed Long and may be null, whereas ShopInfoBean uses a primitive int id that
         * reads as 0 when unset.
         */
        private Long id;
        private String imageUrl;
        private ShopInfoBean shopInfo;
        private String descs;
        private String province;
        private String county;

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public ShopTypeInfoBean getShopTypeInfo() {
            return shopTypeInfo;
        }

        public void setShopTypeInfo(ShopTypeInfoBean shopTypeInfo) {
            this.shopTypeInfo = shopTypeInfo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Returns the Integer as stored. An expression such as getIsLink() == 1 auto-unboxes it
         * and throws NullPointerException when the field is null.
         */
        public Integer getIsLink() {
            return isLink;
        }

        public void setIsLink(Integer isLink) {
            this.isLink = isLink;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public Integer getLinkType() {
            return linkType;
        }

        public void setLinkType(Integer linkType) {
            this.linkType = linkType;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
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

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        /**
         * Goods record nested in an entry. Every field is a boxed type or a String, so a freshly
         * constructed instance has all fields null rather than zero.
         */
        public static class GoodsInfoBean {

            private Long id;
            private String name;
            private Long categoryId;
            private String descs;
            /**
             * price and originalPrice are independent Double values, and no code here orders them
             * or requires either to be present.
             */
            private Double price;
            private Double originalPrice;
            private String imageUrl;
            /**
             * imageUrlB is a separate string from imageUrl, and neither getter falls back to the
             * other when one is null.
             */
            private String imageUrlB;
            private Integer stock;
            /**
             * sellCount is a Long while stock is an Integer. Copying sellCount into an int needs a
             * narrowing cast, which wraps any value above 2147483647.
             */
            private Long sellCount;
            private Integer isSelling;
            private Integer isMultiSpecs;
            private Long markId;


            public Long getMarkId() {
                return markId;
            }

            public void setMarkId(Long markId) {
                this.markId = markId;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(Long categoryId) {
                this.categoryId = categoryId;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public Double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(Double originalPrice) {
                this.originalPrice = originalPrice;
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

            public Integer getStock() {
                return stock;
            }

            public void setStock(Integer stock) {
                this.stock = stock;
            }

            public Long getSellCount() {
                return sellCount;
            }

            public void setSellCount(Long sellCount) {
                this.sellCount = sellCount;
            }

            public Integer getIsSelling() {
                return isSelling;
            }

            public void setIsSelling(Integer isSelling) {
                this.isSelling = isSelling;
            }

            public Integer getIsMultiSpecs() {
                return isMultiSpecs;
            }

            public void setIsMultiSpecs(Integer isMultiSpecs) {
                this.isMultiSpecs = isMultiSpecs;
            }
        }

        /**
         * Shop-type record. Of the five classes in this file it alone implements Serializable, and
         * every field is a String or a boxed number, so an instance can be written with Java
         * serialization by itself. No serialVersionUID is declared, so the JVM computes one from
         * the class's shape. Adding, removing or retyping a field changes that value, and earlier
         * serialized instances then fail to deserialize with InvalidClassException.
         */
        public static class ShopTypeInfoBean implements Serializable {

            private Long id;
            private String name;
            private String descs;
            private String imageUrl;
            /**
             * isLink here shares its name with DataBean's isLink but is a separate field, and the
             * two values are not kept in step.
             */
            private Integer isLink;
            private Long orderNo;
            private Integer type;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
            }

            public Integer getIsLink() {
                return isLink;
            }

            public void setIsLink(Integer isLink) {
                this.isLink = isLink;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }
        }

        /**
         * Shop record. Unlike the other nested classes, most of its fields are primitives, so a
         * new instance reads 0 or 0.0 for them and a zero cannot be told apart from a value that
         * was never set. Only startFree and yunfei are boxed Doubles that can be null. The String,
         * Object and List fields start as null.
         */
        public static class ShopInfoBean {

            /**
             * star and score are plain ints, and neither setter checks a range, so any int,
             * negatives included, is stored as given.
             */
            private int star;
            private int id;
            private String appointAfterTime;
            private String appointmentTime;
            private String address;
            private String alipay;
            private String alipayRealName;
            /**
             * applyTime and autoApplyTime are typed Object, so callers test the runtime type with
             * instanceof before casting; a wrong cast throws ClassCastException.
             */
            private Object applyTime;
            private int autoApply;
            private int autoClose;
            private Object autoApplyTime;
            private String worktime;
            /**
             * createTime is a long but updateTime is an int. An int holds at most 2147483647, so
             * copying createTime into updateTime needs a narrowing cast that wraps larger values.
             */
            private long createTime;
            private String county;
            private String descs;
            private String geocode;
            private String imageUrl;
            /**
             * The is-prefixed flags are ints rather than booleans. Their setters accept any int,
             * and nothing in this class gives a meaning to particular values.
             */
            private int isAppointment;
            private int isBill;
            private int isDaoDian;
            private int isNewOpen;
            private int isLike;
            private int isOpen;
            private int isRecommend;
            private int isWork;
            private int isPeiSong;
            private int areaPoint;
            /**
             * lat and lng are primitive doubles, so an unset position reads as 0.0, 0.0 rather
             * than null. Code placing the shop by coordinates cannot tell that apart from a real
             * position at those values.
             */
            private double lat;
            private double lng;
            private int orderCounts;
            private String province;
            private int score;
            private String region;
            private int closeDate;
            private String shopName;
            /**
             * startFree is a Double and can be null, as can yunfei below. Unboxing either into a
             * double while it is null throws NullPointerException.
             */
            private Double startFree;
            private String tenpayopenId;
            private String telephone;
            private int updateTime;
            private Double yunfei;
            private String ownUsername;
            private String ownName;
            private String tenpay;
            private String affiche;
            private int isSeriesSale;
            private String createUser;
            private String updateUser;
            private int orderNo;
            private int delFlag;
            /**
             * shopType and shopImages are wildcard lists, so their elements come back as Object
             * and need a cast. Nothing in this class fixes the element type.
             */
            private List<?> shopType;
            private List<?> shopImages;
            private String workDate;


            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public int getIsPeiSong() {
                return isPeiSong;
            }

            public void setIsPeiSong(int isPeiSong) {
                this.isPeiSong = isPeiSong;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getAutoClose() {
                return autoClose;
            }

            public void setAutoClose(int autoClose) {
                this.autoClose = autoClose;
            }

            /**
             * Reads city, whose field is declared further down among the methods. Java lets a
             * method use a field declared later in the class body.
             */
            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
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

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public String getWorkDate() {
                return workDate;
            }

            public void setWorkDate(String workDate) {
                this.workDate = workDate;
            }

            /**
             * city is declared here between accessor pairs rather than with the other fields
             * above. It is an ordinary instance field and starts as null like the other Strings.
             */
            private String city;

            public int getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(int updateTime) {
                this.updateTime = updateTime;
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

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(String appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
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

            public String getAppointAfterTime() {
                return appointAfterTime;
            }

            public void setAppointAfterTime(String appointAfterTime) {
                this.appointAfterTime = appointAfterTime;
            }

            public Double getYunfei() {
                return yunfei;
            }

            public void setYunfei(Double yunfei) {
                this.yunfei = yunfei;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public int getDelFlag() {
                return delFlag;
            }

            /**
             * delFlag is stored and returned like any other int, and no accessor here filters
             * records or reacts to its value.
             */
            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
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

            public String getAffiche() {
                return affiche;
            }

            public void setAffiche(String affiche) {
                this.affiche = affiche;
            }

            /**
             * Returns whatever object was set, with no conversion, and null if it was never set.
             */
            public Object getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(Object applyTime) {
                this.applyTime = applyTime;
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

            /**
             * Returns a primitive int id, which is 0 when never set, unlike the nullable Long ids
             * of DataBean and GoodsInfoBean.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAlipayRealName() {
                return alipayRealName;
            }

            public void setAlipayRealName(String alipayRealName) {
                this.alipayRealName = alipayRealName;
            }

            public String getTenpay() {
                return tenpay;
            }

            public void setTenpay(String tenpay) {
                this.tenpay = tenpay;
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

            public int getIsBill() {
                return isBill;
            }

            public void setIsBill(int isBill) {
                this.isBill = isBill;
            }

            public int getCloseDate() {
                return closeDate;
            }

            public void setCloseDate(int closeDate) {
                this.closeDate = closeDate;
            }

            public int getStar() {
                return star;
            }

            public void setStar(int star) {
                this.star = star;
            }

            public int getIsAppointment() {
                return isAppointment;
            }

            public void setIsAppointment(int isAppointment) {
                this.isAppointment = isAppointment;
            }

            public int getOrderCounts() {
                return orderCounts;
            }

            public void setOrderCounts(int orderCounts) {
                this.orderCounts = orderCounts;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public Double getStartFree() {
                return startFree;
            }

            public void setStartFree(Double startFree) {
                this.startFree = startFree;
            }

            public int getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(int orderNo) {
                this.orderNo = orderNo;
            }

            public String getAlipay() {
                return alipay;
            }

            public void setAlipay(String alipay) {
                this.alipay = alipay;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Object getAutoApplyTime() {
                return autoApplyTime;
            }

            public void setAutoApplyTime(Object autoApplyTime) {
                this.autoApplyTime = autoApplyTime;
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

            /**
             * Returns the stored list itself rather than a copy, so changes made through it alter
             * this shop record.
             */
            public List<?> getShopImages() {
                return shopImages;
            }

            public void setShopImages(List<?> shopImages) {
                this.shopImages = shopImages;
            }

            public List<?> getShopType() {
                return shopType;
            }

            /**
             * Stores the caller's list by reference. null is accepted, and getShopType then
             * returns null.
             */
            public void setShopType(List<?> shopType) {
                this.shopType = shopType;
            }
        }
    }
}
