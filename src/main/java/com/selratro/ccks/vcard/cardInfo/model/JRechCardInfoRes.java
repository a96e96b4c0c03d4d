/*
 * Carries card-side data of a transaction result: card identity, random and sequence bytes,
 * balances, MAC and TAC codes, terminal and time stamps. Lombok @Data generates accessors, equals,
 * hashCode and toString; byte arrays are compared by content but the getters hand out the same
 * array.
 */
package com.selratro.ccks.vcard.cardInfo.model;

import lombok.Data;

@Data
public class JRechCardInfoRes {
    private String brhId;//分支机构

    private String cardSn;//卡号

    private byte[] random;//随机数
    private byte[] tradeNo;//交易序号

    private String transType;// 交易类型
    private byte[] avalBalance;//卡可用余额，即脱机交易前卡里金额

    private String algoFlag;//算法标识
    private byte[] realBalance;//卡实时余额，即脱机交易后卡里金额

    private String tac;//TAC码
    private byte[] mac1;

    private int transAmount;

    private String terminalNo;//终端编号

    private String transDate;//交易日期

    private String transTime;//交易时间

    private String cityCode;

    private byte[] beforeBalance;

    private String transDateTime;

    private String cardType;//卡片类型

    /**
     * Boxed, so unlike the primitive transAmount it reads null when never set.
     */
    private Integer terminalSeq;
}
