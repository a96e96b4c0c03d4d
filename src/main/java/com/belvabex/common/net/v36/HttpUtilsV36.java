package com.belvabex.common.net.v36;

import com.braberel.net.HttpUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form posts to the V36 server ("...ActionV36!method.action" URLs, see UrlConstants.fomatUrl);
 * the JSON answer, or the failure, goes to the callback together with the URL.
 */
public class HttpUtilsV36 {

    public interface CallBackV36 {
        void requestSuccess(JSONObject response, String url);

        void requestFailure(String url);
    }

    /** Posts params (with the common V36 values, see V36CommonParamsUtils) to the absolute url. */
    public static void post(final String url, RequestParams params, final CallBackV36 callBack) {
        HttpUtils.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (callBack != null) {
                    callBack.requestSuccess(response, url);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                fail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                fail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                fail();
            }

            private void fail() {
                if (callBack != null) {
                    callBack.requestFailure(url);
                }
            }
        });
    }
}
