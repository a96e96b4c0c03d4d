/*
 * Converts between digit strings and packed BCD bytes, and decodes bytes as US-ASCII text.
 */
package com.selratro.ccks.utils;

import java.nio.charset.Charset;

/**
 * 字节转换工具（BCD、ASCII）
 */
public class ByteUtils {

    /**
     * Packs a digit string into BCD, two digits a byte; an odd length gets a leading '0'.
     */
    public static byte[] str2Bcd(String asc) {
        if (asc.length() % 2 != 0) {
            // Padding at the front keeps the digits' value: "123" becomes "0123" and packs to 0x01
            // 0x23.
            asc = "0" + asc;
        }
        byte[] abt = asc.getBytes(Charset.forName("US-ASCII"));
        byte[] bbt = new byte[asc.length() / 2];
        for (int p = 0; p < bbt.length; p++) {
            // The character at the even position gives the high nibble and the next one the low
            // nibble.
            bbt[p] = (byte) ((bcdNibble(abt[2 * p]) << 4) | bcdNibble(abt[2 * p + 1]));
        }
        return bbt;
    }

    private static int bcdNibble(byte c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'z') {
            // 'a' or 'A' maps to 10 and 'f' or 'F' to 15, so hex strings pack as well.
            return c - 'a' + 10;
        } else if (c >= 'A' && c <= 'Z') {
            return c - 'A' + 10;
        }
        // Any other character, such as a space, counts as 0.
        return 0;
    }

    /**
     * Unpacks BCD bytes into their digit string, two digits a byte.
     */
    public static String bcd2Str(byte[] bytes) {
        StringBuilder temp = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking then shifting gives the high nibble; Character.forDigit writes a–f in lower
            // case, so 0x1A gives "1a".
            temp.append(Character.forDigit((b & 0xf0) >>> 4, 16));
            temp.append(Character.forDigit(b & 0x0f, 16));
        }
        return temp.toString();
    }

    public static String bytesToAscii(byte[] bytes) {
        return new String(bytes, Charset.forName("US-ASCII"));
    }

    public static String bytesToAscii(byte[] bytes, int offset, int length) {
        // offset and length count bytes; each ASCII byte becomes one char.
        return new String(bytes, offset, length, Charset.forName("US-ASCII"));
    }
}
