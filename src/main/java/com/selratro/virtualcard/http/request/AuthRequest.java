/*
 * Request body for IUserService.auth, carrying a person's name, certificate number, certificate
 * type and mobile number. Each setter returns the same instance, so a request can be built in one
 * chained expression such as new AuthRequest().setName(n).setMobile(m), and any field left unset
 * stays null.
 */
package com.selratro.virtualcard.http.request;

public class AuthRequest {

    private String name;
    private String certNo;
    private String certType;
    /**
     * 手机号
     */
    private String mobile;

    public String getName() {
        return name;
    }

    public AuthRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getCertNo() {
        return certNo;
    }

    public AuthRequest setCertNo(String certNo) {
        this.certNo = certNo;
        return this;
    }

    public String getCertType() {
        return certType;
    }

    public AuthRequest setCertType(String certType) {
        this.certType = certType;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public AuthRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
