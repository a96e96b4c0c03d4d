/*
 * Carries one wealth product's detail as parsed from the server. The getters and setters neither
 * check nor default, so any field the response leaves out reads back as null.
 */
package com.belvabex.allapp.resp;

import com.braberel.net.BaseEntity;

/**
 * One wealth-management product's detail: the branch (icon, name, address, contact phone) and the
 * policy texts of its two tabs, steady and cautious finance.
 */
public class FinancialDetailsResp extends BaseEntity {

    private String icon;
    private String departmentName;
    private String address;
    private String connection;
    /**
     * stable and careful are held exactly as given, so a screen that shows either tab must handle
     * null or empty text itself.
     */
    private String stable;
    private String careful;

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

    public String getStable() {
        return stable;
    }

    public void setStable(String stable) {
        this.stable = stable;
    }

    public String getCareful() {
        return careful;
    }

    public void setCareful(String careful) {
        this.careful = careful;
    }
}
