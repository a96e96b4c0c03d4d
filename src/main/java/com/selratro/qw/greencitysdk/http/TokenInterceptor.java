/*
 * Checks each server reply for a head object whose retCode is token_invalid, and posts a
 * TokenInvalidEvent on the default EventBus when it finds one. It then returns the reply text
 * unchanged. In SEHttpUtil's clients it runs after the encrypting interceptor, so it reads the
 * reply before decryption.
 */
package com.selratro.qw.greencitysdk.http;

import android.text.TextUtils;

import com.selratro.qw.greencitysdk.text.TokenInvalidEvent;
import com.selratro.qw.greencitysdk.base.MediaTypes;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // An unknown length is reported as -1 and still enters this branch.
        if (contentLength != 0) {
            // string() consumes the body, so both paths below rebuild it from this text.
            String reponseStr = responseBody.string();
            try {
                JSONObject jsonObject = new JSONObject(reponseStr);
                // optString gives an empty string when head is missing, so such replies skip the
                // check. A head that is not an object makes getJSONObject throw and lands in the
                // catch.
                if (!TextUtils.isEmpty(jsonObject.optString("head"))) {
                    JSONObject head = jsonObject.getJSONObject("head");
                    String retCode = head.getString("retCode");
                    // Only this exact code posts the event; any other retCode passes silently.
                    if (retCode.equals("token_invalid")) {
                        EventBus.getDefault().post(new TokenInvalidEvent());
                    }
                }
                responseBody = ResponseBody.create(MediaTypes.JSON, reponseStr);

            } catch (Exception e) {
                // Any parse failure, including a non-JSON body, still returns the text unchanged.
                responseBody = ResponseBody.create(MediaTypes.JSON, reponseStr);
                e.printStackTrace();
            }
        }
        return response.newBuilder()
                .body(responseBody)
                .build();
    }
}
