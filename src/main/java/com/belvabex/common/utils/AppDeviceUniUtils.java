/*
 * Creates a random install id prefixed with "uuid" once and stores it in preferences; later calls
 * keep the stored value.
 */
package com.belvabex.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class AppDeviceUniUtils {
    /**
     * 获取app安装后的唯一标识
     */
    public static void genUniId(Context context) {
        String uuid = PreferenceUtils.getDeviceId();
        if (TextUtils.isEmpty(uuid)) {
            String id = "";
            if (TextUtils.isEmpty(id)) {
                id = String.format("uuid%s", UUID.randomUUID().toString());
            }
            PreferenceUtils.putDeviceId(id);
        }
    }
}
