/*
 * Retrofit interface declaring the HTTP calls for product detail, store recommendations,
 * appraisals, SKU info, service times, pay types, the cart, payment orders and group-buy info.
 * Each method only builds a Call, wrapped in a response type from the retrofit manager library;
 * nothing is sent until the caller executes or enqueues it. GET and PUT methods pass their
 * arguments as query strings, the @FormUrlEncoded POSTs as form fields, and addPaymentOrder as a
 * body. Most paths come from BusinessApiConstants, and a few are written inline.
 */
package com.braberel.activity.business.product.sku.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.entity.PaymentSubmitBean;
import com.braberel.activity.business.paytype.PayTypeResp;
import com.braberel.activity.business.product.comment.ProductAppraiseCount;
import com.braberel.activity.business.product.sku.GroupOrderGoodsInfo;
import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.activity.business.product.sku.bean.SkuInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.RecommendShopInfo;
import com.braberel.domain.resp.ShopCartListResp;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.xflc.bean.ShopServeTime;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BusinessApiService {

    @GET(BusinessApiConstants.getProductDetailInfo)
    Call<SimpleResp<ProductDetailInfo>> getProductDetailInfo(@QueryMap Map<String, String> params);

    @GET(BusinessApiConstants.getRecommendShopList)
    Call<SimplePagedListResp<RecommendShopInfo>> getRecommendShopList(@Query("province") String province, @Query("city") String city, @Query("area") String area, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST(BusinessApiConstants.getProductAppraiseList)
    Call<SimplePagedListResp<ProductComment>> getProductAppraiseList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(BusinessApiConstants.getProductAppraiseCount)
    Call<SimpleResp<ProductAppraiseCount>> getProductAppraiseCount(@Field("productId") String productId);

    @GET(BusinessApiConstants.getProductSkuInfo)
    Call<SimpleResp<SkuInfo>> getProductSkuInfo(@Query("storeId") String storeId, @Query("goodsId") String goodsId);

    /**
     * The id is inserted as a path segment and URL-encoded by Retrofit. This call returns one
     * ShopServeTime, while getShopServeTime returns a list.
     */
    @GET("server/serverTime/{communityStoreSubjectId}")
    Call<SimpleResp<ShopServeTime>> getWorkServeTime(@Path("communityStoreSubjectId") String communityStoreSubjectId);

    @GET(BusinessApiConstants.getShopServeTime)
    Call<SimpleListResp<ShopServeTime>> getShopServeTime(@Query("storeId") String storeId);

    @GET(BusinessApiConstants.getPayTypeByObjectId)
    Call<SimpleResp<PayTypeResp>> getPayTypeByObjectId(@Query("objectId") String id, @Query("businessType") String businessType, @Query("isGroupBuy") boolean isGroupBuy);

    @GET(BusinessApiConstants.getPlacePayTypeByObjectId)
    Call<SimpleResp<PayTypeResp>> getPlacePayTypeByObjectId(@Query("objectId") String id, @Query("businessType") String businessType, @Query("isGroupBuy") boolean isGroupBuy, @Query("placeId") String placeId);


    @GET(BusinessApiConstants.getProductCartsList)
    Call<SimpleResp<ShopCartListResp>> getProductCartsList();

    @FormUrlEncoded
    @POST(BusinessApiConstants.addProductCart)
    Call<BaseResp> addProductCart(@Field("productId") String productId, @Field("itemNum") int itemNum);


    @PUT(BusinessApiConstants.deleteProductCarts)
    Call<BaseResp> deleteProductCarts(@Query("deleteAll") boolean deleteAll, @Query("ids") String ids);


    @POST("chargeOrder/addOrder")
    Call<SimpleResp<PayInfo>> addPaymentOrder(@Body PaymentSubmitBean body);

    /**
     * 获取拼团的信息
     */
    @GET("groupOrder/getGroupOrderGoodsInfo")
    Call<SimpleResp<GroupOrderGoodsInfo>> getGroupOrderGoodsInfo(@Query("discountProductId") String discountProductId);

    /**
     * 查询购物车数量
     */
    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShopCartCount>> getProductCartsCount();

    /**
     * 添加或者修改购物车数量
     */
    @PUT(BusinessApiConstants.updateProductCarts)
    Call<BaseResp> updateProductCarts(@Query("productId") String productId, @Query("productNum") int productNum);
}
