package com.braberel.activity.business.product.sku;

/**
 * Asks the product detail screens to show and reload another product.
 */
public class RefreshProductDetailEvent {

    public String productId;

    public RefreshProductDetailEvent(String productId) {
        this.productId = productId;
    }
}
