/*
 * Serializable holder for one SKU of a product: identifiers, status, stock and prices as strings,
 * limit flag, image, group-buy fields, invoice flag and the list of property value ids. Equality
 * and hashing use only skuId, storeId and productId, so two items that differ only in price or
 * stock are equal and collapse into one entry in a HashSet such as SkuModel's skuItemSet.
 * getPropertyValueKey turns the property value ids into one string key. The numeric strings are
 * parsed elsewhere, by SkuModel.
 */
package com.braberel.activity.business.product.sku.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SkuItem implements Serializable {

    // 商品状态
    private int productStatus;
    // 商品规格Id
    private String skuId;
    // 商圈Id
    private String storeId;
    // 商品id
    private String productId;
    // 商品库存
    private String productStock;
    // 商品价格
    private String productPrice;
    //商品的优惠价
    private String discountPrice;
    // 商品是否限购
    private int productLimitopt;
    // 商品规格图片地址
    private String productImg;
    //现场消费最低价
    private String onsiteMinprice;
    /**
     * SkuModel treats the SKU as a group-buy SKU only when this is 3 and activityStatus is 2.
     */
    private int isJoinActivity;
    private int activityStatus;//状态
    private String groupBuyPrice;
    /**
     * Read by SkuModel.hasStock, which parses it to an int for group-buy SKUs.
     */
    private String groupBuyStock;
    private String groupBuyLimitBuy;


    //是否支持发票开具
    private int isInvoice;

    public int getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    /**
     * Sets only the three fields used by equals and hashCode; every other field starts as 0 or
     * null.
     */
    public SkuItem(String skuId, String storeId, String productId) {
        this.skuId = skuId;
        this.storeId = storeId;
        this.productId = productId;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String getGroupBuyStock() {
        return groupBuyStock;
    }

    public void setGroupBuyStock(String groupBuyStock) {
        this.groupBuyStock = groupBuyStock;
    }

    public String getGroupBuyLimitBuy() {
        return groupBuyLimitBuy;
    }

    public void setGroupBuyLimitBuy(String groupBuyLimitBuy) {
        this.groupBuyLimitBuy = groupBuyLimitBuy;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Joins the ids with ";" in list order, e.g. ["12","34"] gives "12;34", while ["34","12"]
     * gives the different key "34;12". propertyValueId must be set first, because the join
     * iterates it.
     */
    public String getPropertyValueKey() {
        return TextUtils.join(";", propertyValueId);
    }

    /**
     * Not part of equals or hashCode, so items with different property ids can still be equal.
     */
    private List<String> propertyValueId;

    public List<String> getPropertyValueId() {
        return propertyValueId;
    }

    public void setPropertyValueId(List<String> propertyValueId) {
        this.propertyValueId = propertyValueId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductLimitopt() {
        return productLimitopt;
    }

    public void setProductLimitopt(int productLimitopt) {
        this.productLimitopt = productLimitopt;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOnsiteMinprice() {
        return onsiteMinprice;
    }

    public void setOnsiteMinprice(String onsiteMinprice) {
        this.onsiteMinprice = onsiteMinprice;
    }

    public int getIsJoinActivity() {
        return isJoinActivity;
    }

    public void setIsJoinActivity(int isJoinActivity) {
        this.isJoinActivity = isJoinActivity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass is never equal to a plain
        // SkuItem.
        if (o == null || getClass() != o.getClass()) return false;

        SkuItem skuItem = (SkuItem) o;

        // Each field is compared null-safely: two nulls count as equal, while null against a value
        // does not.
        if (skuId != null ? !skuId.equals(skuItem.skuId) : skuItem.skuId != null) return false;
        if (storeId != null ? !storeId.equals(skuItem.storeId) : skuItem.storeId != null)
            return false;
        return productId != null ? productId.equals(skuItem.productId) : skuItem.productId == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, a null field
        // adding 0. Example: skuId "a" (hash 97) with both others null gives 97, then 31*97 =
        // 3007, then 31*3007 = 93217.
        int result = skuId != null ? skuId.hashCode() : 0;
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        result = 31 * result + (productId != null ? productId.hashCode() : 0);
        return result;
    }
}
