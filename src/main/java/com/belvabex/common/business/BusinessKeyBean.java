package com.belvabex.common.business;

import java.io.Serializable;

/** One business switch asked from the server: its key and the value (kind) sent with it, e.g. "5". */
public class BusinessKeyBean implements Serializable {

    private String businessKey;
    private String value;

    public BusinessKeyBean(String businessKey, String value) {
        this.businessKey = businessKey;
        this.value = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getValue() {
        return value;
    }
}
