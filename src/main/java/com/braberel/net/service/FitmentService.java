package com.braberel.net.service;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.FitmentGuideBean;
import com.braberel.domain.FitmentLogListBean;
import com.braberel.domain.FitmentMemberListBean;
import com.braberel.domain.InspectBean;
import com.braberel.domain.resp.FitmentQRcodeResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 装修相关接口
 */
@SuppressWarnings("all")
public interface FitmentService {
    /**
     * 装修查询的数据
     * @return
     */
    @GET("decoration/guide")
    Call<SimpleResp<FitmentGuideBean>> getFitmentGuide();

    /**
     * 装修人员列表
     * @param roomId 房间ID
     * @param curPage curPage
     * @param pageSize pageSize
     * @return
     */
    @GET("decoration/staff/list")
    Call<SimplePagedListResp<FitmentMemberListBean>> getFitmentMemberList(@Query("roomId") int roomId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 装修人员或公司的通行码
     * @param staffId 装修人员ID
     * @return
     */
    @GET("decoration/staff/code/{staffId}")
    Call<SimpleResp<FitmentQRcodeResp>> getStaffInfoById(@Path("staffId")String staffId);



    /**
     * 装修许可证数据
     * @param roomId 房间ID
     * @param curPage curPage
     * @param pageSize pageSize
     * @return
     */
    @GET("decoration/list")
    Call<SimplePagedListResp<FitmentLogListBean>> getFitmentLogList(@Query("roomId") int roomId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 更新通行证数据
     * @param passCode String passCode
     * @param scheduleEnd String scheduleEnd	带结束时间的数据
     * @param staffId String staffId
     * @return
     */
    @PUT("decoration/staff/code")
    Call<BaseResp> updateFitmentQR(@Query("passCode") String passCode, @Query("scheduleEnd") String scheduleEnd, @Query("staffId") String staffId);


    /**
      * 作废通行证
     * @param passCode String passCode
     * @return
     */
    @PUT("decoration/staff/code/invalid")
    Call<BaseResp> cancelFitmentQR(@Query("passCode") String passCode);


    /**
     * 装修验收记录
     * @param curPage curPage
     * @param pageSize pageSize
     * @return
     */
    @GET("inspect/empty/room/log")
    Call<SimplePagedListResp<InspectBean>> getInspectLogList(@Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
