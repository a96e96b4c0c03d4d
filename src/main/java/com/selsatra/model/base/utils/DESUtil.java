/*
 * Symmetric string cipher. encrypt turns the text into UTF-8 bytes, runs DES/ECB/PKCS5Padding and
 * Base64-encodes the result; decrypt undoes those steps in reverse. Null input and every exception
 * both end as null, so a caller cannot tell a wrong key from corrupt data.
 */
package com.selsatra.model.base.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密：密钥取前 8 个字节，密文为 Base64。失败时返回 null。
 */
public class DESUtil {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key));
            // NO_WRAP keeps the output on one line; decrypt's DEFAULT flag still reads it.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key));
            // A wrong key usually surfaces here as a BadPaddingException, which the catch turns
            // into null.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKey secretKey(String key) throws Exception {
        // DESKeySpec takes the first 8 bytes of the UTF-8 key; a key shorter than 8 bytes throws
        // InvalidKeyException, which ends as null.
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF_8)));
    }
}
