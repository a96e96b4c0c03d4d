/*
 * Holds one charge bill as a plain data object: account period, contract id, customer code, id and
 * name, estate and room ids, room number, total amount and the line items in chargebillItem. The
 * isOk flag and errorMsg travel in the same object, so a caller gets both the status and the bill
 * data from one instance.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

public class ChargeBillDto {
    private String accountPeriod;
    private String chargeContractID;
    /**
     * Each element is one ChargeBillItemDto. The field stays null until set, and the getter
     * returns the stored list itself, so changes a caller makes to it show up here.
     */
    private List<ChargeBillItemDto> chargebillItem;
    private String custCode;
    private String custID;
    private String custName;
    private String errorMsg;
    private String estateID;
    /**
     * A primitive boolean, so it reads false until setIsOk is called.
     */
    private boolean isOk;
    private String rmID;
    private String rmNo;
    /**
     * Kept as text, so a caller must parse it before doing any arithmetic.
     */
    private String totalAmount;

    public String getAccountPeriod() {
        return accountPeriod;
    }

    public void setAccountPeriod(String accountPeriod) {
        this.accountPeriod = accountPeriod;
    }

    public String getChargeContractID() {
        return chargeContractID;
    }

    public void setChargeContractID(String chargeContractID) {
        this.chargeContractID = chargeContractID;
    }

    public List<ChargeBillItemDto> getChargebillItem() {
        return chargebillItem;
    }

    public void setChargebillItem(List<ChargeBillItemDto> chargebillItem) {
        this.chargebillItem = chargebillItem;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getCustID() {
        return custID;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getEstateID() {
        return estateID;
    }

    public void setEstateID(String estateID) {
        this.estateID = estateID;
    }

    public boolean isIsOk() {
        return isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public String getRmID() {
        return rmID;
    }

    public void setRmID(String rmID) {
        this.rmID = rmID;
    }

    public String getRmNo() {
        return rmNo;
    }

    public void setRmNo(String rmNo) {
        this.rmNo = rmNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
