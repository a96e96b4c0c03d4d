/*
 * Checks, before a payment, whether the WeChat client is installed, and warns the user with a
 * toast when it is not.
 */
package com.welravik.tencent.pay;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @describe:工具类
 */
public class WxPayHelper {
    public static boolean isWXAppInstalled(Context context, String weiXinAppId) {
        // Created with no app id, then registered with the passed one.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(weiXinAppId);
        // 判断是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端，请安装后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
