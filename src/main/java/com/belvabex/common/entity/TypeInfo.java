/*
 * Holds one category as an id and a name; the typeId and typeName accessors read and write the
 * fields codewordId and value, so serialized names follow those field names.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * 类别
 */
public class TypeInfo implements Serializable {
    private String codewordId;
    private String value;

    public String getTypeId() {
        return codewordId;
    }

    public void setTypeId(String typeId) {
        this.codewordId = typeId;
    }

    public String getTypeName() {
        return value;
    }

    public void setTypeName(String typeName) {
        this.value = typeName;
    }
}
