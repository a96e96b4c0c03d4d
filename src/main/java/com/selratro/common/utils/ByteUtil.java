package com.selratro.common.utils;

import java.nio.charset.Charset;

/**
 * 字节工具：十六进制、BCD、ASCII 与整数的转换。
 * getShort/getInt/putShort read and write big-endian (card and record fields);
 * bytesToInt/intToBytes use the native side's little-endian int layout.
 */
public class ByteUtil {

    private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String ByteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return ByteArrayToHexString(bytes, 0, bytes.length);
    }

    /**
     * Upper-case hex of len bytes from offset, two characters a byte.
     */
    public static String ByteArrayToHexString(byte[] bytes, int offset, int len) {
        char[] out = new char[len * 2];
        for (int i = 0; i < len; i++) {
            int v = bytes[offset + i] & 0xFF;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * Hex with no separators, as used in log lines.
     */
    public static String printHexString(byte[] bytes) {
        return ByteArrayToHexString(bytes);
    }

    /**
     * Decodes a hex string into the text its bytes spell, e.g. "303233303030" gives "023000".
     */
    public static String hex2Str(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(bytes, Charset.forName("US-ASCII"));
    }

    public static short getShort(byte[] b, int index) {
        return (short) (((b[index] & 0xFF) << 8) | (b[index + 1] & 0xFF));
    }

    public static void putShort(byte[] b, short s, int index) {
        b[index] = (byte) (s >> 8);
        b[index + 1] = (byte) s;
    }

    public static int getInt(byte[] b, int index) {
        return ((b[index] & 0xFF) << 24)
                | ((b[index + 1] & 0xFF) << 16)
                | ((b[index + 2] & 0xFF) << 8)
                | (b[index + 3] & 0xFF);
    }

    /**
     * Four bytes from offset, lowest byte first.
     */
    public static int bytesToInt(byte[] src, int offset) {
        return (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
    }

    /**
     * The int as four bytes, lowest byte first (the inverse of bytesToInt).
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) value;
        src[1] = (byte) (value >> 8);
        src[2] = (byte) (value >> 16);
        src[3] = (byte) (value >> 24);
        return src;
    }

    /**
     * BCD digits of len bytes from offset, two digits a byte.
     */
    public static String bcd2Str(byte[] bytes, int offset, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = offset; i < offset + len; i++) {
            sb.append(Character.forDigit((bytes[i] & 0xF0) >>> 4, 16));
            sb.append(Character.forDigit(bytes[i] & 0x0F, 16));
        }
        return sb.toString();
    }

    /**
     * BCD digits of len bytes, keeping only the first digits characters (e.g. 10 bytes, 19 digits).
     */
    public static String bcd2Str(byte[] bytes, int offset, int len, int digits) {
        String all = bcd2Str(bytes, offset, len);
        return digits < all.length() ? all.substring(0, digits) : all;
    }

    public static String bytesToAscii(byte[] bytes) {
        return new String(bytes, Charset.forName("US-ASCII"));
    }

    public static String bytesToAscii(byte[] bytes, int offset, int len) {
        return new String(bytes, offset, len, Charset.forName("US-ASCII"));
    }
}
