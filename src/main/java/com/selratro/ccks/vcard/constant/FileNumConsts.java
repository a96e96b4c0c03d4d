/*
 * Four-digit file numbers for the card's issuer code, wallet, wallet record and transaction record
 * files.
 */
package com.selratro.ccks.vcard.constant;

public interface FileNumConsts {

    /**
     * 0005: 用于存放发行者代码
     */
    public static final String F0005 = "0005";

    /**
     * 0015: 用于存放钱包
     */
    public static final String F0015 = "0015";

    /**
     * 0016: 用于存放钱包记录文件
     */
    public static final String F0016 = "0016";

    /**
     * 0017: 用于存放交易记录
     */
    public static final String F0017 = "0017";

}
