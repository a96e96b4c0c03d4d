// Stand-in for the EZVIZ Open SDK (not served by any registry): parser of an EZVIZ cloud response. The base
// code check accepts a body whose "meta" object carries code 200 and turns any other code into a
// BaseException.
package com.videogo.openapi.model;

import com.videogo.exception.BaseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponse {
    /** Code used when the body is not the expected JSON. */
    private static final int ERROR_BAD_RESPONSE = 400030;

    public abstract Object parse(String response) throws BaseException, JSONException;

    public boolean parseCode(String response) throws BaseException {
        JSONObject meta;
        try {
            meta = new JSONObject(response).optJSONObject("meta");
        } catch (JSONException | NullPointerException e) {
            throw new BaseException("response is not JSON", ERROR_BAD_RESPONSE);
        }
        if (meta == null) {
            throw new BaseException("response has no meta", ERROR_BAD_RESPONSE);
        }
        int code = meta.optInt("code", -1);
        if (code != 200) {
            throw new BaseException(meta.optString("message", "request failed"), code);
        }
        return true;
    }
}
