/*
 * Response wrapper around a list of named regions. Only the region name has a setter, so entries
 * can be renamed or built by hand.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 商圈区域列表 {status, error, data:[{name}]}
 */
public class MerchantsRegionBean {

    private int status;
    private String error;
    /**
     * Null when never set.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
