/*
 * Retrofit endpoints for the tool-borrowing feature: fetch goods categories, submit a borrow
 * order, load one order's details and page through the user's orders.
 */
package com.belvabex.applet.borrow;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.borrow.bean.BorrowGoodsInfo;
import com.belvabex.applet.borrow.bean.BorrowRecordBean;
import com.belvabex.applet.borrow.bean.TypeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path.
 * borrowRecords is the only paged call and takes the lend status as a string, which the record
 * fragment builds from its int type.
 */
public interface BorrowService {

    /**
     * 获取工具品类
     */
    @GET("goods/lend/app/info")
    Call<SimpleListResp<TypeBean>> getGoodsList();

    /**
     * 提交借用品订单
     */
    @FormUrlEncoded
    @POST("goods/lend/submit/order")
    Call<SimpleResp> submitOrderBorrowGoods(@Field("planReturnTime") String planReturnTime,
                                            @Field("lendGoodsStr") String lendGoodsStr);

    /**
     * 获取租用借品订单详情
     *
     * @param orderId 订单id
     */
    @GET("goods/lend/app/detail")
    Call<SimpleResp<BorrowGoodsInfo>> getOrderBorrowDetail(@Query("orderId") String orderId);


    /**
     * 租借列表
     */
    @GET("goods/lend/order/app/page")
    Call<SimplePagedListResp<BorrowRecordBean>> borrowRecords( @Query("curPage") int curPage,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("lendStatus") String lendStatus);

}
