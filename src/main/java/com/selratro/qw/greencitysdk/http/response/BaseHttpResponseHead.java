package com.selratro.qw.greencitysdk.http.response;

import com.selratro.virtualcard.http.JsonToString;

/**
 * Status head of the manage/common servers' replies. retCode "0000" means success; any other code
 * (for example "token_invalid", see TokenInterceptor) is a failure described by retInfo.
 */
public class BaseHttpResponseHead extends JsonToString {

    public static final String SUCCESS = "0000";

    private String retCode;
    private String retInfo;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfo) {
        this.retInfo = retInfo;
    }

    public boolean isSuccessful() {
        return SUCCESS.equals(retCode);
    }
}
