/*
 * Declares the app's bank card, payment and account endpoints as a Retrofit interface. Each method
 * returns a Call that the caller must execute or enqueue, and the body is wrapped in SimpleResp,
 * or SimpleListResp for the address list. All paths are relative and are resolved against the base
 * URL of the Retrofit instance that builds the service.
 */
package com.wi.share.guangfa.purse.activity.mine;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hx.communityforhkyn.model.domain.BankCard;
import com.hx.communityforhkyn.model.domain.BankInfoList;
import com.hx.communityforhkyn.model.domain.DrawCash;
import com.hx.communityforhkyn.model.domain.MsgCode;
import com.hx.communityforhkyn.model.domain.SignInfo;
import com.belvabex.common.entity.MyReceiverAddress;
import com.wi.share.guangfa.purse.entity.AccountBalance;
import com.wi.share.guangfa.purse.entity.AdvBean;
import com.wi.share.guangfa.purse.entity.BindCard;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every argument is sent as a URL query parameter, even on POST calls. Most POST methods take one
 * string under a single parameter name, so the caller assembles the whole payload before the call.
 * verifyPayPwd instead sends each entry of its map as a separate query parameter.
 */
public interface CardService {

    /** 获取运营位 */
    @GET("gfBank/getOperationPosition")
    Call<SimpleResp<AdvBean>> getOperationPosition(@Query("position") int position);

    /** 查询银行卡信息 */
    @GET("gfBank/queryBankList")
    Call<SimpleResp<BankCard>> getBankCardInfo(@Query("cardNo") String cardNo);

    /** 获取支持的银行卡列表 */
    @GET("gfBank/searchBankInfo")
    Call<SimpleResp<BankInfoList>> getSuppCardList(@Query("channelCode") String channelCode);

    /** 用户签约信息查询 */
    @GET("gfBank/queryCustSignInfo")
    Call<SimpleResp<SignInfo>> queryCustSignInfo(@Query("certNo") String certNo,
                                                 @Query("certType") String certType,
                                                 @Query("queryType") String queryType);

    /** 发送短信验证码 */
    @POST("gfBank/submitSendMsgCode")
    Call<SimpleResp<MsgCode>> sendMsgCode(@Query("submitSendMsgCodeParams") String params);

    /** 绑卡 */
    @POST("gfBank/submitBindingCard")
    Call<SimpleResp<BindCard>> submitBindingCard(@Query("submitBindingCardParams") String params);

    /** 提现 */
    @POST("gfBank/submitWithdraw")
    Call<SimpleResp<DrawCash>> submitWithdraw(@Query("submitWithdrawParams") String params);

    /** 充值 */
    @POST("gfBank/submitRecharge")
    Call<SimpleResp<DrawCash>> submitRecharge(@Query("rechargeParams") String params);

    /** 验证支付密码是否正确 */
    @POST("userAccount/verifyPayPwd")
    Call<SimpleResp<String>> verifyPayPwd(@QueryMap Map<String, String> queryMap);

    /** 查询用户余额 */
    @GET("gfBank/queryAccountBalance")
    Call<SimpleResp<AccountBalance>> queryAccountBalance(@Query("queryAccountBalanceParams") String params);

    /** 获取收货地址列表 */
    @GET("ownerAsset/getMyAddress")
    Call<SimpleListResp<MyReceiverAddress>> getMyAddress();
}
