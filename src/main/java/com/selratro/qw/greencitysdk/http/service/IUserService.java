/*
 * Declares the user endpoints as a Retrofit interface: fetching and updating server-side user
 * parameters, fetching user info, and setting or validating the payment password. The
 * getUserParams call replies through GetUserParamsResponse, whose payload is a free-form
 * Map<String,Object>, and the getUserInfo call posts with no body.
 */
package com.selratro.qw.greencitysdk.http.service;

import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.pay.VerifyPayPwdRequest;
import com.selratro.qw.greencitysdk.http.request.paypwd.SetPayPwdRequest;
import com.selratro.qw.greencitysdk.http.request.user.GetUserParamsRequest;
import com.selratro.qw.greencitysdk.http.request.user.UpdateUserParamsRequest;
import com.selratro.qw.greencitysdk.http.response.pay.VerifyPayPwdResponse;
import com.selratro.qw.greencitysdk.http.response.user.GetUserParamsResponse;
import com.selratro.qw.greencitysdk.http.response.user.UserInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The validPayPwd call posts to user/validPayPwd.do. That path is separate from
 * IBankService.doCheckPass, which also checks a payment password but under personal/sweepPayment/.
 */
public interface IUserService {
    /**
     * Built by getCommonService, like ISMSService, so both interfaces use the same factory. It is
     * created once, on first access.
     */
    IUserService INSTANCE = SEHttpUtil.getCommonService(IUserService.class);

    /**
     * 获取服务端配置的动态参数
     *
     * @param request
     * @return
     */
    @POST("user/getUserParams.do")
    Observable<GetUserParamsResponse> getUserParams(@Body GetUserParamsRequest request);

    /**
     * 获取用户信息
     *
     * @return
     */
    @POST("user/getUserInfo.do")
    Observable<UserInfoResponse> getUserInfo();

    /**
     * 设置支付密码
     *
     * @param request
     * @return
     */
    @POST("user/setPayPwd.do")
    Observable<BaseResponse> setPayPwd(@Body SetPayPwdRequest request);

    /**
     * 更新用户参数
     *
     * @param request
     * @return
     */
    @POST("user/updateUserParams.do")
    Observable<BaseResponse> updateUserParams(@Body UpdateUserParamsRequest request);

    /**
     * 校验支付密码
     * @param request
     * @return
     */
    @POST("user/validPayPwd.do")
    Observable<VerifyPayPwdResponse> validPayPwd(@Body VerifyPayPwdRequest request);

}
