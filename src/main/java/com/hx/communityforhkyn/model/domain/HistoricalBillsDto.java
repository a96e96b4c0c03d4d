/*
 * Holds six String values for a bill record behind plain getters and setters, with no validation,
 * conversion or logic between them. Every field starts as null and keeps whatever text is set, so
 * callers that compare or sum amounts must parse the strings themselves.
 */
package com.hx.communityforhkyn.model.domain;

public class HistoricalBillsDto {
    private String startTime;
    private String endTime;
    /**
     * Kept as text, so a value such as "12.50" reaches callers unchanged and any arithmetic needs
     * an explicit parse.
     */
    private String actualPayMoney;
    private String chargeMListNo;
    private String chargetime;
    private String name;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActualPayMoney() {
        return actualPayMoney;
    }

    public void setActualPayMoney(String actualPayMoney) {
        this.actualPayMoney = actualPayMoney;
    }

    public String getChargeMListNo() {
        return chargeMListNo;
    }

    public void setChargeMListNo(String chargeMListNo) {
        this.chargeMListNo = chargeMListNo;
    }

    public String getChargetime() {
        return chargetime;
    }

    public void setChargetime(String chargetime) {
        this.chargetime = chargetime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
