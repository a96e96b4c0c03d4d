package com.belvabex.common.utils;

import java.math.BigDecimal;

public class MathUtils {

    /**
     * 两个Double数相加精准算法
     *
     * @param v1
     * @param v2
     * @return Double
     */

    public static double AddTwoValue(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 两个Double数相减精准算法
     *
     * @param v1
     * @param v2
     * @return Double
     */

    public static double SubtractTwoValue(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.subtract(b2).doubleValue();
    }


}
