/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, Base64-encoding the
 * ciphertext without line breaks. decrypt handles only strings that start with "uama_". It
 * decrypts them with the fixed key and IV from getCipher and splits the plaintext into scan type,
 * class and remaining code inside a QRCode. All the encrypt methods instead use getCipherDoor,
 * which takes its key and IV from the door info stored in PreferenceUtils when present and from
 * constants otherwise. Each call builds its own Cipher, so no cipher state is shared between
 * calls.
 */
package com.belvabex.common.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 扫码：
 * 内部二维码格式：uama_ + Base64(AES(scantype=xxx&amp;class=xxx&amp;code))
 */
public class QRCodeUtils {
    private static final String SECRET_KEY = "YOUR_AES_KEY_16B";
    private static final String SECRET_KEY_DOOR = "YOUR_DOOR_KEY16B";
    private static final String IV_PARAM = "YOUR_AES_IV_16B_";
    private static final String IV_PARAM_DOOR = "YOUR_DOOR_IV_16B";
    /**
     * The key text must encode to 16, 24 or 32 bytes and the IV text to 16 bytes. Otherwise init
     * throws, and callers return null or the untouched code.
     */
    private static final String CIPHER_TRANS = "AES/CBC/PKCS5Padding";
    private static final String INTERNAL_CODE_PREFIX = "uama_";
    private static final String SCAN_TYPE= "scantype";
    private static final String CLASS= "class";
    @Nullable
    public static String encrypt(QRCode qrCode) {
        if (qrCode != null) {
            String st = qrCode.getScanType();
            String cls = qrCode.getClazz();
            String code = qrCode.getCode();
            // Produces "scantype=<type>&class=<class>&<code>"; String.format prints a null field
            // as "null". The result carries no "uama_" prefix.
            String src = String.format("%s=%s&%s=%s&%s", SCAN_TYPE, st, CLASS, cls, code);
            return encrypt(src);
        }
        return null;
    }

    public static QRCode decrypt(String codeStr) {
        QRCode qrCode = new QRCode();
        qrCode.setCode(codeStr);
        // A null or unprefixed string comes back with only code set.
        if (codeStr != null && codeStr.startsWith(INTERNAL_CODE_PREFIX)) {
            String oldStr = codeStr.substring(INTERNAL_CODE_PREFIX.length());
            try {
                Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
                // Base64.decode throws IllegalArgumentException on bad input, and the multi-catch
                // below handles it. The code then stays the original string, because
                // setCode(result) has not run yet.
                byte[] decryptByte = cipher.doFinal(Base64.decode(oldStr, Base64.NO_WRAP));
                String result = new String(decryptByte);
                qrCode.setCode(result);
                String[] spilter = result.split("&");
                // Fewer than two '&' pieces leaves the whole plaintext as the code, with no scan
                // type or class.
                if (spilter.length >= 2) {
                    String left = spilter[0];
                    String[] leftSpilter = left.split("=");
                    if (leftSpilter.length <= 0 || !SCAN_TYPE.equals(leftSpilter[0])) {
                        return qrCode;
                    }
                    // Takes everything after "scantype=", so a value that contains '=' stays
                    // whole.
                    String scanType = left.substring(SCAN_TYPE.length() + 1);
                    qrCode.setScanType(scanType);

                    String right = spilter[1];
                    String[] rightSpilter = right.split("=");
                    if (rightSpilter.length <= 0 || !CLASS.equals(rightSpilter[0])) {
                        // The scan type set above is cleared, so a half-parsed result carries
                        // neither type nor class.
                        qrCode.setScanType(null);
                        return qrCode;
                    }
                    String cls = right.substring(CLASS.length() + 1);
                    qrCode.setClazz(cls);

                    String originCode = "";
                    if (spilter.length > 2) {
                        // The code is cut from the plaintext after both leading pieces and their
                        // two '&' rather than taken from spilter[2], so an '&' inside it survives.
                        // For example, "scantype=1&class=2&abc&d" gives 10 + 7 + 2 = 19 and the
                        // code "abc&d". With exactly two pieces the code becomes "".
                        int lastIndex = left.length() + right.length() + 2;
                        originCode = result.substring(lastIndex);
                    }
                    qrCode.setCode(originCode);
                }
            } catch (NoSuchAlgorithmException | NoSuchPaddingException
                    | InvalidAlgorithmParameterException
                    | InvalidKeyException
                    | BadPaddingException
                    | IllegalBlockSizeException
                    | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        return qrCode;
    }

    /**
     * 开门的加密算法
     */
    @Nullable
    public static String encryptDoor(String srcStr) {
        // srcStr must not be null; its bytes are taken in the platform default charset.
        try {
            Cipher cipher = getCipherDoor(Cipher.ENCRYPT_MODE);
            return Base64.encodeToString(cipher.doFinal(srcStr.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException
                | InvalidKeyException
                | BadPaddingException
                | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 其他的加密App传送给服务端算法
     */
    @Nullable
    public static String encryptOtherStr(String srcStr) {
        try {
            Cipher cipher = getCipherDoor(Cipher.ENCRYPT_MODE);
            // Uses the same cipher and encoding as encryptDoor, so both give identical output for
            // the same input.
            return Base64.encodeToString(cipher.doFinal(srcStr.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException
                | InvalidKeyException
                | BadPaddingException
                | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 开门的加密解密算法的秘钥
     */
    private static Cipher getCipherDoor(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        String strKey = "";
        String strIV = "";
        // The key and the IV fall back independently, so a stored key with an empty stored IV is
        // paired with IV_PARAM_DOOR.
        if(PreferenceUtils.getQRCodeDoorInfo() != null && !TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getQrCodeKey())) {
            strKey = PreferenceUtils.getQRCodeDoorInfo().getQrCodeKey();
        } else {
            strKey = SECRET_KEY_DOOR;
        }
        if(PreferenceUtils.getQRCodeDoorInfo() != null && !TextUtils.isEmpty(PreferenceUtils.getQRCodeDoorInfo().getQrCodeIV())) {
            strIV = PreferenceUtils.getQRCodeDoorInfo().getQrCodeIV();
        } else {
            strIV = IV_PARAM_DOOR;
        }
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        SecretKeySpec sk = new SecretKeySpec(strKey.getBytes(), "AES");
        cipher.init(mode, sk, new IvParameterSpec(strIV.getBytes()));
        return cipher;
    }

    /**
     * Always uses the fixed SECRET_KEY and IV_PARAM; within this class only decrypt calls it.
     */
    private static Cipher getCipher(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(CIPHER_TRANS);
        SecretKeySpec sk = new SecretKeySpec(SECRET_KEY.getBytes(), "AES");
        cipher.init(mode, sk, new IvParameterSpec(IV_PARAM.getBytes()));
        return cipher;
    }

    @Nullable
    public static String encrypt(String srcStr) {
        try {
            // Uses the door cipher like encryptDoor, so the output equals encryptDoor's for the
            // same input.
            Cipher cipher = getCipherDoor(Cipher.ENCRYPT_MODE);
            return Base64.encodeToString(cipher.doFinal(srcStr.getBytes()), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException
                | InvalidAlgorithmParameterException
                | InvalidKeyException
                | BadPaddingException
                | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Result holder that decrypt fills and encrypt(QRCode) reads; fields stay null unless set.
     */
    public static class QRCode {
        private String scanType;
        private String clazz;
        private String code;


        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
