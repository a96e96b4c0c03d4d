package com.selratro.ccks.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * MD5 of the bytes as 32 lower-case hex characters.
     */
    public static String md5(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return Hex.encodeHexStr(md.digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * MD5 of the UTF-8 bytes of the string, as 32 lower-case hex characters.
     */
    public static String md5Digest(String src) {
        return md5(src.getBytes(Charset.forName("UTF-8")));
    }
}
