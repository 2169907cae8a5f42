/*
 * Read-only result holding a status, an error and a nested amount.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 新人红包领取结果 {status, error, info:{price}}
 */
public class NewRedpacketBean {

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
        /**
         * Boxed Double, so a missing amount is null, and unboxing it throws NullPointerException.
         */
        private Double price;//红包金额

        public Double getPrice() {
            return price;
        }
    }
}
