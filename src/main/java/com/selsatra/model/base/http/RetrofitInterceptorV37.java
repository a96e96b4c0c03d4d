package com.selsatra.model.base.http;

import android.text.TextUtils;

import com.belvabex.common.utils.SecureUtils;
import com.selsatra.model.base.IServer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the headers of the V37 interface on every request, read from the server settings at each
 * call: token, current community and room, company, device and version, time and the sign (SHA-1
 * of the mobile type and the key). Values not set are left out.
 */
public class RetrofitInterceptorV37 implements Interceptor {

    private final IServer server;

    public RetrofitInterceptorV37(IServer server) {
        this.server = server;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String time = Long.toString(System.currentTimeMillis() / 1000);
        header(builder, "token", server.getToken());
        header(builder, "defCommunityId", server.getDefCommunityId());
        header(builder, "defRoomId", server.getDefRoomId());
        header(builder, "companyCode", server.getCompanyCode());
        header(builder, "mobileType", server.getMobileType());
        header(builder, "mobileVersion", server.getMobileVersion());
        header(builder, "appVersion", server.getAppVersion());
        header(builder, "mobileNo", server.getMobileNo());
        header(builder, "mobileName", server.getMobileName());
        header(builder, "time", time);
        header(builder, "sign", SecureUtils.getSHA(
                (server.getMobileType() == null ? "" : server.getMobileType()) + server.getSha_key()));
        return chain.proceed(builder.build());
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.header(name, value);
        }
    }
}
