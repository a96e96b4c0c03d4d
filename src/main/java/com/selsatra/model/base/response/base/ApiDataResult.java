/*
 * Adds a typed payload to ApiResult's status fields; data stays null when the response has none.
 */
package com.selsatra.model.base.response.base;

/**
 * 带数据的返回结构。
 */
public class ApiDataResult<T> extends ApiResult {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
