package com.belvabex.common.entity;

import java.io.Serializable;

public class Red implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
