/*
 * Groups status-code constants inside an annotation type. The values at 100 and above are codes
 * the server returns, and the negative one is local.
 */
package com.selsatra.model.base.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description:服务器状态码
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ServerStatusCode {
    /**
     * NetworkErrorInterceptor builds its codes from this value, -101 and -102, so changing it
     * changes those codes too.
     */
    int NETWORK_UNAVAILABLE = -2;
    int STATUS_SUCCESS = 100;
    int STATUS_SERVER_FAIL = 101;//system error 系统错误
    int STATUS_TOKEN_FAIL = 102;//没有token
    int STATUS_SERVER_BUSINESS_FAIL = 106;//业务异常
    int STATUS_SIGN_FAIL = 107;//签名失败
    int STATUS_NO_PERMISSION = 108;//无权限访问
    int STATUS_APP_UPDATE = 109;//app版本更新

}
