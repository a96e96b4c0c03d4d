/*
 * Adds common headers to each outgoing OkHttp request and then sends it on. It copies the request
 * into a builder and adds the token, the default community and room ids, the company code, device
 * and version details, and a time in whole seconds. It then passes the builder and that time to
 * SignBuilder, and chain.proceed sends the request SignBuilder returns, not chainRequest.
 */
package com.belvabex.bulter.tenement.net;

import com.belvabex.common.constant.Constants;
import com.belvabex.common.net.SignBuilder;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SecureUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = "YOUR_TOKEN", defCommunityId = "6cd6cbfd-4234-11e4-b14f-ac853da49bf6", defRoomId = "158767", companyCode = "lc";
        Request chainRequest = chain.request();
        Request.Builder chanInRequest = chainRequest.newBuilder();
        chanInRequest.addHeader("token", token);
        chanInRequest.addHeader("defCommunityId", defCommunityId);
        chanInRequest.addHeader("defRoomId", defRoomId);
        chanInRequest.addHeader("companyCode", companyCode);
        chanInRequest.addHeader("mobileType", "2");
        chanInRequest.addHeader("mobileVersion", PreferenceUtils.getSystemCode());
        chanInRequest.addHeader("appVersion", DeviceUtils.getVersionName(AppUtils.context));
        chanInRequest.addHeader("mobileNo", DeviceUtils.getUUID());
        chanInRequest.addHeader("mobileName", PreferenceUtils.getDeviceName());
        // Whole seconds since the epoch, truncated. For example, 5999 ms gives "5". One string
        // feeds both the time header and SignBuilder, so the two always agree.
        String time = Long.toString(System.currentTimeMillis() / 1000);
        chanInRequest.addHeader("time", time);
        Request mineRequest = SignBuilder.newBuilder(AppUtils.context,
                chanInRequest, time);

        chanInRequest.addHeader("sign", SecureUtils.getSHA("2" + Constants.KEY));
        return chain.proceed(mineRequest);
    }
}
