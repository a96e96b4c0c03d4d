/*
 * Declares only its serialVersionUID, so it has no request fields to fill before sending.
 */
package com.selratro.qw.greencitysdk.http.request.validcode;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 按用户名发送短信验证码（忘记密码模块）请求
 */
public class SendValidCodeByNameRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 2132376242934367084L;

}
