/*
 * An OkHttp interceptor that adds the current session token from an IServer to each outgoing
 * request.
 */
package com.selsatra.model.base.http;

import android.text.TextUtils;

import com.selsatra.model.base.IServer;
import com.selsatra.model.base.constants.HttpConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccountAuthHeaderInterceptor implements Interceptor {
    private IServer server;

    public AccountAuthHeaderInterceptor(IServer serverSetting) {
        this.server = serverSetting;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();

        // The token is read again on every request, so a change in IServer applies to later calls
        // without rebuilding the client.
        String auth = server.getToken();
        if (TextUtils.isEmpty(auth)) {
            return chain.proceed(originalRequest);
        } else {
            // Uses header() rather than addHeader(), so it replaces any access_token value already
            // set on the request instead of adding a second one.
            Request compressedRequest = originalRequest.newBuilder()
                    .header(HttpConstants.HEADER_AUTH, auth)
                    .build();
            return chain.proceed(compressedRequest);
        }
    }
}
