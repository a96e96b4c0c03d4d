/*
 * Calls three server endpoints through the Ezviz SDK HTTP helpers and maps the JSON replies onto
 * SDK beans: the stream server for a device, and conference room info either created from a
 * password or fetched by room id. Each call passes an anonymous ApiResponse whose parseCode first
 * runs the SDK's own result-code check and, only when that throws, accepts a top-level "code" of
 * "200" instead, rethrowing the SDK error otherwise. The room calls then deserialize into
 * RoomInfoResp and turn a non-200 meta code into a BaseException that carries the server's message
 * and code.
 */
package com.oblatix.sdk.videotalk.util;

import android.text.TextUtils;

import com.oblatix.sdk.videotalk.EvcErrorMessage;
import com.oblatix.sdk.videotalk.bean.ServerInfo;
import com.oblatix.sdk.videotalk.util.resp.RoomInfoResp;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EzvizAPI;
import com.videogo.openapi.annotation.HttpParam;
import com.videogo.openapi.bean.BaseInfo;
import com.videogo.openapi.model.ApiResponse;
import com.videogo.util.JsonTools;
import com.videogo.util.ReflectionUtils;
import com.videogo.util.RestfulUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂载VideoCall服务器相关API
 */
public class HttpApi {

    private static final String TAG = HttpApi.class.getSimpleName();

    public static ServerInfo getServerInfo(String deviceSerial) throws BaseException {
        // The device serial is appended to the path exactly as given, with no encoding.
        final String url = "/api/route/streaming/dual/video/" + deviceSerial;
        return (ServerInfo) EzvizAPI.getInstance().get(url, new ApiResponse() {

            @Override
            public Object parse(String response) throws BaseException, JSONException {
                // If the code check returns false without throwing, the method returns null rather
                // than raising an error.
                boolean ret = parseCode(response);
                ServerInfo serverInfo = null;
                if (ret) {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a data object, or without streamServerConfig inside it, also
                    // yields null; otherwise the config fields are copied onto ServerInfo by
                    // reflection.
                    jsonObject = jsonObject.optJSONObject("data");
                    if (jsonObject != null) {
                        jsonObject = jsonObject.optJSONObject("streamServerConfig");
                        if (jsonObject != null) {
                            serverInfo = new ServerInfo();
                            ReflectionUtils.convJSONToObject(jsonObject, serverInfo);
                        }
                    }
                }
                return serverInfo;
            }

            @Override
            public boolean parseCode(String response) throws BaseException {
                boolean isSuc = false;
                //竟然是两种code,真是醉了
                try {
                    // The SDK check runs first, and the alternative code format is tried only when
                    // it throws.
                    isSuc = super.parseCode(response);
                } catch (BaseException e) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.optString("code");
                        // For example, both {"code":"200"} and {"code":200} set isSuc to true,
                        // because optString renders the number as "200"; a body that is not JSON
                        // leaves isSuc false.
                        isSuc = String.valueOf(200).equals(resultCode);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    if (!isSuc) {
                        // The SDK's original exception is rethrown, so callers see its code and
                        // message instead of the fallback's.
                        throw e;
                    }
                }
                return isSuc;
            }
        });
    }

    public static RoomInfoResp.RoomConferenceInfos genRoomInfoByPassword(final String password) throws BaseException {
        final String url = "/api/v3/conference/gen";
        return (RoomInfoResp.RoomConferenceInfos) RestfulUtils.getInstance().post(new BaseInfo() {
        // A null or empty password is sent as an empty string, so the parameter is always present.
        @HttpParam(name = "password")
            private String mPassword = TextUtils.isEmpty(password) ? "" : password;
        }, url, new ApiResponse() {
            @Override
            public Object parse(String response) throws BaseException, JSONException {
                RoomInfoResp result = null;
                try {
                    result = JsonTools.fromJson(response, RoomInfoResp.class);
                } catch (Exception e) {
                    // Any deserialization failure, including malformed JSON, is reported as a
                    // BaseException with code 400030.
                    throw new BaseException("json 解析出错", 400030);
                }
                if (result == null) {
                    throw new BaseException(EvcErrorMessage.MULTI_CALL_FAILED_TO_GET_ROOM_INFO.desc, EvcErrorMessage.MULTI_CALL_FAILED_TO_GET_ROOM_INFO.code);
                } else if (result.meta.code != 200) {
                    // A meta code other than 200 is raised with the server's own message and code,
                    // so callers get the server's reason.
                    throw new BaseException(result.meta.message, result.meta.code);
                }
                return result.conferenceInfos;
            }

            @Override
            public boolean parseCode(String response) throws BaseException {
                boolean isSuc = false;
                //竟然是两种code,真是醉了
                try {
                    // This uses the same fallback as getServerInfo: the top-level "code" is
                    // checked only if the SDK check throws.
                    isSuc = super.parseCode(response);
                } catch (BaseException e) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.optString("code");
                        isSuc = String.valueOf(200).equals(resultCode);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    if (!isSuc) {
                        throw e;
                    }
                }
                return isSuc;
            }
        });
    }

    /**
     * 根据conId 获取房间信息
     *
     * @param conId 多方通话的房间id
     */
    public static RoomInfoResp.RoomConferenceInfos getRoomInfoByRoomId(Integer conId) throws BaseException {
        // A null conId becomes the literal text null in the path.
        String url = "/api/v3/conference/vtm/" + conId;

        // The request sends an empty BaseInfo, and the reply is parsed and validated exactly as in
        // genRoomInfoByPassword.
        return (RoomInfoResp.RoomConferenceInfos) RestfulUtils.getInstance().get(url, new BaseInfo(), new ApiResponse() {
            @Override
            public Object parse(String response) throws BaseException, JSONException {
                RoomInfoResp result = null;
                try {
                    result = JsonTools.fromJson(response, RoomInfoResp.class);
                } catch (Exception e) {
                    throw new BaseException("json 解析出错", 400030);
                }
                if (result == null) {
                    throw new BaseException(EvcErrorMessage.MULTI_CALL_FAILED_TO_GET_ROOM_INFO.desc, EvcErrorMessage.MULTI_CALL_FAILED_TO_GET_ROOM_INFO.code);
                } else if (result.meta.code != 200) {
                    throw new BaseException(result.meta.message, result.meta.code);
                }
                return result.conferenceInfos;
            }

            @Override
            public boolean parseCode(String response) throws BaseException {
                boolean isSuc = false;
                //竟然是两种code,真是醉了
                try {
                    // This uses the same two-format code check as the other calls, rethrowing the
                    // SDK error unless "code" is "200".
                    isSuc = super.parseCode(response);
                } catch (BaseException e) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.optString("code");
                        isSuc = String.valueOf(200).equals(resultCode);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    if (!isSuc) {
                        throw e;
                    }
                }
                return isSuc;
            }
        }, true);
    }
}
