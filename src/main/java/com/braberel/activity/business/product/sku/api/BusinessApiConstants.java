/*
 * Relative endpoint paths used as Retrofit annotation values in BusinessApiService. They are
 * compile-time constants, which annotations require. None starts with a slash, so Retrofit
 * resolves each one against the path of the configured base URL.
 */
package com.braberel.activity.business.product.sku.api;

public class BusinessApiConstants {
    public static final String getProductDetailInfo = "shopGoods/getProductDetailInfo";
    public static final String getRecommendShopList = "shopGoods/getRecommendStoreInfoList";
    public static final String getProductAppraiseList = "serverShu/product/appraiseList";
    public static final String getProductAppraiseCount = "serverShu/product/appraiseCount";
    public static final String getProductSkuInfo = "shopGoods/getProductSKUInfo";
    public static final String getShopServeTime = "shop/store/time";
    /**
     * The place variant differs from getPayTypeByObjectId only by prefix; in BusinessApiService it
     * is paired with an extra placeId query.
     */
    public static final String getPlacePayTypeByObjectId = "reservationPlace/getPayTypeByObjectId";
    public static final String getPayTypeByObjectId = "shop/getPayTypeByObjectId";
    public static final String getProductCartsList = "productCarts/getProductCartsList";
    public static final String addProductCart = "productCarts/addProductCarts";
    public static final String deleteProductCarts = "productCarts/deleteProductCarts";
    public static final String updateProductCarts = "productCarts/updateProductCartsCount";

}
