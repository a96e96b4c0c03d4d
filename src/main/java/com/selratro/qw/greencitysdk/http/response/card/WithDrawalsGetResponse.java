/*
 * Typed response carrying withdrawal data: cash and wallet balances, minimum withdrawal, fee
 * bounds and rate, and the bank cards to pay into. For physical cards it also carries an op type,
 * password, amount and two times. All numbers arrive as strings; the class only holds them, so any
 * fee or limit checks happen in callers.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.entity.BankCard;
import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.util.List;

public class WithDrawalsGetResponse extends BaseResponse<WithDrawalsGetResponse.WithDrawalsGet> {
    /**
     * Non-static inner class: construct it through an enclosing WithDrawalsGetResponse instance.
     */
    public class WithDrawalsGet {
        //实体卡提现类型（4 标准IC卡，5 离线小额标准IC卡）
        private String opType;
        //半个月前可提现余额
        private String availableCash;
        //钱包余额
        private String availableAmount;
        //最小提现金额(分)
        private String minCash;
        //最小手续费(分)
        private String minFee;
        //最大手续费(分)
        private String maxFee;
        //提现手续费率(万分比)
        private String txnFee;
        //线上银行卡收款账户
        private List<BankCard> bankList;
        //实体卡支付密码
        private String hardCardPwd;
        //实体卡交易金额(分)
        private String amount;
        //实体卡交易时间
        private String txnAt;
        //实体卡终端时间
        private String payAt;

        public String getAvailableCash() {
            return availableCash;
        }

        public void setAvailableCash(String availableCash) {
            this.availableCash = availableCash;
        }

        /**
         * In fen per the field note, so "100" means 1.00 yuan. Parse it before comparing with a
         * requested amount.
         */
        public String getMinCash() {
            return minCash;
        }

        public void setMinCash(String minCash) {
            this.minCash = minCash;
        }

        /**
         * The rate is in parts per ten thousand. For example, a rate of "60" on a 10000-fen amount
         * gives 10000 × 60 / 10000 = 60 fen.
         */
        public String getTxnFee() {
            return txnFee;
        }

        public void setTxnFee(String txnFee) {
            this.txnFee = txnFee;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getHardCardPwd() {
            return hardCardPwd;
        }

        public void setHardCardPwd(String hardCardPwd) {
            this.hardCardPwd = hardCardPwd;
        }

        public String getOpType() {
            return opType;
        }

        public void setOpType(String opType) {
            this.opType = opType;
        }

        /**
         * getMinFee and getMaxFee both return fen as text. Parse both before comparing them with a
         * fee computed from getTxnFee.
         */
        public String getMinFee() {
            return minFee;
        }

        public void setMinFee(String minFee) {
            this.minFee = minFee;
        }

        public String getMaxFee() {
            return maxFee;
        }

        public void setMaxFee(String maxFee) {
            this.maxFee = maxFee;
        }

        public String getPayAt() {
            return payAt;
        }

        public void setPayAt(String payAt) {
            this.payAt = payAt;
        }

        public String getTxnAt() {
            return txnAt;
        }

        public void setTxnAt(String txnAt) {
            this.txnAt = txnAt;
        }

        /**
         * Returns the stored list reference itself, which is null until set.
         */
        public List<BankCard> getBankList() {
            return bankList;
        }

        public void setBankList(List<BankCard> bankList) {
            this.bankList = bankList;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }
    }
}
