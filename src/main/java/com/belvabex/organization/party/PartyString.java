/*
 * Serializable code and value pair; getId and setId read and write the code field, so id and code
 * name the same value.
 */
package com.belvabex.organization.party;

import java.io.Serializable;

public class PartyString implements Serializable {
    private String code;
    private String value;

    public String getValue() {
        return value;
    }

    public String getId() {
        return code;
    }

    public void setId(String id) {
        this.code = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
