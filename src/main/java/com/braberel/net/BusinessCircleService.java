/*
 * Declares the Retrofit endpoints for the shopping cart, product and category search, store and
 * service details, comments, red packets and order payment. Each method only describes a request.
 * Retrofit builds the implementation, and the returned Call sends nothing until the caller runs
 * execute or enqueue; a single Call can run only once. Paths are relative, so they resolve against
 * the base URL the Retrofit instance was built with. Results come back wrapped in BaseResp,
 * SimpleResp, SimpleListResp, SimplePagedListResp or BaseRespCall, chosen per method. Paged
 * searches take their filters and page values through a query map.
 */
package com.braberel.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.ClassifyProduct;
import com.braberel.domain.BusinessBean;
import com.braberel.domain.CategoryBean;
import com.braberel.domain.GroupBookBean;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.OnlineShoppingCommentBean;
import com.braberel.domain.ProductCategory;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.domain.resp.QueryTimeResp;
import com.braberel.domain.resp.ShopCheckResp;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.net.BaseRespCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @desc 服务接口合集
 */
public interface BusinessCircleService {

    /**
     * Sends a GET with no query or path parameters, so every call builds the same request. The
     * count comes back as a ShoppingCartCountResp wrapped in SimpleResp.
     */
    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShoppingCartCountResp>> queryShoppingCartProductCount();

    @FormUrlEncoded
    @POST("shoppingCart")
    Call<BaseResp> addShoppingCart(@Field("productId") String productId);

    /**
     * 商品搜索
     *
     * @param options
     * @return
     */
    @GET("goods/searchLabelProductsResultList")
    Call<SimplePagedListResp<ProductDetailInfo>> searchLabelProductsResultList(@QueryMap Map<String, String> options);

    /**
     * 商品搜索
     *
     * @param options
     * @return
     */
    @GET("goods/searchCategoryProductsResultList")
    Call<SimplePagedListResp<ProductDetailInfo>> searchCategoryProductsResultList(@QueryMap Map<String, String> options);

    /**
     * 商品搜索
     *
     * @param options
     * @return
     */
    @GET("goods/searchLifeHomeProductsResultList")
    Call<SimplePagedListResp<ProductDetailInfo>> searchProductsResultList(@QueryMap Map<String, String> options);

    // 通过分类获取商品列表
    @GET("shopGoods/getCategoryGoodsList")
    Call<SimplePagedListResp<ProductDetailInfo>> categoryProductsResultList(@QueryMap Map<String, String> options);

    // 通过关键字获取商品列表
    @GET("shopGoods/getGoodsListByLabel")
    Call<SimplePagedListResp<ProductDetailInfo>> getGoodsListByLabel(@QueryMap Map<String, String> options);

    /**
     * Fetches hot search terms as a plain list of strings in SimpleListResp. It takes no
     * parameters and no paging, unlike the search endpoints above, which take option maps carrying
     * page values.
     */
    @GET("goods/getHotSearchList")
    Call<SimpleListResp<String>> getHotSearchList();

    /**
     * 新版商圈 检测对账时间段
     *
     * @param communityStoreSubjectId storeId
     * @return
     */
    @GET("server/serverTime/{communityStoreSubjectId}")
    Call<BaseRespCall<QueryTimeResp>> queryTimeNext(@Path("communityStoreSubjectId") String communityStoreSubjectId);

    /**
     * 对账时间 旧版商圈
     *
     * @return
     */
    @GET("server/serverTime/{communityStoreSubjectId}")
    Call<SimpleResp<QueryTimeResp>> queryTime(@Path("communityStoreSubjectId") String communityStoreSubjectId);

    /**
     * payBusiness fills the path segment, so for the value abc the request goes to
     * pay/getPayStatus/abc. orderIds goes into the query string instead. Retrofit throws
     * IllegalArgumentException when payBusiness is null, but a null orderIds just drops that query
     * parameter. AfterSalesService declares the same endpoint with the same signature and result
     * type.
     */
    @GET("pay/getPayStatus/{payBusiness}")
    Call<SimpleResp<PayStatusResp>> queryPayStatus(@Path("payBusiness") String payBusiness, @Query("orderIds") String orderIds);

