/*
 * Holds one nested record as plain objects. The outer class carries a status code, an error string
 * and one InfoBean. InfoBean carries many scalar fields, three lists (image groups, games, types)
 * and one comment object. Values only go in through setters and come back out through getters, and
 * nothing is computed, checked or converted, except that three ShopTypeBean getters turn a null
 * Integer into 0. Every setter in InfoBean, GameListBean and RuleListBean returns its own object
 * so calls can be chained; the other classes mostly use void setters. Lists and nested objects are
 * stored and returned by reference, so a caller holding one shares state with the bean.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * Outer wrapper around a single InfoBean. Its setters return void, so, unlike InfoBean, its calls
 * cannot be chained.
 */
public class ShopInfoBean {

    /**
     * A primitive int, so it reads 0 both when it was never set and when it was set to 0; the two
     * cases cannot be told apart from here.
     */
    private int status;
    /**
     * Stays null until setInfo is called, so a caller must check it before reading any nested
     * field, or getInfo().getShopName() throws NullPointerException.
     */
    private InfoBean info;
    /**
     * Plain string, null until set; nothing here ties its value to status, so both may be set at
     * once or neither.
     */
    private String error;

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int; no range or known set of codes is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Stores the given reference as is, so later changes made through that InfoBean reference show
     * up here too.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Pure data holder with boxed fields and chaining setters. Every setter returns this, so a
     * value is built as new InfoBean().setId(7L).setLat(1.5).setLng(2.5). Each call there returns
     * the same object, and the last call also returns it.
     */
    public static class InfoBean {

        /**
         * Every field here uses a wrapper type (String, Integer, Long, Double), so an absent value
         * stays null instead of 0. Assigning a getter result to a primitive, as in int open =
         * info.getIsOpen(), throws NullPointerException while that field is null.
         */
        private String county;
        private String address;
        private String shopName;
        /**
         * The Integer fields whose names start with "is" or "has" take any int or null; no method
         * limits them to 0 and 1 or reads them as booleans.
         */
        private Integer isSeriesSale;
        /**
         * The Double fields are stored exactly as given. No method adds, rounds or compares them,
         * so sign and range rules must be kept by callers.
         */
        private Double yunfei;
        private String descs;
        private Double packetPrice;
        private String worktime;
        private String telephone;
        private String geocode;
        private String createUser;
        /**
         * Long, not int, so values above Integer.MAX_VALUE (2147483647) fit without overflow.
         */
        private Long orderNo;
        private String appointmentTime;
        private String alipay;
        private Integer delFlag;
        private String updateUser;
        private Integer closeDate;
        private Integer isBill;
        private String ownUsername;
        private Integer isWork;
        private Integer orderCounts;
        private Integer isAppointment;
        private Integer isOpen;
        private Double startFree;
        /**
         * lat sits here, but its partner lng is declared much further down the class. Both are
         * separate Doubles, and nothing checks that they or geocode agree.
         */
        private Double lat;
        private String ownName;
        private String tenpay;
        private String province;
        private Integer isNewOpen;
        private Integer isDaoDian;
        private String alipayRealName;
        /**
         * Boxed Long id; a freshly built InfoBean has a null id until setId is called.
         */
        private Long id;
        private String city;
        private Integer autoClose;
        private Integer areaPoint;
        private Integer isPeiSong;
        private Integer score;
        private String affiche;
        private String imageUrl;
        private Integer autoApply;
        private String tenpayopenId;
        private Long createTime;
        private Integer hasCanJu;
        private Double canJuPrice;
        private String appointAfterTime;
        private Integer appointAfterDate;
        /**
         * The fields ending in "Lang" are independent of the same-named fields without the suffix.
         * Setting shopName leaves shopNameLang unchanged, and the reverse is also true.
         */
        private String descsLang;
        private String afficheLang;
        private String addressLang;
        private String ownNameLang;
        private String shopNameLang;
        /**
         * These four Doubles follow the same rule as the others: null until set, and never
         * validated or combined by this class.
         */
        private Double freeYunFei;
        private Double oneKmCost;
        private Double withinDistance;
        private Double fixedCost;

