// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): null-safe string and number conversions.
package com.braberel.uamautil.datatype;

import java.math.BigDecimal;

public class StringUtils {

    /** The value as text, or "" for null, so the result can be shown or sent without a check. */
    public static String newString(Object value) {
        return value == null ? "" : value.toString();
    }

    /** Joins the parts in order. */
    public static String concatString(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** A whole amount without decimals ("12" for 12.0); a fraction keeps its digits ("12.5"). */
    public static String doubleToIntegerString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /** The same for an amount given as text; null or non-numeric text stays as it is ("" for null). */
    public static String doubleToIntegerString(String value) {
        try {
            return doubleToIntegerString(Double.parseDouble(value.trim()));
        } catch (RuntimeException e) {
            return newString(value);
        }
    }

    /** The value with two decimals, "12.50". */
    public static String doubleToString(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Parses an integer; null, empty or non-numeric text gives 0. */
    public static int StringToInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** Parses a decimal; null, empty or non-numeric text gives 0. */
    public static double stringToDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
