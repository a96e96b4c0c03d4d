package com.braberel.activity.neighbour.api;

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.domain.MyWorkRoomBean;
import com.braberel.domain.WorkRoomInfo;
import com.belvabex.common.entity.NeighbourInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 邻居接口
 */

public interface NeighbourApiService {

    /**
     * 获取邻居列表
     *
     * @param queryMap 请求参数
     */
    @GET(NeighbourApiConstants.NEIGHBOR_LIST)
    Call<SimplePagedListResp<NeighbourInfo>> queryNeighbourList(@QueryMap Map<String, String> queryMap);

    /**
     * 工作室列表
     */
    @GET(NeighbourApiConstants.QUERY_WORK_ROOM_LIST)
    Call<SimplePagedListResp<WorkRoomInfo>> queryWorkRoomList(@QueryMap Map<String, String> queryMap);

    /**
     * 工作室详情
     */
    @GET(NeighbourApiConstants.QUERY_WORK_ROOM_DETAIL)
    Call<SimpleResp<MyWorkRoomBean>> queryWorkRoomDetail(@Query("workRoomId") String workRoomId);

}
