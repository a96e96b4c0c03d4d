package com.belvabex.allapp.resp;

import com.braberel.net.BaseEntity;

import java.util.List;

/**
 * The first page holds one focus picture with its link and two product lists that share the
 * ManageListBean shape.
 */
public class FinancialFirstPageResp extends BaseEntity {

    private String focusPic;
    private String picSuperLink;
    /**
     * May be null when absent, because the getter returns the field unchanged. Callers iterating
     * it must check.
     */
    private List<ManageListBean> currentTransactions;
    /**
     * Same element type as currentTransactions, so one row layout can render both lists.
     */
    private List<ManageListBean> otherTransactions;

    public String getFocusPic() {
        return focusPic;
    }

    public void setFocusPic(String focusPic) {
        this.focusPic = focusPic;
    }

    public String getPicSuperLink() {
        return picSuperLink;
    }

    public void setPicSuperLink(String picSuperLink) {
        this.picSuperLink = picSuperLink;
    }

    public List<ManageListBean> getCurrentTransactions() {
        return currentTransactions;
    }

    public void setCurrentTransactions(List<ManageListBean> currentTransactions) {
        this.currentTransactions = currentTransactions;
    }

    public List<ManageListBean> getOtherTransactions() {
        return otherTransactions;
    }

    public void setOtherTransactions(List<ManageListBean> otherTransactions) {
        this.otherTransactions = otherTransactions;
    }

    /**
     * One product entry. Like the list response, it adds area and city but has no emptyIdentifier.
     */
    public static class ManageListBean {

        private String area;
        private String city;
        private String departmentName;
        private String bankName;
        /**
         * The rate and threshold stay strings, so no numeric rounding happens here.
         */
        private String highRate;
        private String icon;
        private String lowLimit;
        private String communityId;
        private String communityName;
        private String manageProductId;


        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getHighRate() {
            return highRate;
        }

        public void setHighRate(String highRate) {
            this.highRate = highRate;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLowLimit() {
            return lowLimit;
        }

        public void setLowLimit(String lowLimit) {
            this.lowLimit = lowLimit;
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

        public String getManageProductId() {
            return manageProductId;
        }

        public void setManageProductId(String manageProductId) {
            this.manageProductId = manageProductId;
        }
    }


}
