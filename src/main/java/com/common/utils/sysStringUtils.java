/*
 * Removes one trailing 市 from a city string; null or empty input is returned as is.
 */
package com.common.utils;

import android.text.TextUtils;

public class sysStringUtils
{
    /**
     * 去掉城市后面的后缀，如南宁市变成南宁；
     * @param city
     */
    public static String removeLastShi(String city)
    {
        // The lastIndexOf result equals length minus one only when 市 is the final character.
        if (!TextUtils.isEmpty(city) && city.lastIndexOf("市") - (city.length() - 1) == 0)
        {
            city = city.substring(0, city.length() - 1);
        }
        return city;
    }
}
