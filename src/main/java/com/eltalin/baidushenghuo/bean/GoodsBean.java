/*
 * Models a goods list response: a status code, a count, error text and a list of DataBean groups,
 * each tied to a shop and holding its own GoodsListBean items. The sample JSON in the field
 * comments uses keys equal to the field names, so renaming a field breaks that match. Callers walk
 * response, getData(), a group, getGoodsList(), then an item; the sample shows a group with an
 * empty goodsList, and any list reads null if never set.
 */
package com.eltalin.baidushenghuo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested GoodsListBean implements Serializable; this outer class and DataBean do not, so
 * only single item objects can go through Java serialization on their own.
 */
public class GoodsBean {


    /**
     * status : 1000
     * size : 2
     * data : [{"shopId":153,"name":"name","descs":"descs","orderNo":1,"id":2,"createTime":1438767080000,"goodsList":[{"imageUrl":null,"name":"标记","sellCount":0,"id":3,"isBigSell":1,"stock":1,"isSelling":1,"isHot":0,"number":100,"markId":10021,"originalPrice":100.22,"isPeisong":0},{"imageUrl":null,"name":"商品","sellCount":9999999,"id":2,"isBigSell":0,"stock":999999999,"isSelling":1,"isHot":0,"number":99999,"markId":10020,"originalPrice":60.22,"isPeisong":0}]},{"shopId":153,"name":"name1","descs":"descs","orderNo":2,"id":1,"createTime":1438767070000,"goodsList":[]}]
     * error : null
     */

    private int status;
    /**
     * In the sample, size is 2 and data holds two groups; nothing in this class keeps the two in
     * step.
     */
    private int size;
    /**
     * The sample response pairs status 1000 with a null error.
     */
    private String error;
    /**
     * shopId : 153
     * name : name
     * descs : descs
     * orderNo : 1
     * id : 2
     * createTime : 1438767080000
     * goodsList : [{"imageUrl":null,"name":"标记","sellCount":0,"id":3,"isBigSell":1,"stock":1,"isSelling":1,"isHot":0,"number":100,"markId":10021,"originalPrice":100.22,"isPeisong":0},{"imageUrl":null,"name":"商品","sellCount":9999999,"id":2,"isBigSell":0,"stock":999999999,"isSelling":1,"isHot":0,"number":99999,"markId":10020,"originalPrice":60.22,"isPeisong":0}]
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

    /**
     * Returns the stored list itself, so changes a caller makes to it change this response.
     */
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
     * Static nested class, so a group can be created without an outer GoodsBean; in the sample
     * both groups share shopId 153 and differ by id and orderNo.
     */
    public static class DataBean {
        private Long shopId;
        private String name;
        /**
         * Kept alongside name; nothing here chooses between the two, so callers decide which one
         * to show.
         */
        private String nameLang;
        private String descs;
        /**
         * The sample gives orderNo as a number, but groups hold it as a String, while items hold
         * their orderNo as a Long.
         */
        private String orderNo;
        private Long id;
        private Long createTime;
        private List<GoodsListBean> goodsList;

        public String getNameLang() {
            return nameLang;
        }

