package com.selratro.locksdk.utils;

import android.util.Base64;

public class Util {
    /**
     * byte数组转Base64
     * @param data
     * @return
     */
    public static String Base64String(byte[] data) {
        return Base64.encodeToString(data, 11);
    }

    /**
     * base64格式的data，转byte数组
     * @param data
     * @return
     */
    public static byte[] Base64Byte(String data) {
        return Base64.decode(data, 11);
    }

}
