/*
 * Decodes the fixed leading bytes of a personal receipt QR code into three strings: a header, a
 * card number and an amount. convertByteToCode builds an instance from raw bytes. It ignores
 * everything past byte 22. getCodeType returns the constant TYPE.
 */
package com.selratro.ccks.entities;

import com.selratro.ccks.enums.CodeType;
import com.selratro.ccks.utils.ByteUtils;
import com.selratro.ccks.utils.StringUtils;

/**
 * 个人收款码数据模型
 *
 */
public class PersonalReceiptQRCode implements Code {
    /**
     * 该条码的类型
     */
    public static final CodeType TYPE = CodeType.PERSONAL_RECEIPT_QR_CODE;

    /**
     * 被有效识别所需要的最小字节流长度
     */
    public static final int LENGTH = 22;

    private String codeHead;

    private String cardNumber;

    private String amount;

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

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public static PersonalReceiptQRCode convertByteToCode(byte[] codeInByte) {
        // The three slices cover bytes 0-5, 6-15 and 16-21, and 6 + 10 + 6 = 22 = LENGTH. Shorter
        // input fails here with a RuntimeException before any arraycopy runs. A null array throws
        // NullPointerException at this comparison.
        if (LENGTH > codeInByte.length) {
            throw new RuntimeException("个人收款码转换，参数错误");
        }
        byte[] head = new byte[6];
        byte[] cardNo = new byte[10];
        byte[] amount = new byte[6];

        System.arraycopy(codeInByte, 0, head, 0, 6);
        System.arraycopy(codeInByte, 6, cardNo, 0, 10);
        System.arraycopy(codeInByte, 16, amount, 0, 6);

        PersonalReceiptQRCode code = new PersonalReceiptQRCode();
        code.codeHead = ByteUtils.bytesToAscii(head);
        // replaceFirst drops the first '0' wherever it appears in the decoded digit string. For
        // example, "0621" becomes "621" and "6021" becomes "621".
        code.cardNumber = ByteUtils.bcd2Str(cardNo).replaceFirst("0", "");
        // The amount digits are passed to removeLeft with '0' to strip the zero padding on the
        // left.
        code.amount = StringUtils.removeLeft(ByteUtils.bcd2Str(amount), '0');

        return code;
    }
}
