package com.braberel.activity.business.product.sku.event;

import com.braberel.activity.business.product.sku.bean.SkuModel;

/**
 * Posted after each tap in the SKU picker: the SKU of the chosen combination (null when the
 * combination has none), whether every attribute row has a choice, and the name of the first
 * row still without one.
 */
public class SkuSelectEvent {

    private SkuModel skuModel;
    private boolean hasAllAttr;
    private String nullAttrName;

    public SkuSelectEvent(SkuModel skuModel, boolean hasAllAttr, String nullAttrName) {
        this.skuModel = skuModel;
        this.hasAllAttr = hasAllAttr;
        this.nullAttrName = nullAttrName;
    }

    public SkuModel getSkuModel() {
        return skuModel;
    }

    public boolean isHasAllAttr() {
        return hasAllAttr;
    }

    public String getNullAttrName() {
        return nullAttrName;
    }
}
