package com.hx.communityforhkyn.model.domain;

/**
 * 银行卡类型（gfBank/queryBankList 的 bankList 一项）: the issuing bank and the card type of a card
 * number.
 */
public class BankCardType {
    /**
     * 开户行名称
     */
    private String oBankName;
    /**
     * 卡类型，如 借记卡 / 贷记卡
     */
    private String cardType;

    public String getoBankName() {
        return oBankName;
    }

    public String getCardType() {
        return cardType;
    }
}
