/*
 * Holds one red packet of a shop as four plain string fields, each read and written through its
 * own getter and setter, with no checks or conversion.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A red packet a shop hands out: its id and its amount.
 */
public class StoreRedPacketPool implements Serializable {
    private String redPacketId;
    private String redPacketMoney;

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }


    /**
     * The minimum amount and the status are kept as text like the id and the amount; nothing here
     * parses or validates them.
     */
    private String minMoneyStr;
    private String status;

    public String getMinMoneyStr() {
        return minMoneyStr;
    }

    public void setMinMoneyStr(String minMoneyStr) {
        this.minMoneyStr = minMoneyStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
