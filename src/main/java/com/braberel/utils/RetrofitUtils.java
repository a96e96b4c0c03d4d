/*
 * Wraps a string as a JSON request body with the UTF-8 content type; a null string becomes an
 * empty body rather than being passed to RequestBody.create.
 */
package com.braberel.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtils {
    public static RequestBody getPostString(String string) {
        String responese = null;
        if (string == null || string.equals("")) {
            responese = "";
        } else {
            responese = string;
        }
        RequestBody postBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), responese);
        return postBody;
    }
}
