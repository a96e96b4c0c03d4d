/*
 * Holds the total deduction and the list of broken rules behind it, each with a reason, an amount
 * and its proof images.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 装修违约扣款详情（decoration/deposit/broken/detail）.
 */
public class DeductionDetailBean {
    /**
     * 扣减总金额
     */
    private String totalAmount;
    /**
     * 违约明细
     */
    private List<BrokenDetailBean> brokenDetail;

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<BrokenDetailBean> getBrokenDetail() {
        return brokenDetail;
    }

    /**
     * 一条违约: 原因、金额及凭证图片（相对图片服务器的路径或完整链接）.
     */
    public static class BrokenDetailBean {
        private String reason;
        private String amount;
        private List<String> files;

        public String getReason() {
            return reason;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Entries can be relative paths on the image server or full links, so a caller must add
         * the server prefix only to the relative ones.
         */
        public List<String> getFiles() {
            return files;
        }
    }
}
