package com.selratro.ccks.vcard.constant;

/**
 * <功能描述> 返回的结果状态码, 成功失败等
 */
public class ResultCodeConsts {

    public static final String FAIL = "0001";                     // 出现错误, 返回错误码
    public static final String PURCHASE_ERROR = "0002";                     // 出现错误, 终端交易记录返回6A81时, 直接返回
    public static final String SUCESS = "0000";                     // 成功代码
}
