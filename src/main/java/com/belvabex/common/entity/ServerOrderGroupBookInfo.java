package com.belvabex.common.entity;

import java.io.Serializable;
import java.util.List;

public class ServerOrderGroupBookInfo implements Serializable {

    private List<String> userInfoList;
    private String maxMemberCount;
    private String memberCount;

    public List<String> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<String> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public String getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(String maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

}
