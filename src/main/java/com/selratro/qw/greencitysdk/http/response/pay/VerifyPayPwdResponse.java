/*
 * Wraps the result of a payment password check. BaseResponse carries one VerifyPay, whose single
 * string field holds the pass token, set and read back unchanged.
 */
package com.selratro.qw.greencitysdk.http.response.pay;

import com.selratro.qw.greencitysdk.http.BaseResponse;

public class VerifyPayPwdResponse extends BaseResponse<VerifyPayPwdResponse.VerifyPay> {

    public class VerifyPay {

        /**
         * 支付密码验证通过token
         */
        private String payPwdPassToken;

        /**
         * 获取支付密码验证通过token
         *
         * @return 支付密码验证通过token
         */
        public String getPayPwdPassToken() {
            return payPwdPassToken;
        }

        /**
         * 设置支付密码验证通过token
         *
         * @param payPwdPassToken 支付密码验证通过token
         */
        public void setPayPwdPassToken(String payPwdPassToken) {
            // Accepts any string, including null, and does no check.
            this.payPwdPassToken = payPwdPassToken;
        }
    }
}
