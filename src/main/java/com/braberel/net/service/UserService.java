/*
 * Declares the Retrofit endpoints for the user's own account: privacy-protocol consent, head
 * picture, labels, phone, nickname, sex, birthday, real name, password, profile completion, word
 * filtering, activity applications, real-name approval and organisation QR codes. Each method
 * returns an unexecuted Call, and most profile edits are PUTs with query parameters.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.QRGroupCodeInfo;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.entity.FilterInfo;
import com.belvabex.common.entity.WorkRoomTagInfo;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserService {
    /**
     * 同意用户隐私协议
     */
    @PUT("user/agreeUserSecurityProtocol")
    Call<SimpleResp<Boolean>> agreeUserSecurityProtocol();

    /**
     * Each map key names one multipart part; the String in the response is whatever the server
     * returns for the new head picture.
     */
    @Multipart
    @POST("user/modifyHeadPic")
    Call<SimpleResp<String>> headup(@PartMap Map<String, RequestBody> map);

    @GET("user/getLabels")
    Call<SimpleListResp<WorkRoomTagInfo>> requestLabel();

    @PUT("user/modifyLabels")
    Call<BaseResp> modifyLabel(@Query("labels") String labels);

    /**
     * Everything in the phone-change map goes into the query string, and a null key or value makes
     * Retrofit throw.
     */
    @PUT("user/modifyPhone")
    Call<BaseResp> updatePhone(@QueryMap Map<String, String> params);

    @PUT("user/modifyNickname")
    Call<BaseResp> updateNickName(@Query("nickname") String nickname);

    @PUT("user/modifySex")
    Call<BaseResp> updateSex(@Query("sex") String sex);

    @PUT("user/modifyBirthday")
    Call<BaseResp> updateBirth(@Query("birthday") String birthday);

    @PUT("user/modifyUsername")
    Call<BaseResp> updateRealName(@Query("username") String username);

    /**
     * Unlike the other profile PUTs, the old and new passwords go in a form-encoded body instead
     * of the URL.
     */
    @FormUrlEncoded
    @PUT("user/modifyPassword")
    Call<BaseResp> updatePwd(@Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    @Multipart
    @POST("user/perfectUserInfo")
    Call<SimpleResp<String>> perfectUserInfoWithPic(@PartMap Map<String, RequestBody> params);

    /**
     * The input word is sent as a query parameter on a POST with no body.
     */
    @POST("message/filterInfo")
    Call<SimpleResp<FilterInfo>> filter(@Query("inputWord") String inputWord);

    @GET("interactive/applyDetail")
    Call<SimpleResp<ActivityBean>> getInteractionApplyDetail(@Query("activityUserId") String activityUserId);

    @Multipart
    @POST("owner/commitRealnameApprove")
    Call<BaseResp> commitRealnameApprove(@PartMap Map<String, RequestBody> params);

    @GET("orgQrcode/selectMyQrcode")
    Call<SimpleResp<QRGroupCodeInfo>> getMyQrCode(@Query("orgId") String orgId);

    /**
     * Takes the same orgId as getMyQrCode and returns the same QRGroupCodeInfo type, but from a
     * different path.
     */
    @GET("orgQrcode/generateQrcode")
    Call<SimpleResp<QRGroupCodeInfo>> reBuildQrCode(@Query("orgId") String orgId);
}
