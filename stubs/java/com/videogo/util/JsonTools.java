// Stand-in for the EZVIZ Open SDK (not served by any registry): JSON to object mapping, done with Gson.
package com.videogo.util;

import com.google.gson.Gson;

public class JsonTools {
    private static final Gson GSON = new Gson();

    private JsonTools() {
    }

    /** Returns null for a null or empty text; malformed JSON throws com.google.gson.JsonSyntaxException. */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        return GSON.fromJson(json, cls);
    }
}
