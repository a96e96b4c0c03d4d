package com.selratro.common.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 摘要
 */
public class SHA256Util {

    /**
     * SHA-256 digest (32 bytes) of the UTF-8 bytes of the text.
     */
    public static byte[] getShs256Byte(String str) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(str.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
