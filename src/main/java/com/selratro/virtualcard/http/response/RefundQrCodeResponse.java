package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply of a refund QR code request: the code to show the merchant.
 */
public class RefundQrCodeResponse extends BaseResponse<RefundQrCodeResponse.RefundQrCode> {

    public static class RefundQrCode {

        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}
