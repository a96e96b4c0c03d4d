/*
 * An OkHttp interceptor that turns some low-level network failures into HttpRespException, with a
 * message and a negative code taken from ServerStatusCode.NETWORK_UNAVAILABLE.
 */
package com.selsatra.model.base.http;

import com.selsatra.model.base.response.HttpRespException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            if (e instanceof ConnectException
                    || e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException) {
                // A ConnectException gets the "connection failed" text. The other two types both
                // get the "timeout" text.
                String errorMessage = e instanceof ConnectException
                        ? "网络连接失败" : "网络连接超时";
                // With NETWORK_UNAVAILABLE = -2, a ConnectException gives -2 - 99 = -101. A
                // timeout or unknown host gives -2 - 100 = -102.
                int errorCode = e instanceof ConnectException
                        ? ServerStatusCode.NETWORK_UNAVAILABLE -99 : ServerStatusCode.NETWORK_UNAVAILABLE -100;
                throw new HttpRespException(errorCode, errorMessage);
            } else {
                // Any other IOException is rethrown unchanged, so callers still see its original
                // type.
                throw e;
            }
        }
    }

}
