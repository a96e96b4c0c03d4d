/*
 * Chooses the user-facing text for a failed request.
 */
package com.selsatra.model.base.utils;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ApiErrorMsgHelper {

    /**
     * Checks run in order. A null exception or blank message gives the fixed fallback text, even
     * for a ConnectException. Connection and timeout errors ignore customMsg. Otherwise a
     * non-blank customMsg[0] beats e.getMessage().
     */
    public static String getMsg(Throwable e, String... customMsg) {
        String msg;
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            msg = "出错了";
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
            msg = "请求超时";
        } else if (customMsg != null && customMsg.length > 0 && !TextUtils.isEmpty(customMsg[0])) {
            msg = customMsg[0];
        } else {
            msg = e.getMessage();
        }
        return msg;
    }
}
