/*
 * Plain holder for one open-history record: card id, transaction date and time, terminal id,
 * unlock type and result code. All are kept as strings, with no validation or formatting.
 */
package com.selratro.locksdk.model.bean;

public class UploadOpenHistoryBean {
    private String cardId;
    private String txnDt;
    private String txnTm;
    private String termId;
    private String unLockType;
    private String resCd;

    /**
     * Leaves every field null until the setters fill them.
     */
    public UploadOpenHistoryBean() {
    }

    /**
     * Stores the arguments as given, nulls included, in the order of the fields.
     */
    public UploadOpenHistoryBean(String cardId, String txnDt, String txnTm, String termId, String unLockType, String resCd) {
        this.cardId = cardId;
        this.txnDt = txnDt;
        this.txnTm = txnTm;
        this.termId = termId;
        this.unLockType = unLockType;
        this.resCd = resCd;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTxnDt() {
        return txnDt;
    }

    public void setTxnDt(String txnDt) {
        this.txnDt = txnDt;
    }

    public String getTxnTm() {
        return txnTm;
    }

    public void setTxnTm(String txnTm) {
        this.txnTm = txnTm;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public String getUnLockType() {
        return unLockType;
    }

    public void setUnLockType(String unLockType) {
        this.unLockType = unLockType;
    }

    public String getResCd() {
        return resCd;
    }

    public void setResCd(String resCd) {
        this.resCd = resCd;
    }
}
