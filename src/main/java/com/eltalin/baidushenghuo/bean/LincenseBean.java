package com.eltalin.baidushenghuo.bean;

/**
 * 商家资质图片 {status, error, info:{buzzLicImageUrl, ..., IDCardHImageUrl}}
 */
public class LincenseBean {

    private int status;
    private String error;
    /**
     * info may be null, and then every URL getter below is out of reach. Check it first.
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

    /**
     * The field names follow the keys listed in the class doc, including the capitalised IDCard
     * prefix. Renaming a field breaks that match.
     */
    public static class InfoBean {
        /**
         * Any URL here may be null when not filled in, so check it before loading the image.
         */
        private String buzzLicImageUrl;//营业执照
        private String foodLicImageUrl;//食品经营许可证
        private String healthLicImageUrl;//健康证
        private String IDCardAImageUrl;//身份证正面
        private String IDCardBImageUrl;//身份证反面
        private String IDCardHImageUrl;//手持身份证

        public String getBuzzLicImageUrl() {
            return buzzLicImageUrl;
        }

        public String getFoodLicImageUrl() {
            return foodLicImageUrl;
        }

        public String getHealthLicImageUrl() {
            return healthLicImageUrl;
        }

        public String getIDCardAImageUrl() {
            return IDCardAImageUrl;
        }

        public String getIDCardBImageUrl() {
            return IDCardBImageUrl;
        }

        public String getIDCardHImageUrl() {
            return IDCardHImageUrl;
        }
    }
}
