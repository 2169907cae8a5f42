/*
 * Carries an address as six strings, latitude and longitude included, to be turned into JSON whose
 * keys are the field names. It has only setters and no getters.
 */
package com.eltalin.baidushenghuo.bean;

/**
 * 传给H5 addAddressStr 的地址，Gson 转成 JSON，键名即字段名
 */
public class AdressBeanH5 {

    private String fromAddress;
    private String fromCity;
    private String fromCounty;
    /**
     * The coordinates are strings, so the caller must convert numbers to text before setting them.
     */
    private String fromLat;
    private String fromLng;
    private String fromProvince;

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setFromCounty(String fromCounty) {
        this.fromCounty = fromCounty;
    }

    public void setFromLat(String fromLat) {
        this.fromLat = fromLat;
    }

    public void setFromLng(String fromLng) {
        this.fromLng = fromLng;
    }

    public void setFromProvince(String fromProvince) {
        this.fromProvince = fromProvince;
    }
}
