/*
 * Plain data holder that Gson fills from the keys itemNum, schedulePrice and scheduleTime. Its
 * accessors read and replace the fields without any checks.
 */
package com.braberel.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 水电抄表预约单
 */
public class SCBillReservationOrderItem implements Serializable {

    /**
     * 每月处理的抄表数量
     */
    @SerializedName("itemNum")
    private int itemNum;

    /**
     * 服务单价
     */
    @SerializedName("schedulePrice")
    private int schedulePrice;

    /**
     * 可选处理日期
     */
    @SerializedName("scheduleTime")
    private String scheduleTime;

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * The price is typed int, so it holds whole units only.
     */
    public int getSchedulePrice() {
        return schedulePrice;
    }

    public void setSchedulePrice(int schedulePrice) {
        this.schedulePrice = schedulePrice;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }
}
