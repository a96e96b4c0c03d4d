/*
 * Holds a single key string with a getter and setter and no parsing.
 */
package com.braberel.domain;

public class EagleEyeKeyBean {

    private String eagleEyeKey;

    public String getEagleEyeKey() {
        return eagleEyeKey;
    }

    public void setEagleEyeKey(String eagleEyeKey) {
        this.eagleEyeKey = eagleEyeKey;
    }
}
