/*
 * Serializable record of a user: id, name, role, introduction and picture name. It can be filled
 * through its setters, or in one step by buildBean, which reads each field from a JSONObject with
 * JSONHelper.getString under a key equal to the field's name.
 */
package com.belvabex.common.entity;

import com.belvabex.common.utils.JSONHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class UserBean implements Serializable {

    private String userId;
    private String userName;
    private String role;
    private String introduce;
    private String headPicName;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getHeadPicName() {
        return headPicName;
    }

    public void setHeadPicName(String headPicName) {
        this.headPicName = headPicName;
    }

    /**
     * 构建业委会成员对象的方法
     */
    public static UserBean buildBean(JSONObject jobj) {
        // Reads exactly five keys, userId, userName, role, introduce and headPicName, and ignores
        // any others. What ends up in a field for a missing key is whatever JSONHelper.getString
        // returns.
        UserBean bean = new UserBean();
        bean.setUserId(JSONHelper.getString(jobj, "userId"));
        bean.setUserName(JSONHelper.getString(jobj, "userName"));
        bean.setRole(JSONHelper.getString(jobj, "role"));
        bean.setIntroduce(JSONHelper.getString(jobj, "introduce"));
        bean.setHeadPicName(JSONHelper.getString(jobj, "headPicName"));
        return bean;
    }
}
