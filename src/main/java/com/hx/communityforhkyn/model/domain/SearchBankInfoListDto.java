/*
 * Holds an error code, a merchant number and a list of BankInfoBean entries behind plain getters
 * and setters. The getter returns the stored list reference, which is null until set, and nothing
 * here checks errorCode before the list is read.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

public class SearchBankInfoListDto {

    private String errorCode;
    private String merchantNum;

    private List<BankInfoBean> bankInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public List<BankInfoBean> getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(List<BankInfoBean> bankInfo) {
        this.bankInfo = bankInfo;
    }

    /**
     * Static nested, so entries can be created without an outer instance. Each holds four Strings,
     * and the limit values stay text, so a caller comparing an amount against singleLimit or
     * daysLimit must parse them first.
     */
    public static class BankInfoBean {
        private String bankCode;
        private String bankName;
        private String daysLimit;
        private String singleLimit;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getDaysLimit() {
            return daysLimit;
        }

        public void setDaysLimit(String daysLimit) {
            this.daysLimit = daysLimit;
        }

        public String getSingleLimit() {
            return singleLimit;
        }

        public void setSingleLimit(String singleLimit) {
            this.singleLimit = singleLimit;
        }
    }
}
