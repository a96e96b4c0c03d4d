// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): formats amounts with the yuan sign.
package com.braberel.uamautil.datatype;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {
    private static final String YUAN = "¥";

    /** "¥12.50": the sign directly before the amount, two decimals. */
    public static String withMoney(String money) {
        return YUAN + format(money);
    }

    /** "¥ 12.50": the sign, a space, then the amount with two decimals. */
    public static String withSpaceMoney(String money) {
        return YUAN + " " + format(money);
    }

    public static String withSpaceMoney(double money) {
        return YUAN + " " + format(money);
    }

    private static String format(String money) {
        if (money == null || money.trim().isEmpty()) {
            return format(0d);
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Text that is no number is shown as it came.
            return money;
        }
    }

    private static String format(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
