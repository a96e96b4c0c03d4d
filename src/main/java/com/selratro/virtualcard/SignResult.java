package com.selratro.virtualcard;

/**
 * Outcome of signing with an electronic certificate: the signature text.
 */
public class SignResult extends Result {

    private String certificateSign;

    public String getCertificateSign() {
        return certificateSign;
    }

    public void setCertificateSign(String certificateSign) {
        this.certificateSign = certificateSign;
    }
}
