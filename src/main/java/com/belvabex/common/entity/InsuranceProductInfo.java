/*
 * Describes an insurance product by id, name, price and unit, all strings behind plain accessors.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class InsuranceProductInfo implements Serializable {

    private String id;
    private String productName;
    /**
     * Price stays text, separate from productUnit; nothing here parses it or ties the two
     * together, so a price and its unit are set by separate calls.
     */
    private String productPrice;
    private String productUnit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

}
