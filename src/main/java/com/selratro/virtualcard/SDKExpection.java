package com.selratro.virtualcard;

/**
 * SDK error delivered through onError: errCode is one of the codes in {@link Error}, or a server
 * return code.
 */
public class SDKExpection extends Exception {

    private final String errCode;
    private final String errMsg;

    public SDKExpection(String errCode, String errMsg) {
        super(errCode + ":" + errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
