/*
 * Read-only order detail. The wrapper holds status, error and one InfoBean, which carries the
 * order's state, shop, buyer, delivery worker and price breakdown, plus three nested lists for
 * goods lines, chosen specs and applied promotions. Primitive fields read as 0 when unset and
 * boxed ones as null, so each getter's type tells whether a null check is needed before arithmetic
 * or unboxing.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 订单详情 {status, error, info:{..., goods:[...], specs:[...], gameAward:[...]}}，时间为毫秒
 */
public class OrderDetailBean {

    private int status;
    private String error;
    /**
     * Null when never set; every detail getter is reached through it, so check it first.
     */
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
         * Primitive, so an unset status code reads as 0.
         */
        private int orderStatus;
        private String orderStatusName;
        /**
         * Boxed milliseconds. Formatting it, for example with new Date(createTime), unboxes it and
         * throws NullPointerException when the value is null.
         */
        private Long createTime;
        private Long shopId;
        private String shopName;
        private String shopPhone;
        private String shopAddress;
        /**
         * Boxed coordinates, so null means the position was not sent, unlike the primitive 0.0
         * coordinates in the liked-shop and address beans.
         */
        private Double shopLat;
        private Double shopLng;
        private String buyer;
        private String telephone;
        private String address;
        private Double lat;
        private Double lng;
        private String note;
        private String payType;//alipay、wx、arrive等
        /**
         * Boxed, so a comparison such as isZiQu == 1 unboxes it and throws NullPointerException
         * when the value is null.
         */
        private Integer isZiQu;//0配送,1自取,2到店
        private int isUrgent;//1加急
        /**
         * Primitive, so an unset flag reads as 0, which is the value marked refundable.
         */
        private int isRefundApply;//0为可退款
        private String verifyCode;//取货码
        /**
         * Primitive longs read as 0 when unset, which formats as the epoch start rather than as
         * "no time".
         */
        private long ziQuTime;
        private long postmanFinishTime;
        private String postManUsername;
        private String postmanName;
        private String postmanPhone;
        /**
         * The fees and the discount are boxed, so any of them may be null. Summing them needs null
         * checks; for example, a delivery price of 3.0 plus a null packet price throws
         * NullPointerException on unboxing.
         */
        private Double deliveryPrice;
        private Double packetPrice;
        private Double canJuPrice;
        /**
         * Boxed count, null when unset.
         */
        private Integer canJuCount;
        /**
         * Primitive doubles, unlike the boxed fees above, so these two read as 0.0 rather than
         * null when unset.
         */
        private double totalPrice;//实付
        private double totalMoney;//原价合计
        private Double awardMoney;//优惠
        /**
         * Each of the three lists is null when never set, so check it before iterating.
         */
        private List<GoodsBean> goods;
        private List<SpecsBean> specs;
        private List<GameAwardBean> gameAward;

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

        public Long getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public Double getShopLat() {
            return shopLat;
        }

        public Double getShopLng() {
            return shopLng;
        }

        public String getBuyer() {
            return buyer;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getAddress() {
            return address;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }

        public String getNote() {
            return note;
        }

        public String getPayType() {
            return payType;
        }

        public Integer getIsZiQu() {
            return isZiQu;
        }

        public int getIsUrgent() {
            return isUrgent;
        }

        public int getIsRefundApply() {
            return isRefundApply;
        }

        public String getVerifyCode() {
            return verifyCode;
        }

        public long getZiQuTime() {
            return ziQuTime;
        }

        public long getPostmanFinishTime() {
            return postmanFinishTime;
        }

        public String getPostManUsername() {
            return postManUsername;
        }

        public String getPostmanName() {
            return postmanName;
        }

        public String getPostmanPhone() {
            return postmanPhone;
        }

        public Double getDeliveryPrice() {
            return deliveryPrice;
        }

        public Double getPacketPrice() {
            return packetPrice;
        }

        public Double getCanJuPrice() {
            return canJuPrice;
        }

        public Integer getCanJuCount() {
            return canJuCount;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public Double getAwardMoney() {
            return awardMoney;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public List<GameAwardBean> getGameAward() {
            return gameAward;
        }

        public static class GoodsBean {
            private String orderNo;
            private Long goodsId;
            /**
             * Boxed ids, null when unset.
             */
            private Long goodsSpecsId;
            private String name;
            private String imageUrl;
            private String specs;//规格名称
            /**
             * Price and count are primitive, so both read as 0 when unset.
             */
            private double goodsPrice;
            private int totalCount;

            public String getOrderNo() {
                return orderNo;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public Long getGoodsSpecsId() {
                return goodsSpecsId;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getSpecs() {
                return specs;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public int getTotalCount() {
                return totalCount;
            }
        }

        public static class SpecsBean {
            private String name;
            private String specsTypeName;
            private String descs;
            /**
             * Boxed, so it is null when never set and needs a check before it is formatted as a
             * time.
             */
            private Long appointmentTime;//预约时间,毫秒

            public String getName() {
                return name;
            }

            public String getSpecsTypeName() {
                return specsTypeName;
            }

            public String getDescs() {
                return descs;
            }

            public Long getAppointmentTime() {
                return appointmentTime;
            }
        }

        public static class GameAwardBean {
            private int gameType;//1满减,2满赠,3首单减,4首单赠
            /**
             * Threshold and award are primitive doubles that read as 0.0 when unset; goodsName is
             * text and stays null when unset.
             */
            private double rang;
            private double award;
            private String goodsName;

            public int getGameType() {
                return gameType;
            }

            public double getRang() {
                return rang;
            }

            public double getAward() {
                return award;
            }

            public String getGoodsName() {
                return goodsName;
            }
        }
    }
}
