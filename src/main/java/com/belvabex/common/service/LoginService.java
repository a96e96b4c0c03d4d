/*
 * Declares the login POST as two form-encoded overloads that return the same response type;
 * Retrofit tells them apart only by their Java parameter types.
 */
package com.belvabex.common.service;

import com.belvabex.common.entity.login.LoginResp;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST("login")
    Call<LoginResp> userLogin(@Field("username") String username, @Field("password") String password, @Field("mode") String mode, @Field("inviteCode") String inviteCode);

    /**
     * Sends profile fields, with sex as an int, instead of a password and invite code.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResp> userLogin(@Field("mode") String mode, @Field("username") String username, @Field("nickname") String nickname, @Field("sex") int sex,@Field("userSource") String userSource);
}
