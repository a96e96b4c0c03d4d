/*
 * Wraps the QR code string for a scan payment; its setter returns this.
 */
package com.selratro.qw.greencitysdk.http.request.pay;

public class ScanCodePayRequest {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public ScanCodePayRequest setQrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }
}
