/*
 * App-wide statics: two fixed string codes and a mutable page size.
 */
package com.belvabex.allapp.base;

public class AppConfig {
    public static final String MOBILE_TYPE = "20";
    public static int PagSize = 20;
    public static final String COMPANY_CODE = "tw";
}
