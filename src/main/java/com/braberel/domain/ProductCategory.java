/*
 * Holds a product category's id and name.
 */
package com.braberel.domain;

import java.io.Serializable;

//商品分类
public class ProductCategory implements Serializable {

    private String classId;

    private String className;

    /**
     * The Category-named accessors read and write classId and className.
     */
    public String getCategoryId() {
        return classId;
    }

    public void setCategoryId(String classId) {
        this.classId = classId;
    }

    public String getCategoryName() {
        return className;
    }

    public void setCategoryName(String className) {
        this.className = className;
    }

}
