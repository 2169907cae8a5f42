/*
 * Read-only list of liked shops. Each DataBean pairs a shop id with a ShopInfoBean that holds the
 * shop's text, service flags, position, ratings and minimum order price.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 我收藏的店铺 {status, error, data:[{shopId, shopInfo:{...}}]}
 */
public class MineLikeListBean {

    private int status;
    private String error;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed, so an entry without an id yields null, and unboxing it throws
         * NullPointerException.
         */
        private Long shopId;
        /**
         * Null when never set, so getShopInfo() needs a check before any shop field is read.
         */
        private ShopInfoBean shopInfo;

        public Long getShopId() {
            return shopId;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class ShopInfoBean {
            private String shopName;
            private String affiche;
            private String descs;
            private String imageUrl;
            private String address;
            /**
             * Kept as text, unlike the numeric fields around it.
             */
            private String appointmentTime;
            /**
             * Primitive flags, so each missing flag reads as 0.
             */
            private int isDaoDian;
            private int isPeiSong;
            private int isWork;
            private int isAppointment;
            private int orderCounts;
            /**
             * Primitive doubles default to 0.0, so a shop without coordinates appears at 0,0
             * rather than as unknown.
             */
            private double lat;
            private double lng;
            private double score;
            private double star;
            /**
             * A binary double, so a price like 20.1 is not exact; format or round it before
             * showing or comparing it.
             */
            private double startFree;//起送价

            public String getShopName() {
                return shopName;
            }

            public String getAffiche() {
                return affiche;
            }

            public String getDescs() {
                return descs;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getAddress() {
                return address;
            }

            public String getAppointmentTime() {
                return appointmentTime;
            }

            public int getIsDaoDian() {
                return isDaoDian;
            }

            public int getIsPeiSong() {
                return isPeiSong;
            }

            public int getIsWork() {
                return isWork;
            }

            public int getIsAppointment() {
                return isAppointment;
            }

            public int getOrderCounts() {
                return orderCounts;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public double getScore() {
                return score;
            }

            public double getStar() {
                return star;
            }

            public double getStartFree() {
                return startFree;
            }
        }
    }
}
