/*
 * Serializable member record holding a name, telephone, birthday, relation, card number, sex,
 * state, user type and IDs, plus a selection flag. The getters for userName, telephone, birthday
 * and relation return an empty string instead of null, so callers can show them directly.
 * getSexStr turns the numeric sex code into a localized label.
 */
package com.belvabex.common.entity;

import android.content.Context;

import com.belvabex.common.R;

import java.io.Serializable;

public class ActivityApplyMemberBean implements Serializable {

    private String headPicName;

    private String joinUserId;

    private String addressId;
    private String birthday;
    private String cardNum;
    private String relation;
    private int sex;
    private String userName;
    private int state;
    private String telephone;
    private int userType;
    /**
     * Every new instance starts false; the value changes only through setSelect.
     */
    private boolean isSelect = false;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns "" instead of null, as getTelephone, getBirthday and getRelation do. The other
     * String getters, such as getCardNum and getAddressId, can return null.
     */
    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRelation() {
        return relation == null ? "" : relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    /**
     * Sex 1 maps to R.string.common_man and 2 maps to R.string.common_woman. Any other value,
     * including the default 0, gives "" without touching mContext, so a null context fails only
     * for codes 1 and 2.
     */
    public String getSexStr(Context mContext) {
        if (sex == 1) {
            return mContext.getString(R.string.common_man);
        } else if (sex == 2) {
            return mContext.getString(R.string.common_woman);
        }
        return "";
    }
}
