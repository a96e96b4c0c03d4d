/*
 * Base response envelope implementing IHttpResult through code, msg and msgCode.
 */
package com.selsatra.model.base.response.base;

import com.google.gson.annotations.SerializedName;
import com.selsatra.model.base.response.IHttpResult;

/**
 * 接口返回的基本结构：状态码、信息、业务信息码。
 */
public class ApiResult implements IHttpResult {

    /**
     * Filled from the JSON key "status" or "code"; if both appear, the later one wins, and if
     * neither does it stays 0.
     */
    @SerializedName(value = "status", alternate = {"code"})
    private int code;
    private String msg;
    /**
     * 0 when absent, since an int cannot be null.
     */
    private int msgCode;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }
}
