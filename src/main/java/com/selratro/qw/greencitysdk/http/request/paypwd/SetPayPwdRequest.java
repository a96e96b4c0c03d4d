/*
 * Request body that sets a payment password, with the same single field as VerifyPayPwdRequest but
 * in another package.
 */
package com.selratro.qw.greencitysdk.http.request.paypwd;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 设置支付密码请求
 */
public class SetPayPwdRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 7616228816957783137L;

    private String payPwd;// 支付密码（加密）

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
