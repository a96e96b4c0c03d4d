/*
 * Declares Retrofit endpoints for the user's home info, sending and checking phone codes, payment
 * password, registration, bills, QR code lookup and red packets. Each method returns a Call that
 * has not run yet.
 */
package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.MyRedPacketInfoResp;
import com.braberel.domain.StringBean;
import com.braberel.domain.resp.MyBillListResp;
import com.belvabex.common.entity.QrCodeInfo;
import com.belvabex.common.entity.UserInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@SuppressWarnings("all")
public interface JService {
    /**
     * The request carries no parameters, so the user whose home info is returned is not named in
     * its path or query.
     */
    @GET("home/getUserHome")
    Call<SimpleResp<UserInfo>> queryInfo();

    /**
     * 验证手机号
     * 修改账号 手机号
     */
    @POST("common/verifyCode")
    Call<BaseResp> verifyCode(@Query("phone") String phone, @Query("verCode") String code);

    /**
     * 发送验证码
     */
    @POST("common/sendCode")
    Call<BaseResp> sendCode(@Query("phone") String phone, @Query("type") String type);
    /**
     * Although this is a POST, the map is sent as URL query parameters, so every entry appears in
     * the request URL rather than in a body. Null keys or values make Retrofit throw.
     */
    @POST("userAccount/setPaymentPwd")
    Call<BaseResp> setPaymentPwd(@QueryMap Map<String, String> options);
    /**
     * 注册
     */
    @POST("user/register")
    Call<StringBean> register(@QueryMap Map<String, String> options);
    /**
     * 获取 我的账单列表
     */
    @GET("treasure/getMyBillList")
    Call<MyBillListResp> getMyBillList(@QueryMap Map<String, String> options);

    /**
     *获取二维码解析后地址
     */
    @GET("orgQrcode/selectQrcodeByQrcode")
    Call<SimpleResp<QrCodeInfo>> selectQrcodeByQrcode(@Query("qrCode") String qrCode);

    /**
     * 获取我的红包列表
     */
    @GET("treasureShu/getMyRedPacketList")
    Call<MyRedPacketInfoResp> getMyRedPacketList(@QueryMap Map<String, String> options);
}
