/*
 * Declares the bank, card, recharge, withdrawal and sweep-payment endpoints as a Retrofit
 * interface. Each method maps to one POST path, relative to the base of the service built by
 * SEHttpUtil.getManageService. A request object marked @Body is serialized as the request body by
 * the configured converter. Each call returns an RxJava Observable of its response class, so the
 * caller subscribes to receive either the parsed reply or the failure. Methods without a
 * parameter, such as bankList, getCardNum and freeList, post with no body. Replies typed as raw
 * BaseResponse, such as bankRemove, confirmUserInfo and defaultBankCard, declare no payload class.
 */
package com.selratro.qw.greencitysdk.http.service;

import com.selratro.qw.greencitysdk.http.BaseResponse;
import com.selratro.qw.greencitysdk.http.SEHttpUtil;
import com.selratro.qw.greencitysdk.http.request.bank.BankAddRequest;
import com.selratro.qw.greencitysdk.http.request.bank.BankMobileRequest;
import com.selratro.qw.greencitysdk.http.request.bank.BankRemoveRequest;
import com.selratro.qw.greencitysdk.http.request.bank.BankVerifyRequest;
import com.selratro.qw.greencitysdk.http.request.bank.CardDetailRequest;
import com.selratro.qw.greencitysdk.http.request.bank.DefaultBankCardRequest;
import com.selratro.qw.greencitysdk.http.request.card.NewBindCardRequest;
import com.selratro.qw.greencitysdk.http.request.card.PurchasePayModeRequest;
import com.selratro.qw.greencitysdk.http.request.card.RefindCardRequest;
import com.selratro.qw.greencitysdk.http.request.card.WithDrawalsGetRequest;
import com.selratro.qw.greencitysdk.http.request.pay.ScanCodePayRequest;
import com.selratro.qw.greencitysdk.http.request.pay.SoftCardPaymentRequest;
import com.selratro.qw.greencitysdk.http.request.pay.SweepCheckPassRequest;
import com.selratro.qw.greencitysdk.http.request.pay.SweepDoPayRequest;
import com.selratro.qw.greencitysdk.http.request.pay.SweepPayDetailRequest;
import com.selratro.qw.greencitysdk.http.request.recharge.FlashPayRequest;
import com.selratro.qw.greencitysdk.http.request.recharge.FlashPayRequest2;
import com.selratro.qw.greencitysdk.http.request.user.ConfirmUserInfoRequest;
import com.selratro.qw.greencitysdk.http.response.bank.BankAddResponse;
import com.selratro.qw.greencitysdk.http.response.bank.BankListResponse;
import com.selratro.qw.greencitysdk.http.response.bank.BankMobileResponse;
import com.selratro.qw.greencitysdk.http.response.bank.BankVerifyResponse;
import com.selratro.qw.greencitysdk.http.response.bank.CardDetailResponse;
import com.selratro.qw.greencitysdk.http.response.card.NewBindCardResponse;
import com.selratro.qw.greencitysdk.http.response.card.PurchasePayModeResponse;
import com.selratro.qw.greencitysdk.http.response.card.QueryCardNumResponse;
import com.selratro.qw.greencitysdk.http.response.card.WithDrawalsGetResponse;
import com.selratro.qw.greencitysdk.http.response.pay.ScanCodePayResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SoftCardPaymentResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepCheckPassResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepDoPayResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepPayDetailResponse;
import com.selratro.qw.greencitysdk.http.response.pay.SweepPayWayRequest;
import com.selratro.qw.greencitysdk.http.response.pay.SweepPayWayResponse;
import com.selratro.qw.greencitysdk.http.response.pay.TransFreeListResponse;
import com.selratro.qw.greencitysdk.http.response.recharge.FlashPayResponse;
import com.selratro.qw.greencitysdk.http.response.recharge.FlashPayResponse2;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 *@类 名： IBankService
 */

public interface IBankService {
    /**
     * Interface fields are implicitly public static final, so this proxy is created once, when the
     * interface is first initialized on first access of INSTANCE, and then every caller shares it.
     * It comes from getManageService rather than getCommonService or getLegionService, so these
     * paths resolve against the builder that method configures. Moving a method into another
     * interface changes which base it is posted to. If the factory call throws during
     * initialization, the first access fails with ExceptionInInitializerError and later accesses
     * fail with NoClassDefFoundError.
     */
    IBankService INSTANCE = SEHttpUtil.getManageService(IBankService.class);

    /**
     * 添加银行卡
     *
     * @param request
     * @return
     */
    @POST("personal/bank/addReform.do")
    Observable<BankAddResponse> bankAdd(@Body BankAddRequest request);

    /**
     * 获取银行卡列表
     *
     * @return
     */
    @POST("personal/bank/list.do")
    Observable<BankListResponse> bankList();

