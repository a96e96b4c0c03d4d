package com.braberel.domain;

import java.io.Serializable;

/**
 * Answer of the register-invite-number request; data holds the invite number.
 */
public class RegisterInviteNoBean extends com.braberel.net.BaseEntity implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
