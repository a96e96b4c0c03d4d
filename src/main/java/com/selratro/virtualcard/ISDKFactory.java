package com.selratro.virtualcard;

import android.content.Context;

import io.reactivex.Observable;

public interface ISDKFactory {

    /**
     * SDK初始化方法，每次开启应用时必须进行调用，
     * 后台自动进行用户信息更新并同步该信息至SDK
     * @param context Context对象
     * @param sn 设备编号
     * @param version app名称及版本
     * @return sdk sdk对外对象
     */
    Observable<SDKUser> sdkInit(Context context, String sn, String version);

    /**
     * Releases what sdkInit acquired.
     */
    void close();
}
