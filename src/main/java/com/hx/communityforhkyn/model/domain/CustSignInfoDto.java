/*
 * Holds the result of a customer signing query: error code and message, account number, merchant
 * number, trade status, an e-account flag kept as a string, and two lists of signed bank accounts.
 * The nested IsSignOBankAccNoListBean describes one signed card with its bank, holder,
 * certificate, phone and limit data. Values are stored as given, with no parsing, checks or
 * defaults, so any field not set stays null.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

public class CustSignInfoDto {

    private String errorCode;
    private String errorMsg;
    private String accountNo;
    private String merchantNum;
    private String tradeStatus;
    /**
     * A string rather than a boolean, so callers compare its text instead of testing it as true or
     * false.
     */
    private String isOpenEAccount;
    /**
     * An untyped list kept apart from isSignOBankAccNoList. Setting one never changes the other,
     * and its elements have no declared type, so a caller must cast them.
     */
    private List<?> iSignOBankAccNoList;
    /**
     * The typed list of signed-account entries; its elements expose the bean accessors below.
     */
    private List<IsSignOBankAccNoListBean> isSignOBankAccNoList;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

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

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    /**
     * This pair serves the untyped list. Its names begin getI and setI, while the typed list uses
     * getIs and setIs, so the two are easy to confuse.
     */
    public List<?> getISignOBankAccNoList() {
        return iSignOBankAccNoList;
    }

    public void setISignOBankAccNoList(List<?> iSignOBankAccNoList) {
        this.iSignOBankAccNoList = iSignOBankAccNoList;
    }

    public List<IsSignOBankAccNoListBean> getIsSignOBankAccNoList() {
        return isSignOBankAccNoList;
    }

    public void setIsSignOBankAccNoList(List<IsSignOBankAccNoListBean> isSignOBankAccNoList) {
        this.isSignOBankAccNoList = isSignOBankAccNoList;
    }

    /**
     * A static nested class, so entries can be created without an outer CustSignInfoDto; each one
     * is a single element of isSignOBankAccNoList.
     */
    public static class IsSignOBankAccNoListBean {
        /**
         * dayNoLimit:每日限制笔数
         */

        private String bindProtocolCode;
        private String bindingCardBankCode;
        private String bindingCardBankName;
        private String bindingCardMobileNo;
        private String cardType3;
        private String certNo;
        private String certType;
        private String custName;
        /**
         * daysLimit, singleLimit and dayNoLimit are all strings, so any numeric check against them
         * needs parsing first.
         */
        private String daysLimit;
        private String mobileNo;
        private String payAccount;
        private String signTime;
        private String singleLimit;
        /**
         * Two accessor pairs, getvAccountNo/setvAccountNo and getVAccountNo/setVAccountNo, both
         * read and write this one field, so a value set through either is returned by both
         * getters.
         */
        private String vAccountNo;

        private String dayNoLimit;

        public String getDayNoLimit() {
            return dayNoLimit;
        }

        public void setDayNoLimit(String dayNoLimit) {
            this.dayNoLimit = dayNoLimit;
        }

        public String getvAccountNo() {
            return vAccountNo;
        }

        public void setvAccountNo(String vAccountNo) {
            this.vAccountNo = vAccountNo;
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

        public String getDaysLimit() {
            return daysLimit;
        }

        public void setDaysLimit(String daysLimit) {
            this.daysLimit = daysLimit;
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

        public String getSingleLimit() {
            return singleLimit;
        }

        public void setSingleLimit(String singleLimit) {
            this.singleLimit = singleLimit;
        }

        public String getVAccountNo() {
            return vAccountNo;
        }

        public void setVAccountNo(String vAccountNo) {
            this.vAccountNo = vAccountNo;
        }
    }
}
