/*
 * Declares the Retrofit calls for tenement payment data. Each method returns an unexecuted Call
 * that the caller runs. Paths come from UrlConstants, and parameters go in as query maps, single
 * queries or form fields.
 */
package com.belvabex.bulter.tenement.net.service;

import com.belvabex.bulter.tenement.bean.PaymentBean;
import com.belvabex.bulter.tenement.bean.TenementBillDetailResp;
import com.belvabex.bulter.tenement.bean.TenementMonthBean;
import com.belvabex.bulter.tenement.bean.TenementPayOrderBean;
import com.belvabex.bulter.tenement.bean.TenementProductBean;
import com.belvabex.bulter.tenement.net.constant.UrlConstants;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TenementService {
    /**
     * 获取月份明细列表
     */
    @GET(UrlConstants.getPayMonthInfo)
    Call<TenementMonthBean> getPayMonthInfo(@QueryMap Map<String, String> options);

    /**
     * 获取订单详情
     */
    @GET(UrlConstants.getPaymentInfo)
    Call<PaymentBean> getPaymentInfo();


    /**
     * Form-encoded POST, where each map entry becomes a body field. Retrofit rejects a null key or
     * value in the map.
     */
    @FormUrlEncoded
    @POST(UrlConstants.commitTenementOrder)
    Call<TenementPayOrderBean> commitTenementOrder(@FieldMap Map<String, String> options);

    @GET(UrlConstants.getTenementType)
    Call<TenementProductBean> getTenementType(@Query("billYear") String billYear);

    /**
     * Returns the same TenementMonthBean type as getPayMonthInfo, but picks the data with a single
     * billYear query instead of a map.
     */
    @GET(UrlConstants.getEstatesPaymentDetailList)
    Call<TenementMonthBean> getEstatesPaymentDetailList(@Query("billYear") String billYear);

    /**
     * Retrofit repeats a query once per element of an Iterable. So idList [a, b] with payStatus s
     * yields idList=a&idList=b&payStatus=s.
     */
    @GET(UrlConstants.getEstatesDetailByMonth)
    Call<TenementBillDetailResp>getEstatesDetailByMonth(@Query("idList") ArrayList<String> idList,
                                                        @Query("payStatus") String payStatus);
 }
