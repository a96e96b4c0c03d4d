/*
 * Request body that replaces the payment password; the old password itself is not sent, only a
 * pass token from checking it, unlike ResetPayPwdRequest, which relies on a reset token.
 */
package com.selratro.qw.greencitysdk.http.request.validcode;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 修改支付密码请求
 */
public class UpdatePayPwdRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 287910360796611870L;

    private String newPayPwd;// 新支付密码（加密）
    private String payPwdPassToken;// 原支付密码校验通过token

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }

    public String getPayPwdPassToken() {
        return payPwdPassToken;
    }

    public void setPayPwdPassToken(String payPwdPassToken) {
        this.payPwdPassToken = payPwdPassToken;
    }
}
