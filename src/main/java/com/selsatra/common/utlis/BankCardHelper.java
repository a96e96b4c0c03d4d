/*
 * Normalizes a typed card number.
 */
package com.selsatra.common.utlis;

public class BankCardHelper {

    /**
     * 去掉输入框里分组用的空格，得到纯卡号。
     */
    public static String number(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // \\s matches every whitespace char, so "6222 0000 1111" becomes "622200001111".
        return cardNo.replaceAll("\\s", "");
    }
}
