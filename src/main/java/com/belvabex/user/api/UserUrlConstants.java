/*
 * Relative endpoint paths used in UserService annotations. They must be compile-time constants
 * because Retrofit annotations need them. They are package-private, so only code in this package
 * can refer to them.
 */
package com.belvabex.user.api;

public class UserUrlConstants {
    /**
     * No path starts with a slash, so Retrofit appends each one to the base URL's path instead of
     * replacing it.
     */
    static final String login = "login";
    static final String sendCode = "common/sendCode";
    static final String verifyCode = "common/verifyCode";
    static final String register = "user/register";
    static final String searchOrgInfoListByCommunity = "orgInfo/searchOrgInfoListByCommunity";
    static final String getHomeOrgList = "orgInfo/getHomeOrgList";
    static final String getOrgListByHouse = "orgInfo/getOrgListByHouse";
    //绑定组织
    static final String registerApplyOrg = "orgInfo/homeOrgApply";
    static final String FORGET_PWD = "user/forgetPwd";
    //物业用户id扫物业二维码
    static final String userRegisterApplyOrgQrCode = "orgInfo/userRegisterApplyOrgQrCode";
    //完善登录信息
    static final String perfectOwnerInfo = "user/perfectOwnerInfo";

}
