package com.belvabex.common.business;

import java.io.Serializable;
import java.util.List;

/** The server's setting of one business switch: its key, the values, and for the wallet the account open type. */
public class BusinessValueBean implements Serializable {

    private String businessKey;
    private List<String> list;
    private int accountOpenType;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public int getAccountOpenType() {
        return accountOpenType;
    }

    public void setAccountOpenType(int accountOpenType) {
        this.accountOpenType = accountOpenType;
    }
}
