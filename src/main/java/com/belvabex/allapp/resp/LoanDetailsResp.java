/*
 * A plain holder for one loan product's details, with a getter and setter per string field and no
 * checks or defaults, so a field the source leaves out simply reads as null.
 */
package com.belvabex.allapp.resp;

import com.braberel.net.BaseEntity;

/**
 * One loan product's detail: the branch (icon, name, address, contact phone) and the policy texts
 * of its two tabs, liquidity loans and mortgage loans.
 */
public class LoanDetailsResp extends BaseEntity {

    private String icon;
    private String departmentName;
    private String address;
    private String connection;
    /**
     * Holds the liquidity-loan tab's text, while mortgage holds the mortgage tab's text; both are
     * stored exactly as received, with no formatting done here.
     */
    private String floatMoneyLend;
    private String mortgage;

    /**
     * Getters return the stored reference as is and setters overwrite it, so the last set call
     * wins.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConnection() {
        return connection;
    }

    public void setConnection(String connection) {
        this.connection = connection;
    }

    public String getFloatMoneyLend() {
        return floatMoneyLend;
    }

    public void setFloatMoneyLend(String floatMoneyLend) {
        this.floatMoneyLend = floatMoneyLend;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }
}
