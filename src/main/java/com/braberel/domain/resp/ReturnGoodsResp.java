package com.braberel.domain.resp;

import java.io.Serializable;

/**
 * Answer of a return-goods application: the id of the after-sale record it opened.
 */
public class ReturnGoodsResp implements Serializable {
    private String orderServiceId;

    public String getOrderServiceId() {
        return orderServiceId;
    }

    public void setOrderServiceId(String orderServiceId) {
        this.orderServiceId = orderServiceId;
    }

}
