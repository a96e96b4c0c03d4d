package com.selratro.locksdk.model.http.response;

/**
 * Envelope of the legion (lock server) replies: code 0 means success, and message then holds the
 * JSON of the actual reply (encrypted on the wire, decrypted by RetrofitFactory's interceptor).
 */
public class BaseLegionResponse {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
