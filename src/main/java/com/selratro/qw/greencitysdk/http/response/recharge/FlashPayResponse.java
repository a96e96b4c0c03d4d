/*
 * Carries the reply to the first, SMS-sending step of a flash-pay recharge: the generic
 * BaseResponse envelope wraps a FlashPay payload holding the order number and the token that the
 * second step must send back.
 */
package com.selratro.qw.greencitysdk.http.response.recharge;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 * 闪付充值第一步（发送短信）响应；payload 为 FlashPay。
 */
public class FlashPayResponse extends BaseResponse<FlashPayResponse.FlashPay> {

    public class FlashPay {
        private String orderId;// 订单号
        private String token;// 第二步提交时带回的token

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
