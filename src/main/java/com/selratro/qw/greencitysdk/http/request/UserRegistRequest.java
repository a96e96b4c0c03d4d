/*
 * Holds the fields of a user registration request, including contact, identity and login token
 * values, all as strings; each setter returns this for chaining.
 */
package com.selratro.qw.greencitysdk.http.request;

public class UserRegistRequest {

    private String validCode;
    /**
     * isAuth is a string rather than a boolean, so its value is whatever text the caller sets.
     */
    private String isAuth;
    private String pidCd;
    private String cell;
    private String pidType;
    private String cnName;
    /**
     * The login token is stored as given; nothing here checks whether it is null or empty.
     */
    private String loginToken;

    public String getValidCode() {
        return validCode;
    }

    public UserRegistRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }

    public String getIsAuth() {
        return isAuth;
    }

    public UserRegistRequest setIsAuth(String isAuth) {
        this.isAuth = isAuth;
        return this;
    }

    public String getPidCd() {
        return pidCd;
    }

    public UserRegistRequest setPidCd(String pidCd) {
        this.pidCd = pidCd;
        return this;
    }

    public String getCell() {
        return cell;
    }

    public UserRegistRequest setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public String getPidType() {
        return pidType;
    }

    public UserRegistRequest setPidType(String pidType) {
        this.pidType = pidType;
        return this;
    }

    public String getCnName() {
        return cnName;
    }

    public UserRegistRequest setCnName(String cnName) {
        this.cnName = cnName;
        return this;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public UserRegistRequest setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }
}
