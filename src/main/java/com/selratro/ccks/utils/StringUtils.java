package com.selratro.ccks.utils;

import java.nio.charset.Charset;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * Pads str on the left with padChar up to size characters; a longer string is returned as is.
     */
    public static String leftPad(String str, int size, char padChar) {
        if (str == null) {
            return null;
        }
        int pads = size - str.length();
        if (pads <= 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < pads; i++) {
            sb.append(padChar);
        }
        return sb.append(str).toString();
    }

    /**
     * Pads on the left with padStr (repeated, cut to fit) up to size characters, as commons-lang does.
     */
    public static String leftPad(String str, int size, String padStr) {
        if (str == null) {
            return null;
        }
        int pads = size - str.length();
        if (pads <= 0 || padStr == null || padStr.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(size);
        while (sb.length() < pads) {
            sb.append(padStr);
        }
        sb.setLength(pads);
        return sb.append(str).toString();
    }

    /**
     * Pads on the right with padStr (repeated, cut to fit) up to size characters, as commons-lang does.
     */
    public static String rightPad(String str, int size, String padStr) {
        if (str == null) {
            return null;
        }
        int pads = size - str.length();
        if (pads <= 0 || padStr == null || padStr.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(size).append(str);
        while (sb.length() < size) {
            sb.append(padStr);
        }
        return sb.substring(0, size);
    }

    /**
     * Strips every leading c, e.g. removeLeft("0012", '0') gives "12".
     */
    public static String removeLeft(String str, char c) {
        if (str == null) {
            return null;
        }
        int i = 0;
        while (i < str.length() && str.charAt(i) == c) {
            i++;
        }
        return str.substring(i);
    }

    public static byte[] getBytesUsAscii(String str) {
        return str == null ? null : str.getBytes(Charset.forName("US-ASCII"));
    }
}
