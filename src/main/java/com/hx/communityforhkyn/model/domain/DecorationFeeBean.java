/*
 * Holds the decoration deposit detail: the current stage, the paid, refunded and deducted amounts
 * as strings, the refund state code, and two lists of title/detail rows for the fee and refund
 * breakdowns. Amounts stay strings as sent, so a caller must parse them before doing any
 * arithmetic.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 装修保证金详情（decoration/deposit/detail）.
 * returnStatus: 0 未申请退款 1 审核中 2 退款中 3 已审核（待确认退款金额） 4 已退款.
 */
public class DecorationFeeBean {
    /**
     * 装修阶段名称，"竣工验收" 时可申请退款
     */
    private String stageName;
    /**
     * 已付保证金
     */
    private String depositAmount;
    /**
     * 退款金额
     */
    private String returnAmount;
    /**
     * 扣款金额
     */
    private String fineAmount;
    /**
     * 退款状态
     */
    private int returnStatus;
    /**
     * 费用明细
     */
    private List<AmountListBean> amountList;
    /**
     * 退款明细
     */
    private List<DepositListBean> depositList;

    /**
     * According to the field note, a refund can be requested only when this equals 竣工验收.
     */
    public String getStageName() {
        return stageName;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getReturnAmount() {
        return returnAmount;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    /**
     * A missing returnStatus parses as 0, which the class note reads as 未申请退款. The value 3 marks
     * an audited refund whose amount still waits for the user's confirmation.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    public List<AmountListBean> getAmountList() {
        return amountList;
    }

    public List<DepositListBean> getDepositList() {
        return depositList;
    }

    /**
     * 费用明细一行: title 与 detail.
     */
    public static class AmountListBean {
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        /**
         * AmountListBean has setters, so its rows can also be built locally. DepositListBean has
         * only getters.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * 退款明细一行; checkDetail "1" on the "扣款金额" row means a deduction detail can be viewed.
     */
    public static class DepositListBean {
        private String title;
        private String detail;
        private String checkDetail;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * checkDetail is a string flag. The deduction detail is offered only when it is "1" on the
         * 扣款金额 row.
         */
        public String getCheckDetail() {
            return checkDetail;
        }
    }
}
