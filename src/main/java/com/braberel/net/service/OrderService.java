/*
 * Declares the Retrofit endpoints for orders and the shopping cart: listing and reading orders,
 * pay info, placing several kinds of order, receiver addresses, logistics, invoices, service range
 * and the people joined to an order. Each method only builds a Call, and nothing is sent until the
 * caller runs execute or enqueue. Each relative path resolves against the base URL of the Retrofit
 * instance that creates this interface. Responses come back inside SimpleResp, SimpleListResp,
 * SimplePagedListResp or BaseResp wrappers, so callers read the payload out of the wrapper.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.location.MineReportFragment;
import com.braberel.domain.ChooseMember;
import com.braberel.domain.LogisticsInfo;
import com.braberel.domain.LogisticsListInfo;
import com.braberel.domain.OrderDealDetailInfo;
import com.braberel.domain.PayInfo;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.domain.ServiceAreaInfo;
import com.braberel.domain.resp.PayInfoResp;
import com.braberel.domain.resp.QueryOrderBySerResp;
import com.braberel.domain.resp.QueryOrderCountResp;
import com.belvabex.common.entity.LifeOrderInvoice;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.Organization;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Function 订单、购物车相关接口
 */
public interface OrderService {

    /**
     * curPage and pageSize are ints, so both are always sent; orderStatus is a String, and
     * Retrofit leaves a null query value out of the URL, so a null status sends only the paging
     * values.
     */
    @GET("order/getUserOrderList")
    Call<SimplePagedListResp<ServerOrderInfo>> getMyOrderList(@Query("curPage") int pageNum,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("orderStatus") String orderStatus);

    @GET("order/getUserOrderDetail")
    Call<SimpleResp<ServerOrderInfo>> getOrderDetail(@Query("orderId") String orderId);

    /**
     * Both the order id and the type string go into the URL query; the PayInfoResp wrapped in the
     * SimpleResp is what the payment step reads.
     */
    @GET("order/getOrderPayInfo")
    Call<SimpleResp<PayInfoResp>> getOrderPayInfo(@Query("orderId") String orderId, @Query("type") String type);

    /**
     * Each map entry becomes one form field in the request body; Retrofit throws when the request
     * is built if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("order/insertGivingOrderWithSpec")
    Call<SimpleResp<PayInfo>> insertGivingOrderWithSpec(@FieldMap Map<String, String> map);


    /**
     * Unlike the other order-creating methods, the map goes into the URL query string, so this
     * POST carries no body.
     */
    @POST("order/insertNewOrderInShoppingCart")
    Call<SimpleResp<PayInfo>> insertOrderInShoppingCart(@QueryMap Map<String, String> map);

    /**
     * Each map key becomes the name of one multipart part and its RequestBody that part's content,
     * which lets callers mix text and file parts in one request.
     */
    @Multipart
    @POST("order/insertOrderInfo")
    Call<SimpleResp> insertOrderInfo(@PartMap Map<String, RequestBody> map);

    @GET("ownerAsset/getMyAddress")
    Call<SimpleListResp<MyReceiverAddress>> getMyAddress();

    /**
     * Returns the same MyReceiverAddress type as getMyAddress, but from the organisation
     * owner-asset path.
     */
    @GET("ownerAsset/getMyOrgOwnerAsset")
    Call<SimpleListResp<MyReceiverAddress>> getMyOrgOwnerAsset();

    @GET("order/getOrderDealList")
    Call<SimpleListResp<OrderDealDetailInfo>> queryOperateList(@QueryMap Map<String, String> map);

    /**
     * This path has no "order/" prefix, so it resolves directly under the base URL.
     */
    @GET("getExpressDetails")
    Call<SimpleResp<LogisticsInfo>> queryLogisticsDetail(@QueryMap Map<String, String> map);

    /**
     * 取消订单接口
     */
    @PUT("order/cancelOrder")
    Call<BaseResp> updateOrderStatus(@Query("orderId") String orderId);

    @GET("afterSales/getLogisticsList")
    Call<SimpleListResp<LogisticsListInfo>> logisticsList(@Query("orderId") String orderId);

