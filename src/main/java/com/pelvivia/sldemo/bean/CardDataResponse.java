/*
 * Holds one reply from the card: the data bytes and the two status bytes swa and swb. The setter
 * keeps the caller's own array rather than a copy.
 */
package com.pelvivia.sldemo.bean;

/**
 * 卡片数据响应: the card's reply data and its two status bytes.
 */
public class CardDataResponse {
    private byte[] data;
    private byte swa;
    private byte swb;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte getSwa() {
        return swa;
    }

    public void setSwa(byte swa) {
        this.swa = swa;
    }

    public byte getSwb() {
        return swb;
    }

    public void setSwb(byte swb) {
        this.swb = swb;
    }
}
