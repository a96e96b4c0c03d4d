package com.selsatra.model.base.response;

public interface IHttpResult {

    /* 成功..*/
    int CODE_SUCCESS_2 = 200;
    /**
     * Only this value counts as success in ResultCodeHelper; 200 and 0 are not treated as success
     * there.
     */
    int CODE_SUCCESS_3 = 100;
    int CODE_SUCCESS = 0;
    /* 请求失败。*/
    int CODE_FAILURE = -1;
    /* 权限失败。*/
    int CODE_PERMISSION = -2;
    /* 网络连接异常。*/
    int CODE_FAILURE_CONNECTION = -101;
    /* 网络请求超时。*/
    int CODE_FAILURE_TIMEOUT = -102;
    /* 非执业医生。*/
    int CODE_NO_DOCTOR_ROLE = -201;
    /**
     * return 错误码。
     */
    int getCode();
    /**
     * return 错误内容。
     */
    String getMsg();
}
