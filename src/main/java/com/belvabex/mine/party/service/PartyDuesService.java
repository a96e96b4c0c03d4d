/*
 * Declares the Retrofit endpoints for party dues: a home page queried by month, a payment
 * calendar, order creation from a string map sent as the request body, and the record list.
 */
package com.belvabex.mine.party.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method only builds a Call. Nothing is sent until that Call is executed or enqueued.
 */
public interface PartyDuesService {
    //显示党费首页信息
    @GET("partyDues/personalPage")
    Call<SimpleResp<PartyIndexBean>> partyDuesIndex(@Query("selectMonth") String selectMonth);

    //显示党费缴费信息
    @GET("partyDues/partyDuesCalendar")
    Call<SimpleListResp<PartyBean>> partyDuesCalendar();

    //党费缴费后生成订单
    @POST("partyDues/addOrder")
    Call<SimpleResp<PartyOrderResult>> addPartyDuesOrder(@Body Map<String, String> maps);

    //获取账单列表
    @GET("partyDues/partyDuesRecord")
    Call<SimpleListResp<PartyRecordBean>> partyDuesRecord();
}
