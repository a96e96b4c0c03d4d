/*
 * Parses the bytes of a merchant receipt QR code into a head string and a merchant number, both
 * decoded as ASCII. getCodeType always reports the same fixed CodeType.
 */
package com.selratro.ccks.entities;

import com.selratro.ccks.enums.CodeType;
import com.selratro.ccks.utils.ByteUtils;

/**
 * 商家收款码数据模型
 *
 */
public class BusinessReceiptQRCode implements Code {
    /**
     * 该条码的类型
     */
    public static final CodeType TYPE = CodeType.BUSINESS_RECEIPT_QR_CODE;

    /**
     * 被有效识别所需要的最小字节流长度: 6-byte head and the 15-digit ASCII merchant number
     */
    public static final int LENGTH = 21;

    private String codeHead;

    private String merchantNumber;

    @Override
    public CodeType getCodeType() {
        return TYPE;
    }

    public String getCodeHead() {
        return codeHead;
    }

    public void setCodeHead(String codeHead) {
        this.codeHead = codeHead;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }

    public static BusinessReceiptQRCode convertByteToCode(byte[] codeInByte) {
        // Longer input is accepted and everything after byte 21 is ignored; a null array throws
        // NullPointerException here.
        if (LENGTH > codeInByte.length) {
            throw new RuntimeException("商家收款码转换，参数错误");
        }
        byte[] head = new byte[6];
        byte[] merchantNo = new byte[15];

        // Bytes 0–5 become the head and bytes 6–20 the merchant number.
        System.arraycopy(codeInByte, 0, head, 0, 6);
        System.arraycopy(codeInByte, 6, merchantNo, 0, 15);

        BusinessReceiptQRCode code = new BusinessReceiptQRCode();
        // A byte outside ASCII decodes as a replacement character rather than failing.
        code.codeHead = ByteUtils.bytesToAscii(head);
        code.merchantNumber = ByteUtils.bytesToAscii(merchantNo);
        return code;
    }
}
