/*
 * Mirrors a JSON response as a tree of mutable data holders laid out for Gson, whose
 * SerializedName annotation appears further down. The top level carries status fields and a list
 * of shop records. Each shop carries a list of game entries, each game a list of rules, and each
 * rule one goods record. Data flows one way, from the parsed JSON out through the getters; no
 * method computes, validates or copies anything, and no instance holds a reference back to its
 * parent. Gson matches JSON keys to field names unless an annotation renames them, and leaves
 * absent keys at Java defaults.
 */
package com.eltalin.baidushenghuo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response envelope. With Gson, a missing status key leaves status at 0, so a real 0 cannot be
 * told apart from an absent value, while a missing error key leaves null.
 */
public class HomeShopHuodongBean {

    private String error;
    private int status;
    /**
     * totalCount and size are stored exactly as sent. Nothing ties size to data.size() or to
     * totalCount, so size 10 arriving with a 3-element data list is accepted unchanged.
     */
    private int totalCount;
    private int size;
    /**
     * Null when the key is absent or JSON null, and an empty list for []. Callers must check for
     * null before iterating.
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Hands back the stored list itself, not a copy, so adding or removing through the result
     * changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show
     * through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop record. Primitive int and double fields read 0 when their key is missing, while the
     * boxed id and isSelfPost read null, so the two groups need different checks before use.
     */
    public static class DataBean {

        private String address;
        private String affiche;
        private String alipay;
        private String alipayRealName;
        /**
         * Declared as Object, so under Gson's default handling it receives whatever JSON shape
         * arrives: a String, a Double for any number (5 becomes 5.0), a List, a Map, or null. The
         * same holds for appointAfterTime, autoApplyTime, commentInfos and workDate; check the
         * runtime type before casting.
         */
        private Object applyTime;
        private int appointAfterDate;
        private Object appointAfterTime;
        private int appointmentDate;
        private String appointmentTime;
        private int areaPoint;
        private int autoApply;
        private Object autoApplyTime;
        private int autoClose;
        private String city;
        private int closeDate;
        private Object commentInfos;
        private String county;
        /**
         * A long, so values beyond 2147483647 fit here, unlike updateTime below, which is an int.
         */
        private long createTime;
        private String createUser;
        private int delFlag;
        private String descs;
        private String foodSafeLevel;
        private String geocode;
        /**
         * Boxed Long: a missing or null id stays null, and using getId() where a long is needed
         * then throws NullPointerException. Game entries carry shopId as an int, so matching a
         * game to its shop reads as getId() != null && getId() == game.getShopId(), where the Long
         * unboxes and the int widens to long.
         */
        private Long id;
        private String imageUrl;
        private int isAppointment;
        private int isBill;
        private int isDaoDian;
        private int isLike;
        private int isNewOpen;
        private int isOpen;
        private int isPeiSong;
        private int isRecommend;
        /**
         * Boxed, unlike the neighbouring int flags, so an absent key gives null rather than 0; int
         * x = getIsSelfPost() throws NullPointerException in that case.
         */
        private Integer isSelfPost;
        private int isSeriesSale;
        private int isWork;
        /**
         * The double fields (lat, length, lng, score, startFree, yunfei) keep fractional JSON
         * numbers as sent, so 39.9 stays 39.9. An int field given 39.9 makes Gson throw, because
         * it accepts only integral values for ints.
         */
        private double lat;
        private double length;
        private double lng;
        private int moneyRate;
        private int monthOrderCount;
        private int orderCounts;
        private int orderNo;
        private String ownName;
        private String ownUsername;
        private String province;
        private String region;
        private double score;
        private String shopName;
        /**
         * An int, so a fractional value such as 4.5 in the JSON makes parsing of the whole
         * response fail, while score, a double, would hold 4.5.
         */
        private int star;
        private double startFree;
        private String telephone;
        private String tenpay;
        private String tenpayopenId;
        /**
         * Kept as an int, unlike createTime. If the JSON value falls outside the int range, for
         * example 3000000000, Gson throws rather than truncating, and the whole response fails to
         * parse.
         */
        private int updateTime;
        private String updateUser;
        private Object workDate;
        private String worktime;
        private double yunfei;
        /**
         * Typed element list, so Gson builds one GameListBean per JSON entry; contrast the three
         * List<?> fields that follow.
         */
        private List<GameListBean> gameList;
        /**
         * With an unbounded wildcard Gson has no bean type to build, so entries arrive as generic
         * values: maps for objects, Strings, and Doubles for numbers. Reading them needs casts,
         * and only null can be added through a List<?>. regions and shopImages behave the same
         * way.
         */
        private List<?> shopType;
        private List<?> regions;
        private List<?> shopImages;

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

