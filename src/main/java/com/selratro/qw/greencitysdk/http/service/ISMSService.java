/*
 * Declares the SMS verification-code and payment-password endpoints as a Retrofit interface. Each
 * posts its request object as the body and returns an RxJava Observable. Only checkValidCode and
 * sendValidCodeByUser have typed replies, carrying smsPassToken and userValidToken respectively,
 * and the rest return raw BaseResponse. The paths mix the sms/ and user/ prefixes, and
 * updateNewPayPwd is the one that adds a v1 segment.
 */
package com.selratro.qw.greencitysdk.http.service;

import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.pay.ResetPayPwdRequest;
import com.selratro.qw.greencitysdk.http.request.pay.UpdatePayPwdMoreRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.CheckValidCodeRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.SendValidCodeByNameRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.SendValidCodeByUserRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.SendValidCodeRequest;
import com.selratro.qw.greencitysdk.http.request.validcode.UpdatePayPwdRequest;
import com.selratro.qw.greencitysdk.http.response.user.CheckValidCodeResponse;
import com.selratro.qw.greencitysdk.http.response.user.SendValidCodeByUserResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *@类 名： ISMSService
 */

public interface ISMSService {
    /**
     * Unlike the bank, bill and card interfaces, this one is built by getCommonService, so its
     * sms/ and user/ paths resolve against that factory's base. The proxy is created once, on
     * first access of INSTANCE, and then shared by all callers.
     */
    ISMSService INSTANCE = SEHttpUtil.getCommonService(ISMSService.class);

    /**
     * 校验短信
     *
     * @param request
     * @return
     */
    @POST("sms/checkValidCode.do")
    Observable<CheckValidCodeResponse> checkValidCode(@Body CheckValidCodeRequest request);

    /**
     * 首次设置和,手机号已经 注册
     * @param request
     * @return
     */
    @POST("user/resetPayPwd.do")
    Observable<BaseResponse> resetPayPwd(@Body ResetPayPwdRequest request);

    /**
     * 首次设置和,手机号已经  注册
     * @param request
     * @return
     */
    @POST("user/resetPayPwdMore.do")
    Observable<BaseResponse> resetPayPwdMore(@Body UpdatePayPwdMoreRequest request);

    /**
     * 发送图形验证码到指定手机
     * @param sendValidCodeRequest
     * @return
     */
    @POST("sms/sendValidCode.do")
    Observable<BaseResponse> sendValidCode(@Body SendValidCodeRequest sendValidCodeRequest);

    /**
     * 发送短信验证码，无需token验证(忘记密码模块)*
     * @param sendValidCodeByNameRequest
     * @return
     */
    @POST("sms/sendValidCodeByUserName.do")
    Observable<BaseResponse> sendValidCodeByName(@Body SendValidCodeByNameRequest sendValidCodeByNameRequest);

    /**
     * 发送手机验证码，需要token认证(充值密码模块)
     * @param sendValidCodeByUserRequest
     * @return
     */
    @POST("user/sendValidCodeByUser.do")
    Observable<SendValidCodeByUserResponse> sendValidCodeByUser(@Body SendValidCodeByUserRequest sendValidCodeByUserRequest);


    /**
     * 修改支付密码(忘记密码模块)
     * @param updatePayPwdRequest
     * @return
     */
    @POST("user/v1/updatePayPwd.do")
    Observable<BaseResponse> updateNewPayPwd(@Body UpdatePayPwdRequest updatePayPwdRequest);

}
