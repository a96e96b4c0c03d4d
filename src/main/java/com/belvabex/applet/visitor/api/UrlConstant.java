/*
 * Relative endpoint paths referenced by the PassCheckService annotations.
 */
package com.belvabex.applet.visitor.api;

public interface UrlConstant {
    String PASS_CODE = "visitor/passCode";
    String visitorAccessRecords = "visitor/accessRecord";
}
