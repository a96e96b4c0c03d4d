// Stand-in for FastBle (not served by any registry): bytes to hex text.
package com.clj.fastble.utils;

public class HexUtil {
    private static final char[] DIGITS_LOWER = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }

    /** Lower-case hex, two digits a byte; null for null. */
    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            out[j++] = DIGITS_LOWER[(data[i] & 0xF0) >>> 4];
            out[j++] = DIGITS_LOWER[data[i] & 0x0F];
        }
        return new String(out);
    }
}
