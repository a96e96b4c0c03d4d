/*
 * Retrofit endpoints for public-car work orders. They submit an application form, page through the
 * user's applications, read the approval records of one order and cancel an order. getOrderDetail
 * and cancelOrder take the order id as a URL path segment. getApplyRecord sends the page number,
 * page size and a status filter as query parameters.
 */
package com.braberel.activity.application.sharecar;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.application.sharecar.bean.ApplyDetailBean;
import com.braberel.activity.application.sharecar.bean.ApplyRecordBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Instances come from RetrofitManager.createService, as in ApplyDetailInfoActivity, and each call
 * is enqueued by the caller.
 */
public interface ShareCarApi {
    /**
     * 区域申请单业务-提交工单
     */
    @POST("publicCar/workOrder")
    Call<BaseResp> workOrder(@Body ApplyForShareCarActivity.Form form);


    /**
     * 公用车—申请单业务—出车记录—列表
     */
    @GET("publicCar/workOrder/myApplication")
    Call<SimplePagedListResp<ApplyRecordBean>> getApplyRecord(@Query("curPage") int curPage,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("status") int status);

    /**
     * 根据id获取当前审核状态
     */
    @GET("publicCar/workOrder/approveRecord/{workOrderId}")
    Call<SimpleListResp<ApplyDetailBean>> getOrderDetail(@Path("workOrderId") String workOrderId);

    /**
     * 撤销公用车申请
     */
    @PUT("publicCar/workOrder/cancel/{workOrderId}")
    Call<SimpleResp<Boolean>> cancelOrder(@Path("workOrderId") String workOrderId);
}
