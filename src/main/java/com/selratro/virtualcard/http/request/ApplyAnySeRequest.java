/*
 * Carries one code string as the request body of IUserService.applyAnySe; the setter returns this
 * for chaining.
 */
package com.selratro.virtualcard.http.request;

public class ApplyAnySeRequest {

    private String validCode;

    public String getValidCode() {
        return validCode;
    }

    public ApplyAnySeRequest setValidCode(String validCode) {
        this.validCode = validCode;
        return this;
    }
}
