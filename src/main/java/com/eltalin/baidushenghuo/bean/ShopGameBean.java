/*
 * Read-only list of shop promotions. Each DataBean is one promotion with its type, time window,
 * usage limit, texts and rules, and each rule may point to a gift item in GoodsInfoBean. Unlike
 * most wrappers here it has no error field, so only status reports the outcome.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 店铺活动列表 {status, data:[{..., ruleList:[{..., goodsInfo:{...}}]}]}，时间为毫秒
 */
public class ShopGameBean {

    private int status;
    /**
     * Null when never set.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long id;
        /**
         * Primitive, so it reads as 0 when unset.
         */
        private int bossType;
        private int gameType;//1满减,2满赠,3首单减,4首单赠
        /**
         * Primitive milliseconds, so an unset bound reads as 0. A check like startTime <= now <=
         * endTime with endTime at 0 would treat the promotion as already over.
         */
        private long startTime;
        private long endTime;
        /**
         * Boxed, so null means the limit was not sent, which is distinct from 0.
         */
        private Long canEnjoyTimes;
        private String name;
        private String descs;
        private String note;
        /**
         * Null when never set.
         */
        private List<RuleListBean> ruleList;

        public long getId() {
            return id;
        }

        public int getBossType() {
            return bossType;
        }

        public int getGameType() {
            return gameType;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public Long getCanEnjoyTimes() {
            return canEnjoyTimes;
        }

        public String getName() {
            return name;
        }

        public String getDescs() {
            return descs;
        }

        public String getNote() {
            return note;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public static class RuleListBean {
            private long id;
            private String name;
            /**
             * With gameType 1, a rang of 50 and an award of 10 mean spend 50 and get 10 off; both
             * read as 0.0 when unset.
             */
            private double rang;//满多少
            private double award;//减多少
            /**
             * Primitive int, while the gift's GoodsInfoBean id is a long, so compare the two as
             * long values; it reads as 0 when unset.
             */
            private int goodsId;//赠品id
            /**
             * Null when never set, so check it before reading any gift field.
             */
            private GoodsInfoBean goodsInfo;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getRang() {
                return rang;
            }

            public double getAward() {
                return award;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public GoodsInfoBean getGoodsInfo() {
                return goodsInfo;
            }

            public static class GoodsInfoBean {
                private long id;
                private String name;
                private String descs;
                /**
                 * Both prices are primitive doubles that read as 0.0 when unset; as binary doubles
                 * they need rounding before being shown.
                 */
                private double price;
                private double originalPrice;
                private String imageUrl;

                public long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDescs() {
                    return descs;
                }

                public double getPrice() {
                    return price;
                }

                public double getOriginalPrice() {
                    return originalPrice;
                }

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
