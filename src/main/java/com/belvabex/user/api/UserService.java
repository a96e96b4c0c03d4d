/*
 * Retrofit interface for the user module's HTTP endpoints: login, verification codes,
 * registration, password reset, organization lookup and binding, and profile completion. Paths
 * come from UserUrlConstants and resolve against the base URL set in UserApplication. Each method
 * returns a Call that the caller must execute or enqueue. Form endpoints send url-encoded fields,
 * registerApplyOrg sends a body object, and the QR-code and profile calls send their maps as query
 * parameters.
 */
package com.belvabex.user.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.belvabex.common.entity.Organization;
import com.belvabex.user.entity.LoginResp;
import com.belvabex.user.entity.RegisterApplyOrgBody;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {
    /**
     * Both userLogin overloads post to the same path. This one sends exactly three fields:
     * username, password and mode.
     */
    @FormUrlEncoded
    @POST(UserUrlConstants.login)
    Call<LoginResp> userLogin(@Field("username") String userName,
                              @Field("password") String password,
                              @Field("mode") String mode);


    @FormUrlEncoded
    @POST(UserUrlConstants.login)
    Call<LoginResp> userLogin(@FieldMap HashMap<String, String> params);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST(UserUrlConstants.sendCode)
    Call<BaseResp> sendCode(@Field("phone") String phone,
                            @Field("type") String type);

    /**
     * 验证验证码
     */
    @FormUrlEncoded
    @POST(UserUrlConstants.verifyCode)
    Call<BaseResp> verifyCode(@Field("phone") String phone,
                            @Field("verCode") String verCode);

    /**
     * 用户及物业注册接口
     */
    @FormUrlEncoded
    @POST(UserUrlConstants.register)
    Call<LoginResp> register(@FieldMap Map<String, String> params);


    @GET(UserUrlConstants.getHomeOrgList)
    Call<SimpleListResp<Organization>> getHomeOrgList(@Query("houseId") String houseId,
                                                      @Query("tagId") String tagId);

    /**
     * Takes the same parameters as getHomeOrgList but calls a different path.
     */
    @GET(UserUrlConstants.getOrgListByHouse)
    Call<SimpleListResp<Organization>> getOrgListByHouse(@Query("houseId") String houseId,
                                                         @Query("tagId") String tagId);

    /**
     * 绑定组织
     */
    @POST(UserUrlConstants.registerApplyOrg)
    Call<BaseResp> registerApplyOrg(@Body RegisterApplyOrgBody body);

    /**
     * 获取绑定身份列表
     */
    @GET(UserUrlConstants.searchOrgInfoListByCommunity)
    Call<SimpleListResp<Organization>> searchOrgInfoListByCommunity(@Query("communityId") String communityId,
                                                                    @Query("keyword") String name,
                                                                    @Query("tagId") String tagId);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST(UserUrlConstants.FORGET_PWD)
    Call<BaseResp> forgetPwd(@FieldMap Map<String, String> params);

    /**
     * 物业身份填写信息并获取二维码
     */
    @POST(UserUrlConstants.userRegisterApplyOrgQrCode)
    Call<LoginResp> userRegisterApplyOrgQrCode(@QueryMap Map<String, String> params);


    /**
     * 完善登录信息
     */
    @PUT(UserUrlConstants.perfectOwnerInfo)
    Call<LoginResp> perfectOwnerInfo(@QueryMap Map<String, String> params);
}
