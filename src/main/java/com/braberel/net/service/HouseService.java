/*
 * Declares Retrofit endpoints for shipping addresses, community phone numbers, buildings, units
 * and rooms, region lookups, and the points mall with its exchange orders. Each method returns a
 * Call that sends nothing until it is executed or enqueued. Several methods return dedicated
 * response classes rather than the generic SimpleResp wrappers. queryDetailAreas wraps a list
 * whose items are themselves lists of AreaList.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.domain.Area;
import com.braberel.domain.AreaList;
import com.braberel.domain.PhoneGroupBean;
import com.braberel.domain.resp.ExchangeProResp;
import com.braberel.domain.resp.ExchangeProductDetailResp;
import com.braberel.domain.resp.IntegralProductListResp;
import com.braberel.domain.resp.QueryCommunityNewForCityResp;
import com.braberel.domain.resp.QueryGardenBuildingResp;
import com.belvabex.xflc.bean.UnitRoomInfoResp;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The annotation sits on the interface, so any warning it suppresses is hidden for every method
 * below, not just one.
 */
@SuppressWarnings("all")
public interface HouseService {
    /**
     * The map's keys become form field names in the POST body. Retrofit throws
     * IllegalArgumentException if any key or value in the map is null, and an empty map produces
     * an empty body. Only success or failure comes back, in BaseResp.
     */
    @FormUrlEncoded
    @POST("shippingAddress/updateReceiveAddr")
    Call<BaseResp> updateReceiveAddr(@FieldMap Map<String, String> options);

    /**
     * 删除联系方式
     */
    @DELETE("shippingAddress/removeReceiveAddr")
    Call<BaseResp> removeReceiveAddr(@Query("addressId") String contactsId);

    /**
     *
     * 查询小区电话
     * @return
     */
    @GET ("community/queryCommunityAndTelphone")
    Call<PhoneGroupBean> getPhone();

    /**
     * 根据小区id获取对应的楼栋列表
     *
     * @param communityId
     * @param houseType
     * @return
     */

    @GET("community/queryGardenBuilding")
    Call<QueryGardenBuildingResp> queryGardenBuilding(@Query("communityId") String communityId, @Query("houseType") String houseType);

    /**
     * 获取单元房间列表
     *
     * @param options
     * @return
     */
    @GET("community/queryUnitRoom")
    Call<UnitRoomInfoResp> queryUnitRoom(@QueryMap Map<String, String> options);

    /**
     * 获取省市列表的接口
     *
     * @param superId
     * @return
     */
    @GET("shippingAddress/getAreaList")
    Call<SimpleListResp<Area>> getAreaList(@Query("superid") String superId);

    /**
     * 获取开通物业缴费的小区列表
     *
     * @return
     */
    @GET("community/queryCommunityNewForCity")
    Call<QueryCommunityNewForCityResp> queryCommunityNewForCity();

    /**
     * 查询二级或三级地区数据的接口
     *
     * @param param
     * @return
     */
    @GET("shippingAddress/queryDetailAreas")
    Call<SimpleListResp<List<AreaList>>> queryDetailAreas(@Query("areaId") String param);
    /**
     * 积分商城列表 接口
     *
     * @param options
     * @return
     */
    @GET("integral/getProductList")
    Call<IntegralProductListResp> getProductList(@QueryMap Map<String, String> options);

    /**
     * 兑换商品详情 接口
     *
     * @param productId
     * @return
     */
    @GET("integral/productDetail/{productId}")
    Call<ExchangeProductDetailResp> productDetail(@Path("productId") String productId);

    /**
     * 积分兑换 接口
     *
     * @param options
     * @return
     */
    @POST("integral/productBuy")
    Call<BaseResp> productBuy(@QueryMap Map<String, String> options);

    /**
     * 兑换订单详情 接口
     *
     * @param orderId
     * @return
     */
    @GET("integral/orderDetail/{orderId}")
    Call<ExchangeProResp> orderDetail(@Path("orderId") String orderId);
}
