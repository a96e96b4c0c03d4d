package com.braberel.domain;

import java.io.Serializable;

/**
 * A type of the owners' trade union (a tab of the union screen): its id and name.
 */
public class UnionTypeBean implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
