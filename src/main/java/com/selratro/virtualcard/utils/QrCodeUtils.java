package com.selratro.virtualcard.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The body of a merchant's code (after its six-character header): the merchant id, Base64 (URL-safe).
 */
public class QrCodeUtils {

    /** The merchant id the body carries; a body that isn't one gives null. */
    public static String Decrypt(String qrBody) {
        try {
            return new String(Base64.decode(qrBody, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
