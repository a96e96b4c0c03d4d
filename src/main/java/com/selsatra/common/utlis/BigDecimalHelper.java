/*
 * Money helpers: decimal-exact addition of doubles, lenient parsing of strings and a two-decimal
 * display format.
 */
package com.selsatra.common.utlis;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BigDecimalHelper {

    /** 金额显示：两位小数。 */
    public static final DecimalFormat df = new DecimalFormat("0.00");

    public static double add(double v1, double v2) {
        // Going through Double.toString avoids binary rounding error: 0.1 + 0.2 gives 0.3 here
        // instead of 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** 非数字或空串为 0。 */
    public static double stringToDouble(String value) {
        if (value == null || value.trim().length() == 0) {
            return 0;
        }
        try {
            // Trimmed first, so " 12.5 " parses as 12.5.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
