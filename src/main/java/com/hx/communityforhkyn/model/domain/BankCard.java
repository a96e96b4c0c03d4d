/*
 * Wraps a list of BankCardType entries; the getter and setter pass the list reference through
 * without copying.
 */
package com.hx.communityforhkyn.model.domain;

import java.util.List;

public class BankCard {
    private List<BankCardType> bankList;

    public List<BankCardType> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankCardType> bankList) {
        this.bankList = bankList;
    }
}
