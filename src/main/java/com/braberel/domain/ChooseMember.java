/*
 * Holds one person for a join or choose screen. Identity, contact and document fields are all
 * strings, stored and returned as given with no format check. The two boolean flags carry screen
 * state next to the person's data; both start false and are set only through their own setters. As
 * a Serializable type, both flags travel with the object when it is serialized.
 */
package com.braberel.domain;

import java.io.Serializable;

/**
 * A person joining a group order or a course (a student, a family member): who they are
 * (joinUserId, userName, headPicName, sex, birthday, relation, userType), how to reach them
 * (telephone) and their id card or passport; choose marks them picked on the choosing screen.
 */
public class ChooseMember implements Serializable {
    /**
     * The id used to refer to this person; it is not checked for null or duplicates.
     */
    private String joinUserId;
    private String userName;
    private String headPicName;
    /**
     * A string code, not an enum, so any value is accepted.
     */
    private String sex;
    /**
     * Plain text; it is never parsed into a date here.
     */
    private String birthday;
    private String relation;
    /**
     * A string code compared as text by callers; no set of allowed values is kept here.
     */
    private String userType;
    private String telephone;
    /**
     * Nothing here requires exactly one of cardNum and passportNumber; both may be set or both
     * null.
     */
    private String cardNum;
    private String passportNumber;
    private boolean choose;
    /**
     * Separate from choose: each starts false, and neither setter changes the other.
     */
    private boolean select;

    public String getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
