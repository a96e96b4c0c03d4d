/*
 * Retrofit interface for visitor passes: a form-encoded POST that creates a pass code from any
 * field pairs, and a paged GET of access records filtered by status, both on paths taken from
 * UrlConstant.
 */
package com.belvabex.applet.visitor.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.net.BaseRespCall;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PassCheckService {
    @POST(UrlConstant.PASS_CODE)
    @FormUrlEncoded
    Call<BaseRespCall<PassCodeInfo>> createPassCode(@FieldMap Map<String, String> params);

    /**
     * curPage, pageSize and status are sent as query parameters.
     */
    @GET(UrlConstant.visitorAccessRecords)
    Call<SimplePagedListResp<PassCodeInfo>> visitorAccessRecords(@Query("curPage") int curPage,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("status") String status);

}
