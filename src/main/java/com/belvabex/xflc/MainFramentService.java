/*
 * Declares the Retrofit endpoints used by the home screen and its related pages: user and asset
 * data, camera streams, community switching, the editable app list, ads, search and cart counts.
 * Each method only builds a Call, and nothing is sent until the caller executes or enqueues it.
 * Responses come wrapped in BaseResp or one of its Simple* variants, which carry a single value, a
 * list or a paged list. Paths are relative and resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package com.belvabex.xflc;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.business.product.sku.bean.ShopCartCount;
import com.braberel.domain.EagleEyeKeyBean;
import com.braberel.domain.UamaBoxPlayerBean;
import com.belvabex.common.business.BusinessKeyBean;
import com.belvabex.common.business.BusinessValueBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.entity.OwnerUserAddressBean;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.service.bean.ServiceHomeBean;
import com.belvabex.xflc.bean.ButlerAppraiseBean;
import com.belvabex.xflc.bean.MyOrgAddress;
import com.belvabex.xflc.home.MainFramentInfo;
import com.belvabex.xflc.home.search.ServerAndGoodsResp;
import com.belvabex.xflc.home.server.AllServerResp;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import uama.eagle.eye.activity.EZCameraInfo;

/**
 * Retrofit creates the implementation from these annotations. Each method invocation returns a new
 * Call, and a single Call can be executed or enqueued only once.
 */
public interface MainFramentService {
    /**
     * 获取用户信息和资产信息
     */
    @GET("home/getUserInfoAndAsset")
    Call<SimpleResp<UserInfo>> getUserInfoAndAsset();

    /**
     * The bean is serialized by the Retrofit instance's converter as the request body. The reply
     * is a bare BaseResp with no typed payload.
     */
    @POST("eagle/eye/magicBoxPlay")
    Call<BaseResp> togglePlayer(@Body UamaBoxPlayerBean bean);

    /**
     * 根据设备id获取视频流
     *
     * @param deviceSerial 设备id
     * @return EZCameraInfo 视频流
     */
    @FormUrlEncoded
    @POST("eagle/eye/accessDeviceLiveAddress")
    Call<SimpleResp<EZCameraInfo>> getNewHls(@Field("id") String deviceSerial, @Field("manufacturer") int manufacturer);

    /**
     * 获取监控设备的信息
     */
    @GET("eagle/eye/getEagleEyeKey")
    Call<SimpleResp<EagleEyeKeyBean>> getEyeKey();

    /**
     * The list response is declared with no element type, unlike the other list endpoints, so the
     * item type is not fixed here.
     */
    @GET("goods/getHotSearchList")
    Call<SimpleListResp> getHotSearchList();

    /**
     * 同城未读消息个数
     */
    @GET("card/unread/count")
    Call<SimpleResp<Integer>> getUnreadCount(@Query("lastRequestTime") String lastRequestTime);

    /**
     * 取得我的组织地址所属业主的房间地址
     */
    @GET("ownerAsset/getMyOrgOwnerAsset")
    Call<SimpleListResp<OwnerUserAddressBean>> getMyOrgOwnerAsset(@Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * This overload shares its name with the method above but takes no arguments and calls a
     * different path, returning MyOrgAddress items. The argument count alone decides which
     * endpoint is hit.
     */
    @GET("orgInfo/getMyOrgAddressList")
    Call<SimpleListResp<MyOrgAddress>> getMyOrgOwnerAsset();

    /**
     * 切换小区
     */
    @FormUrlEncoded
    @POST("orgInfo/changeMyOrgAddress")
    Call<BaseResp> changeMyOrgAddress(@Field("orgId") String orgId, @Field("houseId") String houseId);

    @GET("evaluation/alertMsg")
    Call<SimpleResp<ButlerAppraiseBean>> loadAlertButlerAppraiseInfo(@Query("houseId") String houseId);

    /**
     * 自动注册送红包
     */
    @GET("home/registerRedPacket")
    Call<SimpleListResp<RedPacket>> registerRedPacket();

    /**
     * 可编辑的“我的应用”的显示状态
     */
    @GET("flag/weatherDisplayEditApps")
    Call<SimpleResp<String>> isShowEditButton();

    /**
     * 所有应用
     */
    @GET("mineapps/mineAllAppsList")
    Call<SimpleResp<AllServerResp>> getAllAppsList();

    /**
     * 首页app入口
     */
    @GET("home/getYzAppHome")
    Call<SimpleResp<MainFramentInfo>> getAppHome();

    /**
     * 获取item列表(首页)
     */
    @GET("home/getYzAppSubjectHome")
    Call<SimpleResp<ServiceHomeBean>> getServiceHome();

    /**
     * 查询设备信息
     */
    @GET("device/qrCode")
    Call<SimpleResp> verifyQRCode(@Query("qrCode") String qrCode);

    /**
     * 更新应用
     */
    @PUT("mineapps/setMineApps")
    Call<SimpleResp> setMineApps(@Query("subInfo") String subInfo);

    /**
     * 获取社区广告
     */
    @GET("ad/getCommunityAd")
    Call<SimpleListResp<FocusBean>> getCommunityAd(@Query("screenSize") String screenSize,
                                                   @Query("curPage") int curPage,
                                                   @Query("pageSize") int pageSize);

    /**
     * 获取业务值
     */
    @POST("businessMould/businessValue/list")
    Call<SimpleListResp<BusinessValueBean>> updateBusinessValue(@Body List<BusinessKeyBean> businessKeys);

    /**
     * 读取用户规章知识
     *
     * @param keyword 搜索关键词
     */
    @GET("home/search/knowledge")
    Call<SimplePagedListResp<RuleBean>> searchKnowledge(@Query("keyword") String keyword,
                                                        @Query("curPage") int curPage,
                                                        @Query("pageSize") int pageSize);

    /**
     * 获取物业通知数量
     */
    @GET("notice/getPropertyNoticeNum")
    Call<SimpleResp<String>> getSysNoticeNum();

    /**
     * 搜索商品和服务
     */
    @GET("search")
    Call<SimpleResp<ServerAndGoodsResp>> searchGoodsAndServer(@QueryMap Map<String, String> params);

    /**
     * The parameter order (curPage, pageSize, keyword) differs from searchKnowledge, where keyword
     * comes first, so positional arguments must follow this declaration.
     */
    @GET("home/search/nei")
    Call<SimplePagedListResp<NeighbourDetailBean>> searchTopicResultList(@Query("curPage") int curPage,
                                                                         @Query("pageSize") int pageSize,
                                                                         @Query("keyword") String keyword);

    /**
     * Takes no parameters and returns the count wrapped in SimpleResp, resolved against the same
     * base URL as the other endpoints.
     */
    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShopCartCount>> getShopCarNum();
}
