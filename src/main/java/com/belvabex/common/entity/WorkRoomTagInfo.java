/*
 * Serializable tag entry: a label and an isSelect value kept as a String, not a boolean, so
 * isSelect must be compared as text and may be null.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class WorkRoomTagInfo implements Serializable {

    private String isSelect;
    private String label;

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
