package com.braberel.domain;

import java.io.Serializable;

/**
 * An answer whose data is a single string.
 */
public class StringBean extends com.braberel.net.BaseEntity implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
