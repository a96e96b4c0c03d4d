package com.pelvivia.sldemo.utils;

import com.selratro.ccks.vcard.util.HexUtil;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Byte array and hex helpers for the reader's messages.
 */
public class ByteUtils {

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
        return HexUtil.bytesToHex(bytes);
    }

    public static byte[] hex2Bytes(String hex) {
        return HexUtil.hexToBytes(hex);
    }

    /** The string's GBK bytes as hex (the reader's display charset). */
    public static String str2Hex(String str) {
        return bytes2Hex(str.getBytes(Charset.forName("GBK")));
    }
}
