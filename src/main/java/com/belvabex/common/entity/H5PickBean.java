package com.belvabex.common.entity;

import java.io.Serializable;

public class H5PickBean implements Serializable {

    private String type;
    private String maxCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

}
