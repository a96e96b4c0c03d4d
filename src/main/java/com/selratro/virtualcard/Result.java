package com.selratro.virtualcard;

/**
 * Outcome of an SDK call: success flag and the server's (or SDK's) return code, "0000" on success.
 */
public class Result {

    private boolean success;
    private String retCode;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
