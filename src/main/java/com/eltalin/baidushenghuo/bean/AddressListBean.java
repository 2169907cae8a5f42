/*
 * Holds a parsed address list answer: status, error, a type string and a list of addresses. Each
 * address has a contact, a phone, three address parts, a city, a default flag, an agent id,
 * coordinates and three extra strings. It exposes getters only, and no code here sets the fields.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 用户收货地址列表 {status, error, type, data:[...]}，未登录时 type 为 "notLogin"
 */
public class AddressListBean {

    private int status;
    private String error;
    private String type;
    /**
     * Nothing here initialises data, so it stays null when no list is present.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public String getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String buyer;//联系人
        private String telephone;
        private String address;
        private String address2;
        private String address3;
        private String city;
        private int isDefault;//是否是默认地址 1默认,0非默认
        /**
         * An Integer, so a missing value reads as null, unlike the int fields, which default to 0.
         */
        private Integer agentId;//代理商id
        /**
         * Primitive doubles, so an absent coordinate reads as 0.0.
         */
        private double lat;
        private double lng;
        private String extra1;
        private String extra2;
        private String extra3;

        public int getId() {
            return id;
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

        public String getAddress2() {
            return address2;
        }

        public String getAddress3() {
            return address3;
        }

        public String getCity() {
            return city;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public Integer getAgentId() {
            return agentId;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getExtra1() {
            return extra1;
        }

        public String getExtra2() {
            return extra2;
        }

        public String getExtra3() {
            return extra3;
        }
    }
}
