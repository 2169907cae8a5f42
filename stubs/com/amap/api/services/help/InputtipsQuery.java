// Stand-in for AMap (com.amap.api.services.help): an input tips query.
package com.amap.api.services.help;

/**
 * The library's query also accepts a type and a location.
 */
public class InputtipsQuery {

    private String keyword;
    private String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }
}
