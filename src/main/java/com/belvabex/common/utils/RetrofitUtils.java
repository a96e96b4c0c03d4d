/*
 * Wraps a string as a UTF-8 JSON request body, turning null into an empty body.
 */
package com.belvabex.common.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtils {

    public static RequestBody getPostString(String string){
        if (string == null || string.equals("")) {
            string = "";
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                string);
    }
}
