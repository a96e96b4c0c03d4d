/*
 * Collapses runs of slashes in a URL after its scheme while keeping the "://" separator.
 */
package com.selsatra.common.utlis;

public class HttpPathHelper {
    /**
     * 处理双斜杠问题
     */
    public static String handlePath(String path) {
        String rHttp;
        String rHttpPath;
        String[] split = path.split("://");
        // A path without "://" gives a one-element array, so split[1] throws.
        rHttp = split[0];
        rHttpPath = split[1];
        boolean slash = isSlash(rHttpPath);
        // Repeats until no "//" is left. For example, "a///b" becomes "a//b" and then "a/b".
        while (slash) {
            rHttpPath = rHttpPath.replaceAll("//", "/");
            slash = isSlash(rHttpPath);
        }
        return rHttp + "://" + rHttpPath;
    }

    /**
     * 判断是否有双斜杠
     */
    public static boolean isSlash(String httpPath) {
        return httpPath.contains("//");
    }

}
