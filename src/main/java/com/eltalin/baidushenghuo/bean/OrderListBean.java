/*
 * Read-only page of orders. Each DataBean summarizes one order: its state, shop, delivery mode,
 * totals, position, booking settings and delivery-fee settings, plus a goods list. Boxed fields
 * read as null when unset and primitive ones as 0, so callers choose null checks by getter type.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 订单列表 {status, error, data:[{..., goods:[...]}]}，按 createTime 分页
 */
public class OrderListBean {

    private int status;
    private String error;
    /**
     * Null when never set; an empty list is a separate case from null.
     */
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
        private String orderNo;
        private int orderStatus;
        private String orderStatusName;
        /**
         * Boxed, so the time taken from the last entry for the next page must be checked for null
         * before unboxing.
         */
        private Long createTime;//毫秒
        private String username;
        private Long shopId;
        private String shopName;
        private String shopPhone;
        private String shopImageUrl;
        /**
         * Boxed, so a switch or == on it throws NullPointerException when the value is null.
         */
        private Integer shopSelfPost;//0平台配送,1商家自送
        private Integer isZiQu;//0配送,1自取,2到店
        /**
         * Primitive flags, so an unset flag reads as 0.
         */
        private int isRefundApply;
        private int isComment;
        /**
         * Primitive count that reads as 0 when unset. It is a separate field from the goods list,
         * and this class does not keep the two in step.
         */
        private int totalCount;
        /**
         * Boxed prices are null when unset, and as binary doubles they need rounding before
         * display.
         */
        private Double totalPrice;
        private Double deliveryPrice;
        private Double lat;
        private Double lng;
        /**
         * Booking settings: the two numbers are boxed and null when unset, and appointAfterTime is
         * text.
         */
        private Integer isAppointment;
        private Integer appointAfterDate;
        private String appointAfterTime;
        /**
         * Delivery-fee settings, all boxed and null when unset; nothing in this class combines
         * them into a fee.
         */
        private Double freeYunFei;
        private Double fixedCost;
        private Double withinDistance;
        private Double oneKmCost;
        /**
         * Null when never set.
         */
        private List<GoodsBean> goods;

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getUsername() {
            return username;
        }

        public Long getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShopImageUrl() {
            return shopImageUrl;
        }

        public Integer getShopSelfPost() {
            return shopSelfPost;
        }

        public Integer getIsZiQu() {
            return isZiQu;
        }

        public int getIsRefundApply() {
            return isRefundApply;
        }

        public int getIsComment() {
            return isComment;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public Double getTotalPrice() {
            return totalPrice;
        }

        public Double getDeliveryPrice() {
            return deliveryPrice;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public Integer getIsAppointment() {
            return isAppointment;
        }

        public Integer getAppointAfterDate() {
            return appointAfterDate;
        }

        public String getAppointAfterTime() {
            return appointAfterTime;
        }

        public Double getFreeYunFei() {
            return freeYunFei;
        }

        public Double getFixedCost() {
            return fixedCost;
        }

        public Double getWithinDistance() {
            return withinDistance;
        }

        public Double getOneKmCost() {
            return oneKmCost;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            /**
             * Boxed id, null when unset.
             */
            private Long goodsId;
            private String name;
            private String imageUrl;
            /**
             * The prices are boxed and null when unset, while totalCount is primitive and reads as
             * 0. Using a null price in arithmetic throws NullPointerException.
             */
            private Double goodsPrice;
            private int totalCount;
            private Double totalPrice;
            private Double packetPrice;

            public Long getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public Double getGoodsPrice() {
                return goodsPrice;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public Double getTotalPrice() {
                return totalPrice;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }
        }
    }
}
