/*
 * Maps the six-character ASCII header at the start of a code to a code type; each constant also
 * carries that header string and a display description. parseTypeByCodeByte converts the bytes to
 * ASCII, trims them and switches on the exact string. It returns null for any header it does not
 * list.
 */
package com.selratro.ccks.enums;

import com.selratro.ccks.utils.ByteUtils;

/**
 * 条码类型，枚举
 *
 */
public enum CodeType {

    /**
     * 退款二维码
     */
    REFUND_QR_CODE("030000", "退款二维码"),
    /**
     * 电子证照码（V=0）
     */
    ELECTRONIC_LICENSE_QR_CODE_V0("A10100", "电子证照码（V=0）"),
    /**
     * 电子证照码（V=1）
     */
    ELECTRONIC_LICENSE_QR_CODE_V1("A11100", "电子证照码（V=1）"),
    /**
     * 个人认证二维码
     */
    PERSONAL_CERTIFIED_QR_CODE_V0("020000", "个人认证二维码V0"),
    /**
     * 个人认证二维码
     */
    PERSONAL_CERTIFIED_QR_CODE_V1("021000", "个人认证二维码V1"),
    /**
     * 个人付款二维码
     */
    PERSONAL_PAYMENT_QR_CODE_V0("020000", "个人付款二维码V0"),
    /**
     * 个人付款二维码
     */
    PERSONAL_PAYMENT_QR_CODE_V1("021000", "个人付款二维码V1"),
    /**
     * 个人收款二维码
     */
    PERSONAL_RECEIPT_QR_CODE("110010", "个人收款二维码"),

    /**
     * 商家收款二维码
     */
    BUSINESS_RECEIPT_QR_CODE("010010", "商家收款二维码"),
    ;

    /**
     * This header is exposed only through codeHeader(). parseTypeByCodeByte does not read it and
     * repeats the literals in its own switch.
     */
    private String codeHeader;
    private String description;

    CodeType(String codeHeader, String description) {
        this.codeHeader = codeHeader;
        this.description = description;
    }

    public String codeHeader() {
        return codeHeader;
    }

    public String description() {
        return description;
    }

    public static  CodeType parseTypeByCodeByte(byte[] head) {
        // trim removes leading and trailing characters at or below a space, so " 030000" still
        // matches. Matching is case-sensitive, so "a10100" returns null.
        String headStr = ByteUtils.bytesToAscii(head).trim();

        // The certified and payment constants share the headers "020000" and "021000". This switch
        // returns the payment constants for both strings, so it never yields a certified type.
        switch (headStr) {
            case "030000":
                return REFUND_QR_CODE;
            case "A10100":
                return ELECTRONIC_LICENSE_QR_CODE_V0;
            case "A11100":
                return ELECTRONIC_LICENSE_QR_CODE_V1;
            case "020000":
                return PERSONAL_PAYMENT_QR_CODE_V0;
            case "021000":
                return PERSONAL_PAYMENT_QR_CODE_V1;
            case "110010":
                return PERSONAL_RECEIPT_QR_CODE;
            case "010010":
                return BUSINESS_RECEIPT_QR_CODE;
            default:
                return null;
        }
    }

}
