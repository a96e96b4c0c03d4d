/*
 * Wraps the HttpApi lookups for video call server and room information in a singleton that turns
 * unusable responses into a plain Exception, so callers receive either a checked result or a
 * throw. Server info is rejected only when null, while room info must also carry a positive roomId
 * and a non-empty vtmAddress.
 */
package com.oblatix.sdk.videotalk.common;

import android.text.TextUtils;

import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.util.HttpApi;
import com.oblatix.sdk.videotalk.util.resp.RoomInfoResp;

public class ServerInfoManager {
    private static ServerInfoManager mInstance = new ServerInfoManager();

    private ServerInfoManager(){};

    public static ServerInfoManager getInstance(){
        return mInstance;
    }

    public ServerInfo getServerInfo(String deviceSerial) throws Exception{
        ServerInfo serverInfo = HttpApi.getServerInfo(deviceSerial);
        if(null == serverInfo){
            throw new Exception("failed to get server info!");
        }
        return serverInfo;
    }

    public RoomInfoResp.RoomConferenceInfos genRoomInfoByPassword(String password) throws Exception {
        RoomInfoResp.RoomConferenceInfos roomInfo = HttpApi.genRoomInfoByPassword(password);
        // A null response, a roomId of 0 or less, or a null or empty vtmAddress all throw;
        // getRoomInfoByRoomId below applies the same test with its own message.
        if(null == roomInfo || roomInfo.roomId <= 0 || TextUtils.isEmpty(roomInfo.vtmAddress)){
            throw new Exception("failed to create room info!");
        }

        return roomInfo;
    }

    public RoomInfoResp.RoomConferenceInfos getRoomInfoByRoomId(Integer roomId) throws Exception{
        RoomInfoResp.RoomConferenceInfos roomInfo = HttpApi.getRoomInfoByRoomId(roomId);
        if(null == roomInfo || roomInfo.roomId <= 0 || TextUtils.isEmpty(roomInfo.vtmAddress)){
            throw new Exception("failed to get room info!");
        }

        return roomInfo;
    }

}
