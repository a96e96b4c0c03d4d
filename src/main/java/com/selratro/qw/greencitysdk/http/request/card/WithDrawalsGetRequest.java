/*
 * Holds card type, card number, branch ID and product code for a withdrawal query. Card type is a
 * two-character code kept as a String, so leading zeros as in "01" survive; nothing checks it
 * against the listed codes. Setters return this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request.card;

public class WithDrawalsGetRequest {
    private String cardType;        //卡类 01 Y网社保 02 Y网交通 03 Y网羊城通
    private String cardId;              // 城通卡卡号
    private String brhId;           // 分支ID
    private String prdtId;              // 产品编码

    public String getCardType() {
        return cardType;
    }

    public WithDrawalsGetRequest setCardType(String cardType) {
        this.cardType = cardType;
        return this;
    }

    public String getCardId() {
        return cardId;
    }

    public WithDrawalsGetRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getBrhId() {
        return brhId;
    }

    public WithDrawalsGetRequest setBrhId(String brhId) {
        this.brhId = brhId;
        return this;
    }

    public String getPrdtId() {
        return prdtId;
    }

    public WithDrawalsGetRequest setPrdtId(String prdtId) {
        this.prdtId = prdtId;
        return this;
    }
}
