package com.braberel.activity.server.goneout;

import java.io.Serializable;

/**
 * One row of the goods-out records: the goods, their picture, when and by whom they were
 * registered, and the status (1 not yet gone out, any other value gone out).
 */
public class ThingGoneOutListInfo implements Serializable {
    private String goodsOutId;
    private String goods;
    private String goodsIcon;
    private String registerTime;
    private String registerUser;
    private int outStatus;

    public String getGoodsOutId() {
        return goodsOutId;
    }

    public String getGoods() {
        return goods;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getRegisterUser() {
        return registerUser;
    }

    public int getOutStatus() {
        return outStatus;
    }
}
