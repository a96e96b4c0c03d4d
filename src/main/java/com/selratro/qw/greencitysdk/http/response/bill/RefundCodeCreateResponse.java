/*
 * Reply to RefundCodeCreateRequest, whose data is just the QR code content as a string.
 */
package com.selratro.qw.greencitysdk.http.response.bill;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 * 生成退款二维码响应；payload 为 RefundCode。
 */
public class RefundCodeCreateResponse extends BaseResponse<RefundCodeCreateResponse.RefundCode> {

    /**
     * Non-static inner class, so each instance needs an enclosing response to be created directly.
     */
    public class RefundCode {
        private String qrCode;// 退款二维码内容

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
