// Stand-in for the EZVIZ Open SDK (not served by any registry): REST calls to the EZVIZ cloud. The request
// parameters are collected from the bean's @HttpParam fields as the SDK would send them, but the cloud cannot
// be reached from this build, so every call ends in a BaseException; the ApiResponse is never invoked.
package com.videogo.util;

import com.videogo.exception.BaseException;
import com.videogo.openapi.annotation.HttpParam;
import com.videogo.openapi.bean.BaseInfo;
import com.videogo.openapi.model.ApiResponse;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public class RestfulUtils {
    private static final String TAG = "RestfulUtils";
    /** Network error: the EZVIZ cloud is not reachable. */
    private static final int ERROR_NETWORK = 400001;

    private static final RestfulUtils INSTANCE = new RestfulUtils();

    private RestfulUtils() {
    }

    public static RestfulUtils getInstance() {
        return INSTANCE;
    }

    public Object post(BaseInfo params, String url, ApiResponse response) throws BaseException {
        return request("POST", url, collectParams(params));
    }

    public Object get(String url, BaseInfo params, ApiResponse response, boolean withToken) throws BaseException {
        return request("GET", url, collectParams(params));
    }

    private Object request(String method, String url, Map<String, String> params) throws BaseException {
        LogUtil.d(TAG, method + " " + url + " " + params.keySet());
        throw new BaseException("EZVIZ cloud not reachable: " + method + " " + url, ERROR_NETWORK);
    }

    private static Map<String, String> collectParams(BaseInfo info) {
        Map<String, String> params = new LinkedHashMap<>();
        if (info == null) {
            return params;
        }
        for (Class<?> cls = info.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                HttpParam param = field.getAnnotation(HttpParam.class);
                if (param == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(info);
                    params.put(param.name(), value == null ? "" : String.valueOf(value));
                } catch (IllegalAccessException e) {
                    LogUtil.e(TAG, "cannot read " + field.getName(), e);
                }
            }
        }
        return params;
    }
}
