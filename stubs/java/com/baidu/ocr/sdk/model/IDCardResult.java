// Stand-in for Baidu OCR (Android SDK, not served by any registry): fields recognized on an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    /** Image orientation; -1 = no card found. */
    private int direction = -1;
    /** e.g. "normal", "reversed_side". */
    private String imageStatus;
    private Word idNumber;
    private Word name;
    private Word gender;
    private Word ethnic;
    private Word birthday;
    private Word address;
    private Word issueAuthority;
    private Word signDate;
    private Word expiryDate;

    public int getDirection() {
        return direction;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
