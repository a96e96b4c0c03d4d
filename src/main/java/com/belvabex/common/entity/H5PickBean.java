/*
 * Pairs a text type with an int maxCount through plain accessors; maxCount starts at 0 and the
 * setter accepts any int, negative included, without checks.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class H5PickBean implements Serializable {

    private String type;
    private int maxCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

}
