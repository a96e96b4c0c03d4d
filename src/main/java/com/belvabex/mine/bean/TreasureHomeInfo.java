package com.belvabex.mine.bean;

/**
 * The wallet's home data (getTreasurHome): the balance as text.
 */
public class TreasureHomeInfo {
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
