package com.braberel.domain;

import java.io.Serializable;

/**
 * An area (province, city, district, street) of the address picker: id, name and whether it has
 * no lower level ("1" leaf, "0" has children).
 */
public class Area implements Serializable {
    private String areaId;
    private String name;
    private String isLeaf;

    /**
     * The area of a level of a queryDetailAreas path, for the picker's lists.
     */
    public static Area parse(AreaList al) {
        Area area = new Area();
        area.areaId = al.getAreaId();
        area.name = al.getName();
        area.isLeaf = al.getIsLeaf();
        return area;
    }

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
}
