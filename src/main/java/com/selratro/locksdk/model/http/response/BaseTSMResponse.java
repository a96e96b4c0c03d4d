package com.selratro.locksdk.model.http.response;

/**
 * Base of the TSM replies: retCode "0000" means success; message is the server's text otherwise.
 */
public class BaseTSMResponse {

    public static final String SUCCESS = "0000";

    private String retCode;
    private String message;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(retCode);
    }
}
