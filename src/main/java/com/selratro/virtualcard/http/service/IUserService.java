/*
 * Retrofit service for device registration, phone verification, login, device switching, SE issue
 * and device management. Each method POSTs its argument as the body, or an empty body for
 * queryDeviceInfo, and returns an RxJava Observable of its response. userRegist and updateUserInfo
 * send a UserInfo directly, while userRegist, changeDevice and applyAnySe all return
 * UserRegistResponse.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.UserInfo;
import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.AppRegistRequest;
import com.selratro.virtualcard.http.request.ApplyAnySeRequest;
import com.selratro.virtualcard.http.request.AuthRequest;
import com.selratro.virtualcard.http.request.ChangeDeviceRequest;
import com.selratro.virtualcard.http.request.DisableDeviceRequest;
import com.selratro.virtualcard.http.request.GetServerCcksIdRequest;
import com.selratro.virtualcard.http.request.LoginRequest;
import com.selratro.virtualcard.http.response.AppRegistResponse;
import com.selratro.virtualcard.http.response.CommonResponse;
import com.selratro.virtualcard.http.response.GetServerCcksIdResponse;
import com.selratro.virtualcard.http.response.LoginResponse;
import com.selratro.virtualcard.http.response.QueryDeviceInfoResponse;
import com.selratro.virtualcard.http.response.UserRegistResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Three proxies of the same interface expose identical endpoints and differ only in which HttpUtil
 * factory built them, so a caller chooses the factory's setup by picking NOHEAD_INSTANCE, INSTANCE
 * or USER_INSTANCE.
 */
public interface IUserService {

    /**
     * All three fields initialise together when the interface initialises, so touching any one of
     * them also runs commonService, HeadService and UserService.
     */
    IUserService NOHEAD_INSTANCE = HttpUtil.commonService(IUserService.class);

    /**
     * Built by HttpUtil.HeadService, the same factory that ICardService, IQueryService,
     * ITransService and IidAuthService use for their INSTANCE.
     */
    IUserService INSTANCE = HttpUtil.HeadService(IUserService.class);

    /**
     * Built by HttpUtil.UserService, a factory that no other interface here uses.
     */
    IUserService USER_INSTANCE = HttpUtil.UserService(IUserService.class);

    /**
     * 认证验证码
     * @param request
     * @return
     */
    @POST("tsm/sdk/user/phone/auth")
    Observable<CommonResponse> auth(@Body AuthRequest request);

    /**
     * APP注册
     * @param request
     * @return
     */
    @POST("tsm/sdk/device/registDeviceInfo")
    Observable<AppRegistResponse> appRegist(@Body AppRegistRequest request);

    /**
     * 发起用户注册申请
     * @return
     */
    @POST("tsm/sdk/apply/retrieve/user")
    Observable<UserRegistResponse> userRegist(@Body UserInfo userInfo);

    /**
     * 更新用户基本信息
     * @param userInfo
     * @return
     */
    @POST("tsm/sdk/user/updateUserInfo")
    Observable<CommonResponse> updateUserInfo(@Body UserInfo userInfo);

    /**
     * 用户登录
     * @param request
     * @return
     */
    @POST("tsm/sdk/user/login")
    Observable<LoginResponse> login(@Body LoginRequest request);

    /**
     * 切换新设备
     * @param request
     * @return
     */
    @POST("tsm/sdk/user/newDeviceLogin")
    Observable<UserRegistResponse> changeDevice(@Body ChangeDeviceRequest request);

    /**
     * 获取链上信息
     *
     * @param request
     * @return
     */
    @POST("tsm/sdk/server/getServerCcksId")
    Observable<GetServerCcksIdResponse> getServerCcksId(@Body GetServerCcksIdRequest request);

    /**
     * 申请独立发行SE
     * @param request
     * @return
     */
    @POST("tsm/sdk/other/apply/anySe")
    Observable<UserRegistResponse> applyAnySe(@Body ApplyAnySeRequest request);

    /**
     * 查询设备列表
     * @return
     */
    @POST("tsm/sdk/user/deviceInfo/query")
    Observable<QueryDeviceInfoResponse> queryDeviceInfo();

    /**
     * 禁用设备
     * @param request
     * @return
     */
    @POST("tsm/sdk/user/deviceInfo/disabled")
    Observable<CommonResponse> disableDevice(@Body DisableDeviceRequest request);
}
