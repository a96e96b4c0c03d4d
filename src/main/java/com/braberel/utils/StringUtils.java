package com.braberel.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Text helpers of the app: the common package's ones, plus exact money arithmetic on values that
 * come as text, numbers or BigDecimal (blank or unreadable values count as 0).
 */
public class StringUtils extends com.belvabex.common.utils.StringUtils {

    private static BigDecimal decimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        try {
            String text = value.toString().trim();
            return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** a + b. */
    public static double add(Object a, Object b) {
        return decimal(a).add(decimal(b)).doubleValue();
    }

    /** a - b. */
    public static double sub(Object a, Object b) {
        return decimal(a).subtract(decimal(b)).doubleValue();
    }

    /** a × b. */
    public static double multiply(Object a, Object b) {
        return decimal(a).multiply(decimal(b)).doubleValue();
    }

    public static float toFloat(String value) {
        return decimal(value).floatValue();
    }

    /** The amount with two decimals, e.g. "3" gives "3.00". */
    public static String stringToDoubleStr(Object value) {
        return new DecimalFormat("0.00").format(decimal(value));
    }

    /** The amount without a fractional part when it is whole, e.g. "12.0" gives "12", "12.5" stays. */
    public static String doubleToIntegerString(Object value) {
        BigDecimal d = decimal(value).stripTrailingZeros();
        return d.scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
    }

    /** The phone number with its middle four digits hidden, e.g. 138****5678. */
    public static String getUserInvisPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
