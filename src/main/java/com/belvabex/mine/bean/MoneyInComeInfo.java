package com.belvabex.mine.bean;

/**
 * The amount the user can take out as cash (getMoneyIncome).
 */
public class MoneyInComeInfo {
    private String moneyIncome;

    public String getMoneyIncome() {
        return moneyIncome;
    }

    public void setMoneyIncome(String moneyIncome) {
        this.moneyIncome = moneyIncome;
    }
}
