package com.braberel.activity.login.api;

/**
 * 隐私政策url变量
 */
public class PrivacyPolicyUrlConstants {
    //查询最新的协议修改时间
    public static final String AGREEMENT_UPDATE = "appInfo/agreementVersionTime";
}
