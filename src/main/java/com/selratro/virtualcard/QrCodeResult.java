package com.selratro.virtualcard;

/**
 * Outcome of making a payment or refund QR code: the code text.
 */
public class QrCodeResult extends Result {

    private String qrCodeStr;

    public String getQrCodeStr() {
        return qrCodeStr;
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }
}
