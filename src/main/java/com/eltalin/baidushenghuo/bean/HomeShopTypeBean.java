/*
 * Category list response. Its entries, and the shop summaries nested in them, implement
 * Serializable so they can travel in a serialized extra, while the outer wrapper does not. Only
 * the entry name has a setter; every other field can change only through reflection, or else keeps
 * its default.
 */
package com.eltalin.baidushenghuo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页店铺分类 {status, error, data:[...]}；分类列表作为 "list" extra 传给店铺列表页，所以 DataBean 可序列化
 */
public class HomeShopTypeBean {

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

    /**
     * No explicit serialVersionUID is declared, so the JVM derives one from the class shape.
     * Adding or changing fields can then break reading an extra written by a differently compiled
     * class.
     */
    public static class DataBean implements Serializable {
        /**
         * Boxed Long, so an absent id reads as null.
         */
        private Long id;
        private String name;
        private String nameLang;
        private String imageUrl;
        private String descs;
        /**
         * These int codes are primitive and default to 0, which matches none of the listed codes.
         */
        private int type;//1普通种类,2商家推荐种类
        private int isLink;//1可点击
        private int linkType;//1网页,2店铺,3分类,4新版店铺
        private String link;
        private String code;//paotui、daigou等
        /**
         * Must stay Serializable for the whole entry to serialize; a non-null nested object of a
         * non-serializable type makes writing the entry throw NotSerializableException.
         */
        private ShopInfoBean shopInfo;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter on an entry, so the name is the one field callers can change after
         * construction.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getNameLang() {
            return nameLang;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDescs() {
            return descs;
        }

        public int getType() {
            return type;
        }

        public int getIsLink() {
            return isLink;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLink() {
            return link;
        }

        public String getCode() {
            return code;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public static class ShopInfoBean implements Serializable {
            /**
             * The three service flags are primitive, so a missing flag reads as 0.
             */
            private int isDaoDian;
            private int isPeiSong;
            private int isWork;
            /**
             * String, because the shop page reads the "isLike" extra with getStringExtra.
             */
            private String isLike;
            private String shopName;
            private String affiche;
            private String descs;
            private String imageUrl;

            public int getIsDaoDian() {
                return isDaoDian;
            }

            public int getIsPeiSong() {
                return isPeiSong;
            }

            public int getIsWork() {
                return isWork;
            }

            public String getIsLike() {
                return isLike;
            }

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
        }
    }
}
