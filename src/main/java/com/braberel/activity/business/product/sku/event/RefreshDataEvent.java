package com.braberel.activity.business.product.sku.event;

/**
 * Tells the product screens to reload data; pageId says which page should react (3: the cart count).
 */
public class RefreshDataEvent {

    public int pageId;

    public RefreshDataEvent(int pageId) {
        this.pageId = pageId;
    }
}
