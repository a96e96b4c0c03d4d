/*
 * APDU command headers and an AID as hex strings, held in public static fields that are not final.
 */
package com.selratro.ccks.vcard.constant;

public class APDUConsts {

    public static String initPurchaseApdu="80500102";//初始化

    public static String purchaseApdu="80540100";//交易

    public static String purchaseApduCcks="80540180";//交易-ccks

    public static String purchaseContinue="805A";//继续交易

    public static String aid="A000000632010105";
}
