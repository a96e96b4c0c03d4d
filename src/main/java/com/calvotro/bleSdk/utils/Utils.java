/*
 * Turns a byte array into uppercase hex, two digits per byte, such as {0x0A, -1} to "0AFF". Unlike
 * HexAscByteUtil.byteArr2HexStr, null input gives null and not "".
 */
package com.calvotro.bleSdk.utils;

public final class Utils {
    private Utils() {
    }

    /**
     * 字节数组转十六进制字符串（大写，无分隔），null 返回 null
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
