/*
 * Retrofit interface for card and container calls under tsm/sdk, each posting its request as the
 * body. Every method returns an RxJava Observable of its typed response, and the request is sent
 * only when a caller subscribes. The calls cover card info lookup, getting a card back, opening a
 * card in a container and restoring a container.
 */
package com.selratro.locksdk.model.http.service

import com.selratro.locksdk.model.http.request.NewBindCardRequest
import com.selratro.locksdk.model.http.request.PassCardNumRequest
import com.selratro.locksdk.model.http.request.RefindCardRequest
import com.selratro.locksdk.model.http.request.RestorePackRequest
import com.selratro.locksdk.model.http.response.ContainerOpenCardResponse
import com.selratro.locksdk.model.http.response.PassCardNumResponse
import com.selratro.locksdk.model.http.response.ResponseGetBackCard
import com.selratro.locksdk.model.http.response.RestoreContainerResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface TSMService {

    /**
     * Posts a PassCardNumRequest to the cards info path and emits the PassCardNumResponse it gets
     * back.
     */
    @POST("tsm/sdk/cards/info")
    fun getDefaultPasscardId(@Body request: PassCardNumRequest): Observable<PassCardNumResponse>

    /**
     * 获取退卡picc密文数据
     */
    @POST("tsm/sdk/container/card/getBack.do")
    fun getBackPassCard(@Body request: RefindCardRequest): Observable<ResponseGetBackCard>

    /**
     * 容器开卡接口
     */
    @POST("tsm/sdk/container/online/card/open")
    fun containerOpenCard(@Body request: NewBindCardRequest): Observable<ContainerOpenCardResponse>

    /**
     * 容器瘫痪恢复
     */
    @POST("tsm/sdk/container/restore")
    fun restoreContainer(@Body request: RestorePackRequest): Observable<RestoreContainerResponse>
}
