/*
 * Response whose payload type, passed to BaseResponse, is BankAdd, which holds only the
 * reset-password token. BankAdd is a non-static inner class, so building one with new needs a
 * BankAddResponse instance.
 */
package com.selratro.qw.greencitysdk.http.response.bank;

import com.selratro.qw.greencitysdk.http.BaseResponse;

public class BankAddResponse extends BaseResponse<BankAddResponse.BankAdd> {
    public class BankAdd {
        //重置密码令牌
        private String resetPwdToken;

        public String getResetPwdToken() {
            return resetPwdToken;
        }

        public void setResetPwdToken(String resetPwdToken) {
            this.resetPwdToken = resetPwdToken;
        }
    }
}
