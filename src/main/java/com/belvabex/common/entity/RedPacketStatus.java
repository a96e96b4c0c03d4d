/*
 * Serializable holder of one int status code, set through the second constructor or the setter;
 * the no-argument constructor leaves it at 0.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class RedPacketStatus implements Serializable {

    private int status;

    public RedPacketStatus() {
    }

    public RedPacketStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
