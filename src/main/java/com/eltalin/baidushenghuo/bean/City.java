/*
 * Mutable holder for a city's name, pinyin and coordinates, filled and read through plain setters
 * and getters.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 城市，经纬度以字符串保存
 */
public class City {

    private String name;
    private String pinyin;
    /**
     * Latitude and longitude are kept as text, so callers must parse them before any numeric use,
     * and a value never set is null.
     */
    private String lat;
    private String lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
