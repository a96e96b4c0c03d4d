package com.selratro.virtualcard.http;

/**
 * Reply of the TSM calls: retCode is "0000" on success ({@link HttpUtil#SUCCESS}), data the
 * payload.
 */
public class BaseResponse<T> extends JsonToString {

    private String retCode;
    private T data;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
