package com.braberel.domain;

import java.io.Serializable;

/**
 * A service sub type picked for an order: its name and value.
 */
public class SubTypeInfo implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
