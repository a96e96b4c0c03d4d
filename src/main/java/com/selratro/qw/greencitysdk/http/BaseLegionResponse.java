package com.selratro.qw.greencitysdk.http;

/**
 * Envelope of the legion server's replies: code 0 means success, and message then holds the JSON
 * of the actual reply (encrypted on the wire and decrypted by SEHttpUtil's legion interceptor).
 * HttpLegionObserver parses that JSON again into the caller's subclass; on failure message is the
 * server's error text.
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
