package com.braberel.domain;

import java.io.Serializable;

/**
 * The invitation QR code of the user's organisation and the time it stops being valid.
 */
public class QRGroupCodeInfo implements Serializable {
    private String qrCode;
    private String endTime;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
