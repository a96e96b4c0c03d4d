/*
 * A plain Serializable bean, so it can travel in a Bundle or Intent extra; each field has a getter
 * and a setter only, with no checks.
 */
package com.braberel.activity.business.product.sku;

import java.io.Serializable;

/**
 * The leader of a group buy: nickname and head picture.
 */
public class GroupHeadBean implements Serializable {
    private String nickname;
    private String headPicName;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

}
