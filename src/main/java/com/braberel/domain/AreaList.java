package com.braberel.domain;

import java.io.Serializable;

/**
 * An area of one level of the path queryDetailAreas answers for a chosen area: id, name, whether
 * it has no lower level ("1" leaf) and whether it is the one on the path ("1" selected).
 */
public class AreaList implements Serializable {
    private String areaId;
    private String name;
    private String isLeaf;
    private String isSelected;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
