/*
 * Parses the answer to a file 0x19 read into a card record. The answer holds a two-byte AID
 * length, two more header bytes, the AID, a two-byte content length, then the fixed-width fields
 * of the table above. The content length also picks the name width and decides whether a client
 * number follows. parase never writes the three reserved byte arrays, so they keep their
 * zero-filled default.
 */
package com.selratro.expos.ccks.card.entities;

import android.util.Log;

import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;

import java.nio.charset.Charset;

/***
 * 19 文件内容（AID 之后）
 *
 * 	长度		数据域说明
 * 	5		网点号
 * 	3		保留用
 * 	10		卡号
 * 	2		卡产品编号
 * 	2		卡子产品编号
 * 	2		卡种类别
 * 	2		城市号
 * 	4		保留用
 * 	4		消费限额
 * 	4		充值限额
 * 	4		账户余额限额
 * 	20或60	持卡人姓名（GBK编码）
 * 	1		证件类型
 * 	30		证件号
 * 	32或不填	外部客户号
 */

@Deprecated
public class Card19 {
    /**
     * Hex string; read19 replaces the value parsed here with the AID it selected.
     */
    private String aid;
    private String brhId;//网点号
    private byte[] savedByte3 = new byte[3];//3
    private String cardNumber;//卡号
    private String brandNumber;//卡产品编号2
    private String productNumber;//卡子产品编号2
    private String cardCatgroy;//卡种类别2
    private String cityCode;//城市号2
    private byte[] savedByte4 = new byte[4];//4
    private int consumeLimit;//消费限额4
    private int rechargeLimit;//充值限额4
    private int accountBalanceLimit;//账户余额限额4
    private String name;//持卡人姓名20或60
    private String idType;//证件类型1
    private String idNumber;//证件号30
    private byte[] savedByte15 = new byte[15];//预留
    private String outterClientNumber;//外部客户号  32字节

    /**
     * Returns null for null, empty or under-103-byte input and prints the reason to standard
     * error. Otherwise it walks the fields with a running offset.
     */
    public static Card19 parase(byte[] data) {
        if (data == null || data.length == 0) {
            System.err.println("card data is empty!");
            return null;
        }

        if (data.length < 103) {
            System.err.println("card data too short:");
            System.err.println(ByteUtil.ByteArrayToHexString(data));
            return null;
        }

        Log.i("Card 19 File: ", ByteUtil.ByteArrayToHexString(data));

        Card19 card19 = new Card19();

        int start = 0;

        // With an AID length of 7, the AID sits at 4 to 10, the content length at 11 to 12, and
        // content starts at 13.
        int aidLen = ByteUtil.getShort(data, start);

        start += 2;
        start += 2;//AID
        card19.setAid(ByteUtil.ByteArrayToHexString(data, start, aidLen));
        start += aidLen;

        short allLen = ByteUtil.getShort(data, start);
        start += 2;
        System.out.println("19 content length：" + allLen);

        // Copies everything after the content length, trailing status bytes included, and restarts
        // the offset at 0 for that copy.
        byte[] _20data = ArrayUtils.subarray(data, start, data.length);
        start = 0;

        // Content offsets: branch 0-4, reserved 5-7, card number 8-17, product 18-19, sub-product
        // 20-21, category 22-23, city 24-25, reserved 26-29, limits 30-41, name from 42.
        card19.setBrhId(ByteUtil.bcd2Str(_20data, start, start + 5)); //网点号
        start += 5;
        start += 3;//保留区3
        card19.setCardNumber(ByteUtil.bcd2Str(_20data, start, 10, 19)); //卡号
        start += 10;
        card19.setBrandNumber(ByteUtil.bcd2Str(_20data, start, 2)); //卡产品编号
        start += 2;
        card19.setProductNumber(ByteUtil.bcd2Str(_20data, start, 2));//卡子产品编号
        start += 2;
        // Category is kept as hex rather than BCD digits, so any nibble value survives.
        card19.setCardCatgroy(ByteUtil.ByteArrayToHexString(_20data, start, 2));//卡种类别
        start += 2;
        card19.setCityCode(ByteUtil.bcd2Str(_20data, start, 2));//城市号
        start += 2;

        start += 4;//保留区4
        // Limits are 4-byte big-endian values; a value of 0x80000000 or more comes out as a
        // negative int.
        card19.setConsumeLimit(ByteUtil.getInt(_20data, start));//消费限额
        start += 4;
        card19.setRechargeLimit(ByteUtil.getInt(_20data, start));
        start += 4;//充值限额
        card19.setAccountBalanceLimit(ByteUtil.getInt(_20data, start));
        start += 4;//账户余额限额

        // Content length selects the name width: 108 bytes, or 140 with a client number, means a
        // 20-byte name, any other length a 60-byte name.
        if (allLen == 108 || allLen == 140) { //持卡人姓名20
            card19.setName(new String(_20data, start, 20, Charset.forName("GBK")));
            start += 20;
        } else {
            card19.setName(new String(_20data, start, 60, Charset.forName("GBK")));
            start += 60;
        }
        // The ID type starts at 62 after a 20-byte name, or at 102 after a 60-byte one.
        card19.setIdType(ByteUtil.ByteArrayToHexString(_20data, start, 1));
        start++;
        //证件类型1
        card19.setIdNumber(new String(_20data, start, 30));
        start += 30;
        //证件号30
        start += 15;//保留区15

        // Both the declared length and the bytes actually present must cover 32 more bytes: 108 +
        // 32 = 140 for the short name, 180 for the long. Otherwise the client number stays null.
        if (allLen >= start + 32 && _20data.length >= start + 32) {
            card19.setOutterClientNumber(new String(_20data, start, 32));//外部客户号扩展区
            start += 32;
        }
        return card19;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    /**
     * Returns the record's own array, so changes a caller makes to it show up in the record.
     */
    public byte[] getSavedByte3() {
        return savedByte3;
    }

    public void setSavedByte3(byte[] savedByte3) {
        this.savedByte3 = savedByte3;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBrandNumber() {
        return brandNumber;
    }

    public void setBrandNumber(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getCardCatgroy() {
        return cardCatgroy;
    }

    public void setCardCatgroy(String cardCatgroy) {
        this.cardCatgroy = cardCatgroy;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public byte[] getSavedByte4() {
        return savedByte4;
    }

    public void setSavedByte4(byte[] savedByte4) {
        this.savedByte4 = savedByte4;
    }

    public int getConsumeLimit() {
        return consumeLimit;
    }

    public void setConsumeLimit(int consumeLimit) {
        this.consumeLimit = consumeLimit;
    }

    public int getRechargeLimit() {
        return rechargeLimit;
    }

    public void setRechargeLimit(int rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }

    public int getAccountBalanceLimit() {
        return accountBalanceLimit;
    }

    public void setAccountBalanceLimit(int accountBalanceLimit) {
        this.accountBalanceLimit = accountBalanceLimit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public byte[] getSavedByte15() {
        return savedByte15;
    }

    public void setSavedByte15(byte[] savedByte15) {
        this.savedByte15 = savedByte15;
    }

    public String getOutterClientNumber() {
        return outterClientNumber;
    }

    public void setOutterClientNumber(String outterClientNumber) {
        this.outterClientNumber = outterClientNumber;
    }
}
