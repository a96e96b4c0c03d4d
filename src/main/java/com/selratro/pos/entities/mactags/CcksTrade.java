/*
 * Decodes a CCKS binary trade record into a new bean and returns that bean as JSON, and encodes a
 * populated bean as URL-safe Base64 of its own JSON. tradJSON reads the record with one running
 * offset, so each field's position depends on the lengths of all the fields before it, including
 * the TAC length byte stored in the record. It fills a fresh instance rather than this one, so
 * mackTac on the same object encodes only what was set through the setters. The standard stays
 * CCKS because both its initializer and setStandard fix it, and getStandardFromTac reads that
 * value back.
 */
package com.selratro.pos.entities.mactags;

import com.alibaba.fastjson.JSON;
import com.selratro.ccks.codec.Base64;
import com.selratro.ccks.utils.StringUtils;
import com.selratro.common.utils.ArrayUtils;
import com.selratro.common.utils.ByteUtil;
import com.selratro.pos.entities.enums.StandardsEnum;
import com.selratro.pos.exceptions.SoftposRuntimeException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CcksTrade extends TradeInfo {
    Logger logger = LoggerFactory.getLogger(CcksTrade.class);

    private String city_code;
    private String cardno;
    private String aid;
    private byte card_app_type;
    private short card_trade_sn;
    private byte card_wallet_flag;
    private int card_trade_money;
    private byte card_trade_type;
    private String term_no;
    private int term_trade_sn;
    private String trade_date;
    private String trade_time;
    private String tac;
    private byte tac_size;
    private int balance;
    private int balance_before_purchase;
    private byte[] retain;
    /**
     * Starts as CCKS, so an instance carries that standard even if setStandard is never called.
     */
    private StandardsEnum standard = StandardsEnum.CCKS;

    @Override
    public String tradJSON(byte[] cmd) {
        // Fixed offsets before the TAC: city 0-1, card number 2-11, AID 12-23, application type
        // 24, card sequence 25-26, wallet flag 27, amount 28-31, trade type 32, terminal 33-38,
        // terminal sequence 39-42, date 43-46, time 47-49, TAC length 50.
        int i = 0;
        CcksTrade outBean = new CcksTrade();
        outBean.setCity_code(ByteUtil.ByteArrayToHexString(cmd, i, 2));//城市代码2
        i += 2;
        // The ten card number bytes go through bcd2Str and then removeLeft with '0' before they
        // are stored.
        outBean.setCardno(StringUtils.removeLeft(ByteUtil.bcd2Str(cmd,i,10), '0')); //卡号 BCD 10
        i += 10;
        // The hex is upper-cased first because trimLastF only matches uppercase 'F', so any
        // lowercase 'f' padding from the hex conversion would otherwise stay.
        outBean.setAid(trimLastF(ByteUtil.ByteArrayToHexString(cmd, i, 12).toUpperCase()));// Aid,16进制12
        i += 12;
        outBean.setCard_app_type(cmd[i++]);//应用类型 Var 1
        outBean.setCard_trade_sn(ByteUtil.getShort(cmd, i));//卡交易序列号 Var 2
        i += 2;
        outBean.setCard_wallet_flag(cmd[i++]);//钱包标识 Var 1
        outBean.setCard_trade_money(ByteUtil.getInt(cmd, i));//交易金额 Var 4
        i += 4;
        outBean.setCard_trade_type(cmd[i++]);//交易类型标识 Var 1
        outBean.setTerm_no(ByteUtil.ByteArrayToHexString(cmd, i, 6));//终端机编号 Var 6
        i += 6;
        outBean.setTerm_trade_sn(ByteUtil.getInt(cmd, i));//终端交易序号 Var 4
        i += 4;
        outBean.setTrade_date(ByteUtil.bcd2Str(cmd, i, 4));//交易日期 BCD 4
        i += 4;
        outBean.setTrade_time(ByteUtil.bcd2Str(cmd, i, 3));//交易时间 BCD 3

        i += 3;
        // The TAC length comes from the record, so every field after it shifts with that length.
        // With a length of 4, the TAC takes bytes 51-54, balance 55-58, previous balance 59-62 and
        // reserved 63-66, so the record must hold at least 67 bytes.
        outBean.setTac_size(cmd[i++]);//TAC长度
        outBean.setTac(ByteUtil.ByteArrayToHexString(cmd, i, outBean.tac_size));//TAC
        i += outBean.tac_size;
        outBean.setBalance(ByteUtil.getInt(cmd, i));//交易后余额
        i += 4;
        outBean.setBalance_before_purchase(ByteUtil.getInt(cmd, i));//交易前余额
        i += 4;
        // The reserved field is copied from the four bytes after the previous balance, whereas
        // DhoTrade fills it with zeros.
        outBean.setRetain(ArrayUtils.subarray(cmd, i, i + 4));//预留
        // Only the new outBean is serialized, and this instance is left unchanged.
        return JSON.toJSONString(outBean);


    }

    @Override
    public String mackTac() {
        // Serializes this instance, not a decoded record, and encodes the JSON bytes in the
        // platform default charset used by getBytes.
        return Base64.encodeBase64URLSafeString(JSON.toJSONString(this).getBytes());

    }

    /**
     * Blanks trailing 'F' characters from the right, then trims. For example, "ABCDFF" becomes
     * "ABCD". Index 0 is never replaced, so "FFFF" becomes "F", and an empty string comes back
     * empty.
     */
    private   String trimLastF(String tradeAid){
        char[] all= tradeAid.toCharArray();
        for(int i=all.length-1;i>0;i--){
            if(all[i]=='F'){
                all[i]=' ';
            }else {
                break;
            }
        }
        return new String(all).trim();
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public byte getTac_size() {
        return tac_size;
    }

    public void setTac_size(byte tac_size) {
        this.tac_size = tac_size;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public byte getCard_app_type() {
        return card_app_type;
    }

    public void setCard_app_type(byte card_app_type) {
        this.card_app_type = card_app_type;
    }

    public short getCard_trade_sn() {
        return card_trade_sn;
    }

    public void setCard_trade_sn(short card_trade_sn) {
        this.card_trade_sn = card_trade_sn;
    }

    public byte getCard_wallet_flag() {
        return card_wallet_flag;
    }

    public void setCard_wallet_flag(byte card_wallet_flag) {
        this.card_wallet_flag = card_wallet_flag;
    }

    public int getCard_trade_money() {
        return card_trade_money;
    }

    public void setCard_trade_money(int card_trade_money) {
        this.card_trade_money = card_trade_money;
    }

    public byte getCard_trade_type() {
        return card_trade_type;
    }

    public void setCard_trade_type(byte card_trade_type) {
        this.card_trade_type = card_trade_type;
    }

    public String getTerm_no() {
        return term_no;
    }

    public void setTerm_no(String term_no) {
        this.term_no = term_no;
    }

    public int getTerm_trade_sn() {
        return term_trade_sn;
    }

    public void setTerm_trade_sn(int term_trade_sn) {
        this.term_trade_sn = term_trade_sn;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance_before_purchase() {
        return balance_before_purchase;
    }

    public void setBalance_before_purchase(int balance_before_purchase) {
        this.balance_before_purchase = balance_before_purchase;
    }

    public byte[] getRetain() {
        return retain;
    }

    public void setRetain(byte[] retain) {
        this.retain = retain;
    }

    public StandardsEnum getStandard() {
        return standard;
    }

    public void setStandard(StandardsEnum standard) {
        // Any value other than CCKS throws, null included, so no other standard can be set through
        // this setter.
        if (standard != StandardsEnum.CCKS) {

            throw new SoftposRuntimeException("异常的卡标准" + standard);
        }
        this.standard = StandardsEnum.CCKS;

    }
}
