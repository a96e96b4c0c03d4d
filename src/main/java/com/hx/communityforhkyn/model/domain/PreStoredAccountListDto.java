/*
 * Holds four String values for one account entry behind plain getters and setters, with no parsing
 * or validation. accountAmount stays text, so any sum or comparison requires the caller to convert
 * it, and every field is null until set.
 */
package com.hx.communityforhkyn.model.domain;

public class PreStoredAccountListDto {
    private String accountAmount;
    private String businessType;
    private String flowGfId;
    private String intime;

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getFlowGfId() {
        return flowGfId;
    }

    public void setFlowGfId(String flowGfId) {
        this.flowGfId = flowGfId;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }
}
