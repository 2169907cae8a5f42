/*
 * Read-only list of reviews. The outer object carries the status and error, and each DataBean
 * entry carries one reviewer's name, avatar, text, star count, time and up to four image links.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 评价列表 {status, error, data:[...]}，店铺评价和商品评价共用
 */
public class EvaluateListBean {

    private int status;
    private String error;
    /**
     * Null when never set, so callers must check it before iterating.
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
        private String name;
        private String signPhoto;
        private String comment;
        /**
         * Boxed, so a review without a star value gives null, and unboxing it into an int throws
         * NullPointerException.
         */
        private Integer star;
        /**
         * Primitive, so an absent flag reads as 0, which is not the anonymous value 1.
         */
        private int isUnknownName;//1匿名
        private Long createTime;//毫秒
        /**
         * Images use four fixed slots rather than a list, and any slot never set stays null.
         */
        private String image1Url;
        private String image2Url;
        private String image3Url;
        private String image4Url;

        public String getName() {
            return name;
        }

        public String getSignPhoto() {
            return signPhoto;
        }

        public String getComment() {
            return comment;
        }

        public Integer getStar() {
            return star;
        }

        public int getIsUnknownName() {
            return isUnknownName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getImage1Url() {
            return image1Url;
        }

        public String getImage2Url() {
            return image2Url;
        }

        public String getImage3Url() {
            return image3Url;
        }

        public String getImage4Url() {
            return image4Url;
        }
    }
}
