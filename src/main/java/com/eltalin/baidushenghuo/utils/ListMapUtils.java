/*
 * Null-safe emptiness checks: isNotNull is true only for a non-null list or map with at least one
 * element, and isNull is its exact negation, so null counts as empty.
 */
package com.eltalin.baidushenghuo.utils;

import java.util.List;
import java.util.Map;

public class ListMapUtils {

    public static boolean isNotNull(List<?> list){
        return list!=null&&list.size()>0;
    }
    public static boolean isNull(List<?> list){
        return !isNotNull(list);
    }

    public static boolean isNotNull(Map<?, ?> map){
        return map!=null&&map.size()>0;
    }
    public static boolean isNull(Map<?, ?> map){
        return !isNotNull(map);
    }



}
