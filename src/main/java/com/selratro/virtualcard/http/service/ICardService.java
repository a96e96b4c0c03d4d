/*
 * Retrofit service for virtual card and electronic certificate calls. Each method POSTs its
 * argument as the body to a path resolved against the base URL and returns an RxJava Observable of
 * the typed response. getBackCard reuses ApplyCardResponse, and getBackElecCard reuses both the
 * request and response types of applyElecCard.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.ApplyCardRequest;
import com.selratro.virtualcard.http.request.ApplyElectronCardRequest;
import com.selratro.virtualcard.http.request.GetBackCardRequest;
import com.selratro.virtualcard.http.request.VcertSignRequest;
import com.selratro.virtualcard.http.response.ApplyCardResponse;
import com.selratro.virtualcard.http.response.ApplyElectronCardResponse;
import com.selratro.virtualcard.http.response.VcertSignResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICardService {

    /**
     * Interface fields are implicitly static and final, so HttpUtil.HeadService runs once, when
     * the interface is first initialised, and every caller shares this one proxy.
     */
    ICardService INSTANCE = HttpUtil.HeadService(ICardService.class);

    /**
     * 申请虚拟卡
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcard/apply")
    Observable<ApplyCardResponse> applyCard(@Body ApplyCardRequest request);

    /**
     * 申请电子证照
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcert/apply")
    Observable<ApplyElectronCardResponse> applyElecCard(@Body ApplyElectronCardRequest request);

    /**
     * 获回虚拟卡
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcard/getBackVcardInfo")
    Observable<ApplyCardResponse> getBackCard(@Body GetBackCardRequest request);

    /**
     * 获回电子证照
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcert/getback")
    Observable<ApplyElectronCardResponse> getBackElecCard(@Body ApplyElectronCardRequest request);

    /**
     * 获取签名后的电子证照信息
     * @param request
     * @return
     */
    @POST("tsm/sdk/vcert/sign")
    Observable<VcertSignResponse> vcertSign(@Body VcertSignRequest request);
}
