package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * A red packet the user received (register or recharge reward): its amount and kind.
 */
public class RedPacket implements Serializable {
    private String money;
    private String typeName;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
