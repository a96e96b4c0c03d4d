/*
 * Holds the loan first page as parsed from the server: two lists of LendListBean with plain
 * getters and setters and no defaulting. EnterpriseFinancialActivity reads the wealth first page
 * through this type. It casts each item to FinancialFirstPageResp.ManageListBean to reach the high
 * rate and product id that this bean lacks.
 */
package com.belvabex.allapp.resp;

import com.braberel.net.BaseEntity;

import java.util.List;

/**
 * The loan first page: the park's loan products and the other institutions' products, both in
 * the LendListBean shape. Either list may be null when the server leaves it out.
 */
public class LendFirstPageResp extends BaseEntity {

    private List<LendListBean> currentLoans;
    private List<LendListBean> otherLoans;

    /**
     * Returns the list as stored, which may be null, unlike CommunityDetailBean.getAnnex, which
     * replaces null with an empty list. Callers must check before reading the size or iterating.
     */
    public List<LendListBean> getCurrentLoans() {
        return currentLoans;
    }

    public void setCurrentLoans(List<LendListBean> currentLoans) {
        this.currentLoans = currentLoans;
    }

    public List<LendListBean> getOtherLoans() {
        return otherLoans;
    }

    public void setOtherLoans(List<LendListBean> otherLoans) {
        this.otherLoans = otherLoans;
    }

    /**
     * One loan product, with the same fields as the items of the loan lists.
     */
    public static class LendListBean {

        private String bankName;
        private String communityId;
        private String communityName;
        private String departmentName;
        private String icon;
        /**
         * This identifies the loan product. Wealth items are opened by the manage product id read
         * from the subclass instead.
         */
        private String lendProductId;
        /**
         * Kept as the server's string and never parsed here. The wealth screen puts it into its
         * rate text next to the high rate.
         */
        private String lowLimit;
        private String lowRate;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLendProductId() {
            return lendProductId;
        }

        public void setLendProductId(String lendProductId) {
            this.lendProductId = lendProductId;
        }

        public String getLowLimit() {
            return lowLimit;
        }

        public void setLowLimit(String lowLimit) {
            this.lowLimit = lowLimit;
        }

        public String getLowRate() {
            return lowRate;
        }

        public void setLowRate(String lowRate) {
            this.lowRate = lowRate;
        }
    }
}
