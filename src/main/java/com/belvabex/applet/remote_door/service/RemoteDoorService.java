package com.belvabex.applet.remote_door.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.belvabex.applet.remote_door.bean.RemoteDoorInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * RemoteDoorService
 * 远程开门接口
 */
public interface RemoteDoorService {

    /**
     * 获取可远程开门的门禁信息
     */
    @GET(UrlConstants.getIntelligentDoorInfo)
    Call<SimpleListResp<RemoteDoorInfo>> getIntelligentDoorInfo();

    /**
     * 开门
     */
    @GET(UrlConstants.openDoor)
    Call<SimpleResp<String>> openDoor(@Query("doorId") String doorId, @Query("roomId") String houseId,
                                    @Query("equipmentNumber") String equipmentNumber);

}
