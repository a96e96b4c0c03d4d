package com.pelvivia.sldemo.utils;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Byte array and hex helpers for the reader's messages.
 */
public class ByteUtils {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** The bytes from start (inclusive) to end (exclusive), clamped to the array. */
    public static byte[] subarray(byte[] array, int start, int end) {
        if (array == null) {
            return null;
        }
        start = Math.max(start, 0);
        end = Math.min(end, array.length);
        if (end <= start) {
            return new byte[0];
        }
        return Arrays.copyOfRange(array, start, end);
    }

    /** The two arrays one after the other; a null array counts as empty. */
    public static byte[] addAll(byte[] a, byte[] b) {
        if (a == null) {
            return b == null ? null : b.clone();
        }
        if (b == null) {
            return a.clone();
        }
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static String bytes2Hex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] & 0xF0) >>> 4];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    public static byte[] hex2Bytes(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** The string's GBK bytes as hex (the reader's display charset). */
    public static String str2Hex(String str) {
        return bytes2Hex(str.getBytes(Charset.forName("GBK")));
    }
}
