/*
 * Holds an order's status history: a status code, an error text and one entry per recorded step,
 * each with a status number, its display name, a time and a phone number. None of its fields can
 * be changed through this class.
 */
package com.eltalin.baidushenghuo.bean.order;

import java.util.List;

/**
 * 订单状态记录 {status, error, data:[{orderStatus, orderStatusName, createTime, userPhone}]}
 */
public class OrderStatus {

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
        private int orderStatus;
        private String orderStatusName;
        /**
         * This is a boxed Long, so it may be null; unbox it only after a check.
         */
        private Long createTime;//毫秒
        private String userPhone;//骑手电话

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
