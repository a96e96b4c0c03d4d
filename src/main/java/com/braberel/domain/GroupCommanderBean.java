package com.braberel.domain;

import java.io.Serializable;

/**
 * The user who opened a group buy: nickname and head picture.
 */
public class GroupCommanderBean implements Serializable {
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
