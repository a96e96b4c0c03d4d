package com.braberel.domain;

import java.io.Serializable;

/**
 * The payee account of a payment by bank transfer: account name, number, bank and the remark the
 * payer must put on the transfer.
 */
public class PublicTransferInfo implements Serializable {
    private String accountName;
    private String account;
    private String bank;
    private String remarks;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
