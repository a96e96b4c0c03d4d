/*
 * Typed response for a recharge. The payload carries a recharge token, limits on a single recharge
 * and on the balance, the branch's remaining amount, the wallet payment modes and a Property
 * object. The limits are strings in fen per the field notes, so callers parse them before
 * comparing.
 */
package com.selratro.qw.greencitysdk.http.response.card;

import com.selratro.qw.greencitysdk.entity.PayMode;
import com.selratro.qw.greencitysdk.entity.Property;
import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.util.List;

public class PurchasePayModeResponse extends BaseResponse<PurchasePayModeResponse.PurchasePayMode> {

    /**
     * Non-static inner class, so building one by hand needs an enclosing PurchasePayModeResponse.
     */
    public class PurchasePayMode {
        //充值令牌
        private String rechargeToken;
        //单笔充值金额,单位：分
        private String maxDepAmt;
        //最大余额,单位：分
        private String maxBal;
        //网点可用余额
        private String brhRemainAmount;
        //钱包支付方式列表
        private List<PayMode> softCardList;

        private Property property;

        public String getRechargeToken() {
            return rechargeToken;
        }

        public void setRechargeToken(String rechargeToken) {
            this.rechargeToken = rechargeToken;
        }

        /**
         * For example, a value of "5000" is 5000 fen, that is 50.00 yuan. Parse it to an integer
         * before comparing it with a requested amount or with getMaxBal.
         */
        public String getMaxDepAmt() {
            return maxDepAmt;
        }

        public void setMaxDepAmt(String maxDepAmt) {
            this.maxDepAmt = maxDepAmt;
        }

        public String getMaxBal() {
            return maxBal;
        }

        public void setMaxBal(String maxBal) {
            this.maxBal = maxBal;
        }

        public List<PayMode> getSoftCardList() {
            return softCardList;
        }

        public void setSoftCardList(List<PayMode> softCardList) {
            this.softCardList = softCardList;
        }

        /**
         * Passed through unchanged, and null if never set.
         */
        public Property getProperty() {
            return property;
        }

        public void setProperty(Property property) {
            this.property = property;
        }

        public String getBrhRemainAmount() {
            return brhRemainAmount;
        }

        public void setBrhRemainAmount(String brhRemainAmount) {
            this.brhRemainAmount = brhRemainAmount;
        }
    }
}
