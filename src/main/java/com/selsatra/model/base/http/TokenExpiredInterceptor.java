package com.selsatra.model.base.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsatra.model.base.event.ModelEventBus;
import com.selsatra.model.base.http.token.TokenExpired;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Looks at the status of every answer: no token (102), no permission (108) and app update (109)
 * post a {@link TokenExpired} on the {@link ModelEventBus}, for the screen showing to handle. The
 * answer itself is passed on unchanged.
 */
public class TokenExpiredInterceptor implements Interceptor {

    private static final long MAX_PEEK = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        try {
            JsonElement element = new JsonParser().parse(response.peekBody(MAX_PEEK).string());
            if (!element.isJsonObject()) {
                return response;
            }
            JsonObject json = element.getAsJsonObject();
            int status = toInt(json.get("status"));
            if (status == ServerStatusCode.STATUS_TOKEN_FAIL || status == ServerStatusCode.STATUS_NO_PERMISSION
                    || status == ServerStatusCode.STATUS_APP_UPDATE) {
                JsonElement msg = json.get("msg");
                ModelEventBus.post(new TokenExpired(status, toInt(json.get("msgCode")),
                        msg == null || msg.isJsonNull() ? "" : msg.getAsString()));
            }
        } catch (RuntimeException e) {
            // not a JSON answer: nothing to look at
        }
        return response;
    }

    private static int toInt(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return Integer.parseInt(value.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
