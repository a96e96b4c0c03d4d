/*
 * Static helpers that format a Double amount with DecimalFormat patterns. Symbols and grouping
 * follow the default locale, and rounding is half-even.
 */
package com.wi.share.guangfa.purse.helper;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class RMBHelper {
    public static String displayTwoDecimalPlaces(Double amount) {
        NumberFormat nf = new DecimalFormat("##.##");
        return nf.format(amount);
    }
    public static String format$4DecimalPlaces(Double amount) {
        NumberFormat nf = new DecimalFormat("$##.####");
        return nf.format(amount);
    }
    public static String format4DecimalPlacesByThreeDigits(Double amount) {
        NumberFormat nf = new DecimalFormat("#,###.####");
        return nf.format(amount);
    }
    public static  String format¥2DecimalPlacesByThreeDigits(Double amount){

        // This pattern always gives two decimals with comma grouping, so 1234.5 gives "1,234.50".
        // The "##.##" pattern above instead turns 3.10 into "3.1".
        DecimalFormat df   = new DecimalFormat("###,###,###,##0.00");
        return df.format(amount);
    }
}
