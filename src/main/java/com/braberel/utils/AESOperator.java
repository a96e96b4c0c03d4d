package com.braberel.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with Base64 text, as the payment service sends its pay orders and as
 * the app keeps its account history. The key and IV are shared with the server; they are not in
 * the source, so the placeholders below must be replaced by the deployment's values.
 */
public class AESOperator {
    private static final String SECRET_KEY = "YOUR_AES_KEY_16B";
    private static final String IV_PARAM = "YOUR_AES_IV_16B_";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static AESOperator instance;

    private AESOperator() {
    }

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(SECRET_KEY.getBytes(UTF8), "AES"), new IvParameterSpec(IV_PARAM.getBytes(UTF8)));
        return cipher;
    }

    /** Base64 of the encrypted text; null when it cannot be encrypted. */
    public String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text of Base64 encrypted; null when it is not valid for this key. */
    public String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.DEFAULT)), UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
