package com.belvabex.common.entity;

import java.io.Serializable;

/**
 * An account kept in the switch-account history: phone (name), password, head image and the
 * login type. hasFailure is true while the saved login still holds; add marks the "add account" cell.
 */
public class AccountHistoryBean implements Serializable {

    private String name;
    private String password;
    private String headImg;
    private String loginType;
    private boolean hasFailure;
    private boolean add;

    public AccountHistoryBean() {
    }

    /** The "add account" cell of the grid. */
    public AccountHistoryBean(boolean add) {
        this.add = add;
    }

    public AccountHistoryBean(String name, String password, String loginType) {
        this(name, password, "", loginType);
    }

    public AccountHistoryBean(String name, String password, String headImg, String loginType) {
        this.name = name;
        this.password = password;
        this.headImg = headImg;
        this.loginType = loginType;
        this.hasFailure = true;
    }

    /** Logged in with a password (not a verification code), so it can log in again by itself. */
    public boolean isAccountLogin() {
        return !"verification".equals(loginType);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean isHasFailure() {
        return hasFailure;
    }

    public void setHasFailure(boolean hasFailure) {
        this.hasFailure = hasFailure;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
