package com.selratro.ccks.codec;

import java.nio.charset.Charset;

/**
 * Base64 编解码（RFC 4648）
 */
public class Base64 {

    private static final Charset US_ASCII = Charset.forName("US-ASCII");

    /**
     * URL-safe alphabet ('-' and '_'), no padding and no line breaks.
     */
    public static String encodeBase64URLSafeString(byte[] binaryData) {
        if (binaryData == null) {
            return null;
        }
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(binaryData);
    }

    /**
     * Decodes both the standard and the URL-safe alphabet, with or without padding; characters
     * outside the alphabet (line breaks, spaces) are skipped.
     */
    public static byte[] decodeBase64(String base64String) {
        if (base64String == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(base64String.length());
        for (int i = 0; i < base64String.length(); i++) {
            char c = base64String.charAt(i);
            if (c == '-') {
                sb.append('+');
            } else if (c == '_') {
                sb.append('/');
            } else if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/') {
                sb.append(c);
            }
        }
        // A trailing single character carries no whole byte and is dropped, as in commons-codec.
        if (sb.length() % 4 == 1) {
            sb.setLength(sb.length() - 1);
        }
        return java.util.Base64.getDecoder().decode(new String(sb).getBytes(US_ASCII));
    }
}
