/*
 * Declares the two Retrofit calls of the sign-in screen, both keyed by the activity id: a GET
 * query for the details and a form-encoded POST that records the sign-in.
 */
package com.braberel.activity.active

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActiveSignService {
    @GET("socialactivity/getPartyBuildingSignInfo")
    fun getPartyBuildingSignInfo(@Query("id")id:String):Call<SimpleResp<ActiveSignEntity>>

    @FormUrlEncoded
    @POST("socialactivity/signPartyBuildingActivity")
    fun signActivity(@Field("id")id:String):Call<SimpleResp<BaseResp>>
}
