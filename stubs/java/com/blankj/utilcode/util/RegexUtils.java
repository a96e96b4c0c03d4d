// Stand-in for AndroidUtilCode (the served 1.30.x is AndroidX-only): tells whether a text is a URL.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** A scheme (http, https, ftp...) followed by "://" and at least one character of no space. */
    private static final Pattern URL = Pattern.compile("[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s]+");

    private RegexUtils() {
    }

    public static boolean isURL(CharSequence input) {
        return input != null && input.length() > 0 && URL.matcher(input).matches();
    }
}
