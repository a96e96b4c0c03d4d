/*
 * Declares a single Retrofit lookup that fetches OneCardPassDto data for a community.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.OneCardPassDto;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @desc 您可以自己新建一个接口类添加api接口也可以直接继承这个接口，也可以复写，实现，或添加....这是自由的
 */
public interface IHttpService {

    /**
     * The leading slash makes the path resolve from the host root, ignoring any path part of the
     * base URL.
     */
    @GET("/lannelor/ykt/oneCardPass/getOneCardPassByConId")
    Call<SimpleResp<OneCardPassDto>> getOneCardPassByConId(@Query("communityId") String communityId);

}
