package com.belvabex.mine.bean;

/**
 * Reply of toCashOnAlipay: status 1 is done, 10 a wrong payment password; message is the text to show
 * and passwordWrongCount how many wrong tries there were (5 locks the password).
 */
public class ToCashResultInfo {
    private int status;
    private String message;
    private int passwordWrongCount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPasswordWrongCount() {
        return passwordWrongCount;
    }

    public void setPasswordWrongCount(int passwordWrongCount) {
        this.passwordWrongCount = passwordWrongCount;
    }
}
