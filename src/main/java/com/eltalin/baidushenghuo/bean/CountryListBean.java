/*
 * Holds one country's name and its phone code as a String. Each setter returns this, so an entry
 * can be built in one chained call, as in new CountryListBean().setName(n).setPhone(p).
 */
package com.eltalin.baidushenghuo.bean;

public class CountryListBean {

    /**
     * name : 阿尔巴尼亚
     * phone : 355
     */
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public CountryListBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public CountryListBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
