/*
 * Retrofit endpoint declarations for the service forms: two time queries, a repair category lookup
 * and a sub-type list. Path values are put into the URL, query values are appended, and each
 * method returns a Call for the caller to enqueue.
 */
package com.belvabex.butler.form.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.butler.form.bean.BaseServeEntity;
import com.belvabex.butler.form.bean.QueryTimeResp;
import com.belvabex.butler.form.bean.RepairResp;
import com.belvabex.common.net.BaseRespCall;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FormService {
    @GET("server/serverTime/{communityStoreSubjectId}")
    Call<BaseRespCall<QueryTimeResp>> queryTimeNext(@Path("communityStoreSubjectId") String subjectId);

    @GET("goodsOut/getOutTime")
    Call<BaseRespCall<QueryTimeResp>> getOutTime();

    @GET("order/maintainCategory/{id}")
    Call<SimpleResp<RepairResp>> getRepairList(@Path("id") String id);


    /**
     * BaseServePresenter passes its integer subject code here through String.valueOf, together
     * with an id sent as subCommunityId.
     */
    @GET("server/querySubType")
    Call<SimpleListResp<BaseServeEntity>> querySubTypeNew(@Query("code") String code, @Query("subCommunityId") String subCommunityId);



}
