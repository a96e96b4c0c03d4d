package com.selratro.virtualcard.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * hash_body of the request headers.
 */
public class HashUtils {

    /**
     * SHA-256 of the (encrypted) body string, URL-safe Base64 without padding or line breaks; a
     * null body hashes as the empty string.
     */
    public static String getServerHash(String body) {
        byte[] data = (body == null ? "" : body).getBytes(Charset.forName("UTF-8"));
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data);
            return Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
