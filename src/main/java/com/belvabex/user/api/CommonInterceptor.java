/*
 * Adds the headers the backend expects to each request this interceptor sees, then passes the
 * request down the OkHttp chain. These cover session, default community and room, company, device
 * and app details, and a timestamp in seconds, which the signature step also receives.
 */
package com.belvabex.user.api;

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
        Request request = chain.request();

        // OkHttp requests are immutable, so the headers are added to a builder copy.
        Request.Builder builder = request.newBuilder();
        builder.addHeader("token", "");
        builder.addHeader("defCommunityId", "");
        builder.addHeader("defRoomId", "");
        builder.addHeader("companyCode", "ss");
        builder.addHeader("mobileType", String.valueOf(2));
        builder.addHeader("mobileVersion", PreferenceUtils.getSystemCode());
        builder.addHeader("appVersion", String.valueOf(1));
        //设备标识
        builder.addHeader("mobileNo", DeviceUtils.getUUID());
        builder.addHeader("mobileName", PreferenceUtils.getDeviceName());
        // The timestamp is in seconds: for example, 1700000000123 ms becomes "1700000000". The
        // same string goes into the time header and into SignBuilder.
        String lTime = Long.toString(System.currentTimeMillis() / 1000);
        builder.addHeader("time", lTime);
        // SignBuilder receives the builder with the headers above plus the same timestamp, and the
        // request it returns is the one that proceeds down the chain.
        Request request1 = SignBuilder.newBuilder(AppUtils.context, builder, lTime);
        builder.addHeader("sign", SecureUtils.getSHA(2+ Constants.KEY));
        return chain.proceed(request1);
    }
}
