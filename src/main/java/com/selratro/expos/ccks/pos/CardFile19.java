/*
 * Decodes a card's file 19 record into fields through parse, which fills this instance in place.
 * The record starts with a 2-byte AID length, the AID itself and a 2-byte length. A body with
 * fixed offsets follows; its name field is 20 or 60 bytes wide depending on the body size, and an
 * optional 32-byte external number can end it. Short or malformed data prints a message and
 * returns early without clearing fields, so values from an earlier parse remain.
 */
package com.selratro.expos.ccks.pos;

import android.util.Log;

import com.selratro.ccks.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Card 文件19
*/
@Deprecated
public class CardFile19 {

    /**
     * 应用标识
     */
    private String aid;

    /**
     * 应用索引
     */
    private String brhId;

    /**
     * 预留处理
     */
    private byte[] savedByte3 = new byte[3];

    /**
     * 卡号
     */
    private String cardNumber;

    /**
     * 卡BIN
     */
    private String brandNumber;

    /**
     * 卡种
     */
    private String productNumber;

    /**
     * 卡类型(证书)
     */
    private String cardCatgroy;

    /**
     * 城市代码
     */
    private String cityCode;

    /**
     * 预留处理
     */
    private byte[] savedByte4 = new byte[4];

    /**
     * 消费封顶线
     */
    private int consumeLimit;

    /**
     * 充值保护线
     */
    private int rechargeLimit;

    /**
     * 账户余额限线
     */
    private int accountBalanceLimit;

    /**
     * 客户姓名
     */
    private String name;

    /**
     * 证件类型
     */
    private String idType;

    /**
     * 证件号码
     */
    private String idNumber;

    /**
     * 外部编号
     */
    private String outerClientNumber;

    /**
     * 预留处理
     */
    private byte[] savedByte15 = new byte[15];


    public void parse(byte[] data) {
        // At least 100 bytes are required before anything is read; this is separate from the body
        // length check further down.
        if (data == null ||
                data.length < 100) {
            System.err.println("card data is too short!");
            return;
        }
        // The whole record, including the AID prefix, is logged as hex before parsing.
        Log.i("Card 19 File: ", ByteUtil.ByteArrayToHexString(data));
        int index = 0;
        //2字节的AID长度表示
        short aidLen;

        aidLen = ByteUtil.getShort(data, index);
        index += 2;
        // aidLen must leave room for the 2-byte length that follows. With 120 bytes of data the
        // AID may be up to 116 bytes, which puts that length at offsets 118 and 119.
        if (aidLen < 0 || aidLen > data.length - index - 2) {
            System.err.println("card data is malformed!");
            return;
        }
        aid = ByteUtil.ByteArrayToHexString(data, index, aidLen);
        //跳过AID
        index += aidLen;
        //代表短包长度的2个字节
        short allLen = ByteUtil.getShort(data, index);
        index += 2;
        // allLen is only printed; the body below always runs to the end of data, so every trailing
        // byte counts toward body.length.
        System.out.println("19 content length：" + allLen);
        //剩余部分为文件内容
        byte[] body = ArrayUtils.subarray(data, index, data.length);
        // A body of 108 bytes, or 140 with the external number, uses the short 20-byte name, and
        // any other length uses 60 bytes.
        int nameLength = (body.length == 6 + 102 || body.length == 140) ? 20 : 60;
        // The minimum is 73 fixed bytes plus the name, so 93 or 133. It excludes the 15 reserved
        // bytes and the external number, whose presence is tested separately. A 120-byte body
        // selects the 60-byte name, needs 133 and is rejected.
        if (body.length < 5 + 3 + 10 + 2 + 2 + 2 + 2 + 4 + 4 * 3 + nameLength + 1 + 30) {
            System.err.println("card data is too short!");
            return;
        }
        // Offsets restart at 0 within body.
        index = 0;
        brhId = ByteUtil.bcd2Str(body, index, 5);
        //跳过3字节预留
        index = index + 5 + 3;
        cardNumber = ByteUtil.bcd2Str(body, index, 10, 19);
        index = index + 10;
        brandNumber = ByteUtil.bcd2Str(body, index, 2);
        index = index + 2;
        productNumber = ByteUtil.bcd2Str(body, index, 2);
        index = index + 2;
        // The category goes through ByteArrayToHexString, unlike the neighboring fields, which use
        // bcd2Str.
        cardCatgroy = ByteUtil.ByteArrayToHexString(body, index, 2);
        index = index + 2;
        cityCode = ByteUtil.bcd2Str(body, index, 2);
        //跳过4字节预留
        index = index + 2 + 4;
        // Each limit is read as a 4-byte big-endian int.
        consumeLimit = ByteUtil.getInt(body, index);
        index = index + 4;
        rechargeLimit = ByteUtil.getInt(body, index);
        index = index + 4;
        accountBalanceLimit = ByteUtil.getInt(body, index);
        index = index + 4;
        // The name starts at body offset 42 and is decoded as GBK. Its width decides where the ID
        // type and ID number fall: at 42 + width and 43 + width.
        if (nameLength == 20) {
            name = new String(body, index, 20, Charset.forName("GBK"));
            index = index + 20;
        } else {
            name = new String(body, index, 60, Charset.forName("GBK"));
            index = index + 60;
        }
        idType = ByteUtil.ByteArrayToHexString(body, index, 1);
        index = index + 1;
        // This constructor decodes with the platform default charset, unlike the GBK name, and all
        // 30 bytes go into the string.
        idNumber = new String(body, index, 30);
        index = index + 30;
        //跳过15字节预留
        index = index + 15;
        // The 32-byte external number is read only when the body holds it. Otherwise it stays null.
        if (body.length >= index + 32) {
            // A 140-byte body uses a 20-byte name, reaches offset 108 here and reads bytes 108 to
            // 139. A 108-byte body stops at 108 and leaves the number null. With a 60-byte name,
            // the number needs a 180-byte body.
            outerClientNumber = new String(body, index, 32);
            index = index + 32;
        }

    }


