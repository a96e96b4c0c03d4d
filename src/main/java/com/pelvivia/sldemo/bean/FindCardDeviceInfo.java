package com.pelvivia.sldemo.bean;

/**
 * 寻卡结果: the type and UID of the card the reader found.
 */
public class FindCardDeviceInfo {
    private byte cardType;
    private byte lengthOfCardUid;
    private byte[] cardUid;

    public void setCardType(byte cardType) {
        this.cardType = cardType;
    }

    public void setLengthOfCardUid(byte lengthOfCardUid) {
        this.lengthOfCardUid = lengthOfCardUid;
    }

    public void setCardUid(byte[] cardUid) {
        this.cardUid = cardUid;
    }
}
