/*
 * Reply to ISMSService.checkValidCode. Its typed payload, CheckValidCode, holds a single string,
 * smsPassToken, with a plain getter and setter.
 */
package com.selratro.qw.greencitysdk.http.response.user;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 *@类 名： CheckValidCodeResponse
 */

public class CheckValidCodeResponse extends BaseResponse<CheckValidCodeResponse.CheckValidCode> {
    public class CheckValidCode{
        private String smsPassToken;

        public String getSmsPassToken() {
            return smsPassToken;
        }

        public void setSmsPassToken(String smsPassToken) {
            this.smsPassToken = smsPassToken;
        }
    }
}
