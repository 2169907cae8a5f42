/*
 * Holds one response listing attribute types: a status code, an error text and the list of types.
 * Only DataBean has setters, so the selection fields can be written onto each type after the
 * response is read, while the top-level fields stay read-only.
 */
package com.eltalin.baidushenghuo.bean;

import java.util.List;

/**
 * 到店属性类型 {status, error, data:[{id, name}]}；selSpecs、selSpecsIds 是本地记录的已选属性
 */
public class ShopSpecsTypeBean {

    private int status;
    private String error;
    /**
     * Stays null until set, and getData returns it as is, so an absent list reaches the reader as
     * null rather than as an empty list.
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
        private Long id;
        private String name;
        private String selSpecs;//已选属性名称
        /**
         * Null until set, since no default is given here; two chosen attributes would read as text
         * such as "12,15".
         */
        private String selSpecsIds;//已选属性id,逗号分隔

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSelSpecs() {
            return selSpecs;
        }

        public void setSelSpecs(String selSpecs) {
            this.selSpecs = selSpecs;
        }

        public String getSelSpecsIds() {
            return selSpecsIds;
        }

        public void setSelSpecsIds(String selSpecsIds) {
            this.selSpecsIds = selSpecsIds;
        }
    }
}
