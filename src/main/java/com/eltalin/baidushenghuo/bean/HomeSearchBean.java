/*
 * Mutable holder for one keyword string, with a plain getter and setter.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 搜索页的热门关键词
 */
public class HomeSearchBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
