/*
 * Request body that sets a new payment password without the old one, authorized by a reset token
 * instead of the pass token used by UpdatePayPwdRequest.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

/**
 * 重置支付密码请求
 */
public class ResetPayPwdRequest extends BaseHttpRequest {
    private static final long serialVersionUID = 2151555423027140568L;

    private String newPayPwd;// 新支付密码（加密）
    private String resetPwdToken;// 重置密码token

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public void setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
    }

    public String getResetPwdToken() {
        return resetPwdToken;
    }

    public void setResetPwdToken(String resetPwdToken) {
        this.resetPwdToken = resetPwdToken;
    }
}
