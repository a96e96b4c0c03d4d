/*
 * Retrofit interface with one GET call to gridInfo/adminMobileNum that returns a single GridInfo
 * wrapped in SimpleResp.
 */
package com.braberel.activity.application.grid;

import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.activity.application.grid.bean.GridInfo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GridApi {
    //获取管理员联系方式
    @GET("gridInfo/adminMobileNum")
    Call<SimpleResp<GridInfo>> getAdminMobileNum();
}
