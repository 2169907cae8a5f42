package com.eltalin.baidushenghuo.utils;

import java.math.BigDecimal;

/**
 * Money and distance arithmetic in decimal, so 0.1 + 0.2 gives 0.3 rather than
 * 0.30000000000000004.
 */
public class DoubleUtil {

    /**
     * Going through Double.toString uses the shortest decimal form, so 0.1 stays 0.1; new
     * BigDecimal(0.1) would carry the binary error into the sum.
     */
    public static double sum(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * The product is exact before doubleValue, so 1.1 × 3 gives 3.3.
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Rounds to one decimal place, half up: 2.25 gives 2.3.
     */
    public static double changeDouble1(double v) {
        return new BigDecimal(Double.toString(v)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
