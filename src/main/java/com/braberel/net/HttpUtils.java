package com.braberel.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * The older form-post requests of the app (android-async-http). Requests are tagged with the
 * context that starts them, so a screen can cancel its own when it goes away.
 */
public class HttpUtils {

    private static final int TIMEOUT = 30 * 1000;
    private static AsyncHttpClient client;

    private static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setTimeout(TIMEOUT);
        }
        return client;
    }

    /** Posts params as a form to url (an absolute URL). */
    public static void post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        getClient().post(url, params, responseHandler);
    }

    /** Posts params as a form to url, tagged with context for {@link #cancelTask(Context)}. */
    public static void post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        getClient().post(context, url, params, responseHandler);
    }

    /** Cancels the running requests started with this context. */
    public static void cancelTask(Context context) {
        if (context != null && client != null) {
            client.cancelRequests(context, true);
        }
    }
}