    /**
     * 验证银行预留手机号码
     *
     * @param request
     * @return
     */
    @POST("personal/bank/mobileReform.do")
    Observable<BankMobileResponse> bankMobile(@Body BankMobileRequest request);

    /**
     * 解绑银行卡
     *
     * @param request
     * @return
     */
    @POST("personal/bank/remove.do")
    Observable<BaseResponse> bankRemove(@Body BankRemoveRequest request);

    /**
     * 详情有效性校验(银行卡、信用卡、绿网卡、场馆卡)
     *
     * @param request
     * @return
     */
    @POST("personal/bank/detailReform.do")
    Observable<BankVerifyResponse> bankVerify(@Body BankVerifyRequest request);


    /**
     * 充值流水查询
     *
     * @return
     */
    @POST("personal/tat/newCards/detail.do")
    Observable<CardDetailResponse> cardDetail(@Body CardDetailRequest request);

    /**
     * 用户实名认证
     *
     * @param request
     * @return
     */
    @POST("personal/identity/confirm.do")
    Observable<BaseResponse> confirmUserInfo(@Body ConfirmUserInfoRequest request);


    /**
     * 默认银行卡号
     *
     * @return
     */
    @POST("personal/default/bank/cardNo.do")
    Observable<BaseResponse> defaultBankCard(@Body DefaultBankCardRequest request);
    /**
     * 获取闪付信息
     * @param request
     * @return
     */
    @POST("personal/tat/recharge/flashPayReform.do")
    Observable<FlashPayResponse> flashPay(@Body FlashPayRequest request);

    /**
     * 获取闪付信息2
     * @param request
     * @return
     */
    @POST("personal/tat/recharge/flashPay2Reform.do")
    Observable<FlashPayResponse2> flashPay2(@Body FlashPayRequest2 request);

    /**
     * 申请充值提现免手续费的列表
     *
     * @return
     */
    @POST("personal/trans/freelist.do ")
    Observable<TransFreeListResponse> freeList();

    /**
     * 找回卡
     *
     * @param getBackCardRequest
     * @return
     */
    @POST("personal/card/getBack.do")
    Observable<NewBindCardResponse> getBackCard(@Body RefindCardRequest getBackCardRequest);

    /**
     * 查询账户num
     *
     * @return
     */
    @POST("personal/cards/accountNum.do")
    Observable<QueryCardNumResponse> getCardNum();

    /**
     * 查询支付详情
     *
     * @param sweepPayDetailRequest
     * @return
     */
    @POST("personal/sweepPayment/detail.do")
    Observable<SweepPayDetailResponse> getSweepPayDetail(@Body SweepPayDetailRequest sweepPayDetailRequest);

    /**
     * 查询用户可选支付方式
     *
     * @param sweepPayWayRequest
     * @return
     */
    @POST("personal/sweepPayment/way.do")
    Observable<SweepPayWayResponse> getSweepPayWay(@Body SweepPayWayRequest sweepPayWayRequest);

    /**
     * 提现
     *
     * @param withDrawalsGetRequest
     * @return
     */
    @POST("personal/withdrawals/withdrawals.do")
    Observable<WithDrawalsGetResponse> getWithDrawals(@Body WithDrawalsGetRequest withDrawalsGetRequest);

    /**
     * 绑定卡
     *
     * @param newBindCardRequest
     * @return
     */
    @POST("personal/newBind/card.do")
    Observable<NewBindCardResponse> newBindCard(@Body NewBindCardRequest newBindCardRequest);

    /**
     * 新的支付方式(储值卡支持多支付方式购物)
     *
     * @param purchasePayModeRequest
     * @return
     */
    @POST("personal/v2/newPaymentMode/list.do")
    Observable<PurchasePayModeResponse> purchasePayMode(@Body PurchasePayModeRequest purchasePayModeRequest);

    /**
     * 扫码支付
     *
     * @param scanCodePayRequest
     * @return
     */
    @POST("personal/scan/code/pay.do")
    Observable<ScanCodePayResponse> scanCodePay(@Body ScanCodePayRequest scanCodePayRequest);

    /**
     * 扣款
     *
     * @param softCardPaymentRequest
     * @return
     */
    @POST("personal/softCard/payment.do")
    Observable<SoftCardPaymentResponse> softPayment(@Body SoftCardPaymentRequest softCardPaymentRequest);

    /**
     * 校验支付密码
     *
     * @param sweepCheckPassRequest
     * @return
     */
    @POST("personal/sweepPayment/passCheck.do")
    Observable<SweepCheckPassResponse> doCheckPass(@Body SweepCheckPassRequest sweepCheckPassRequest);

    /**
     * 支付接口
     *
     * @param sweepDoPayRequest
     * @return
     */
    @POST("personal/sweepPayment/pay.do")
    Observable<SweepDoPayResponse> doSweepPay(@Body SweepDoPayRequest sweepDoPayRequest);



}
