package com.braberel.domain.resp;

import java.io.Serializable;

/**
 * The gift page of an order: the link handed to the receiver.
 */
public class GiveshareResp implements Serializable {
    private String out;

    public String getOut() {
        return out;
    }

    public void setOut(String out) {
        this.out = out;
    }

}
