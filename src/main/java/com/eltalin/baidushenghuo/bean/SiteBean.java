/*
 * Carries one place as plain mutable fields: a name, address text, a snippet, the province, city
 * and county, and coordinates. Every field has a getter and a setter, and no field is checked or
 * derived from another, so a sender fills in only what it knows.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 地图选点/搜索提示的地点，经 EventBus 传给各页面；lat、lng 未设置时为 null
 */
public class SiteBean {

    private String name;
    private String adress;//地址
    private String snippet;
    private String province;
    private String city;
    private String county;
    /**
     * These are boxed so that an unset coordinate differs from 0.0, which is a valid position;
     * unboxing a null value throws NullPointerException.
     */
    private Double lat;
    private Double lng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
