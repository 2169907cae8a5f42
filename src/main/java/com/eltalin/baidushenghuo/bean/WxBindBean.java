/*
 * Plain mutable data holders nested three deep: the outer object carries an error text, an int
 * status and one InfoBean, and InfoBean carries profile and location fields, one UserWalletBean
 * and a list of UserAddressBean. Each method only reads or writes one field, so nothing here
 * validates, copies or cross-checks values. Most setters return the receiver for chaining, but the
 * outer setStatus and setInfo and every UserAddressBean setter return void. A new object starts
 * with every reference null and every primitive at zero.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * The nested types are static, so they can be built alone, as in new WxBindBean.InfoBean(), and
 * attached afterwards through setInfo.
 */
public class WxBindBean {

    /**
     * Plain String with no default text, so it reads null until setError is called.
     */
    private String error;
    /**
     * Primitive int, so a fresh bean reads 0 here, and a status of 0 cannot be told apart from one
     * that was never set.
     */
    private int status;
    /**
     * Null until setInfo runs, so a chain such as getInfo().getUserWallet().getMoney() must check
     * each step, since any link may be null.
     */
    private InfoBean info;

    public String getError() {
        return error;
    }

    /**
     * Returns this bean, so bean.setError(e).setStatus(1) compiles; the reverse order does not,
     * because setStatus returns void.
     */
    public WxBindBean setError(String error) {
        this.error = error;
        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns void, so no further setter can be chained onto this call.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Keeps the passed reference itself, so later changes made to that InfoBean through another
     * reference are seen here too.
     */
    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Every setter returns this same InfoBean, so new InfoBean().setName(n).setId(5L) yields one
     * object whose id is 5 and whose other fields are still null.
     */
    public static class InfoBean {

        private String address;
        private String city;
        private String county;
        /**
         * Boxed Long, so a missing value stays null, and assigning it straight to a long throws
         * NullPointerException when it is null.
         */
        private Long createTime;

        /**
         * Boxed like createTime and userType, so only a null check separates a missing id from a
         * real one.
         */
        private Long id;
        private String name;
        private String note;
        /**
         * Kept apart from telPhone; nothing here copies one phone field into the other.
         */
        private String phone2;

        /**
         * Typed only as Object, so readers must cast, and a wrong guess fails with
         * ClassCastException at the cast, not when the value is stored.
         */
        private Object postmanInfo;
        private String province;

        /**
         * Held as free text; the setter accepts any String, including null.
         */
        private String sex;

        /**
         * The wildcard lets setShop accept a list of any element type, but elements read back are
         * seen only as Object.
         */
        private List<?> shop;
        private String signPhoto;
        private String signature;
        private String telPhone;
        private String token;

        /**
         * getUserAddress hands back this very list, so adding to or removing from the result
         * changes the bean itself.
         */
        private List<UserAddressBean> userAddress;
        /**
         * Independent of UserWalletBean.userType, as username here is of the wallet's username;
         * setting one never updates the other.
         */
        private Integer userType;

        /**
         * A single wallet object, null until setUserWallet is called.
         */
        private UserWalletBean userWallet;
        private String username;
        private String wxOpenId;
        /**
         * Stored separately from wxOpenId; the two setters write different fields.
         */
        private String wxXcxOpenId;

        public String getNote() {
            return note;
        }

        public List<UserAddressBean> getUserAddress() {
            return userAddress;
        }

        public InfoBean setUserAddress(List<UserAddressBean> userAddress) {
            this.userAddress = userAddress;
            return this;
        }

        public InfoBean setNote(String note) {
            this.note = note;
            return this;
        }

        public Object getPostmanInfo() {
            return postmanInfo;
        }

        public InfoBean setPostmanInfo(Object postmanInfo) {
            this.postmanInfo = postmanInfo;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public InfoBean setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getCity() {
            return city;
        }

        public InfoBean setCity(String city) {
            this.city = city;
            return this;
        }

        public String getSignature() {
            return signature;
        }

        public InfoBean setSignature(String signature) {
            this.signature = signature;
            return this;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public InfoBean setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
            return this;
        }

        public String getSex() {
            return sex;
        }

        public InfoBean setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public String getCounty() {
            return county;
        }

        public InfoBean setCounty(String county) {
            this.county = county;
            return this;
        }

        public String getPhone2() {
            return phone2;
        }

        public InfoBean setPhone2(String phone2) {
            this.phone2 = phone2;
            return this;
        }

        public UserWalletBean getUserWallet() {
            return userWallet;
        }

        public InfoBean setUserWallet(UserWalletBean userWallet) {
            this.userWallet = userWallet;
            return this;
        }

        public String getToken() {
            return token;
        }

        public InfoBean setToken(String token) {
            this.token = token;
            return this;
        }

        public String getTelPhone() {
            return telPhone;
        }

        public InfoBean setTelPhone(String telPhone) {
            this.telPhone = telPhone;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public InfoBean setProvince(String province) {
            this.province = province;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public InfoBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public String getName() {
            return name;
        }

        public InfoBean setName(String name) {
            this.name = name;
            return this;
        }

        public String getWxXcxOpenId() {
            return wxXcxOpenId;
        }

        public InfoBean setWxXcxOpenId(String wxXcxOpenId) {
            this.wxXcxOpenId = wxXcxOpenId;
            return this;
        }

        public Long getId() {
            return id;
        }

        public InfoBean setId(Long id) {
            this.id = id;
            return this;
        }

        public Integer getUserType() {
            return userType;
        }

        public InfoBean setUserType(Integer userType) {
            this.userType = userType;
            return this;
        }

        public String getSignPhoto() {
            return signPhoto;
        }

        public InfoBean setSignPhoto(String signPhoto) {
            this.signPhoto = signPhoto;
            return this;
        }

        public String getUsername() {
            return username;
        }

        public InfoBean setUsername(String username) {
            this.username = username;
            return this;
        }

        public List<?> getShop() {
            return shop;
        }

        public InfoBean setShop(List<?> shop) {
            this.shop = shop;
            return this;
        }



        /**
         * Every amount is a boxed Double and every count a boxed Long, so any may be null, and
         * double m = wallet.getMoney() throws NullPointerException when money was never set.
         */
        public static class UserWalletBean {

            /**
             * alipay with alipayRealName, tenpay with tenpayRealName, and bankCard with bankName
             * and bankUserName are each set on their own; nothing here requires a group to be
             * filled together.
             */
            private String alipay;
            private String alipayRealName;
            private Double awardMoney;
            private Double awardTotalMoney;
            private String bankCard;
            private String bankName;
            private String bankUserName;
            /**
             * A separate field from InfoBean.createTime; the wallet and the profile each keep
             * their own value.
             */
            private Long createTime;
            private String createUser;
            /**
             * Boxed Integer, so test it against null first, and compare two Integer values with
             * equals, since == on boxed objects compares references.
             */
            private Integer delFlag;
            private Double depositMoney;
            /**
             * Unrelated in code to InfoBean.id and to shopId; each holds only what was last set.
             */
            private Long id;

            private Double money;
            private Long monthPopTimes;


            /**
             * popMoney, popOneMoney and popTotalMoney are set one by one; no code here computes
             * the total from the others, so they can disagree.
             */
            private Double popMoney;
            private Double popOneMoney;
            private Double popTotalMoney;
            private Long shopId;
            private String tenpay;
            private String tenpayRealName;
            private String tenpayopenId;

            /**
             * Not derived from money, awardMoney or depositMoney; it holds whatever value was last
             * passed to setTotalMoney.
             */
            private Double totalMoney;


            private String updateUser;
            private Integer userType;
            private String username;
            /**
             * weekPopTimes and monthPopTimes are separate counters; neither is calculated from the
             * other here.
             */
            private Long weekPopTimes;

            public Double getAwardTotalMoney() {
                return awardTotalMoney;
            }

            public UserWalletBean setAwardTotalMoney(Double awardTotalMoney) {
                this.awardTotalMoney = awardTotalMoney;
                return this;
            }

            public String getBankCard() {
                return bankCard;
            }

            public UserWalletBean setBankCard(String bankCard) {
                this.bankCard = bankCard;
                return this;
            }

            public String getTenpayRealName() {
                return tenpayRealName;
            }

            public UserWalletBean setTenpayRealName(String tenpayRealName) {
                this.tenpayRealName = tenpayRealName;
                return this;
            }

            public Double getPopMoney() {
                return popMoney;
            }

            public UserWalletBean setPopMoney(Double popMoney) {
                this.popMoney = popMoney;
                return this;
            }

            public String getAlipayRealName() {
                return alipayRealName;
            }

            public UserWalletBean setAlipayRealName(String alipayRealName) {
                this.alipayRealName = alipayRealName;
                return this;
            }

            public String getBankName() {
                return bankName;
            }

            public UserWalletBean setBankName(String bankName) {
                this.bankName = bankName;
                return this;
            }

            public Long getWeekPopTimes() {
                return weekPopTimes;
            }

            public UserWalletBean setWeekPopTimes(Long weekPopTimes) {
                this.weekPopTimes = weekPopTimes;
                return this;
            }

            public Integer getDelFlag() {
                return delFlag;
            }

            public UserWalletBean setDelFlag(Integer delFlag) {
                this.delFlag = delFlag;
                return this;
            }

            public String getTenpayopenId() {
                return tenpayopenId;
            }

            public UserWalletBean setTenpayopenId(String tenpayopenId) {
                this.tenpayopenId = tenpayopenId;
                return this;
            }

            public String getBankUserName() {
                return bankUserName;
            }

            public UserWalletBean setBankUserName(String bankUserName) {
                this.bankUserName = bankUserName;
                return this;
            }

            public Long getId() {
                return id;
            }

            public UserWalletBean setId(Long id) {
                this.id = id;
                return this;
            }

            public Long getShopId() {
                return shopId;
            }

            public UserWalletBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public Long getMonthPopTimes() {
                return monthPopTimes;
            }

            public UserWalletBean setMonthPopTimes(Long monthPopTimes) {
                this.monthPopTimes = monthPopTimes;
                return this;
            }

            public String getTenpay() {
                return tenpay;
            }

            public UserWalletBean setTenpay(String tenpay) {
                this.tenpay = tenpay;
                return this;
            }

            public Double getPopOneMoney() {
                return popOneMoney;
            }

            public UserWalletBean setPopOneMoney(Double popOneMoney) {
                this.popOneMoney = popOneMoney;
                return this;
            }

            public String getAlipay() {
                return alipay;
            }

            public UserWalletBean setAlipay(String alipay) {
                this.alipay = alipay;
                return this;
            }

            public Double getPopTotalMoney() {
                return popTotalMoney;
            }

            public UserWalletBean setPopTotalMoney(Double popTotalMoney) {
                this.popTotalMoney = popTotalMoney;
                return this;
            }

            public Double getDepositMoney() {
                return depositMoney;
            }

            public UserWalletBean setDepositMoney(Double depositMoney) {
                this.depositMoney = depositMoney;
                return this;
            }

            public Double getTotalMoney() {
                return totalMoney;
            }

            public UserWalletBean setTotalMoney(Double totalMoney) {
                this.totalMoney = totalMoney;
                return this;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public UserWalletBean setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
                return this;
            }

            public Double getAwardMoney() {
                return awardMoney;
            }

            public UserWalletBean setAwardMoney(Double awardMoney) {
                this.awardMoney = awardMoney;
                return this;
            }

            public Double getMoney() {
                return money;
            }

            public UserWalletBean setMoney(Double money) {
                this.money = money;
                return this;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public UserWalletBean setCreateTime(Long createTime) {
                this.createTime = createTime;
                return this;
            }

            public String getCreateUser() {
                return createUser;
            }

            public UserWalletBean setCreateUser(String createUser) {
                this.createUser = createUser;
                return this;
            }

            public Integer getUserType() {
                return userType;
            }

            public UserWalletBean setUserType(Integer userType) {
                this.userType = userType;
                return this;
            }

            public String getUsername() {
                return username;
            }

            public UserWalletBean setUsername(String username) {
                this.username = username;
                return this;
            }


        }

        /**
         * Unlike the other nested types, its setters return void, so calls cannot be chained, and
         * id, isDefault, lat and lng are primitives that read 0 or 0.0 when never set rather than
         * null.
         */
        public static class UserAddressBean {

            private String address;
            /**
             * agentId is boxed and may be null, whereas id just below is a primitive int that
             * defaults to 0.
             */
            private Integer agentId;
            private String buyer;
            private String city;
            private String county;
            /**
             * Primitive int ids compare directly with ==, unlike the boxed Long ids of InfoBean
             * and UserWalletBean.
             */
            private int id;
            /**
             * An int, not a boolean; the setter accepts any int value without checking it.
             */
            private int isDefault;
            /**
             * A fresh address reads lat 0.0 and lng 0.0, the same as an explicit zero, so these
             * fields alone cannot show that no position was set.
             */
            private double lat;
            private double lng;
            private String province;
            /**
             * Independent of InfoBean.telPhone and phone2; an address carries its own phone text.
             */
            private String telephone;

            public Integer getAgentId() {
                return agentId;
            }

            public void setAgentId(Integer agentId) {
                this.agentId = agentId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsDefault() {
                return isDefault;
            }

            /**
             * Stores the value as given, so several addresses in one list can all hold the same
             * isDefault value; nothing here keeps exactly one marked.
             */
            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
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

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getBuyer() {
                return buyer;
            }

            public void setBuyer(String buyer) {
                this.buyer = buyer;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }

    }
}
