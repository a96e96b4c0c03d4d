/*
 * Null-safe checks on a result's code; a null result counts as neither success nor any error.
 */
package com.selsatra.model.base.response;

public class ResultCodeHelper {
    /**
     * 判断请求是否成功。
     */
    public static boolean success(IHttpResult returnInfo) {
        // Only a code equal to CODE_SUCCESS_3 (100) counts as success here, so a result with
        // CODE_SUCCESS (0) or CODE_SUCCESS_2 (200) returns false.
        return returnInfo != null && returnInfo.getCode() == IHttpResult.CODE_SUCCESS_3;
    }

    public static boolean isConnectionError(IHttpResult returnInfo){
        return returnInfo != null && returnInfo.getCode() == IHttpResult.CODE_FAILURE_CONNECTION;
    }

    public static boolean isTimeOutError(IHttpResult returnInfo){
        return returnInfo != null && returnInfo.getCode() == IHttpResult.CODE_FAILURE_TIMEOUT;
    }

    public static boolean isNetworkError(IHttpResult returnInfo){
        return isConnectionError(returnInfo) || isTimeOutError(returnInfo);
    }
}
