/*
 * Typed response whose payload holds six string fields describing a checked bank card and its
 * holder. Values are stored exactly as given, with no parsing or validation.
 */
package com.selratro.qw.greencitysdk.http.response.bank;

import com.selratro.qw.greencitysdk.http.BaseResponse;

public class BankVerifyResponse extends BaseResponse<BankVerifyResponse.BankVerify> {
    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * BankVerifyResponse, so outside code must write outer.new BankVerify() to build one.
     */
    public class BankVerify {

        /**
         * Every field is a plain String that stays null until its setter runs, so callers should
         * null-check before use.
         */
        private String cardType;
        private String bankAbbr;
        private String cardId;
        private String issuingBank;
        private String cardHolder;
        private String idCardNo;

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getBankAbbr() {
            return bankAbbr;
        }

        public void setBankAbbr(String bankAbbr) {
            this.bankAbbr = bankAbbr;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getIssuingBank() {
            return issuingBank;
        }

        public void setIssuingBank(String issuingBank) {
            this.issuingBank = issuingBank;
        }

        public String getCardHolder() {
            return cardHolder;
        }

        public void setCardHolder(String cardHolder) {
            this.cardHolder = cardHolder;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }
    }
}
