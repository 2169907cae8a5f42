/*
 * Decides whether any value counts as empty by its runtime type: null, numbers equal to zero,
 * empty strings, collections, maps and arrays are empty, and any other object is not.
 */
package com.eltalin.baidushenghuo.demo;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class MyStrUtil {

    public static boolean isEmpty(Object input) {
        boolean isEmpty = false;
        if (input == null) {
            isEmpty = true;
        } else {
            if (input instanceof Number) {
                Number number = (Number) input;
                // Compares the truncated int value, so 0.5 or a long of 4294967296 yields 0 and
                // counts as empty.
                isEmpty = number.intValue() == 0;
            } else if (input instanceof String) {
                String str = (String) input;
                isEmpty = (str == null || str.equals(""));
            } else if (input instanceof Collection) {
                @SuppressWarnings("unchecked")
                Collection<Object> coll = (Collection<Object>) input;
                isEmpty = coll.isEmpty();
            } else if (input instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<Object, Object> map = (Map<Object, Object>) input;
                isEmpty = map.isEmpty();
            } else if (input.getClass().isArray()) {
                // Array.getLength reads primitive and object arrays alike, which a cast to
                // Object[] could not.
                int length = Array.getLength(input);
                isEmpty = length == 0;
            }
        }
        return isEmpty;
    }
}
