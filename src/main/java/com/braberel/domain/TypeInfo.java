/*
 * Holds a type id and a type name, which buildBean copies from the typeId and typeName keys
 * through JSONHelper.getString.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class TypeInfo  implements Serializable{
    private final static  long serialVersionUID = 1l;
    /**
     * Backs getTypeId and setTypeId, while value backs the type name accessors.
     */
    private String codewordId;
    private String value;

    public static TypeInfo buildBean(JSONObject o){
        TypeInfo typeInfo = new TypeInfo();
        typeInfo.setTypeId(JSONHelper.getString(o,"typeId"));
        typeInfo.setTypeName(JSONHelper.getString(o,"typeName"));
        return typeInfo;
    }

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
