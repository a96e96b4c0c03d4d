/*
 * Carries one JS bridge message between native and page as JSON. toJson builds the single object
 * BridgeWebView sends to the page, and listFromJson reads the array the page returns from its send
 * queue. A call has handlerName, data and, when an answer is wanted, callbackId; an answer has
 * responseId and responseData.
 */
package com.belvabex.weight.uama_webview;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the JS bridge: a call (handlerName, data, callbackId) or the answer to an earlier
 * call (responseId, responseData).
 */
class BridgeMessage {
    String callbackId;
    String responseId;
    String responseData;
    String data;
    String handlerName;

    /**
     * putOpt skips null fields, so an unset field is absent from the JSON and tests false on the
     * page side.
     */
    String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("callbackId", callbackId);
            object.putOpt("responseId", responseId);
            object.putOpt("responseData", responseData);
            object.putOpt("data", data);
            object.putOpt("handlerName", handlerName);
        } catch (JSONException ignored) {
            // putOpt only fails for non-finite numbers
        }
        return object.toString();
    }

    /**
     * If the text is not an array, nothing is returned; if an element is not an object, the
     * messages before it are kept.
     */
    static List<BridgeMessage> listFromJson(String json) {
        List<BridgeMessage> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                BridgeMessage m = new BridgeMessage();
                m.callbackId = optString(o, "callbackId");
                m.responseId = optString(o, "responseId");
                m.responseData = optString(o, "responseData");
                m.data = optString(o, "data");
                m.handlerName = optString(o, "handlerName");
                list.add(m);
            }
        } catch (JSONException e) {
            // a malformed queue is dropped
        }
        return list;
    }

    /**
     * Missing keys and JSON null become Java null; other values become their text, so a number 5
     * gives "5" and a nested object gives its JSON.
     */
    private static String optString(JSONObject o, String key) {
        if (!o.has(key) || o.isNull(key)) {
            return null;
        }
        Object value = o.opt(key);
        return value == null ? null : value.toString();
    }
}
