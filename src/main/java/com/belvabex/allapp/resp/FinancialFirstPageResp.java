package com.belvabex.allapp.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page holds one focus picture with its link and two product lists that share the
 * ManageListBean shape. It is read as the loan first page (BankLendActivity's shape, which
 * EnterpriseFinancialActivity reuses): its two lists stand for the park's and the other loans.
 */
public class FinancialFirstPageResp extends LendFirstPageResp {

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

    public String getPicSuperLink() {
        return picSuperLink;
    }

    public List<ManageListBean> getCurrentTransactions() {
        return currentTransactions;
    }

    public List<ManageListBean> getOtherTransactions() {
        return otherTransactions;
    }

    @Override
    public List<LendListBean> getCurrentLoans() {
        return currentTransactions == null ? null : new ArrayList<LendListBean>(currentTransactions);
    }

    @Override
    public List<LendListBean> getOtherLoans() {
        return otherTransactions == null ? null : new ArrayList<LendListBean>(otherTransactions);
    }

    /**
     * One product entry: a loan row's bank, department, icon, threshold and community, with its
     * own id and highest rate (the loan's lowRate and lendProductId stay empty). Like the list
     * response, it adds area and city but has no emptyIdentifier.
     */
    public static class ManageListBean extends LendListBean {

        private String area;
        private String city;
        /**
         * The rate and threshold stay strings, so no numeric rounding happens here.
         */
        private String highRate;
        private String manageProductId;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getHighRate() {
            return highRate;
        }

        public String getManageProductId() {
            return manageProductId;
        }
    }
}
