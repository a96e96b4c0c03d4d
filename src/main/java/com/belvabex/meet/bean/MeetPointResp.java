/*
 * Response holding a single int, orderCanUse, read through plain accessors.
 */
package com.belvabex.meet.bean;

public class MeetPointResp {
    private int orderCanUse;

    public int getOrderCanUse() {
        return orderCanUse;
    }

    public void setOrderCanUse(int orderCanUse) {
        this.orderCanUse = orderCanUse;
    }
}
