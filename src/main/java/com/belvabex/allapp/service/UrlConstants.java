/*
 * Path prefixes that services concatenate with endpoint names inside Retrofit annotations; they
 * must stay compile-time constants for that to compile.
 */
package com.belvabex.allapp.service;

public class UrlConstants {
    public static final String APP_VERSION = "";

    public static final String invoice = "userSetting/invoice/";

    public static final String enterprise = "index/index/enterprise";

    public static final String auditEnterprise = "enterprise/";

    public static final String enterpriseLoan = "financial/lend/";

    public static final String enterpriseFinance = "financial/manage/";

    public static final String enterpriseProjectFinancial = "financial/";
}
