package com.belvabex.common.entity;

import java.io.Serializable;

public class RedPacketStatus implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
