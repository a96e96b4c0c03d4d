/*
 * Holds the three order counts read by ApiService.getOrderCount as plain ints, which stay 0 when a
 * key is absent.
 */
package com.belvabex.mine.bean;

public class MineUpdateNum {
    private int noAppraiseCount;
    private int noExpressCount;
    private int noPayCount;

    public int getNoAppraiseCount() {
        return noAppraiseCount;
    }

    public void setNoAppraiseCount(int noAppraiseCount) {
        this.noAppraiseCount = noAppraiseCount;
    }

    public int getNoExpressCount() {
        return noExpressCount;
    }

    public void setNoExpressCount(int noExpressCount) {
        this.noExpressCount = noExpressCount;
    }

    public int getNoPayCount() {
        return noPayCount;
    }

    public void setNoPayCount(int noPayCount) {
        this.noPayCount = noPayCount;
    }
}
