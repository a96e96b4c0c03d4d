// Stand-in for Baidu OCR (Android SDK, not served by any registry): fields recognized on an ID card.
package com.baidu.ocr.sdk.model;

/**
 * This stub holds only a subset of the library's result: it has no log id, raw JSON or
 * words-result count, and every Word stays null until its setter is called.
 */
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

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public void setGender(Word gender) {
        this.gender = gender;
    }

    public void setEthnic(Word ethnic) {
        this.ethnic = ethnic;
    }

    public void setBirthday(Word birthday) {
        this.birthday = birthday;
    }

    public void setAddress(Word address) {
        this.address = address;
    }

    public void setIssueAuthority(Word issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }
}
