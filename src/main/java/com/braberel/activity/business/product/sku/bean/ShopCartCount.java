package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;

/**
 * Number of products in the user's shop cart.
 */
public class ShopCartCount implements Serializable {
    private int productCount;
    /** The count shown on the cart badge. */
    private int out;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }


    public int getOut() {
        return out;
    }

    public void setOut(int out) {
        this.out = out;
    }
}
