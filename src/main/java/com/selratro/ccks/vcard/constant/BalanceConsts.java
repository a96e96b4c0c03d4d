/*
 * Account type codes "00" to "05" as final two-character strings P00 through P05.
 */
package com.selratro.ccks.vcard.constant;

public class BalanceConsts {

    /**
     * 账户类型
     */
    public static final String P00 = "00";
    public static final String P01 = "01";
    public static final String P02 = "02";
    public static final String P03 = "03";
    public static final String P04 = "04";
    public static final String P05 = "05";
}
