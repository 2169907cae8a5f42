/*
 * Holds a goods detail response as a tree of values: the goods itself, its shop's settings, its
 * images, its spec options with their items, and its concrete specs. A spec's itemIds lists ids of
 * ItemsBean entries found under goodsSpecsValList, which is how a concrete spec is tied to the
 * option items it combines. Almost everything is read-only; the only ways to change the tree after
 * it is filled are the setter on GoodsImagesListBean and the setters for markId and number on
 * GoodsSpecsListBean.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 商品详情 {status, error, info:{..., shopInfo, goodsImagesList, goodsSpecsValList, goodsSpecsList}}
 */
public class SingleGoodsBean {

    private int status;
    private String error;
    /**
     * Stays null unless the response sets it, and getInfo returns it as is, so a reader checks
     * status and null before going deeper.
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
        private String name;
        private String nameLang;
        private String descs;
        private String descsLang;
        /**
         * These are primitive doubles, so a price the response leaves out reads as 0.0, whereas
         * the boxed Double fields further down read as null.
         */
        private double price;
        private double originalPrice;
        private double packetPrice;
        /**
         * Only the value 1 means multiple specs; any other value, including the default 0 when the
         * field is absent, counts as a single spec.
         */
        private int isMultiSpecs;//1多规格
        private int stock;
        private int sellCount;
        private ShopInfoBean shopInfo;
        private List<GoodsImagesListBean> goodsImagesList;
        private List<goodsSpecsValListBean> goodsSpecsValList;
        private List<GoodsSpecsListBean> goodsSpecsList;

        public String getName() {
            return name;
        }

        public String getNameLang() {
            return nameLang;
        }

        public String getDescs() {
            return descs;
        }

        public String getDescsLang() {
            return descsLang;
        }

        public double getPrice() {
            return price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getPacketPrice() {
            return packetPrice;
        }

        public int getIsMultiSpecs() {
            return isMultiSpecs;
        }

        public int getStock() {
            return stock;
        }

        public int getSellCount() {
            return sellCount;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public List<GoodsImagesListBean> getGoodsImagesList() {
            return goodsImagesList;
        }

        public List<goodsSpecsValListBean> getGoodsSpecsValList() {
            return goodsSpecsValList;
        }

        public List<GoodsSpecsListBean> getGoodsSpecsList() {
            return goodsSpecsList;
        }

        /**
         * Every field here is boxed, so each getter can return null, and unboxing one into an int
         * or double without a null check throws NullPointerException.
         */
        public static class ShopInfoBean {
            private Integer hasCanJu;//是否有餐具费
            private Double canJuPrice;//餐具费
            private Integer isAppointment;//是否开启预约
            private Integer appointAfterDate;//限制几天后预约
            private String appointAfterTime;//限制几点后
            private Double freeYunFei;

            public Integer getHasCanJu() {
                return hasCanJu;
            }

            public Double getCanJuPrice() {
                return canJuPrice;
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
        }

        /**
         * Wraps only the image address, and unlike the other nested types its value can be
         * replaced through the setter.
         */
        public static class GoodsImagesListBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * 规格项，如 颜色:[红,蓝]
         */
        public static class goodsSpecsValListBean {
            private String name;
            private List<ItemsBean> items;

            public String getName() {
                return name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * One choice within an option, identified by id so that it can be matched against
             * GoodsSpecsListBean.itemIds.
             */
            public static class ItemsBean {
                private Long id;
                private String name;

                public Long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * 规格，itemIds 为规格项id,逗号分隔；markId、number 来自本地购物车
         */
        public static class GoodsSpecsListBean {
            private Long id;
            private Long goodsId;
            private String name;
            /**
             * Plain comma-joined text such as "3,7" rather than a list, so comparing it with
             * ItemsBean ids needs a split on commas and a conversion of each part to a number.
             */
            private String itemIds;
            private String imageUrl;
            private String imageUrlB;
            private double price;
            /**
             * This is boxed, unlike price, so it may be null when the response omits it; check it
             * before unboxing.
             */
            private Double packetPrice;
            private int stock;
            /**
             * markId and number are primitive ints, so both read as 0 until setMarkId or setNumber
             * writes them, and they are the only writable fields of a spec.
             */
            private int markId;
            private int number;

            public Long getId() {
                return id;
            }

            public Long getGoodsId() {
                return goodsId;
            }

            public String getName() {
                return name;
            }

            public String getItemIds() {
                return itemIds;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImageUrlB() {
                return imageUrlB;
            }

            public double getPrice() {
                return price;
            }

            public Double getPacketPrice() {
                return packetPrice;
            }

            public int getStock() {
                return stock;
            }

            public int getMarkId() {
                return markId;
            }

            public void setMarkId(int markId) {
                this.markId = markId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
