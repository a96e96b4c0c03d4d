package com.braberel.activity.business.product.sku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The SKU choices of a product in a store: one SkuItem per sellable combination.
 */
public class SkuInfo implements Serializable {
    private List<SkuItem> productInfoList;

    public List<SkuItem> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<SkuItem> productInfoList) {
        this.productInfoList = productInfoList;
    }

}
