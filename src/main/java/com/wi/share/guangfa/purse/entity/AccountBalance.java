/*
 * Plain data holder for one account's balance figures, with an account number, a vaccountNo and an
 * errorCode kept next to them. Every field is a String with a matching getter and setter. Nothing
 * is parsed, checked or defaulted, so a field that was never set reads back as null.
 */
package com.wi.share.guangfa.purse.entity;

public class AccountBalance {
    private String accountNo;
    /**
     * Amounts are kept as text exactly as they were set, so any sum or comparison needs the caller
     * to parse them first and to handle null or non-numeric values.
     */
    private String currentAvaBalance;
    private String currentBalance;
    private String eaccAmt;
    private String eaccUnableAmt;
    /**
     * errorCode sits beside the balances in the same object, and the class does not tie its value
     * to whether the amount fields are filled.
     */
    private String errorCode;
    private String fixedBalance;
    private String otherBalance;
    private String vaccAmt;
    private String vaccUnableAmt;
    private String vaccountNo;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getCurrentAvaBalance() {
        return currentAvaBalance;
    }

    public void setCurrentAvaBalance(String currentAvaBalance) {
        this.currentAvaBalance = currentAvaBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getEaccAmt() {
        return eaccAmt;
    }

    public void setEaccAmt(String eaccAmt) {
        this.eaccAmt = eaccAmt;
    }

    public String getEaccUnableAmt() {
        return eaccUnableAmt;
    }

    public void setEaccUnableAmt(String eaccUnableAmt) {
        this.eaccUnableAmt = eaccUnableAmt;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getFixedBalance() {
        return fixedBalance;
    }

    public void setFixedBalance(String fixedBalance) {
        this.fixedBalance = fixedBalance;
    }

    public String getOtherBalance() {
        return otherBalance;
    }

    public void setOtherBalance(String otherBalance) {
        this.otherBalance = otherBalance;
    }

    public String getVaccAmt() {
        return vaccAmt;
    }

    public void setVaccAmt(String vaccAmt) {
        this.vaccAmt = vaccAmt;
    }

    public String getVaccUnableAmt() {
        return vaccUnableAmt;
    }

    public void setVaccUnableAmt(String vaccUnableAmt) {
        this.vaccUnableAmt = vaccUnableAmt;
    }

    public String getVaccountNo() {
        return vaccountNo;
    }

    public void setVaccountNo(String vaccountNo) {
        this.vaccountNo = vaccountNo;
    }
}
