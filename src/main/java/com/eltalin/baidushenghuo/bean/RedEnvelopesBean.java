/*
 * Holds a response record: an outer object with an error string, a status code, two integer counts
 * and a list of DataBean records. Every method only stores or returns a field, and nothing
 * computes, checks or links values, so whoever fills the object must keep totalCount and size
 * consistent with data. The outer setters return void, while DataBean's setters return the
 * instance, so a record can be built in one chain. Primitive fields read 0 or false when never
 * set, and boxed ones read null.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

public class RedEnvelopesBean {

    private String error;
    private int status;
    /**
     * totalCount and size are independent ints and are not derived from data: after setData with a
     * 3-element list, both still read 0 unless they are set separately.
     */
    private int totalCount;
    private int size;
    /**
     * setData keeps the caller's list itself and getData hands back that same list, so a change
     * made through either side shows in both; the field is null until set.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created with new RedEnvelopesBean.DataBean() and can be filled in
     * one expression, such as .setId(1L).setName(n), because every setter returns this.
     */
    public static class DataBean {

        private String toUserAvatar;
        /**
         * Boxed Long, so it reads null until set, and assigning getId() to a primitive long then
         * throws NullPointerException. Comparing two ids with == compares references, so equals is
         * needed for values outside the range that Long.valueOf caches (-128 to 127).
         */
        private Long id;
        /**
         * isUsed, delFlag, isAccept and the other int fields read 0 when never set, so an unset
         * value and an explicit 0 look the same, and no setter limits the range.
         */
        private int isUsed;
        private Long createTime;
        private String createUser;
        private Long updateTime;
        private String updateUser;
        private String descs;
        private int delFlag;
        private String note;
        /**
         * price, platformPrice, priceRang and shopPrice are boxed Double, so each can be null; an
         * expression such as getPrice() + getShopPrice() unboxes both and throws
         * NullPointerException if either was never set.
         */
        private Double price;
        private String fromUsername;
        private String toUsername;

        private Long shopId;
        private int bossType;
        private int canEnjoyTimes;
        /**
         * endTime is a nullable Long while startTime below is a primitive long, so an unset start
         * reads 0 but an unset end reads null. A span such as getEndTime() - getStartTime() must
         * check the end for null first.
         */
        private Long endTime;

        private String name;
        private Double platformPrice;
        private int packetType;
        private Double priceRang;
        private Double shopPrice;
        private String shopUsername;
        private String toUser;
        private int totalCounts;
        /**
         * The accessors getpId/setpId keep the lowercase p after the prefix, which java.beans
         * introspection turns into the property name pId, matching this field.
         */
        private Long pId;
        private int isAccept;
        private int gameType;
        private long startTime;
        /**
         * This boolean reads false until set. Its accessors isChoosed()/setChoosed() give the bean
         * property name choosed, while a mapper that reads fields directly uses the name
         * isChoosed.
         */
        private boolean isChoosed;

        public String getToUserAvatar() {
            return toUserAvatar;
        }

        /**
         * Returns this instead of void. java.beans.Introspector only treats void setX methods as
         * property writers, so tools built on it see these properties as read-only; mappers that
         * set fields directly are unaffected.
         */
        public DataBean setToUserAvatar(String toUserAvatar) {
            this.toUserAvatar = toUserAvatar;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public DataBean setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public int getGameType() {
            return gameType;
        }

        public DataBean setGameType(int gameType) {
            this.gameType = gameType;
            return this;
        }

        public int getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        public DataBean setCanEnjoyTimes(int canEnjoyTimes) {
            this.canEnjoyTimes = canEnjoyTimes;
            return this;
        }

        public Double getPriceRang() {
            return priceRang;
        }

        public DataBean setPriceRang(Double priceRang) {
            this.priceRang = priceRang;
            return this;
        }

        public String getShopUsername() {
            return shopUsername;
        }

        public DataBean setShopUsername(String shopUsername) {
            this.shopUsername = shopUsername;
            return this;
        }

        public int getBossType() {
            return bossType;
        }

        public DataBean setBossType(int bossType) {
            this.bossType = bossType;
            return this;
        }

        public Long getEndTime() {
            return endTime;
        }

        public DataBean setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Long getId() {
            return id;
        }

        public DataBean setId(Long id) {
            this.id = id;
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        public DataBean setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public int getPacketType() {
            return packetType;
        }

        public DataBean setPacketType(int packetType) {
            this.packetType = packetType;
            return this;
        }

        public String getToUser() {
            return toUser;
        }

        public DataBean setToUser(String toUser) {
            this.toUser = toUser;
            return this;
        }

        public String getFromUsername() {
            return fromUsername;
        }

        public DataBean setFromUsername(String fromUsername) {
            this.fromUsername = fromUsername;
            return this;
        }

        public Double getShopPrice() {
            return shopPrice;
        }

        public DataBean setShopPrice(Double shopPrice) {
            this.shopPrice = shopPrice;
            return this;
        }

        public String getToUsername() {
            return toUsername;
        }

        public DataBean setToUsername(String toUsername) {
            this.toUsername = toUsername;
            return this;
        }

        public Long getShopId() {
            return shopId;
        }

        public DataBean setShopId(Long shopId) {
            this.shopId = shopId;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }

        public int getTotalCounts() {
            return totalCounts;
        }

        public DataBean setTotalCounts(int totalCounts) {
            this.totalCounts = totalCounts;
            return this;
        }

        public String getNote() {
            return note;
        }

        public DataBean setNote(String note) {
            this.note = note;
            return this;
        }

        public Double getPlatformPrice() {
            return platformPrice;
        }

        public DataBean setPlatformPrice(Double platformPrice) {
            this.platformPrice = platformPrice;
            return this;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public DataBean setIsUsed(int isUsed) {
            this.isUsed = isUsed;
            return this;
        }

        public Long getUpdateTime() {
            return updateTime;
        }

        public DataBean setUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Long getpId() {
            return pId;
        }

        public DataBean setpId(Long pId) {
            this.pId = pId;
            return this;
        }

        public String getCreateUser() {
            return createUser;
        }

        public DataBean setCreateUser(String createUser) {
            this.createUser = createUser;
            return this;
        }

        public Double getPrice() {
            return price;
        }

        public DataBean setPrice(Double price) {
            this.price = price;
            return this;
        }

        public int getIsAccept() {
            return isAccept;
        }

        public DataBean setIsAccept(int isAccept) {
            this.isAccept = isAccept;
            return this;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public DataBean setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public DataBean setDescs(String descs) {
            this.descs = descs;
            return this;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public DataBean setDelFlag(int delFlag) {
            this.delFlag = delFlag;
            return this;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        public DataBean setChoosed(boolean choosed) {
            isChoosed = choosed;
            return this;
        }
    }
}
