/*
 * Immutable event whose fields are set once in the constructor; TokenExpiredInterceptor posts it
 * for status 102, 108 or 109.
 */
package com.selsatra.model.base.http.token;

/**
 * 登录失效事件：服务器返回的状态、业务码和信息。
 */
public class TokenExpired {

    private final int status;
    private final int msgCode;
    /**
     * An empty string when the interceptor found no msg, not null.
     */
    private final String msg;

    public TokenExpired(int status, int msgCode, String msg) {
        this.status = status;
        this.msgCode = msgCode;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }
}
