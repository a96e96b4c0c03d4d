/*
 * Carries the SMS pass token, the reset token and the new pay password for a password reset. All
 * three are plain strings stored as given, with no check that any is set, and each setter returns
 * this so the request can be filled in one chain.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

public class UpdatePayPwdMoreRequest {

    private static final long serialVersionUID = -4003148975641670641L;
    private String smsPassToken;            // 短信验证码的令牌
    private String resetPwdToken;           // 密码重置的令牌
    private String newPayPwd;               // 新的支付密码

    public String getSmsPassToken() {
        return smsPassToken;
    }

    public UpdatePayPwdMoreRequest setSmsPassToken(String smsPassToken) {
        this.smsPassToken = smsPassToken;
        return this;
    }

    public String getResetPwdToken() {
        return resetPwdToken;
    }

    public UpdatePayPwdMoreRequest setResetPwdToken(String resetPwdToken) {
        this.resetPwdToken = resetPwdToken;
        return this;
    }

    public String getNewPayPwd() {
        return newPayPwd;
    }

    public UpdatePayPwdMoreRequest setNewPayPwd(String newPayPwd) {
        this.newPayPwd = newPayPwd;
        return this;
    }
}
