package com.braberel.domain.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How an order may be paid (getOrderPayInfo): the codes of the online pay types offered for it.
 */
public class PayInfoResp implements Serializable {
    private ArrayList<Integer> payType;

    public ArrayList<Integer> getPayType() {
        return payType;
    }

    public void setPayType(ArrayList<Integer> payType) {
        this.payType = payType;
    }
}
