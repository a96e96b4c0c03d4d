/*
 * An IOException carrying a numeric result code and message that also implements IHttpResult, so
 * the ResultCodeHelper checks work on it just as on a server result.
 */
package com.selsatra.model.base.response;

import java.io.IOException;

/**
 * 错误异常。
 */
public class HttpRespException extends IOException implements IHttpResult {
    int code;
    String info;

    public HttpRespException(int code, String info) {
        super(info);
        this.code = code;
        this.info = info;
    }

    public HttpRespException(IHttpResult returnInfo) {
        this(returnInfo.getCode(), returnInfo.getMsg());
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return info;
    }


    /**
     * setCode and setInfo change only these fields; getMessage keeps the info given to the
     * constructor.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "Code=" + code + ", Info='" + info + "'";
    }
}
