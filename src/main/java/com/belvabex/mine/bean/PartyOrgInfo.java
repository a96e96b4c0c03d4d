/*
 * Holds the user's party membership data for display. It is a plain property holder with no logic;
 * every field is a String that is null until set. Serializable lets the object travel whole in an
 * Intent or Bundle between screens.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * The current user's party membership as the mine tab and the party screens show it.
 */
public class PartyOrgInfo implements Serializable {
    private String userName;
    private String sex;
    /**
     * Kept as text; nothing here parses it as a date.
     */
    private String partyTime;
    private String partyOrgName;
    /**
     * The Str fields are already display text; this class maps no codes to labels.
     */
    private String partyDutyStr;
    private String memberTypeStr;
    /**
     * The only identifier in the class, unlike the display fields around it.
     */
    private String partyOrgId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPartyTime() {
        return partyTime;
    }

    public void setPartyTime(String partyTime) {
        this.partyTime = partyTime;
    }

    public String getPartyOrgName() {
        return partyOrgName;
    }

    public void setPartyOrgName(String partyOrgName) {
        this.partyOrgName = partyOrgName;
    }

    public String getPartyDutyStr() {
        return partyDutyStr;
    }

    public void setPartyDutyStr(String partyDutyStr) {
        this.partyDutyStr = partyDutyStr;
    }

    public String getMemberTypeStr() {
        return memberTypeStr;
    }

    public void setMemberTypeStr(String memberTypeStr) {
        this.memberTypeStr = memberTypeStr;
    }

    public String getPartyOrgId() {
        return partyOrgId;
    }

    public void setPartyOrgId(String partyOrgId) {
        this.partyOrgId = partyOrgId;
    }
}
