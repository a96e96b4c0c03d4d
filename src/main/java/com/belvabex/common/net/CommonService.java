/*
 * Declares the shared HTTP endpoints as a Retrofit interface. Retrofit builds the implementation
 * and resolves each relative path against the base URL of the instance that creates it. Every
 * method only returns a Call, so no request is sent until the caller runs execute or enqueue on
 * it. Responses are declared as the library's wrapper types: a single item, a list, or a bare
 * status response with no data. The interface holds no state, so calls can be made in any order.
 */
package com.belvabex.common.net;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.BusinessAuthBean;
import com.belvabex.common.entity.FeeScaleBean;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.entity.RealVideoIntercomBean;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.entity.VersionBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 定义公共的api
 */
public interface CommonService {

    /**
     * A null subCode makes Retrofit leave the subCode query parameter out of the URL entirely.
     */
    @GET("subCommunity/subCommunityInfoByCode")
    Call<SimpleResp<IconBean>> getSubCommunityInfoByCode(@Query("subCode") String subCode);

    @GET("login/getAppVersion")
    Call<SimpleResp<VersionBean>> getVersion(@Query("mtype") String mtype);

    @POST("login/remove/registration")
    Call<SimpleResp<String>> RemoveJPushRegistration();

    /**
     * 获取我默认组织下的房产
     *
     * @return
     */
    @GET("ownerAsset/getMyDefaultOrgOwnerAsset")
    Call<SimpleResp<MyReceiverAddress>> getMyDefaultOrgOwnerAsset();

    /**
     * 用户经营状态检测
     *
     * @param subCode
     * @return
     */
    @GET("home/yzCheckSubAuth")
    Call<BaseResp> getAppVisibilityBySubCode(@Query("subCode") String subCode);

    @FormUrlEncoded
    @POST("shoppingCart")
    Call<BaseResp> addShoppingCart(@Field("productId") String productId);

    /**
     * 获取购物车商品总数
     *
     * @return
     */
    @GET("productCarts/getProductCartsCount")
    Call<SimpleResp<ShoppingCartCountResp>> queryShoppingCartProductCount();

    /**
     * appId is substituted into the path and URL-encoded by Retrofit, while userId is appended as
     * a query parameter.
     */
    @GET("oauth/code/{appId}")
    Call<SimpleResp<String>> requestOauthAction(@Path("appId") String appId, @Query("userId") String userId);

    /**
     * 存储JPush推送id
     *
     * @param registrationID
     * @return
     */
    @FormUrlEncoded
    @POST("login/update/registrationId")
    Call<BaseResp> uloadJpushRegistrationID(@Field("registrationId") String registrationID);

    /**
     * 获取备用业务人员电话
     *
     * @param subCommunityId
     * @return
     */
    @GET("server/subInfo/{subCommunityId}")
    Call<SimpleResp<BusinessAuthBean>> getBusinessAuthPhoneNum(@Path("subCommunityId") String subCommunityId);

    /**
     * Unlike getMyDefaultOrgOwnerAsset, this sends its input as a form field in a POST body rather
     * than as a GET with no parameters.
     */
    @FormUrlEncoded
    @POST("order/getDefaultAddr")
    Call<SimpleResp<MyReceiverAddress>> getDefaultAddr(@Field("storeIds") String storeIds);

    /***
     * 查询缴费说明
     *
     * @param subId
     * @return
     */
    @GET("order/feeScale/{id}")
    Call<SimpleResp<FeeScaleBean>> getRepairPayExplain(@Path("id") String subId);

    /***
     * 绑定华数盒子
     *
     * @param stbid
     * @return
     */
    @GET("wasu/bind")
    Call<BaseResp> binderHuaShu(@Query("stbid") String stbid);

    /**
     * roomId is a primitive int, so it is always sent and can never be omitted as null; the
     * trailing slash in the path is kept as written.
     */
    @GET("decoration/service/")
    Call<SimpleResp<Boolean>> hasFitmentOrNot(@Query("roomId") int roomId);

    @GET("home/getUserHome")
    Call<SimpleResp<UserInfo>> queryInfo();

    /**
     * 获取业主积分
     * @param orgId
     * @return
     */
    @GET("treasure/getOrgMoney")
    Call<SimpleResp<String>> getOrgMoney(@Query("orgId") String orgId);

    @GET("eagle/eye/getVisualIntercomPreview")
    Call<SimpleResp<RealVideoIntercomBean>> getRealVideoIntercomData(@Query("assetId") String assetId);

    //收藏详情
    @GET("focusInfo/focusDetail")
    Call<SimpleResp<FocusBean>> focusDetail(@QueryMap Map<String, String> queryMap);
    /**
     * 获取店铺地址
     * @return
     */
    @GET("shop/store/address")
    Call<SimpleListResp<String>> getStoreAddress(@Query("storeId") String storeId);

    /**
     * 获取专题后台配置的自定义跳转链接
     * @return
     */
    @GET("subject/custom")
    Call<SimpleResp<String>> customService(@Query("subCode") String subCode);

    /**
     * 修改专题被打开的次数
     * @return
     */
    @PUT("server/subViewCnt")
    Call<BaseResp> updateSubViewCnt(@Query("subId") String subId, @Query("subCommunityId") String subCommunityId);


}
