/*
 * Holds one page of transaction records together with account and merchant numbers, paging data
 * (current page, total count, count on this page, total pages, last-page flag) and an error code.
 * Each record is a TradeListBean with amounts, rec account name and number, a date and time,
 * channel, type and flow numbers. All scalar values are Strings and the list is kept by reference,
 * so paging code must parse the numbers itself and allow for a null list.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 交易记录
 */
public class AccountTradeListDto {

    private String accountNo;//记账分户
    /**
     * Page numbers and counts are text, so compare them only after parsing: as Strings, "10" sorts
     * before "9".
     */
    private String currPage;//当前页
    private String errorCode;//错误码
    private String lastPageFlag;//最后一页标记
    private String merchantNum;//商户编号
    private String totalNum;//总条数
    /**
     * The underscore is part of both the field and the accessor name (getTradeList_NUM); renaming
     * either changes the name that callers bind to.
     */
    private String tradeList_NUM;//本页条数
    private String turnPageTotalPage;//总页数
    /**
     * Stays null until set, and getTradeList then returns null rather than an empty list.
     */
    private List<TradeListBean> tradeList;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCurrPage() {
        return currPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getLastPageFlag() {
        return lastPageFlag;
    }

    public void setLastPageFlag(String lastPageFlag) {
        this.lastPageFlag = lastPageFlag;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTradeList_NUM() {
        return tradeList_NUM;
    }

    public void setTradeList_NUM(String tradeList_NUM) {
        this.tradeList_NUM = tradeList_NUM;
    }

    public String getTurnPageTotalPage() {
        return turnPageTotalPage;
    }

    public void setTurnPageTotalPage(String turnPageTotalPage) {
        this.turnPageTotalPage = turnPageTotalPage;
    }

    public List<TradeListBean> getTradeList() {
        return tradeList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTradeList.
     */
    public void setTradeList(List<TradeListBean> tradeList) {
        this.tradeList = tradeList;
    }

    /**
     * Static nested class, so records can be created without an enclosing AccountTradeListDto
     * instance.
     */
    public static class TradeListBean {

        private String changeFlag;
        private String currencyType;
        /**
         * The amount fields here (eAccAmt, handAmount, transferAmt) are plain text with no numeric
         * check; parse them before doing any arithmetic.
         */
        private String eAccAmt;
        private String flag;
        private String handAmount;
        private String handAmountCode;
        private String innerSerno;
        private String recAccountName;
        private String recAccountNo;
        /**
         * recordDate and transTime are stored as given; no date or time format is enforced.
         */
        private String recordDate;
        private String tradeChannel;//交易渠道
        private String tradeType;//交易类型
        private String transFlowNo;//商户流水号
        private String transTime;//交易时间
        private String transferAmt;

        public String getChangeFlag() {
            return changeFlag;
        }

        public void setChangeFlag(String changeFlag) {
            this.changeFlag = changeFlag;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        /**
         * These accessors spell the prefix in lowercase (geteAccAmt, seteAccAmt), which differs
         * from getEAccAmt in AccountBalanceDto.
         */
        public String geteAccAmt() {
            return eAccAmt;
        }

        public void seteAccAmt(String eAccAmt) {
            this.eAccAmt = eAccAmt;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getHandAmount() {
            return handAmount;
        }

        public void setHandAmount(String handAmount) {
            this.handAmount = handAmount;
        }

        public String getHandAmountCode() {
            return handAmountCode;
        }

        public void setHandAmountCode(String handAmountCode) {
            this.handAmountCode = handAmountCode;
        }

        public String getInnerSerno() {
            return innerSerno;
        }

        public void setInnerSerno(String innerSerno) {
            this.innerSerno = innerSerno;
        }

        public String getRecAccountName() {
            return recAccountName;
        }

        public void setRecAccountName(String recAccountName) {
            this.recAccountName = recAccountName;
        }

        public String getRecAccountNo() {
            return recAccountNo;
        }

        public void setRecAccountNo(String recAccountNo) {
            this.recAccountNo = recAccountNo;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public void setRecordDate(String recordDate) {
            this.recordDate = recordDate;
        }

        public String getTradeChannel() {
            return tradeChannel;
        }

        public void setTradeChannel(String tradeChannel) {
            this.tradeChannel = tradeChannel;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getTransFlowNo() {
            return transFlowNo;
        }

        public void setTransFlowNo(String transFlowNo) {
            this.transFlowNo = transFlowNo;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public String getTransferAmt() {
            return transferAmt;
        }

        public void setTransferAmt(String transferAmt) {
            this.transferAmt = transferAmt;
        }
    }
}
