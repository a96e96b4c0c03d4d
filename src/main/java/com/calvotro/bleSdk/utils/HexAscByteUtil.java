/*
 * Static helpers that turn bytes into uppercase hex text and pick one byte out of an int in
 * big-endian order.
 */
package com.calvotro.bleSdk.utils;

public final class HexAscByteUtil {
    private HexAscByteUtil() {
    }

    /**
     * 字节数组转十六进制字符串（大写，无分隔），null 返回空串
     */
    public static String byteArr2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking with 0xFF gives 0..255, so -1 prints as FF rather than FFFFFFFF.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 取整数大端序4字节中的第index字节（0为最高字节，3为最低字节）
     */
    public static byte getByteFromInt(int value, int index) {
        // Index 0 shifts by 24 and index 3 by 0; for example 0x12345678 at index 1 gives 0x34.
        return (byte) (value >> (8 * (3 - index)));
    }
}
