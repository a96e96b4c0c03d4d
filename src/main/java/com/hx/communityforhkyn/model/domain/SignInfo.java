/*
 * Holds a signing-status response: an account number, an e-account flag, a merchant number and a
 * list of signed bank cards. Each card is a nested Serializable value type with protocol, bank,
 * holder and limit details. Every field is a String or a list of these card values, with plain
 * getters and setters and no validation.
 */
package com.hx.communityforhkyn.model.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the nested card class, this outer class does not implement Serializable. A whole SignInfo
 * cannot be used where Serializable is required, but single CardSignInfo entries can.
 */
public class SignInfo {
    private String accountNo;
    /**
     * Kept as a String rather than a boolean, and this class does no parsing, so callers must
     * compare the raw value.
     */
    private String isOpenEAccount;
    /**
     * Not initialized, so it stays null until set. The getter returns this same list reference and
     * the setter stores the caller's list, so changes made through either side are shared.
     */
    private List<CardSignInfo> isSignOBankAccNoList;
    private String merchantNum;


    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getIsOpenEAccount() {
        return isOpenEAccount;
    }

    public void setIsOpenEAccount(String isOpenEAccount) {
        this.isOpenEAccount = isOpenEAccount;
    }

    public List<CardSignInfo> getIsSignOBankAccNoList() {
        return isSignOBankAccNoList;
    }

    public void setIsSignOBankAccNoList(List<CardSignInfo> isSignOBankAccNoList) {
        this.isSignOBankAccNoList = isSignOBankAccNoList;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    /**
     * Serializable lets a single card entry go into a Bundle or Intent extra. All fields are
     * Strings, so default serialization covers them with no extra code.
     */
    public static class CardSignInfo  implements Serializable {
        private String bindProtocolCode;
        private String bindingCardBankCode;
        private String bindingCardBankName;
        private String bindingCardMobileNo;
        private String cardType3;
        private String certNo;
        private String certType;
        private String custName;
        private String mobileNo;
        private String payAccount;// 卡号
        /**
         * signTime is kept as raw text; no date parsing or format is applied here.
         */
        private String signTime;
        private String vaccountNo;

        /**
         * The three limit fields are Strings and are never parsed here. Any numeric comparison
         * needs the caller to parse them and handle null or non-numeric text.
         */
        private String singleLimit;
        private String daysLimit;
        private String dayNoLimit;

        public String getDayNoLimit() {
            return dayNoLimit;
        }

        public void setDayNoLimit(String dayNoLimit) {
            this.dayNoLimit = dayNoLimit;
        }

        public String getSingleLimit() {
            return singleLimit;
        }

        public void setSingleLimit(String singleLimit) {
            this.singleLimit = singleLimit;
        }

        public String getDaysLimit() {
            return daysLimit;
        }

        public void setDaysLimit(String daysLimit) {
            this.daysLimit = daysLimit;
        }

        public String getBindProtocolCode() {
            return bindProtocolCode;
        }

        public void setBindProtocolCode(String bindProtocolCode) {
            this.bindProtocolCode = bindProtocolCode;
        }

        public String getBindingCardBankCode() {
            return bindingCardBankCode;
        }

        public void setBindingCardBankCode(String bindingCardBankCode) {
            this.bindingCardBankCode = bindingCardBankCode;
        }

        public String getBindingCardBankName() {
            return bindingCardBankName;
        }

        public void setBindingCardBankName(String bindingCardBankName) {
            this.bindingCardBankName = bindingCardBankName;
        }

        public String getBindingCardMobileNo() {
            return bindingCardMobileNo;
        }

        public void setBindingCardMobileNo(String bindingCardMobileNo) {
            this.bindingCardMobileNo = bindingCardMobileNo;
        }

        public String getCardType3() {
            return cardType3;
        }

        public void setCardType3(String cardType3) {
            this.cardType3 = cardType3;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getVaccountNo() {
            return vaccountNo;
        }

        public void setVaccountNo(String vaccountNo) {
            this.vaccountNo = vaccountNo;
        }
    }
}
