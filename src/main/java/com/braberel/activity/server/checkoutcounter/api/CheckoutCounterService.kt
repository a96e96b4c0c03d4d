/*
 * Declares the Retrofit endpoints of the checkout counter: reading wallet balances, querying
 * payment status, paying by wallet, requesting payment info from two payment channels, switching
 * an order to offline payment, and a common order payment with a JSON body. Each method returns an
 * RxJava Observable, so no request is sent until it is subscribed. The business type goes into the
 * {payBusiness} path segment, and order ids travel as the orderIds query or form field.
 */
package com.braberel.activity.server.checkoutcounter.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.activity.server.checkoutcounter.bean.CommonPayBodyBean
import com.braberel.activity.server.checkoutcounter.bean.WalletPaymentResult
import com.braberel.domain.resp.PayStatusResp

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CheckoutCounterService {
    @GET(CheckoutCounterUrls.GET_MY_ORG_WALLET_MONEY)
    fun getMyOrgWalletMoney(@Query("orgId") orgId: String): Observable<SimpleResp<String>>

    @GET(CheckoutCounterUrls.GET_MY_WALLET_MONEY)
    fun getMyWalletMoney(): Observable<SimpleResp<String>>

    @GET(CheckoutCounterUrls.GET_PAY_STATUS)
    fun getPayStatus(@Path("payBusiness") payBusiness: String?, @Query("orderIds") orderId: String?): Observable<SimpleResp<PayStatusResp>>

    @FormUrlEncoded
    @POST(CheckoutCounterUrls.PAY_WITH_WALLET_MONEY)
    fun payWithWallet(@Path("payBusiness") payBusiness: String?, @FieldMap params: Map<String, String>): Observable<SimpleResp<WalletPaymentResult>>

    @FormUrlEncoded
    @POST(CheckoutCounterUrls.PAY_WITH_WALLET_MONEY1)
    fun payWithWallet1(@Path("payBusiness") payBusiness: String?, @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<SimpleResp<WalletPaymentResult>>

    @FormUrlEncoded
    @POST(CheckoutCounterUrls.PAY_WITH_WECHATPAY)
    fun payWithWechatPay(@Path("payBusiness") payBusiness: String?, @Field("payCategory") payCategory: String?, @Field("orderIds") orderId: String?): Observable<SimpleResp<String>>

    @FormUrlEncoded
    @POST(CheckoutCounterUrls.PAY_WITH_ALIPAY)
    fun payWithAlipay(@Path("payBusiness") payBusiness: String?, @Field("payCategory") payCategory: String?, @Field("orderIds") orderId: String?): Observable<SimpleResp<String>>

    @FormUrlEncoded
    @PUT(CheckoutCounterUrls.PAY_OFFLINE)
    fun payOffline(@Field("orderIds") orderId: String?): Observable<BaseResp>


    /**
     * 通用下单支付
     */
    @POST(CheckoutCounterUrls.PAY_WITH_COMMON)
    fun payWithCommon(@Body bean: CommonPayBodyBean?): Observable<SimpleResp<String>>

    /**
     * The companion is named so the annotations can refer to CheckoutCounterUrls, and the paths
     * are const because annotation arguments must be compile-time constants; each path is resolved
     * against the Retrofit base URL.
     */
    companion object CheckoutCounterUrls {
        const val PAY_WITH_COMMON = "payment/payment/payOrder"
        const val GET_MY_ORG_WALLET_MONEY = "treasure/getOrgMoney"
        const val GET_MY_WALLET_MONEY = "treasure/getMyMoney"
        const val GET_PAY_STATUS = "pay/getPayStatus/{payBusiness}"
        const val PAY_WITH_WALLET_MONEY = "pay/getBalancePay/{payBusiness}"
        const val PAY_WITH_WALLET_MONEY1 = "pay/getGfPay/{payBusiness}"
        const val PAY_WITH_WECHATPAY = "pay/getWxPayInfo/{payBusiness}"
        const val PAY_WITH_ALIPAY = "pay/getAlipayInfo/{payBusiness}"
        const val PAY_OFFLINE = "pay/updateOrderPayTypeToOffLine"
    }
}
