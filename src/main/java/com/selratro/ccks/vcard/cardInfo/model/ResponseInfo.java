package com.selratro.ccks.vcard.cardInfo.model;

/**
 * 卡片操作结果：返回码（"0000" 成功）与数据
 */
public class ResponseInfo<T> {

    private String code;
    private T data;

    public static <T> ResponseInfo<T> makeResInfo(String code) {
        return makeResInfo(code, null);
    }

    public static <T> ResponseInfo<T> makeResInfo(String code, T data) {
        ResponseInfo<T> info = new ResponseInfo<>();
        info.setCode(code);
        info.setData(data);
        return info;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
