package com.braberel.domain;

import java.io.Serializable;

/**
 * A way of paying offered on the online pay screen (type code from the server's payType list) and whether it is the chosen one.
 */
public class PayStyleInfo implements Serializable {
    private int type;
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
