package com.braberel.domain;

import java.io.Serializable;

/**
 * One tab of a service category's product list: the section's id and name (an empty id lists the
 * whole category).
 */
public class CategoryBean implements Serializable {
    private String sectionCategoryId;
    private String sectionCategoryName;

    public String getSectionCategoryId() {
        return sectionCategoryId;
    }

    public void setSectionCategoryId(String sectionCategoryId) {
        this.sectionCategoryId = sectionCategoryId;
    }

    public String getSectionCategoryName() {
        return sectionCategoryName;
    }

    public void setSectionCategoryName(String sectionCategoryName) {
        this.sectionCategoryName = sectionCategoryName;
    }

}
