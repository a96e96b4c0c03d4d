/*
 * Hashes a string with MD5 or SHA-1 through one shared digest helper that returns hex, and checks
 * the password form.
 */
package com.belvabex.common.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digests used to sign requests and hash passwords, as lower-case hex. */
public class SecureUtils {

    public static String getMD5(String value) {
        return digest("MD5", value);
    }

    public static String getSHA(String value) {
        return digest("SHA-1", value);
    }

    /** 6 to 20 letters or digits. */
    public static boolean isMatchPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,20}");
    }

    private static String digest(String algorithm, String value) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            // A null value is hashed as the empty string, and the text is encoded as UTF-8 before
            // hashing.
            byte[] bytes = md.digest((value == null ? "" : value).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255, so -1 prints as ff, and
                // %02x pads to two digits, so 10 prints as 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
