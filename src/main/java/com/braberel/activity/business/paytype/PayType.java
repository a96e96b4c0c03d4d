/*
 * Models a selectable pay type with its pay styles and, per style, the account details for a
 * transfer. All three levels are Serializable, so lists of them can travel in a Bundle, and each
 * level's clone builds a new object field by field. PayFragment reads these objects, toggles their
 * checked flags and uses the enable flags to show or hide buttons. toString prints the nested
 * style list through PayStyle.toString.
 */
package com.braberel.activity.business.paytype;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayType implements Serializable, Cloneable {

    /**
     * The code compared with the selected type in PayFragment, where 0 is personal and 1 is
     * corporate.
     */
    private int payCategory;
    private boolean checked = false;
    /**
     * 描述
     */
    private String describe;
    private List<PayStyle> subPayCategorys;
    /**
     * Both flags start false, so a type stays hidden and unclickable in PayFragment until enable
     * is set.
     */
    private boolean enable = false;

    /**
     * Copies the list as well as the objects: each PayStyle is cloned into a new list, so toggling
     * checked on the copy leaves the source alone. A null entry becomes a clone of an empty
     * PayStyle, and a null list stays null on the copy.
     */
    @Override
    protected PayType clone() {
        PayType payType = new PayType();

        payType.setPayCategory(this.payCategory);
        payType.setChecked(this.checked);
        payType.setDescribe(this.describe);
        payType.setEnable(this.enable);

        if (this.subPayCategorys != null) {
            List<PayStyle> temp = new ArrayList<>();
            for (PayStyle v : this.subPayCategorys) {
                if (v == null) v = new PayStyle();
                temp.add(v.clone());
            }
            payType.setSubPayCategorys(temp);
        }
        return payType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getPayCategory() {
        return payCategory;
    }

    public void setPayCategory(int payCategory) {
        this.payCategory = payCategory;
    }

    public List<PayStyle> getSubPayCategorys() {
        return subPayCategorys;
    }

    public void setSubPayCategorys(List<PayStyle> subPayCategorys) {
        this.subPayCategorys = subPayCategorys;
    }

    @Override
    public String toString() {
        return "PayType{" +
                "payCategory=" + payCategory +
                ", checked=" + checked +
                ", describe='" + describe + '\'' +
                ", subPayCategorys=" + subPayCategorys +
                ", enable=" + enable +
                '}';
    }

    /**
     * One style within a type; subPayCategory is matched against the style codes 1, 2 and 3 used
     * in PayFragment.
     */
    public static class PayStyle implements Serializable, Cloneable {
        private String describe;
        private int subPayCategory;
        private boolean checked = false;
        /**
         * Defaults to false, so a style is hidden and unclickable unless it is enabled.
         */
        private boolean enable;
        /**
         * 对公转账 公户信息
         */
        private Invoice publicTransfer;

        @Override
        protected PayStyle clone() {
            PayStyle payStyle = new PayStyle();
            payStyle.setSubPayCategory(this.subPayCategory);
            payStyle.setChecked(this.checked);
            payStyle.setDescribe(this.describe);
            payStyle.setEnable(this.enable);

            // When the source has no publicTransfer, an empty Invoice is assigned to the source
            // itself, so the copy's publicTransfer is never null.
            if (this.publicTransfer == null) this.publicTransfer = new Invoice();

            payStyle.setPublicTransfer(this.publicTransfer.clone());
            return payStyle;
        }

        public Invoice getPublicTransfer() {
            return publicTransfer;
        }

        public void setPublicTransfer(Invoice publicTransfer) {
            this.publicTransfer = publicTransfer;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getSubPayCategory() {
            return subPayCategory;
        }

        public void setSubPayCategory(int subPayCategory) {
            this.subPayCategory = subPayCategory;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        @Override
        public String toString() {
            return "PayStyle{" +
                    "describe='" + describe + '\'' +
                    ", subPayCategory=" + subPayCategory +
                    ", checked=" + checked +
                    ", enable=" + enable +
                    ", publicTransfer=" + publicTransfer +
                    '}';
        }

        /**
         * Transfer account details; PayFragment shows them only for the corporate style, and only
         * when accountName is non-empty.
         */
        public static class Invoice implements Serializable, Cloneable {
            /**
             * 账号
             */
            private String account;
            /**
             * 户名
             */
            private String accountName;
            /**
             * 开户银行
             */
            private String bank;
            /**
             * 备注
             */
            private String remarks;

            /**
             * Copies the four String references, and since Strings are immutable the copy shares
             * no mutable state with the source.
             */
            @Override
            protected Invoice clone() {
                Invoice invoice = new Invoice();
                invoice.setAccount(this.account);
                invoice.setAccountName(this.accountName);
                invoice.setRemarks(this.remarks);
                invoice.setBank(this.bank);
                return invoice;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
            }

            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }


}
