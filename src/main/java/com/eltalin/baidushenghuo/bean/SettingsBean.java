/*
 * Holds a settings response: an error string and status code on the outer object, plus one
 * InfoBean of numeric settings. Each method only stores or returns a field, with no checks or
 * defaults, so an InfoBean field that is never set stays null.
 */
package com.eltalin.baidushenghuo.bean;

public class SettingsBean {

    private String error;
    private int status;
    private InfoBean info;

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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Every InfoBean field is boxed (Double or Integer), so each reads null until set;
         * assigning getHasOrder() to an int, for instance, throws NullPointerException when it was
         * never set.
         */
        private Double exchangeRate;
        private Integer doorRefreshTime;
        private Integer hasOrder;
        private Integer urgentDeliveryPrice;
        private Integer deliveryRange;
        private Integer shopDeliveryPriceType;

        public Double getExchangeRate() {
            return exchangeRate;
        }

        /**
         * Only setExchangeRate and setDoorRefreshTime return this, and the four setters after them
         * return void. A chain such as setExchangeRate(r).setDoorRefreshTime(t).setHasOrder(h) can
         * end with a void setter but cannot continue past one.
         */
        public InfoBean setExchangeRate(Double exchangeRate) {
            this.exchangeRate = exchangeRate;
            return this;
        }

        public Integer getDoorRefreshTime() {
            return doorRefreshTime;
        }

        public InfoBean setDoorRefreshTime(Integer doorRefreshTime) {
            this.doorRefreshTime = doorRefreshTime;
            return this;
        }

        public Integer getHasOrder() {
            return hasOrder;
        }

        public void setHasOrder(Integer hasOrder) {
            this.hasOrder = hasOrder;
        }

        public Integer getUrgentDeliveryPrice() {
            return urgentDeliveryPrice;
        }

        public void setUrgentDeliveryPrice(Integer urgentDeliveryPrice) {
            this.urgentDeliveryPrice = urgentDeliveryPrice;
        }

        public Integer getDeliveryRange() {
            return deliveryRange;
        }

        public void setDeliveryRange(Integer deliveryRange) {
            this.deliveryRange = deliveryRange;
        }

        public Integer getShopDeliveryPriceType() {
            return shopDeliveryPriceType;
        }

        public void setShopDeliveryPriceType(Integer shopDeliveryPriceType) {
            this.shopDeliveryPriceType = shopDeliveryPriceType;
        }
    }
}
