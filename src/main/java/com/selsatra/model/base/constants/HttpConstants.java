/*
 * Shared HTTP settings: timeouts in milliseconds, the access-token header name and values, a
 * default error message and a local callback host.
 */
package com.selsatra.model.base.constants;

public interface HttpConstants {
    /**
     * 请求超时
     * 单位(ms)
     */
    int CONNECT_TIMEOUT = 30 * 1000;
    int READ_TIMEOUT = 20 * 1000;
    int WRITE_TIMEOUT = 40 * 1000;

    /**
     * 访问Api接口超时
     * 单位(ms)
     */
    int API_TIMEOUT = 30 * 1000;

    /**
     * 访问Crm接口超时
     * 单位(ms)
     */
    int CRM_TIMEOUT = 30 * 1000;

    /**
     * 上传接口超时
     * 单位(ms)
     */
    int UPLOAD_TIMEOUT = 30 * 1000;

    /**
     * 请求头验证
     */
    String HEADER_AUTH = "access_token";
    String HEADER_AUTH_APP = "APP";
    String HEADER_AUTH_ACCOUNT = "ACCOUNT";
    /**
     * Joins the header name and value with a colon, giving "access_token:APP". The line below
     * gives "access_token:ACCOUNT".
     */
    String H_A_APP = HEADER_AUTH + ":" + HEADER_AUTH_APP;
    String H_A_ACCOUNT = HEADER_AUTH + ":" + HEADER_AUTH_ACCOUNT;

    String DEFAULT_ERROR_MESSAGE = "请求失败";
    /**
     * 本地回调用
     */
    String LOCAL_HOST = "http://localhost";
}
