/*
 * Holds one integer id, read and written through a plain getter and setter pair.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 启动页广告的数据库表，以 id 为主键
 */
public class AdvertisementTabelBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
