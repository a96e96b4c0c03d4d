/*
 * Single-key DES in ECB mode with no padding. Each constructor turns a key into an 8-byte DES key
 * and sets up one encrypt Cipher and one decrypt Cipher, which every later call reuses. encrypt
 * zero-pads its input to a multiple of 8 bytes itself; decrypt passes its input straight to the
 * Cipher.
 */
package com.garvivan.bleSdk;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密算法
 */
public final class DesCipher {
    /**
     * 加密
     */
    private Cipher encryptCipher = null;
    /**
     * 解密
     */
    private Cipher decryptCipher = null;
    private static String defaultKey = "abcdefgh";

    public DesCipher() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Uses the class's fixed default key string.
        this(defaultKey, 0);
    }

    /**
     * @param keyStr 8字节钥匙的字符串
     */
    private DesCipher(String keyStr, int flag) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        // The key string is encoded with the platform default charset before being cut or padded
        // to 8 bytes.
        final byte[] keyByte = keyStr.getBytes();

        Key key = toDesKey(keyByte);
        encryptCipher = Cipher.getInstance("DES/ECB/NoPadding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);

        decryptCipher = Cipher.getInstance("DES/ECB/NoPadding");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);

    }

    public DesCipher(byte[] keyByte) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        Key key = toDesKey(keyByte);
        encryptCipher = Cipher.getInstance("DES/ECB/NoPadding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, key);
        decryptCipher = Cipher.getInstance("DES/ECB/NoPadding");
        decryptCipher.init(Cipher.DECRYPT_MODE, key);
    }

    /**
     * 把8个字节的数组转换成DES用的key.
     *
     * @param byts 8个字节的密钥
     */
    private static Key toDesKey(byte[] byts) {
        // Copies at most 8 key bytes. A shorter key is padded with zeros (a 5-byte key leaves
        // bytes 5 to 7 at 0), and a longer one is cut after byte 7.
        byte[] input = new byte[8];
        for (int i = 0, len = byts.length; i < len && i < input.length; ++i) {
            input[i] = byts[i];
        }
        return new SecretKeySpec(input, "DES");
    }

    /**
     * NoPadding字符自补模式,手动补数据,位数不够时补零
     */
    public final byte[] encrypt(byte[] src) throws BadPaddingException,
            IllegalBlockSizeException {
        // n is the padding needed to reach the next multiple of 8. 13 bytes give n = 3 and a
        // 16-byte block. 16 bytes give n = 8, which means no padding, and are copied as they are.
        int n = 8 - src.length % 8;
        int count = src.length;
        byte[] temp;
        if (n != 8) {
            temp = new byte[count + n];
            System.arraycopy(src, 0, temp, 0, count);
            for (int i = 0; i < n; ++i) {
                temp[i + count] = 0;
            }
        } else {
            temp = new byte[count];
            System.arraycopy(src, 0, temp, 0, count);
        }
        // The padding length is not recorded, so decrypt returns the zero bytes along with the
        // data.
        return encryptCipher.doFinal(temp);
    }

    public final byte[] decrypt(byte[] src) throws BadPaddingException,
            IllegalBlockSizeException {

        // With NoPadding the input length must be a multiple of 8; otherwise doFinal throws
        // IllegalBlockSizeException.
        return decryptCipher.doFinal(src);
    }

}
