/*
 * Response type shared by IUserService.userRegist, changeDevice and applyAnySe, with BaseResponse
 * parameterised by the nested UserRegist payload. UserRegist holds user and SE identifier strings,
 * a boolean flag and an embedded OutUserInfoRes carrying its own user id, phone, auth and result
 * strings. Only the setters of the first four UserRegist fields return this; the rest, and every
 * setter of OutUserInfoRes, return void, so a chained build must end before them.
 */
package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

public class UserRegistResponse extends BaseResponse<UserRegistResponse.UserRegist> {

    public static class UserRegist {
        private String userId;
        private String se;
        private String ccks_id;
        private String domain;

        /**
         * A primitive boolean, so it reads false whenever it was never set, unlike the String
         * fields, which stay null.
         */
        private boolean flag;
        private String newSendSms;
        /**
         * Null until setOutUserInfoRes is called, so code reading phone or ifAuth through it must
         * check for null first.
         */
        private OutUserInfoRes outUserInfoRes;
        /**
         * Stored apart from outUserInfoRes.cUserId; nothing in these classes copies one into the
         * other, so the two values can differ.
         */
        private String cUserId;

        public String getUserId() {
            return userId;
        }

        public UserRegist setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public String getSe() {
            return se;
        }

        public UserRegist setSe(String se) {
            this.se = se;
            return this;
        }

        public String getCcks_id() {
            return ccks_id;
        }

        public UserRegist setCcks_id(String ccks_id) {
            this.ccks_id = ccks_id;
            return this;
        }

        public String getDomain() {
            return domain;
        }

        public UserRegist setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getNewSendSms() {
            return newSendSms;
        }

        public void setNewSendSms(String newSendSms) {
            this.newSendSms = newSendSms;
        }

        public OutUserInfoRes getOutUserInfoRes() {
            return outUserInfoRes;
        }

        public void setOutUserInfoRes(OutUserInfoRes outUserInfoRes) {
            this.outUserInfoRes = outUserInfoRes;
        }

        public String getcUserId() {
            return cUserId;
        }

        public void setcUserId(String cUserId) {
            this.cUserId = cUserId;
        }
    }

    public static class OutUserInfoRes {
        private String cUserId;
        /**
         * Kept as a String rather than a boolean, so whatever text value arrives is stored
         * unchanged and callers must compare it as text.
         */
        private String ifAuth;
        private String phone;
        private String result;

        public String getcUserId() {
            return cUserId;
        }

        public void setcUserId(String cUserId) {
            this.cUserId = cUserId;
        }

        public String getIfAuth() {
            return ifAuth;
        }

        public void setIfAuth(String ifAuth) {
            this.ifAuth = ifAuth;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