        /**
         * setNameLang and setOrderNo return this, but the other DataBean setters are void, so only
         * those two can be chained.
         */
        public DataBean setNameLang(String nameLang) {
            this.nameLang = nameLang;
            return this;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public DataBean setOrderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        /**
         * Reads null if never set, and can be an empty list, as in the sample group with id 1, so
         * callers must handle both.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One sellable item. Every field type here (primitives, boxed numbers, String) is
         * serializable, so an item can be passed on its own as Serializable.
         */
        public static class GoodsListBean implements Serializable {
            /**
             * packetPrice : 0
             * canBuyTimes : null
             * canBuyType : 1
             * canBuyCount : null
             * categoryId : 52
             */


            /**
             * imageUrl : null
             * name : 标记
             * sellCount : 0
             * id : 3
             * isBigSell : 1
             * stock : 1
             * isSelling : 1
             * isHot : 0
             * number : 100
             * markId : 10021
             * originalPrice : 100.22
             * isPeisong : 0
             */

            private Double packetPrice;


            /**
             * Boxed Integers, so a missing or null value, such as canBuyTimes in the sample, stays
             * null instead of becoming 0; packetPrice above is a boxed Double for the same reason.
             */
            private Integer canBuyTimes;
            private Integer canBuyType;
            private Integer canBuyCount;
            private Long categoryId;

            /**
             * imageUrl and imageUrlB are kept separately; the sample shows imageUrl as null.
             */
            private String imageUrl;
            private String imageUrlB;
            private String name;
            private String nameLang;
            /**
             * sellCount and stock are ints, so values up to 2147483647 fit; the sample's 9999999
             * sold and 999999999 stock both fit.
             */
            private int sellCount;
            private Long id;

            /**
             * These int flags hold 0 or 1 in the sample (isBigSell 1, isHot 0, isPeisong 0) and
             * read 0 when absent, since they are primitives.
             */
            private int isRecommend;
            private int isDaodian;
            private int isBigSell;
            private int stock;
            private int isSelling;
            private int isHot;
            private int number;
            private int markId;
            /**
             * A double, so a sample price like 100.22 has no exact binary value; sums of several
             * prices can show small rounding errors.
             */
            private double originalPrice;
            private int isPeisong;
            private Long shopId;

            public String getNameLang() {
                return nameLang;
            }

            public GoodsListBean setNameLang(String nameLang) {
                this.nameLang = nameLang;
                return this;
            }

            public String getDescsLang() {
                return descsLang;
            }

            public GoodsListBean setDescsLang(String descsLang) {
                this.descsLang = descsLang;
                return this;
            }

            /**
             * Declared after its accessors above; Java allows fields and methods in any order.
             */
            private String descsLang;



            private int isMultiSpecs;
            private String descs;
            private int isNew;
            private String offSellReason;
            /**
             * The sample items carry only originalPrice, so for such data price keeps its default
             * 0.0.
             */
            private double price;
            private Long orderNo;
            private Long offSellDate;
            /**
             * Not in the sample JSON and false by default; it is protected, so subclasses can read
             * it directly as well as through isChoosed().
             */
            protected boolean isChoosed;
            /**
             * Starts at 0L rather than null, so getSpecsId returns 0 until set, though
             * setSpecsId(null) can still make it null.
             */
            private Long specsId = 0L;

            public Long getShopId() {
                return shopId;
            }

            public GoodsListBean setShopId(Long shopId) {
                this.shopId = shopId;
                return this;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public void setPacketPrice(Double packetPrice) {
                this.packetPrice = packetPrice;
            }

            public Integer getCanBuyTimes() {
                return canBuyTimes;
            }

            public GoodsListBean setCanBuyTimes(Integer canBuyTimes) {
                this.canBuyTimes = canBuyTimes;
                return this;
            }

            public Integer getCanBuyType() {
                return canBuyType;
            }

            public void setCanBuyType(Integer canBuyType) {
                this.canBuyType = canBuyType;
            }

            public Integer getCanBuyCount() {
                return canBuyCount;
            }

            public void setCanBuyCount(Integer canBuyCount) {
                this.canBuyCount = canBuyCount;
            }

            public Long getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(Long categoryId) {
                this.categoryId = categoryId;
            }

            /**
             * The method shares the name isChoosed with the field; Java keeps fields and methods
             * in separate namespaces, so both work.
             */
            public boolean isChoosed() {
                return isChoosed;
            }

            public void setChoosed(boolean choosed) {
                isChoosed = choosed;
            }

            public Long getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Long orderNo) {
                this.orderNo = orderNo;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public void setImageUrlB(String imageUrlB) {
                this.imageUrlB = imageUrlB;
            }

            public Long getOffSellDate ()
            {
                return offSellDate;
            }

            public GoodsListBean setOffSellDate(Long offSellDate) {
                this.offSellDate = offSellDate;
                return this;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public int getIsMultiSpecs() {
                return isMultiSpecs;
            }

            public void setIsMultiSpecs(int isMultiSpecs) {
                this.isMultiSpecs = isMultiSpecs;
            }

            public String getOffSellReason() {
                return offSellReason;
            }

            public void setOffSellReason(String offSellReason) {
                this.offSellReason = offSellReason;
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

            public int getSellCount() {
                return sellCount;
            }

            public void setSellCount(int sellCount) {
                this.sellCount = sellCount;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public int getIsBigSell() {
                return isBigSell;
            }

            public void setIsBigSell(int isBigSell) {
                this.isBigSell = isBigSell;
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

            public int getIsHot() {
                return isHot;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getMarkId() {
                return markId;
            }

            public void setMarkId(int markId) {
                this.markId = markId;
            }

            public int getIsPeisong() {
                return isPeisong;
            }

            public void setIsPeisong(int isPeisong) {
                this.isPeisong = isPeisong;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            /**
             * Leaves out packetPrice, the three canBuy values, nameLang, descsLang, shopId,
             * specsId, isDaodian and isRecommend, so two items that differ only in those fields
             * print the same text.
             */
            @Override
            public String toString() {
                return "GoodsListBean{" +
                        "markId=" + markId +
                        ", id=" + id +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", imageUrlB='" + imageUrlB + '\'' +
                        ", descs='" + descs + '\'' +
                        ", offSellReason='" + offSellReason + '\'' +
                        ", name='" + name + '\'' +
                        ", orderNo=" + orderNo +
                        ", originalPrice=" + originalPrice +
                        ", offSellDate=" + offSellDate +
                        ", isNew=" + isNew +
                        ", isMultiSpecs=" + isMultiSpecs +
                        ", price=" + price +
                        ", sellCount=" + sellCount +
                        ", isBigSell=" + isBigSell +
                        ", stock=" + stock +
                        ", isSelling=" + isSelling +
                        ", categoryId=" + categoryId +
                        ", isHot=" + isHot +
                        ", number=" + number +
                        ", isChoosed=" + isChoosed +
                        ", isPeisong=" + isPeisong +
                        '}';
            }

            public Long getSpecsId() {
                return specsId;
            }

            public void setSpecsId(Long specsId) {
                this.specsId = specsId;
            }

            public int getIsDaodian() {
                return isDaodian;
            }

            public void setIsDaodian(int isDaodian) {
                this.isDaodian = isDaodian;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }
        }
    }
}
