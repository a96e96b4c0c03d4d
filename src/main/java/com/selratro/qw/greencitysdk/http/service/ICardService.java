/*
 * Declares card endpoints as a Retrofit interface: one-card real-name authentication, container
 * card retrieval and container restore. Each posts its request object as the body and returns an
 * RxJava Observable.
 */
package com.selratro.qw.greencitysdk.http.service;

import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.card.AuthRequest;
import com.selratro.qw.greencitysdk.http.request.card.RefindCardRequest;
import com.selratro.qw.greencitysdk.http.request.card.RestorePackRequest;
import com.selratro.qw.greencitysdk.http.response.card.ContainerOpenCardResponse;
import com.selratro.qw.greencitysdk.http.response.card.RestoreContainerResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *@类 名： ICardService
 */

public interface ICardService {
    /**
     * Built once by getManageService on first access. The auth call returns a raw BaseResponse
     * with no payload class, while the two container calls return typed replies.
     */
    ICardService INSTANCE = SEHttpUtil.getManageService(ICardService.class);

    /**
     * 一卡通实名认证
     * @param authRequest
     * @return
     */
    @POST("personal/oneCardReal/auth.do")
    Observable<BaseResponse> auth(@Body AuthRequest authRequest);

    /**
     * 容器卡找回
     * @param refindCardRequest
     * @return
     */
    @POST("personal/container/card/getBack.do")
    Observable<ContainerOpenCardResponse> containerGetBack(@Body RefindCardRequest refindCardRequest);

    /**
     * 恢复容器
     * @param request
     * @return
     */
    @POST("personal/container/restore.do")
    Observable<RestoreContainerResponse> restoreContainer(@Body RestorePackRequest request);
}