    public String getBrhId() {
        return brhId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public byte[] getSavedByte4() {
        return savedByte4;
    }

    public void setSavedByte4(byte[] savedByte4) {
        this.savedByte4 = savedByte4;
    }

    public int getAccountBalanceLimit() {
        return accountBalanceLimit;
    }

    public void setAccountBalanceLimit(int accountBalanceLimit) {
        this.accountBalanceLimit = accountBalanceLimit;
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

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getConsumeLimit() {
        return consumeLimit;
    }

    public void setConsumeLimit(int consumeLimit) {
        this.consumeLimit = consumeLimit;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRechargeLimit() {
        return rechargeLimit;
    }

    public void setRechargeLimit(int rechargeLimit) {
        this.rechargeLimit = rechargeLimit;
    }

    public byte[] getSavedByte15() {
        return savedByte15;
    }

    public void setSavedByte15(byte[] savedByte15) {
        this.savedByte15 = savedByte15;
    }

    public byte[] getSavedByte3() {
        return savedByte3;
    }

    public void setSavedByte3(byte[] savedByte3) {
        this.savedByte3 = savedByte3;
    }

    public String getOuterClientNumber() {
        return outerClientNumber;
    }

    public void setOuterClientNumber(String outerClientNumber) {
        this.outerClientNumber = outerClientNumber;
    }

    @Override
    public String toString() {
        return "CardFile19{" +
                "aid='" + aid + '\'' +
                ", brhId='" + brhId + '\'' +
                ", savedByte3=" + Arrays.toString(savedByte3) +
                ", cardNumber='" + cardNumber + '\'' +
                ", brandNumber='" + brandNumber + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", cardCatgroy='" + cardCatgroy + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", savedByte4=" + Arrays.toString(savedByte4) +
                ", consumeLimit=" + consumeLimit +
                ", rechargeLimit=" + rechargeLimit +
                ", accountBalanceLimit=" + accountBalanceLimit +
                ", name='" + name + '\'' +
                ", idType='" + idType + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", outerClientNumber='" + outerClientNumber + '\'' +
                ", savedByte15=" + Arrays.toString(savedByte15) +
                '}';
    }
}
