/*
 * Retrofit interface for the lock service, with each method posting its request object as the body
 * to a path under smart/lock/personal. Every method returns an RxJava Observable of a typed
 * response that extends BaseLegionResponse, so the caller picks the schedulers and subscribes.
 * With Retrofit's RxJava adapter nothing is sent until subscription, and each new subscription
 * sends the request again. openCount and uploadOpenHistory return only the base response, so
 * callers learn whether the call succeeded but get no data back.
 */
package com.selratro.locksdk.model.http.service

import com.selratro.locksdk.model.http.request.OpenHistoryRequest
import com.selratro.locksdk.model.http.request.RequestAuth
import com.selratro.locksdk.model.http.request.RequestCheckAuth
import com.selratro.locksdk.model.http.request.RequestCode
import com.selratro.locksdk.model.http.request.RequestInvalidKeyList
import com.selratro.locksdk.model.http.request.RequestKeyList
import com.selratro.locksdk.model.http.request.RequestOpenCount
import com.selratro.locksdk.model.http.request.UploadOpenHistoryRequest
import com.selratro.locksdk.model.http.response.BaseLegionResponse
import com.selratro.locksdk.model.http.response.OpenHistoryResponse
import com.selratro.locksdk.model.http.response.ResponseAuth
import com.selratro.locksdk.model.http.response.ResponseCheckAuth
import com.selratro.locksdk.model.http.response.ResponseCode
import com.selratro.locksdk.model.http.response.ResponseInvalidKeyList
import com.selratro.locksdk.model.http.response.ResponseKeyList

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface LegionService {

    /**
     * 验证码发送
     */
    @POST("smart/lock/personal/user/sendMessage")
    fun sendEmailCode(@Body request: RequestCode): Observable<ResponseCode>

    /**
     * 用户认证
     */
    @POST("smart/lock/personal/user/auth")
    fun auth(@Body request: RequestAuth): Observable<ResponseAuth>

    /**
     * 查询可开门锁列表
     */
    @POST("smart/lock/personal/key/list")
    fun getKeyList(@Body request: RequestKeyList): Observable<ResponseKeyList>

    /**
     * Asks whether the user is registered. The reply's flag takes the values defined in
     * ResponseCheckAuth's companion object, and the reply also carries the user id and account.
     */
    @POST("smart/lock/personal/user/getUserIsReg")
    fun checkAuth(@Body request: RequestCheckAuth): Observable<ResponseCheckAuth>

    /**
     * 手机开门次数上传
     */
    @POST("smart/lock/personal/key/num")
    fun openCount(@Body request: RequestOpenCount): Observable<BaseLegionResponse>

    /**
     * 获取历史开门列表
     */
    @POST("smart/lock/personal/unLock/list")
    fun getOpenHistoryList(@Body request: OpenHistoryRequest): Observable<OpenHistoryResponse>

    /**
     * 获取失效钥匙
     */
    @POST("smart/lock/personal/lose/keys/list")
    fun getInvalidKeyList(@Body request: RequestInvalidKeyList): Observable<ResponseInvalidKeyList>

    /**
     * Uploads unlock records. Like openCount, the reply is typed only as BaseLegionResponse.
     */
    @POST("smart/lock/personal/uplocad/unLock/info")
    fun uploadOpenHistory(@Body request: UploadOpenHistoryRequest): Observable<BaseLegionResponse>
}
