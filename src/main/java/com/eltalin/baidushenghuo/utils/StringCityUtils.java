package com.eltalin.baidushenghuo.utils;

/**
 * 定位城市显示
 */
public class StringCityUtils {

    /**
     * The place shown for a located position: a county ("县") by its name without "县", otherwise
     * the city without a trailing "市". For example ("杭州市", "西湖区") gives "杭州".
     */
    public static String extractLocation(String city, String district) {
        // A county wins over the city: ("湖州市", "安吉县") gives "安吉". A null district falls through to
        // the city; a null city returns null.
        if (district != null && district.endsWith("县")) {
            return district.substring(0, district.length() - 1);
        }
        if (city != null && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }
}
