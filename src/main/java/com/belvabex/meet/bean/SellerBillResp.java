/*
 * Response wrapper for a seller's invoice settings, adding a Data payload to BaseEntity. Data
 * holds the invoice rule and target codes and combines them with the current user's state from
 * UserUtils to decide whether an invoice may be issued and which rule code applies.
 */
package com.belvabex.meet.bean;

import com.braberel.net.BaseEntity;
import com.belvabex.common.utils.UserUtils;

public class SellerBillResp extends BaseEntity {
    /**
     * Null until set, so callers must check it before reading the invoice fields.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        //开发票规则 0.不开发票
        private String invoiceRule;
        //开发票对象 2.业主 3.企业
        private String invoiceTarget;

        public String getInvoiceRule() {
            return invoiceRule;
        }

        public void setInvoiceRule(String invoiceRule) {
            this.invoiceRule = invoiceRule;
        }

        public String getInvoiceTarget() {
            return invoiceTarget;
        }

        public void setInvoiceTarget(String invoiceTarget) {
            this.invoiceTarget = invoiceTarget;
        }

        /**
         * Checks run in order: rule "0" blocks first, then an owner target needs a verified user
         * and an enterprise target needs a linked company; anything else, including null codes,
         * allows an invoice.
         */
        public boolean hasBill() {
            // 不开发票
            if ("0".equalsIgnoreCase(invoiceRule)) return false;
            //是业主 但是不是认证业主 不允许开发票
            if ("2".equalsIgnoreCase(invoiceTarget) && !UserUtils.isVerifier()) return false;
            //是企业 但是账号未绑定企业 不允许开发票
            if ("3".equalsIgnoreCase(invoiceTarget) && UserUtils.isUnLinkCompany()) return false;
            // A rule of "1" with target "3" and a linked company reaches here and returns true.
            return true;
        }

        /**
         * Returns "0" whenever hasBill is false; with rule "1", target "2" and an unverified user
         * the result is "0", not "1". If invoiceRule is null and the checks pass, null is
         * returned.
         */
        public String getOpenBillType() {
            if (!hasBill())
                return "0";
            else
                return invoiceRule;
        }
    }
}
