/*
 * Carries the user-information reply: the generic BaseResponse envelope around a UserInfo payload
 * with the user name, real name and ID-card number.
 */
package com.selratro.qw.greencitysdk.http.response.user;

import com.selratro.qw.greencitysdk.http.BaseResponse;

/**
 * 用户信息响应；payload 为 UserInfo。
 */
public class UserInfoResponse extends BaseResponse<UserInfoResponse.UserInfo> {

    /**
     * UserInfo is a non-static inner class, so each instance is tied to an enclosing
     * UserInfoResponse instance.
     */
    public class UserInfo {
        private String user_name;// 用户名（手机号）
        private String real_name;// 真实姓名
        private String card_no;// 身份证号

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }
    }
}
