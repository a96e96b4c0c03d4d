/*
 * Holds one community telephone entry: its own id, the community id, a number, a remark, a type
 * and a time string. The fields are package-private, so classes in the same package can also reach
 * them directly.
 */
package com.braberel.domain;

public class PhoneInfo {

    String communityId;

    String communityTelphoneId;

    String intime;

    String num;

    String numRemark;

    String numType;

    /**
     * getId/setId read and write communityTelphoneId, not a field named id.
     */
    public String getId() {
        return communityTelphoneId;
    }

    public void setId(String id) {
        this.communityTelphoneId = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNumRemark() {
        return numRemark;
    }

    public void setNumRemark(String numRemark) {
        this.numRemark = numRemark;
    }

    public String getNumType() {
        return numType;
    }

    public void setNumType(String numType) {
        this.numType = numType;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }
}
