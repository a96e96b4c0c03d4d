/*
 * Serializable holder of one praising user, filled either field by field through its setters or in
 * one step by buildBean from a JSON object.
 */
package com.braberel.domain;

import com.braberel.utils.JSONHelper;
import java.io.Serializable;
import org.json.JSONObject;

/**
 * A user who praised (or is a fan of) a neighbour's post or work room: head picture, user, name and mobile number.
 */
public class PraiseBean implements Serializable {
    private String userId;
    private String userName;
    private String headPic;
    /**
     * headPic and headPicName are separate keys and separate fields; buildBean fills both.
     */
    private String headPicName;
    private String mobileNum;

    /**
     * Reads the five keys userId, userName, headPic, headPicName and mobileNum from json through
     * JSONHelper.getString and writes them straight to the fields, bypassing the setters; what a
     * missing key yields is up to JSONHelper.
     */
    public static PraiseBean buildBean(JSONObject json) {
        PraiseBean bean = new PraiseBean();
        bean.userId = JSONHelper.getString(json, "userId");
        bean.userName = JSONHelper.getString(json, "userName");
        bean.headPic = JSONHelper.getString(json, "headPic");
        bean.headPicName = JSONHelper.getString(json, "headPicName");
        bean.mobileNum = JSONHelper.getString(json, "mobileNum");
        return bean;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

}
