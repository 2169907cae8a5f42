/*
 * Read-only delivery-worker position: status and error, plus an InfoBean with boxed coordinates.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 配送员位置 {status, error, info:{lat, lng}}
 */
public class PostManLocationBean {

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
         * Boxed, so a missing coordinate is null; check both before building a map point.
         */
        private Double lat;
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
