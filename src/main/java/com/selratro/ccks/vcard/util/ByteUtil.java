package com.selratro.ccks.vcard.util;

/**
 * 字节数组工具
 */
public class ByteUtil {

    /** Joins the arrays in order into one. */
    public static byte[] byteMergerAll(byte[]... values) {
        int length = 0;
        for (byte[] value : values) {
            length += value.length;
        }
        byte[] all = new byte[length];
        int index = 0;
        for (byte[] value : values) {
            System.arraycopy(value, 0, all, index, value.length);
            index += value.length;
        }
        return all;
    }
}
