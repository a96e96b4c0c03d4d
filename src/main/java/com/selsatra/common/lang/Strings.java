/*
 * Whitespace test for any character sequence.
 */
package com.selsatra.common.lang;

public class Strings {

    /**
     * null、空串或只有空白字符时为 true。
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs == null) {
            return true;
        }
        // Checks each char with Character.isWhitespace, so an empty sequence falls through to true
        // and the first non-whitespace char returns false at once.
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
