/*
 * Retrofit service for read-only lookups of certificates, virtual cards, orders and certificate
 * type lists. Each method POSTs to a path resolved against the base URL and returns an RxJava
 * Observable of its typed response. queryCertList and queryCertTypeCcksList take no @Body
 * parameter, so Retrofit sends those POSTs with an empty body.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.QueryCardInfoRequest;
import com.selratro.virtualcard.http.request.QueryCardListRequest;
import com.selratro.virtualcard.http.request.QueryCertInfoRequest;
import com.selratro.virtualcard.http.request.QueryOrderInfoRequest;
import com.selratro.virtualcard.http.response.QueryCardInfoResponse;
import com.selratro.virtualcard.http.response.QueryCardListResponse;
import com.selratro.virtualcard.http.response.QueryCertInfoResponse;
import com.selratro.virtualcard.http.response.QueryCertListResponse;
import com.selratro.virtualcard.http.response.QueryCertTypeCcksListResponse;
import com.selratro.virtualcard.http.response.QueryOrderInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IQueryService {

    /**
     * Built by HttpUtil.HeadService when the interface is initialised, which happens on first
     * access to this field; every caller then shares the same proxy.
     */
    IQueryService INSTANCE = HttpUtil.HeadService(IQueryService.class);

    /**
     * 获取电子证照列表
     * @return
     */
    @POST("tsm/sdk/vcert/list")
    Observable<QueryCertListResponse> queryCertList();

    /**
     * 查询已申请的证照信息
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcert/info")
    Observable<QueryCertInfoResponse> queryCertInfo(@Body QueryCertInfoRequest request);

    /**
     * 获取虚拟卡列表
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcard/getVcardInfoList")
    Observable<QueryCardListResponse> queryCardList(@Body QueryCardListRequest request);

    /**
     * 查询申请虚拟卡返回参数
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcard/findVcardInfo")
    Observable<QueryCardInfoResponse> queryCardInfo(@Body QueryCardInfoRequest request);

    /**
     * 查询订单信息
     * @param request
     * @return
     */
    @POST("tsm/sdk/order/info")
    Observable<QueryOrderInfoResponse> queryOrderInfo(@Body QueryOrderInfoRequest request);

    /**
     * 获取电子证照类型列表
     * @return
     */
    @POST("tsm/sdk/ccks/list")
    Observable<QueryCertTypeCcksListResponse> queryCertTypeCcksList();
}
