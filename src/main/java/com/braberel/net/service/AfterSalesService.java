package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.AfterSaleLists;
import com.braberel.domain.ApplyFormBean;
import com.braberel.domain.ApplyScheduleBean;
import com.braberel.domain.EmsBean;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.domain.SubmitRechargeInfo;
import com.braberel.domain.resp.GiveshareResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.domain.resp.ReturnGoodsResp;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * (售后模块的请求接口)
 */

@SuppressWarnings("all")
public interface AfterSalesService {
    /**
     * 售后列表
     *
     * @return
     */
    @GET("afterSales/afterSalesDetailsList")
    Call<SimplePagedListResp<AfterSaleLists>> afterSalesList(@Query("curPage") int curPage,
                                                             @Query("pageSize") int pageSize);
    /**
     * 售后列表
     *
     * @return
     */
    @GET("afterSales/afterSalesDetailsList")
    Call<SimplePagedListResp<AfterSaleLists>> afterSalesList(@Query("curPage") int curPage,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("orderId") String orderId);
    //查询物流公司列表
    @GET("getExpCompanyListByExpNum")
    Call<SimpleListResp<EmsBean>> autoExpInfo(@Query("expNum") String expNum);
    //提交快递信息
    @PUT("afterSales/updateLogistics")
    Call<BaseResp> addEmsMessage(@QueryMap Map<String, String> options);

    //关闭售后申请
    @PUT("afterSales/cancelAfterSalesSubmit")
    Call<BaseResp> cancelAfterSalesSubmit(@Query("id") String id);

    /*退货*/
    //提交申请表单
    @POST("afterSales/submitAfterSales")
    Call<BaseResp> cancelApplyFrom(@QueryMap Map<String, String> options);

    //查询赠送页面
    @GET("grant/givingPage")
    Call<SimpleResp<GiveshareResp>> queryGivingPage(@QueryMap Map<String, String> options);

    //根据传入参数，自动匹配快递
    @GET("getExpressNumberWhetherMatch")
    Call<BaseResp> autoExpInfoByCode(@Query("expNum") String expNum, @Query("comCode") String comCode);

    //查询支付状态
    @GET("pay/getPayStatus/{payBusiness}")
    Call<SimpleResp<PayStatusResp>> queryPayStatus(@Path("payBusiness") String payBusiness, @Query("orderIds") String orderIds);

    /**
     * 申请进度页面 接口
     *
     * @param orderId
     * @return
     */
    @GET("afterSales/afterSalesDetail/{orderServiceId}")
    Call<SimpleResp<ApplyScheduleBean>> afterSalesDetail(@Path("orderServiceId") String orderId);

    /**
     * 退货申请页面 接口
     *
     * @param orderId
     * @return
     */
    @GET("afterSales/submitAfterSalesDetail/{orderServiceId}")
    Call<SimpleResp<ApplyFormBean>> submitOrderDetail(@Path("orderServiceId") String orderId);

    //提交 退货
    @Multipart
    @POST("afterSales/submitAfterSales")
    Call<SimpleResp<ReturnGoodsResp>> returnGoods(@PartMap Map<String, RequestBody> options);

    //押金充值列表
    @GET("treasureShu/getRechargeActivity")
    Call<RechargeCardInfo> getRechargeActivity(@Query("type") String chargeType);

    //赠送后剩年份  金额
    @GET("treasureShu/getRedPacketByRechargeMoney")
    Call<SimpleResp<String>> getRedPacketByRechargeMoney(@Query("type") String userBalanceCardId, @Query("moneyChange") String selectedMoney);

    /**
     * 提交充值
     */
    @FormUrlEncoded
    @POST("treasureShu/submitRechargeByPayment")
    Call<SimpleResp<SubmitRechargeInfo>> submitRecharge(@FieldMap Map<String, String> options);

    /**
     * 充值卡充值
     */
    @FormUrlEncoded
    @POST("treasure/submitRechargeByCard")
    Call<BaseResp> submitRechargeByCard(@FieldMap Map<String, String> options);
}
