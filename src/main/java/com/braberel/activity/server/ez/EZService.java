/*
 * Retrofit endpoints for the video intercom: reading the call status, sending a CallSignal
 * response, and opening the door remotely. Each call takes its request headers as a map that the
 * caller must build.
 */
package com.braberel.activity.server.ez;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;

public interface EZService {

    /**
     * 获取对讲呼叫状态
     */
    @GET("VideoIntercom/callStatus?format=json")
    Call<CallStatus> eZCallStatus(@HeaderMap Map<String, String> headerParams);


    /**
     * 设备呼叫响应操作
     */
    @PUT("VideoIntercom/callSignal?format=json")
    Call<String> eZResponse(@HeaderMap Map<String, String> headerParams, @Body CallSignal bean);


    /**
     * 远程开门接口
     */
    @PUT("AccessControl/RemoteControl/door/1")
    Call<String> eZOpenDoor(@HeaderMap Map<String, String> headerParams, @Body RequestBody requestBody);
}