        /**
         * Returns null if setFixedCost was never called; callers that do arithmetic must handle
         * that first.
         */
        public Double getFixedCost() {
            return fixedCost;
        }

        /**
         * Returns this rather than void, which is what allows chaining. Changing any of these
         * setters to void would break callers that chain them.
         */
        public InfoBean setFixedCost(Double fixedCost) {
            this.fixedCost = fixedCost;
            return this;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public InfoBean setWithinDistance(Double withinDistance) {
            this.withinDistance = withinDistance;
            return this;
        }

        public Double getOneKmCost() {
            return oneKmCost;
        }

        public InfoBean setOneKmCost(Double oneKmCost) {
            this.oneKmCost = oneKmCost;
            return this;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public InfoBean setFreeYunFei(Double freeYunFei) {
            this.freeYunFei = freeYunFei;
            return this;
        }

        public String getShopNameLang() {
            return shopNameLang;
        }

        public InfoBean setShopNameLang(String shopNameLang) {
            this.shopNameLang = shopNameLang;
            return this;
        }

        public String getOwnNameLang() {
            return ownNameLang;
        }

        public InfoBean setOwnNameLang(String ownNameLang) {
            this.ownNameLang = ownNameLang;
            return this;
        }

        public String getAddressLang() {
            return addressLang;
        }

        public InfoBean setAddressLang(String addressLang) {
            this.addressLang = addressLang;
            return this;
        }

        public String getDescsLang() {
            return descsLang;
        }

        public InfoBean setDescsLang(String descsLang) {
            this.descsLang = descsLang;
            return this;
        }

        public String getAfficheLang() {
            return afficheLang;
        }

        public InfoBean setAfficheLang(String afficheLang) {
            this.afficheLang = afficheLang;
            return this;
        }

        public Integer getAppointAfterDate() {
            return appointAfterDate;
        }

        public InfoBean setAppointAfterDate(Integer appointAfterDate) {
            this.appointAfterDate = appointAfterDate;
            return this;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public InfoBean setAppointAfterTime(String appointAfterTime) {
            this.appointAfterTime = appointAfterTime;
            return this;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public InfoBean setCanJuPrice(Double canJuPrice) {
            this.canJuPrice = canJuPrice;
            return this;
        }

        public Integer getHasCanJu() {
            return hasCanJu;
        }

        public InfoBean setHasCanJu(Integer hasCanJu) {
            this.hasCanJu = hasCanJu;
            return this;
        }

        /**
         * Returns the raw Long as stored; no conversion to a date or time type happens here.
         */
        public Long getCreateTime() {
            return createTime;
        }

        public InfoBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getTenpayopenId() {
            return tenpayopenId;
        }

        public InfoBean setTenpayopenId(String tenpayopenId) {
            this.tenpayopenId = tenpayopenId;
            return this;
        }

        public Integer getAutoApply() {
            return autoApply;
        }

        public InfoBean setAutoApply(Integer autoApply) {
            this.autoApply = autoApply;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public InfoBean setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public String getAffiche() {
            return affiche;
        }

        public InfoBean setAffiche(String affiche) {
            this.affiche = affiche;
            return this;
        }

        public Integer getScore() {
            return score;
        }

        public InfoBean setScore(Integer score) {
            this.score = score;
            return this;
        }

        public Integer getIsPeiSong() {
            return isPeiSong;
        }

        public InfoBean setIsPeiSong(Integer isPeiSong) {
            this.isPeiSong = isPeiSong;
            return this;
        }

        /**
         * Reads lng, which is declared after the accessors; Java resolves fields regardless of
         * where they appear in the class.
         */
        public Double getLng() {
            return lng;
        }

        public InfoBean setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Integer getAreaPoint() {
            return areaPoint;
        }

        public InfoBean setAreaPoint(Integer areaPoint) {
            this.areaPoint = areaPoint;
            return this;
        }

        public Integer getAutoClose() {
            return autoClose;
        }

        public InfoBean setAutoClose(Integer autoClose) {
            this.autoClose = autoClose;
            return this;
        }

        public String getCity() {
            return city;
        }

        public InfoBean setCity(String city) {
            this.city = city;
            return this;
        }

        public Long getId() {
            return id;
        }

        public InfoBean setId(Long id) {
            this.id = id;
            return this;
        }

        public String getAlipayRealName() {
            return alipayRealName;
        }

        public InfoBean setAlipayRealName(String alipayRealName) {
            this.alipayRealName = alipayRealName;
            return this;
        }

        public Integer getIsDaoDian() {
            return isDaoDian;
        }

        public InfoBean setIsDaoDian(Integer isDaoDian) {
            this.isDaoDian = isDaoDian;
            return this;
        }

        public Integer getIsNewOpen() {
            return isNewOpen;
        }

        public InfoBean setIsNewOpen(Integer isNewOpen) {
            this.isNewOpen = isNewOpen;
            return this;
        }

        public String getTenpay() {
            return tenpay;
        }

        public InfoBean setTenpay(String tenpay) {
            this.tenpay = tenpay;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public InfoBean setProvince(String province) {
            this.province = province;
            return this;
        }

        public Double getLat() {
            return lat;
        }

        public InfoBean setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public String getOwnName() {
            return ownName;
        }

        public InfoBean setOwnName(String ownName) {
            this.ownName = ownName;
            return this;
        }

        public Integer getCloseDate() {
            return closeDate;
        }

        public InfoBean setCloseDate(Integer closeDate) {
            this.closeDate = closeDate;
            return this;
        }

        public Integer getIsBill() {
            return isBill;
        }

        public InfoBean setIsBill(Integer isBill) {
            this.isBill = isBill;
            return this;
        }

        public String getOwnUsername() {
            return ownUsername;
        }

        public InfoBean setOwnUsername(String ownUsername) {
            this.ownUsername = ownUsername;
            return this;
        }

        public Integer getIsWork() {
            return isWork;
        }

        public InfoBean setIsWork(Integer isWork) {
            this.isWork = isWork;
            return this;
        }

        public Integer getOrderCounts() {
            return orderCounts;
        }

        public InfoBean setOrderCounts(Integer orderCounts) {
            this.orderCounts = orderCounts;
            return this;
        }

        public Integer getIsAppointment() {
            return isAppointment;
        }

        public InfoBean setIsAppointment(Integer isAppointment) {
            this.isAppointment = isAppointment;
            return this;
        }

        public Integer getIsOpen() {
            // Still null for an InfoBean whose isOpen was never set, so a check such as
            // getIsOpen() == 1 throws NullPointerException on auto-unboxing.
            return isOpen;
        }

        public InfoBean setIsOpen(Integer isOpen) {
            this.isOpen = isOpen;
            return this;
        }

        public Double getStartFree() {
            return startFree;
        }

        public InfoBean setStartFree(Double startFree) {
            this.startFree = startFree;
            return this;
        }

        public String getGeocode() {
            return geocode;
        }

        public InfoBean setGeocode(String geocode) {
            this.geocode = geocode;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public InfoBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Long getOrderNo() {
            return orderNo;
        }

        public InfoBean setOrderNo(Long orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public InfoBean setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
            return this;
        }

        public String getAlipay() {
            return alipay;
        }

        public InfoBean setAlipay(String alipay) {
            this.alipay = alipay;
            return this;
        }

        public String getCounty() {
            return county;
        }

        public InfoBean setCounty(String county) {
            this.county = county;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public InfoBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getShopName() {
            return shopName;
        }

        public InfoBean setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        public Integer getIsSeriesSale() {
            return isSeriesSale;
        }

        public InfoBean setIsSeriesSale(Integer isSeriesSale) {
            this.isSeriesSale = isSeriesSale;
            return this;
        }

        public Double getYunfei() {
            return yunfei;
        }

        public InfoBean setYunfei(Double yunfei) {
            this.yunfei = yunfei;
            return this;
        }

        public String getWorktime() {
            return worktime;
        }

        public InfoBean setWorktime(String worktime) {
            this.worktime = worktime;
            return this;
        }

        public String getTelephone() {
            return telephone;
        }

        public InfoBean setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public InfoBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public Integer getDelFlag() {
            return delFlag;
        }

        public InfoBean setDelFlag(Integer delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public InfoBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public InfoBean setPacketPrice(Double packetPrice) {
            this.packetPrice = packetPrice;
            return this;
        }

        /**
         * Returns the stored list itself, not a copy. Adding to or clearing the result changes
         * this bean's list; it is null if setShopImages was never called.
         */
        public List<ShopImagesBean> getShopImages() {
            return shopImages;
        }

        /**
         * Keeps the caller's list reference, so that list and the bean stay linked after the call.
         */
        public InfoBean setShopImages(List<ShopImagesBean> shopImages) {
            this.shopImages = shopImages;
            return this;
        }

        /**
         * Same by-reference rule as getShopImages; the returned list is the bean's own, or null.
         */
        public List<ShopTypeBean> getShopType() {
            return shopType;
        }

        public InfoBean setShopType(List<ShopTypeBean> shopType) {
            this.shopType = shopType;
            return this;
        }

        /**
         * Returns the stored game list reference, or null when none was set; an empty list and an
         * unset list are different states.
         */
        public List<GameListBean> getGameList() {
            return gameList;
        }

        public InfoBean setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
            return this;
        }

        /**
         * A single CommentInfosBean, not a list, so only one comment object is held per InfoBean.
         */
        public CommentInfosBean getCommentInfos() {
            return commentInfos;
        }

        public InfoBean setCommentInfos(CommentInfosBean commentInfos) {
            this.commentInfos = commentInfos;
            return this;
        }

        /**
         * The field that getLng and setLng read and write; its position here changes nothing at
         * runtime.
         */
        private Double lng;

        /**
         * The three list fields and commentInfos start as null. Nothing creates empty lists, so
         * iterating without a null check throws NullPointerException.
         */
        private List<ShopImagesBean> shopImages;
        private List<GameListBean> gameList;
        private List<ShopTypeBean> shopType;
        private CommentInfosBean commentInfos;

        /**
         * Groups a name with its own list of ImagesBean entries. Only setId returns this, so new
         * ShopImagesBean().setId(3L).setName("a") compiles, but nothing can be chained after
         * setName, because it returns void.
         */
        public static class ShopImagesBean {

            private Long id;
            private String name;
            private List<ImagesBean> images;

            public Long getId() {
                return id;
            }

            /**
             * The one chaining setter in this class; it returns the same ShopImagesBean so a void
             * setter can follow it.
             */
            public ShopImagesBean setId(Long id) {
                this.id = id;
                return this;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            /**
             * Stores the given list by reference; later edits through the caller's reference are
             * visible through getImages.
             */
            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            /**
             * Smallest leaf: an id and a url string, both null until set, with void setters.
             */
            public static class ImagesBean {

                private Long id;
                private String url;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Holds one game entry with its rules. Fields and accessors are interleaved here, but
         * every setter returns this, so any of them can be chained in any order.
         */
        public static class GameListBean {

            private String descs;
            private String name;

            private Long id;

            public Long getId() {
                return id;
            }

            public GameListBean setId(Long id) {
                this.id = id;
                return this;
            }

            /**
             * Nothing in this class links shopId to InfoBean's id; any matching between them
             * happens outside.
             */
            private Long shopId;

            public Long getShopId() {
                return shopId;
            }

            public GameListBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            /**
             * startTime and endTime are independent Longs; no check requires start to be before
             * end or either to be set.
             */
            private Long startTime;
            private Long endTime;

            /**
             * Nested list of rules, held by reference and null until setRuleList is called.
             */
            private List<RuleListBean> ruleList;

            public List<RuleListBean> getRuleList() {
                return ruleList;
            }

            /**
             * Stores the caller's list itself, so RuleListBean objects added to it later also
             * appear through getRuleList.
             */
            public GameListBean setRuleList(List<RuleListBean> ruleList) {
                this.ruleList = ruleList;
                return this;
            }

            public String getDescs() {
                return descs;
            }

            public GameListBean setDescs(String descs) {
                this.descs = descs;
                return this;
            }

            public String getName() {
                return name;
            }

            public GameListBean setName(String name) {
                this.name = name;
                return this;
            }

            public Long getStartTime() {
                return startTime;
            }

            public GameListBean setStartTime(Long startTime) {
                this.startTime = startTime;
                return this;
            }

            public Long getEndTime() {
                return endTime;
            }

            public GameListBean setEndTime(Long endTime) {
                this.endTime = endTime;
                return this;
            }

            private String shopUsername;
            private Integer bossType;
            /**
             * Long value held as given; nothing here counts down or compares it.
             */
            private Long canEnjoyTimes;

            private String note;
            private Integer gameType;

            public Integer getGameType() {
                return gameType;
            }

            public GameListBean setGameType(Integer gameType) {
                this.gameType = gameType;
                return this;
            }

            public String getNote() {
                return note;
            }

            public GameListBean setNote(String note) {
                this.note = note;
                return this;
            }

            public Long getCanEnjoyTimes() {
                return canEnjoyTimes;
            }

            public GameListBean setCanEnjoyTimes(Long canEnjoyTimes) {
                this.canEnjoyTimes = canEnjoyTimes;
                return this;
            }

            public Integer getBossType() {
                return bossType;
            }

            public GameListBean setBossType(Integer bossType) {
                this.bossType = bossType;
                return this;
            }

            public String getShopUsername() {
                return shopUsername;
            }

            public GameListBean setShopUsername(String shopUsername) {
                this.shopUsername = shopUsername;
                return this;
            }

            /**
             * One rule inside a game. Three separate Double fields (award, platformAward,
             * shopAward) sit side by side; no method sums them or checks that they agree.
             */
            public static class RuleListBean{
                private Long id;
                private Double award;
                private String descs;
                private Long goodsId;
                private String name;
                private Double platformAward;
                /**
                 * Stored as a Double and never compared with anything here; the name rang is used
                 * as written.
                 */
                private Double rang;
                /**
                 * Boxed Long, so it stays null until setpId is called.
                 */
                private Long pId;
                private Double shopAward;
                private String note;

                public String getNote() {
                    return note;
                }

                public RuleListBean setNote(String note) {
                    this.note = note;
                    return this;
                }

                public Double getShopAward() {
                    return shopAward;
                }

                public RuleListBean setShopAward(Double shopAward) {
                    this.shopAward = shopAward;
                    return this;
                }

                public String getDescs() {
                    return descs;
                }

                public RuleListBean setDescs(String descs) {
                    this.descs = descs;
                    return this;
                }

                public Double getAward() {
                    return award;
                }

                public RuleListBean setAward(Double award) {
                    this.award = award;
                    return this;
                }

                public Long getGoodsId() {
                    return goodsId;
                }

                public RuleListBean setGoodsId(Long goodsId) {
                    this.goodsId = goodsId;
                    return this;
                }

                public Double getPlatformAward() {
                    return platformAward;
                }

                public RuleListBean setPlatformAward(Double platformAward) {
                    this.platformAward = platformAward;
                    return this;
                }

                public String getName() {
                    return name;
                }

                public RuleListBean setName(String name) {
                    this.name = name;
                    return this;
                }

                /**
                 * The accessor keeps the lowercase p of the field name pId, so callers must call
                 * getpId and setpId exactly as spelled.
                 */
                public Long getpId() {
                    return pId;
                }

                public RuleListBean setpId(Long pId) {
                    this.pId = pId;
                    return this;
                }

                public Long getId() {
                    return id;
                }

                public RuleListBean setId(Long id) {
                    this.id = id;
                    return this;
                }

                public Double getRang() {
                    return rang;
                }

                public RuleListBean setRang(Double rang) {
                    this.rang = rang;
                    return this;
                }
            }
        }

        /**
         * Single comment record with void setters. Its own id and createTime are separate from
         * InfoBean's fields of the same names.
         */
        public static class CommentInfosBean {

            private Long id;
            private String name;
            private String comment;
            /**
             * Integer with no range check; any int or null can be stored.
             */
            private Integer star;
            /**
             * Integer, not boolean, and null until set; nothing here interprets it.
             */
            private Integer isUnknownName;
            private String signPhoto;
            /**
             * Four fixed image slots rather than a list. Each one is set and read on its own, and
             * unused slots stay null.
             */
            private String image1Url;
            private String image2Url;
            private String image3Url;
            private String image4Url;
            private Long createTime;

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

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public Integer getStar() {
                return star;
            }

            public void setStar(Integer star) {
                this.star = star;
            }

            public Integer getIsUnknownName() {
                return isUnknownName;
            }

            public void setIsUnknownName(Integer isUnknownName) {
                this.isUnknownName = isUnknownName;
            }

            public String getSignPhoto() {
                return signPhoto;
            }

            public void setSignPhoto(String signPhoto) {
                this.signPhoto = signPhoto;
            }

            public String getImage1Url() {
                return image1Url;
            }

            public void setImage1Url(String image1Url) {
                this.image1Url = image1Url;
            }

            public String getImage2Url() {
                return image2Url;
            }

            public void setImage2Url(String image2Url) {
                this.image2Url = image2Url;
            }

            public String getImage3Url() {
                return image3Url;
            }

            public void setImage3Url(String image3Url) {
                this.image3Url = image3Url;
            }

            public String getImage4Url() {
                return image4Url;
            }

            public void setImage4Url(String image4Url) {
                this.image4Url = image4Url;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Unlike the other nested classes, three fields here (isLink, linkType, type) are stored
         * as Integer but read and written as int. A caller never sees null for them, even though
         * the fields start as null.
         */
        public static class ShopTypeBean {

            private Long createTime;
            private Long id;
            private Long orderNo;
            /**
             * Boxed so it can start as null; only getIsLink hides that by returning 0.
             */
            private Integer isLink;
            private String imageUrl;
            private String name;
            private String link;
            private Integer linkType;
            private String code;
            private Integer type;
            private String descs;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * Returns int from an Integer field, so the value is unboxed automatically. If isLink
             * was never set, this call returns 0.
             */
            public int getIsLink() {
                // A caller cannot tell setIsLink(0) from never calling setIsLink: both make
                // getIsLink return 0.
                return isLink == null ? 0 : isLink;
            }

            /**
             * Takes a primitive int that is auto-boxed into the field, so once this setter runs,
             * isLink can never be null again through this class.
             */
            public void setIsLink(int isLink) {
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

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            /**
             * Unboxes linkType, and returns 0 while linkType is
             * still null.
             */
            public int getLinkType() {
                // As with isLink, a stored 0 and a missing value give the same result here.
                return linkType == null ? 0 : linkType;
            }

            /**
             * Auto-boxes the int; after this call linkType is never null again through this class.
             */
            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            /**
             * Unboxes type, and returns 0 while type is still null.
             */
            public int getType() {
                // Shares the zero-for-null rule with getIsLink and getLinkType, so 0 also stands
                // for "not set".
                return type == null ? 0 : type;
            }

            /**
             * Primitive parameter, so passing null does not compile and the field cannot be
             * cleared through this setter.
             */
            public void setType(int type) {
                this.type = type;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }
        }


    }
}
