/*
 * Reply to the reserved-phone check, whose data holds only the bank's order id, the same field
 * BankAddRequest carries as orderId.
 */
package com.selratro.qw.greencitysdk.http.response.bank;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 * 验证银行预留手机号码（发送验证码）响应；payload 为 BankMobile。
 */
public class BankMobileResponse extends BaseResponse<BankMobileResponse.BankMobile> {

    public class BankMobile {
        private String orderId;// 银行验证码订单号

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
