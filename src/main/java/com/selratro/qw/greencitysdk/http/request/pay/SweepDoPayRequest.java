/*
 * Assembles a sweep payment: card, two tokens, merchant IDs, an amount and a list of per-item
 * transaction entries. The nested TransList type describes one entry with product number, count,
 * pay ID and amount, all as strings. Every setter, outer and nested, returns this, so the request
 * and each entry can be built in chained form. Nothing here checks that the entry amounts relate
 * to the outer amount or that any token is present.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

import java.util.List;

public class SweepDoPayRequest {

    private static final long serialVersionUID = 7176865064210344116L;
    private String cardId;
    private String payPwdPassToken;
    private String passCheckToken;
    private String paymentToken;
    private String merId;
    private String merUserId;
    private String amount;
    private List<TransList> transList;

    public String getMerId() {
        return merId;
    }

    public SweepDoPayRequest setMerId(String merId) {
        this.merId = merId;
        return this;
    }

    public String getMerUserId() {
        return merUserId;
    }

    public SweepDoPayRequest setMerUserId(String merUserId) {
        this.merUserId = merUserId;
        return this;
    }

    public String getPassCheckToken() {
        return passCheckToken;
    }

    public SweepDoPayRequest setPassCheckToken(String passCheckToken) {
        this.passCheckToken = passCheckToken;
        return this;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public SweepDoPayRequest setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
        return this;
    }

    public String getCardId() {
        return cardId;
    }

    public SweepDoPayRequest setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public SweepDoPayRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public SweepDoPayRequest setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
        return this;
    }

    public List<TransList> getTransList() {
        return transList;
    }

    /**
     * Keeps the caller's list object, not a copy, so adding entries to that list after this call
     * still changes this request; null is accepted.
     */
    public SweepDoPayRequest setTransList(List<TransList> transList) {
        this.transList = transList;
        return this;
    }

    /**
     * One line of the transaction list; each instance is independent and holds its fields as text,
     * so a count of 2 is stored as "2".
     */
    public static class TransList {

        private String prdtNo;
        private String transNum;
        private String payId;
        private String transAmount;

        public String getPrdtNo() {
            return prdtNo;
        }

        public TransList setPrdtNo(String prdtNo) {
            this.prdtNo = prdtNo;
            return this;
        }

        public String getTransNum() {
            return transNum;
        }

        public TransList setTransNum(String transNum) {
            this.transNum = transNum;
            return this;
        }

        public String getPayId() {
            return payId;
        }

        public TransList setPayId(String payId) {
            this.payId = payId;
            return this;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public TransList setTransAmount(String transAmount) {
            this.transAmount = transAmount;
            return this;
        }
    }
}
