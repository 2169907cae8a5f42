/*
 * Read-only order-submit result, with status and error on the wrapper and the order number and
 * amount due in InfoBean.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 提交订单返回 {status, error, info:{orderNo, mustPayMoney}}
 */
public class OrderBackBean {

    private int status;
    private String error;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String orderNo;
        /**
         * Primitive, so a missing amount reads as 0.0 rather than null, and a zero here cannot be
         * told apart from an amount that was never sent.
         */
        private double mustPayMoney;//应付金额

        public String getOrderNo() {
            return orderNo;
        }

        public double getMustPayMoney() {
            return mustPayMoney;
        }
    }
}
