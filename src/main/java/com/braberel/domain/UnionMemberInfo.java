/*
 * Carries one trade union member as ten string fields for display, each with a plain getter and
 * setter. Identity, profile text, picture and praise data all arrive from the server as strings,
 * and the class keeps them as given. It has no logic of its own, so any counting or comparing
 * happens in the code that reads it.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A member of the owners' trade union: who he is, his post, work points, introduction and strengths, picture, and the praise state ("1" praised by the current user) and count.
 */
public class UnionMemberInfo implements Serializable {
    /**
     * memberId and userId are two separate ids. Nothing here links them or checks one against the
     * other.
     */
    private String memberId;
    private String userId;
    private String memberName;
    private String position;
    /**
     * Work points stay text. Any sum or sort on them needs the caller to parse them first.
     */
    private String workpoints;
    private String introduce;
    private String adept;
    private String memberPic;
    private String isPraise;
    /**
     * The count is a string. A screen that shows a changed count after a praise must parse it,
     * adjust it and store the new text back through setPraiseCount.
     */
    private String praiseCount;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWorkpoints() {
        return workpoints;
    }

    public void setWorkpoints(String workpoints) {
        this.workpoints = workpoints;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAdept() {
        return adept;
    }

    public void setAdept(String adept) {
        this.adept = adept;
    }

    public String getMemberPic() {
        return memberPic;
    }

    public void setMemberPic(String memberPic) {
        this.memberPic = memberPic;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

}
