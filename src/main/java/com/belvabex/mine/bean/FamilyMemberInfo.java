/*
 * Holds one family member as received. It has no logic; every field is a String that is null until
 * set. Serializable lets the whole member be passed in an Intent or Bundle.
 */
package com.belvabex.mine.bean;

import java.io.Serializable;

/**
 * A family member of the user, from getFamilyInfo; familyUserId identifies it for update and delete.
 */
public class FamilyMemberInfo implements Serializable {
    /**
     * The key of the member record; the remaining fields are its details.
     */
    private String familyUserId;
    private String userName;
    /**
     * A plain string; nothing here checks its format.
     */
    private String contact;
    private String sex;
    /**
     * Kept as text; it is not parsed into a date.
     */
    private String birthday;
    /**
     * Stored as given; there is no mapping to a fixed set of values.
     */
    private String relation;

    public String getFamilyUserId() {
        return familyUserId;
    }

    public void setFamilyUserId(String familyUserId) {
        this.familyUserId = familyUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
