package com.selratro.ccks.vcard.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 摘要
 */
public class SHA {

    /** SHA-256 of the UTF-8 bytes of the string. */
    public static byte[] SHA256Bytes(String data) {
        return SHA256(data.getBytes(Charset.forName("UTF-8")));
    }

    public static byte[] SHA256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
