/*
 * Retrofit interface with one GET request that loads an electronic invoice's details by order
 * invoice id; the returned Call must be executed or enqueued.
 */
package com.belvabex.xflc.order.invoice;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.common.entity.LifeOrderInvoice;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EInvoiceService {


    /**
     * 电票详情
     */
    @GET("orderInvoice/getOrderInvoiceDetail")
    Call<SimpleResp<LifeOrderInvoice>> queryOrderInvoiceDetail(@Query("orderInvoiceId") String orderInvoiceId);
}
