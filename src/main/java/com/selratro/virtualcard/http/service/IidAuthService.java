/*
 * Retrofit service with a single call that POSTs an IdAuthRequest to the identity auth path and
 * returns an RxJava Observable of IdAuthResponse.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.IdAuthRequest;
import com.selratro.virtualcard.http.response.IdAuthResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *  @desc  实名认证service
 */
public interface IidAuthService {

    /**
     * Built once through HttpUtil.HeadService when the interface initialises, and shared by every
     * caller.
     */
    IidAuthService INSTANCE = HttpUtil.HeadService(IidAuthService.class);

    /**
     * 实名认证
     * @param request
     * @return
     */
    @POST("tsm/sdk/identity/auth")
    Observable<IdAuthResponse> identityAuth(@Body IdAuthRequest request);
}
