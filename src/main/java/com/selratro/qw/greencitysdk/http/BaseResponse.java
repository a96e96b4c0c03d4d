/*
 * Generic response wrapper holding a status head and a typed body; HttpManageObserver reads
 * getHead().isSuccessful() to route it, so a response reaching that observer needs a non-null
 * head.
 */
package com.selratro.qw.greencitysdk.http;

import com.selratro.qw.greencitysdk.http.response.BaseHttpResponseHead;
import com.selratro.virtualcard.http.JsonToString;

/**
 * 基础响应类
 */
public class BaseResponse<BODY_TYPE> extends JsonToString {

    private BaseHttpResponseHead head;
    private BODY_TYPE message;

    public BaseHttpResponseHead getHead() {
        return head;
    }

    public void setHead(BaseHttpResponseHead head) {
        this.head = head;
    }

    public BODY_TYPE getMessage() {
        return message;
    }

    public void setMessage(BODY_TYPE message) {
        this.message = message;
    }

}
