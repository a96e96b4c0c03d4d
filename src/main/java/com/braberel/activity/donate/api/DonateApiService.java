package com.braberel.activity.donate.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.activity.donate.bean.DonateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the owners' donation list; paths are relative to the base URL set in
 * RetrofitManager.
 */
public interface DonateApiService {

    /**
     * 爱心捐赠列表（分页）
     */
    @GET("donation/getDonationList")
    Call<SimplePagedListResp<DonateBean>> getDonateList(@Query("curPage") int curPage,
                                                        @Query("pageSize") int pageSize);
}