        public double getLength() {
            return length;
        }

        public void setLength(double length) {
            this.length = length;
        }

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

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        /**
         * May return null, see the field; unbox only after a null check.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Object getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(Object applyTime) {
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

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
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

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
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

        public Object getAppointAfterTime() {
            return appointAfterTime;
        }

        public void setAppointAfterTime(Object appointAfterTime) {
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

        public Object getWorkDate() {
            return workDate;
        }

        public void setWorkDate(Object workDate) {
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

        public Object getAutoApplyTime() {
            return autoApplyTime;
        }

        public void setAutoApplyTime(Object autoApplyTime) {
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

        public int getIsWork() {
            return isWork;
        }

        public void setIsWork(int isWork) {
            this.isWork = isWork;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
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

        /**
         * Returns the stored list itself; it is null when the key is absent, so iterate only after
         * a null check.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<GameListBean> gameList) {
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

        /**
         * One game entry of a shop, together with its rule list. Like its parent, it has only
         * accessors.
         */
        public static class GameListBean {

            private String note;
            private int canEnjoyTimes;
            private int bossType;
            private String shopUsername;
            private String descs;
            private String name;
            /**
             * startTime and endTime are longs, and the code keeps no ordering between them, so an
             * end before the start is stored as is.
             */
            private long startTime;
            private long endTime;
            /**
             * id and shopId are primitive ints, so a missing key reads 0. The parent record's id
             * is a boxed Long, so any comparison needs the null check on the Long first.
             */
            private int id;
            private int shopId;
            private List<RuleListBean> ruleList;
            /**
             * Field order does not matter to Gson; this field maps to the key gameType wherever it
             * is declared.
             */
            private int gameType;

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

