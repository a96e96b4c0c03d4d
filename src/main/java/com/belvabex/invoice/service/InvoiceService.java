/*
 * Retrofit endpoints for listing, adding and updating a user's invoices. The three GET methods hit
 * the same list URL with different query sets. Retrofit leaves a query parameter out when its
 * value is null, so the three-argument overload can also filter by userId or orgId alone. The two
 * POST methods send each map entry as a form field. Retrofit rejects null values in a @FieldMap,
 * so callers leave out null fields, as ViewInvoiceInfoActivity.submission does.
 */
package com.belvabex.invoice.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InvoiceService {
    /**
     * 获取发票列表
     *
     * @param invoiceType
     * @param userId
     * @return
     */
    @GET("orderInvoice/getUserInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getInvoiceList(@Query("invoiceType") int invoiceType, @Query("userId") String userId);

    /**
     * 获取公司专票
     */
    @GET("orderInvoice/getUserInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getSpecialInvoiceList(@Query("invoiceType") int invoiceType, @Query("orgId") String orgId);

    /**
     * 获取
     */
    @GET("orderInvoice/getUserInvoiceList")
    Call<SimpleListResp<LifeOrderInvoice>> getInvoiceList(@Query("invoiceType") int invoiceType,
            @Query("userId") String userId,
            @Query("orgId") String orgId);

    /**
     * 添加新的发票
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("orderInvoice/addUserInvoiceInfo")
    Call<SimpleResp<String>> addInvoice(@FieldMap Map<String, String> params);

    /**
     * 更新新的发票
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("orderInvoice/updateUserInvoiceInfo")
    Call<SimpleResp<String>> upDataInvoice(@FieldMap Map<String, String> params);
}