    //通用 订单支付  余额
    @FormUrlEncoded
    @POST("pay/getOrderBalancePay")
    Call<SimpleResp<MoneyPayResultInfo>> orderPayByMoney(@Field("pwd") String pwd, @Field("myMoney") String myMoney,
                                                         @Field("orderMoney") String orderMoney, @Field("orderIds") String orderIds);

    //团购订单 余额支付
    @FormUrlEncoded
    @POST("pay/getGroupOrderBalancePay")
    Call<SimpleResp<MoneyPayResultInfo>> getGroupOrderBalancePay(@Field("pwd") String pwd, @Field("myMoney") String myMoney,
                                                                 @Field("orderMoney") String orderMoney, @Field("orderIds") String orderIds);


    //估值 为零支付
    @POST("pay/getEstatesZeroPay")
    Call<BaseResp> getEstatesZeroPay(@Query("orderIds") String orderIds);

    /*
     * 估值 余额支付
     */
    @FormUrlEncoded
    @POST("pay/getEstatesBalancePay")
    Call<SimpleResp<MoneyPayResultInfo>> getEstatesBalancePay(@FieldMap Map<String, String> options);


    /**
     * 估值 阿联支付
     */
    @FormUrlEncoded
    @POST("pay/getAlipayInfo/{payBusiness}")
    Call<SimpleResp<String>> aliPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);


    /**
     * 估值 微信支付
     */
    @FormUrlEncoded
    @POST("pay/getWxPayInfo/{payBusiness}")
    Call<SimpleResp<String>> wxPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    /**
     * 充值页面 微信支付
     */
    @FormUrlEncoded
    @POST("pay/getWxRechargeInfo/{specialType}")
    Call<SimpleResp<String>> wxPay(@Path("specialType") String type, @Field("orderId") String orderId, @Field("orderMoney") String orderMoney,
                                   @Field("payCategory") int payCategory, @Field("orgId") String orgId);
    /**
     * 充值页面 微信支付
     */
    @FormUrlEncoded
    @POST("pay/getWxRechargeInfo/{specialType}")
    Call<SimpleResp<String>> paymentPreWxPay(@Path("specialType") String type, @Field("orderId") String orderId, @Field("orderMoney") String orderMoney,
                                             @Field("payCategory") int payCategory, @Field("payBusiness") String payBusiness);

    /**
     * 充值页面 阿联支付
     */

    @FormUrlEncoded
    @POST("pay/getAlipayRechargeInfo/{specialType}")
    Call<SimpleResp<String>> paymentAliPayRecharge(@Path("specialType") String specialType, @Field("orderId") String orderId,
                                                   @Field("orderMoney") String orderMoney, @Field("payCategory") int payCategory, @Field("payBusiness") String payBusiness);

    /**
     * 充值页面 阿联支付（带机构id）
     */
    @FormUrlEncoded
    @POST("pay/getAlipayRechargeInfo/{specialType}")
    Call<SimpleResp<String>> aliPayRecharge(@Path("specialType") String specialType, @Field("orderId") String orderId,
                                            @Field("orderMoney") String orderMoney, @Field("orgId") String orgId, @Field("payCategory") int payCategory);

    /**
     * 充值页面 宁隆支付
     */

    @FormUrlEncoded
    @POST("pay/getAbcPayInfo/{payBusiness}")
    Call<SimpleResp<String>> getNLPayInfo(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);

    /**
     * 充值 宁隆微信支付
     */
    @FormUrlEncoded
    @POST("pay/getAbcWxPayInfo/{payBusiness}")
    Call<SimpleResp<String>> wxABCPay(@Path("payBusiness") String payBusiness, @Field("orderIds") String orderIds);


    /**
     * 获取商铺商品列表
     */
    @GET("shop/store/search")
    Call<SimplePagedListResp<ProductDetailInfo>> productSearchResultList(@QueryMap Map<String, String> options);

    /**
     * 获取商铺分类
     **/
    @GET("shop/store/productTypeList")
    Call<SimpleListResp<ProductCategory>> getShopCategory(@Query("storeId") String storeId);

    /**
     * 获取商品列表
     *
     * @param curPage    当前页码
     * @param pageSize   每页显示数量
     * @param categoryId 分类id
     * @param storeId    商店id
     * @return 返回商品类
     */
    @GET("shop/store/productByCategoryId")
    Call<SimplePagedListResp<ProductDetailInfo>> getProductList(@Query("curPage") int curPage,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("categoryId") String categoryId,
                                                                @Query("storeId") String storeId);


    /**
     * 检测订单商品是否有效
     */
    @FormUrlEncoded
    @POST("order/checkParamForNewOrderList")
    Call<SimpleResp<ShopCheckResp>> checkGoodValid(@Field("orderInfo") String orderInfo, @Field("totalMoney") String totalMoney);

    //-----------------------------分割线

    @GET("goodsCategory/getGoodsCategoryListByLevel")
    Call<SimpleListResp<ClassifyProduct>> getGoodsCategoryListByLevel(@Query("categoryLevel") String categoryLevel, @Query("parentId") String parentId);

    /**
     * The argument is named serviceId but is bound to the {subCommunityId} path segment, so
     * whatever is passed becomes the last segment of server/subInfo/…, and a null value makes
     * Retrofit throw. It shares the BusinessBean result type with getBusinessInfo, which reaches a
     * different endpoint keyed by storeId.
     */
    @GET("server/subInfo/{subCommunityId}")
    Call<SimpleResp<BusinessBean>> getBusinessInfoOld(@Path("subCommunityId") String serviceId);

    /**
     * storeId travels as a query parameter, so storeId 12 produces shop/store/info?storeId=12.
     * Unlike the path-based lookup above, a null storeId drops the parameter instead of throwing,
     * and the request then names no store at all.
     */
    @GET("shop/store/info")
    Call<SimpleResp<BusinessBean>> getBusinessInfo(@Query("storeId") String storeId);

    /**
     * 更新线下支付状态
     */
    @PUT("pay/updateOrderPayTypeToOffLine")
    Call<BaseResp> updateOrderPayType(@Query("orderIds") String orderid);


    /**
     * 获取商品列表和评论列表
     *
     * @return
     */
    @GET("serverShu/store/appraiseList")
    Call<SimplePagedListResp<OnlineShoppingCommentBean>> getShopCommentList(@QueryMap Map<String, String> options);


    /**
     * 获取商品服务列表和评论列表
     *
     * @return
     */
    @GET("server/appraiseList")
    Call<SimplePagedListResp<OnlineShoppingCommentBean>> getShopCommentListBulter(@QueryMap Map<String, String> options);

    /**
     * 二级级分类数据
     **/
    @GET("goodsCategory/getSectionCategoryByParentId")
    Call<SimpleListResp<CategoryBean>> serviceCategory(@Query("categoryId") String categoryId);

    /**
     * 服务接口
     *
     * @param serviceId
     * @return
     */
    @GET("server/serviceInfo")
    Call<SimpleResp<IconBean>> getServiceInfo(@Query("subId") String serviceId);

    //领红包接口
    @GET("redPacket/drawStoreRedPacketByRedPacketPool")
    Call<SimpleResp<String>> drawStoreRedPacketByRedPacketPool(@Query("redPacketPoolId") String redPacketPoolId);

    /**
     * 获取记录金额
     */
    @GET("treasure/getMyMoney")
    Call<SimpleResp<String>> getMyMoney();

    /**
     * 拼单数量列表
     */
    @GET("groupOrder/getGroupBuyingList")
    Call<SimplePagedListResp<GroupBookBean>> getGroupBuyingList(@Query("groupId") String groupId, @Query("goodsId") String goodsId
            , @Query("curPage") int curPage, @Query("pageSize") int pageSize);

}
