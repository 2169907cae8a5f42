/*
 * Holds the reply to an image upload: a status, an error text and, in info, both the relative path
 * and the full address of the stored image.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 上传图片返回 {status, error, info:{imagePath, imageUrl}}
 */
public class UploadImageBean {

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
        private String imagePath;//相对路径
        private String imageUrl;//完整地址

        public String getImagePath() {
            return imagePath;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
