/*
 * Declares the card-list, card-type, container open-card and service-registration endpoints as a
 * Retrofit interface. Unlike the .do paths of the other interfaces, these post to versioned
 * apps/o/c/ paths. Each posts its request object as the body and returns an RxJava Observable of a
 * typed reply.
 */
package com.selratro.qw.greencitysdk.http.service;

import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.CardListRequest;
import com.selratro.qw.greencitysdk.http.request.CardTypeRequest;
import com.selratro.qw.greencitysdk.http.request.card.NewBindCardRequest;
import com.selratro.qw.greencitysdk.http.request.user.ServiceRegisterRequest;
import com.selratro.qw.greencitysdk.http.response.card.CardListResponse;
import com.selratro.qw.greencitysdk.http.response.card.CardTypesResponse;
import com.selratro.qw.greencitysdk.http.response.card.LegionOpenCardResponse;
import com.selratro.qw.greencitysdk.http.response.user.ServiceRegisterResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LegionService {

    /**
     * The shared proxy is named SERVICE rather than INSTANCE and comes from getLegionService, so
     * it uses that factory's base. The containerOpenCard call reuses NewBindCardRequest, the same
     * body type that IBankService.newBindCard sends.
     */
    LegionService SERVICE = SEHttpUtil.getLegionService(LegionService.class);

    /**
     * 获取绿网卡/服务卡列表
     *
     * @return
     */
    @POST("apps/o/c/card/v1/list")
    Observable<CardListResponse> cardList(@Body CardListRequest request);

    /**
     * 首次申请时，获取绿网卡/服务卡类型列表
     *
     * @return
     */
    @POST("apps/o/c/card/v1/noAddlt")
    Observable<CardTypesResponse> cardTypes(@Body CardTypeRequest request);

    /**
     * 容器开卡
     *
     * @return
     */
    @POST("apps/o/c/container/v1/open")
    Observable<LegionOpenCardResponse> containerOpenCard(@Body NewBindCardRequest newBindCardRequest);

    /**
     * 服务注册
     *
     * @param request
     * @return
     */
    @POST("apps/o/c/user/v1/getBusinessParam")
    Observable<ServiceRegisterResponse> serviceRegister(@Body ServiceRegisterRequest request);

}
