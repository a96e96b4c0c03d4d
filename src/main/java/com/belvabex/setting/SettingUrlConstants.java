/*
 * Relative endpoint paths used by SettingService's annotations. They must stay compile-time
 * constants to be allowed there. Only the two account-deletion paths are public.
 */
package com.belvabex.setting;

public class SettingUrlConstants {

    public final static String Cancel_Account = "loginAccount/deleteAccount";
    public final static String Cancel_Account_Check = "loginAccount/accountDeleteCheck";
    static final String logout = "logout";

    static final String getUserNoticeSet = "notice/getUserNoticeSet";
    static final String userNoticeSet = "notice/userNoticeSet";
    static final String submitAdvice = "advice/submitAdvice";
    static final String getAdviceList = "advice/getAdviceList";
    static final String getAdviceDetail = "advice/getAdviceDetail";
}
