package com.selratro.virtualcard;

import com.selratro.virtualcard.http.response.UserRegistResponse;

/**
 * The user whose SE is loaded. One shared instance: every userInit overwrites its fields.
 */
public class User extends Result {

    private static volatile User singleton;

    /**
     * Set from the registration reply when the server does not accept the device (C012).
     */
    private boolean flag;
    private String newSendSms;
    private UserRegistResponse.OutUserInfoRes outUserInfoRes;
    /** The card and the certificate opened last (VirtualCard, VirtualCert); null once closed. */
    private String currentCardId;
    private String currentCertId;

    private User() {
    }

    static User getSingleton() {
        if (singleton == null) {
            synchronized (User.class) {
                if (singleton == null) {
                    singleton = new User();
                }
            }
        }
        return singleton;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getNewSendSms() {
        return newSendSms;
    }

    public void setNewSendSms(String newSendSms) {
        this.newSendSms = newSendSms;
    }

    public UserRegistResponse.OutUserInfoRes getOutUserInfoRes() {
        return outUserInfoRes;
    }

    public void setOutUserInfoRes(UserRegistResponse.OutUserInfoRes outUserInfoRes) {
        this.outUserInfoRes = outUserInfoRes;
    }

    public void setCurrentCardId(String currentCardId) {
        this.currentCardId = currentCardId;
    }

    public void setCurrentCertId(String currentCertId) {
        this.currentCertId = currentCertId;
    }
}
