/*
 * Converts bytes to lower-case hex text and back: encodeHex writes two digits per byte, high
 * nibble first, and decodeHex reads them back in pairs through toDigit, which accepts either
 * letter case.
 */
package com.selratro.ccks.utils;

/**
 * 十六进制编解码
 */
public class Hex {

    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return null;
        }
        return new String(encodeHex(data));
    }

    public static char[] encodeHex(byte[] data) {
        char[] out = new char[data.length << 1];
        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking with 0xF0 before the unsigned shift keeps a negative byte's sign out of the
            // index, so byte -1 (0xFF) gives 'f' then 'f'.
            out[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            out[j++] = DIGITS_LOWER[0x0F & data[i]];
        }
        return out;
    }

    public static byte[] decodeHex(String data) {
        return decodeHex(data.toCharArray());
    }

    /**
     * @throws RuntimeException when the length is odd or a character is no hex digit
     */
    public static byte[] decodeHex(char[] data) {
        int len = data.length;
        // An odd count would leave the last digit without a partner.
        if ((len & 0x01) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }
        byte[] out = new byte[len >> 1];
        for (int i = 0, j = 0; j < len; i++) {
            // j advances twice per output byte, so "1a" gives (1 << 4) | 10 = 26.
            int f = toDigit(data[j], j) << 4;
            j++;
            f = f | toDigit(data[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }
        return out;
    }

    private static int toDigit(char ch, int index) {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }
}
