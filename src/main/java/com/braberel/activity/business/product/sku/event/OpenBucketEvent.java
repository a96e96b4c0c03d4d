package com.braberel.activity.business.product.sku.event;

/**
 * Asks the product page to open its purchase panel for the group-buying offer with this id.
 */
public class OpenBucketEvent {

    public String id;

    public OpenBucketEvent(String id) {
        this.id = id;
    }
}
