/*
 * Serializable holder of one bound bank card's id, bank name, icon address and card number, all
 * kept as strings.
 */
package com.selratro.qw.greencitysdk.entity;

import java.io.Serializable;

/**
 * 绑定的银行卡
 */
public class BankCard implements Serializable {
    /**
     * A fixed serialVersionUID stops Java from deriving one from the class shape; changing it
     * makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8842514861359412280L;

    private String bankId;// 银行卡ID
    private String bankName;// 银行名称
    private String bankImg;// 银行图标地址
    private String cardNum;// 银行卡号

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankImg() {
        return bankImg;
    }

    public void setBankImg(String bankImg) {
        this.bankImg = bankImg;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
