/*
 * Declares two Retrofit endpoints: reading an express deposit by id, and saving the user's
 * privacy-agreement choice as form fields.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.ExpressDepositBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VisitorService {

    /**
     * orderId fills the URL-encoded path segment, and a null value makes Retrofit throw.
     */
    @GET("deposit/{id}")
    Call<SimpleResp<ExpressDepositBean>> fetchDepositDetail(@Path("id") String orderId);

    /**
     * 保存用户是否同意隐私协议
     */
    @FormUrlEncoded
    @POST("user/saveUserAgreeOrNot")
    Call<BaseResp> saveUserAgreeOrNot(@FieldMap Map<String, String> params);
}