            public int getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public void setCanEnjoyTimes(int canEnjoyTimes) {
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

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public List<RuleListBean> getRuleList() {
                return ruleList;
            }

            public void setRuleList(List<RuleListBean> ruleList) {
                this.ruleList = ruleList;
            }

            /**
             * One rule of a game. It embeds a full goods record in goodsInfo alongside the plain
             * goodsId, and nothing checks that goodsId equals that record's idX.
             */
            public static class RuleListBean {

                private int award;
                private String descs;
                private int goodsId;
                /**
                 * Mapped to GoodsInfoBean; null if the key is missing or null, so a call such as
                 * getGoodsInfo().getPrice() needs a guard.
                 */
                private GoodsInfoBean goodsInfo;
                private String name;
                /**
                 * Gson matches the JSON key pId by this field name. The accessors being named
                 * getPId and setPId does not affect the mapping, but renaming the field would.
                 */
                private int pId;
                private int id;
                private int rang;
                private String note;

                public GoodsInfoBean getGoodsInfo() {
                    return goodsInfo;
                }

                public void setGoodsInfo(GoodsInfoBean goodsInfo) {
                    this.goodsInfo = goodsInfo;
                }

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

                public int getAward() {
                    return award;
                }

                public void setAward(int award) {
                    this.award = award;
                }

                public int getGoodsId() {
                    return goodsId;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }


                /**
                 * Returns 0 when the key was absent, since the field is a primitive int.
                 */
                public int getPId() {
                    return pId;
                }

                public void setPId(int pId) {
                    this.pId = pId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getRang() {
                    return rang;
                }

                public void setRang(int rang) {
                    this.rang = rang;
                }

                /**
                 * The goods record of a rule. Five fields carry SerializedName so that the Java
                 * name, ending in X, differs from the JSON key, which is the plain name.
                 */
                public static class GoodsInfoBean {
                    private int baseCategoryId;
                    private int offSellDate;
                    private int isMultiSpecs;
                    private int isUserVisible;
                    private String offSellReason;
                    /**
                     * price and originalPrice are ints, so a value such as 12.5 in the JSON fails
                     * parsing. Nothing relates the two; a price above originalPrice is accepted.
                     */
                    private int price;
                    /**
                     * stock and sellCount are stored as sent; a negative number is not rejected.
                     */
                    private int stock;
                    private int isSelling;
                    /**
                     * Reads and writes the JSON key orderNo. Dropping the annotation would make
                     * Gson look for orderNoX instead, leaving this field at 0 on every parse. The
                     * same holds for descsX, imageUrlX, isRecommendX and idX below.
                     */
                    @SerializedName("orderNo")
                    private int orderNoX;
                    /**
                     * An int, so a value above 2147483647 makes Gson throw instead of storing it.
                     */
                    private int upc;
                    private int isNew;
                    private int isGameGoods;
                    /**
                     * This field already claims the key descs, so adding another field named descs
                     * to this class would make Gson reject the class with an exception for a
                     * duplicate JSON name.
                     */
                    @SerializedName("descs")
                    private String descsX;
                    private String name;
                    private int sellCount;
                    private int isBigSell;
                    private int categoryId;
                    private int isHot;
                    /**
                     * Wildcard lists: entries arrive as generic parsed values rather than beans,
                     * and the field is null when the key is missing.
                     */
                    private List<?> goodsImagesList;
                    private List<?> goodsSpecsList;
                    private int originalPrice;
                    /**
                     * No annotation, so it maps to the key imageUrlB, separate from imageUrlX,
                     * which reads imageUrl.
                     */
                    private String imageUrlB;
                    private String note;
                    @SerializedName("imageUrl")
                    private String imageUrlX;
                    @SerializedName("isRecommend")
                    private int isRecommendX;
                    /**
                     * Reads the key id; a missing id reads 0, which cannot be told apart from a
                     * real 0.
                     */
                    @SerializedName("id")
                    private int idX;

                    /**
                     * Accessor names follow the Java field, not the JSON key, so code reading
                     * isRecommend from this record calls getIsRecommendX().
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

                    public int getOriginalPrice() {
                        return originalPrice;
                    }

                    public void setOriginalPrice(int originalPrice) {
                        this.originalPrice = originalPrice;
                    }

                    public String getImageUrlB() {
                        return imageUrlB;
                    }

                    public void setImageUrlB(String imageUrlB) {
                        this.imageUrlB = imageUrlB;
                    }

                    public int getBaseCategoryId() {
                        return baseCategoryId;
                    }

                    public void setBaseCategoryId(int baseCategoryId) {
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

                    public int getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    /**
                     * Returns the value of the JSON key imageUrl, not imageUrlX.
                     */
                    public String getImageUrlX() {
                        return imageUrlX;
                    }

                    public void setImageUrlX(String imageUrlX) {
                        this.imageUrlX = imageUrlX;
                    }

                    /**
                     * Returns the value of the JSON key id; see the note on goodsId in the
                     * enclosing rule.
                     */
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

                    /**
                     * Returns the value of the JSON key orderNo.
                     */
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
                     * Returns the stored wildcard list without copying; elements are generic
                     * parsed values, and the list may be null.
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

                    /**
                     * Stores the caller's list without copying, so later changes to that list show
                     * through this bean. When Gson serializes the bean, null fields are skipped by
                     * default.
                     */
                    public void setGoodsSpecsList(List<?> goodsSpecsList) {
                        this.goodsSpecsList = goodsSpecsList;
                    }

                }
            }
        }
    }
}
