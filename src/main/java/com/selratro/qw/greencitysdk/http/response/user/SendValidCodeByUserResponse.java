/*
 * Reply to ISMSService.sendValidCodeByUser. Its payload, SendValidCodeByUser, carries a phone
 * string and a userValidToken string, each with a plain getter and setter.
 */
package com.selratro.qw.greencitysdk.http.response.user;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 *@类 名： SendValidCodeByUserResponse
 */

public class SendValidCodeByUserResponse extends BaseResponse<SendValidCodeByUserResponse.SendValidCodeByUser> {

    /**
     * This is a non-static inner class, so constructing it directly needs an enclosing
     * SendValidCodeByUserResponse instance.
     */
    public class SendValidCodeByUser{
        private String phone;
        private String userValidToken;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserValidToken() {
            return userValidToken;
        }

        public void setUserValidToken(String userValidToken) {
            this.userValidToken = userValidToken;
        }
    }
}
