/*
 * Holds the price and stock of a SKU, built either from plain numbers or from a SkuItem whose
 * price and stock strings are parsed through StringUtils. Each constructor seeds priceList with
 * its own price, and the SkuItem constructor also seeds skuItemSet and works out whether the SKU
 * is in a group buy. Both sets are created lazily by their getters and returned directly, so
 * callers can add to them.
 */
package com.braberel.activity.business.product.sku.bean;

import com.braberel.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class SkuModel {

    private double price;
    private int stock;
    private SkuItem skuItem;
    private boolean isGroupSku;
    private Set<Double> priceList;
    private Set<SkuItem> skuItemSet;

    /**
     * Leaves skuItem null and isGroupSku false, so hasStock checks only the plain stock.
     */
    public SkuModel(double price, int stock) {
        this.price = price;
        this.stock = stock;
        getPriceList().add(price);
    }

    public SkuModel(SkuItem skuItem) {
        this.skuItem = skuItem;
        this.price = StringUtils.stringToDouble(skuItem.getProductPrice());
        this.stock = StringUtils.String2Int(skuItem.getProductStock());
        getPriceList().add(price);
        getSkuItemSet().add(skuItem);
        // Group-buy only when isJoinActivity is 3 and activityStatus is 2; with any other pair,
        // hasStock checks only the plain stock.
        isGroupSku=skuItem.getIsJoinActivity()==3 && skuItem.getActivityStatus()==2;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    /**
     * Returns the same value as getStock.
     */
    public int getProductStock() {
        return stock;
    }

    /**
     * 拼团规格时，普通库存或拼团库存有一个大于0即视为有库存
     */
    public boolean hasStock() {
        // Example: stock 0 with group stock "5" gives !(true && false) = true, while stock 0 with
        // group stock "0" gives false.
        if(isGroupSku) return !(stock <=0 && StringUtils.String2Int(skuItem.getGroupBuyStock()) <=0);
        return stock > 0;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public SkuItem getSkuItem() {
        return skuItem;
    }

    public void setSkuItem(SkuItem skuItem) {
        this.skuItem = skuItem;
    }

    /**
     * Created on first use; because it is a set of boxed doubles, an equal price is stored only
     * once.
     */
    public Set<Double> getPriceList() {
        if (priceList == null) {
            priceList = new HashSet<>();
        }
        return priceList;
    }

    public void setPriceList(Set<Double> priceList) {
        this.priceList = priceList;
    }

    public Set<SkuItem> getSkuItemSet() {
        if (skuItemSet == null) {
            skuItemSet = new HashSet<>();
        }
        return skuItemSet;
    }

    public void setSkuItemSet(Set<SkuItem> skuItemSet) {
        this.skuItemSet = skuItemSet;
    }
}
