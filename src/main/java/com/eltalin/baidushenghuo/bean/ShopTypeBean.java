/*
 * One selectable attribute, an id with its name, readable only through getters.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * H5选择属性页返回的属性项 [{id, name}]
 */
public class ShopTypeBean {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
