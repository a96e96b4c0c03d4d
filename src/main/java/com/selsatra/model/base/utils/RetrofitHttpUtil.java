/*
 * Normalizes Retrofit base URLs.
 */
package com.selsatra.model.base.utils;

public class RetrofitHttpUtil {

    /**
     * Retrofit 的 baseUrl 必须以 "/" 结尾。
     */
    public static String safeUrl(String url) {
        if (url == null) {
            return "";
        }
        // Adds a slash only when it is missing, so "a/b" becomes "a/b/" and "a/b/" stays as it is.
        return url.endsWith("/") ? url : url + "/";
    }
}
