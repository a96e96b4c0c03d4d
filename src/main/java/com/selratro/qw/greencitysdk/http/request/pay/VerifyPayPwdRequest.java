/*
 * Request body that checks the current payment password, carried as its single field; callers put
 * the already-processed value in, as this class does no conversion.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 校验支付密码请求
 */
public class VerifyPayPwdRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 2835627815198639589L;

    private String payPwd;// 支付密码（加密）

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