    /**
     * All store ids travel in the single storeIds form field, so a caller with several stores must
     * pack them into that one String.
     */
    @FormUrlEncoded
    @POST("order/receiveAddrList")
    Call<SimpleListResp<MyReceiverAddress>> queryReceiveAddrList(@Field("storeIds") String storeIds);

    /**
     * The form object is written to the request body by the converter registered on the Retrofit
     * instance, not as form fields.
     */
    @POST("orgComplaint/doOrgComplaint")
    Call<SimpleResp> doOrgComplaint(@Body MineReportFragment.Form form);

    @GET("orderInvoice/getLastTimeInvoiceInfo")
    Call<SimpleResp<LifeOrderInvoice>> getLastTimeInvoiceInfo();

    @GET("orgInfo/getOrgListByHouse")
    Call<SimpleListResp<Organization>> getOrgListByHouse(@Query("houseId") String houseId);

    @GET("order/getServiceRange")
    Call<SimpleListResp<ServiceAreaInfo>> queryServiceRange(@QueryMap Map<String, String> map);

    @GET("order/getOrderCount")
    Call<SimpleResp<QueryOrderCountResp>> queryOrderCount();

    @GET("order/getOrderBySer")
    Call<SimpleListResp<QueryOrderBySerResp>> queryOrderBySer(@QueryMap Map<String, String> map);

    @GET("groupOrder/getOrderDetailInfo")
    Call<SimpleResp<ServerOrderGroupBookInfo>> getOrderDetailInfo(@Query("orderId") String orderId);

    /**
     * userType is an int and always sent; a null orderId is dropped from the query.
     */
    @GET("joinUserOrder/getJoinUserList")
    Call<SimpleListResp<ChooseMember>> getStudentList(@Query("userType") int type, @Query("orderId") String orderId);

    /**
     * Adds a person as form fields in the body; userType is always sent, and any null String field
     * is left out of the form.
     */
    @FormUrlEncoded
    @POST("joinUserOrder/addJoinUser")
    Call<SimpleResp<ChooseMember>> addApplyMember(@Field("birthday") String birthday,
                                                  @Field("cardNum") String cardNum,
                                                  @Field("imageUrls") String imageUrls,
                                                  @Field("passportNumber") String passportNumber,
                                                  @Field("sex") String sex,
                                                  @Field("userName") String userName,
                                                  @Field("userType") int userType);

    /**
     * Editing sends the same personal data as query parameters on a PUT, names the person by
     * joinUserId and sends no userType, so it does not mirror addApplyMember field for field.
     */
    @PUT("joinUserOrder/updateJoinUser")
    Call<SimpleResp<ChooseMember>> editApplyMember(@Query("birthday") String birthday,
                                                   @Query("cardNum") String cardNum,
                                                   @Query("imageUrls") String imageUrls,
                                                   @Query("passportNumber") String passportNumber,
                                                   @Query("sex") String sex,
                                                   @Query("userName") String userName,
                                                   @Query("joinUserId") String joinUserId);

    /**
     * A List field repeats its name once per element, e.g. ["a","b"] gives
     * joinUserIdArray=a&joinUserIdArray=b; an empty list sends no joinUserIdArray field at all.
     */
    @FormUrlEncoded
    @POST("joinUserOrder/saveJoinUserOrder")
    Call<BaseResp> submitMemberList(@Field("joinUserIdArray") List<String> joinUserIdArray,
                                    @Field("orderId") String orderId,
                                    @Field("orderType") int orderType);

    @GET("joinUserOrder/getJoinUserListByOrderId")
    Call<SimpleListResp<ChooseMember>> getChosedStudentList(@Query("orderId") String orderId);

    /**
     * Group orders, place reservations and car-park applications below each post a form map and
     * get PayInfo back, the same result type as insertGivingOrderWithSpec.
     */
    @FormUrlEncoded
    @POST("groupOrder/addGroupOrder")
    Call<SimpleResp<PayInfo>> addGroupOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("reservationPlace/addOrder")
    Call<SimpleResp<PayInfo>> addOrder(@FieldMap Map<String, String> map);

    /**
     * Posts to the bare carParkApplication path, the same path ServiceService reads with GET for
     * park lists and orders; the order of the two annotations has no effect.
     */
    @POST("carParkApplication")
    @FormUrlEncoded
    Call<SimpleResp<PayInfo>> addParkOrder(@FieldMap Map<String, String> map);
}
