/*
 * Each getter returns its default before touching the value when the object is null, the key is
 * absent, or the key maps to JSON null. getInt and getLong also fall back to 0 when conversion
 * throws. getBool interprets Booleans, Numbers and strings by its own rules. getArrayList copies
 * array elements into a new list, which it returns even when there is nothing to copy.
 */
package com.belvabex.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Lenient reads from org.json objects: a missing or null key gives "", 0 or false. */
public class JSONHelper {

    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        // optString converts a present non-string value to text, so 5 comes back as "5".
        return json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return 0;
        }
        try {
            // org.json converts numbers and numeric strings here, so "12" gives 12 and 12.7 gives
            // 12. A non-numeric string throws and yields 0.
            return json.getInt(key);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLong(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return 0;
        }
        try {
            return json.getLong(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /** true for a JSON true, "true" or a non-zero number. */
    public static boolean getBool(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return false;
        }
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Only the integer part counts, so 0.5 becomes 0 and reads false.
            return ((Number) value).intValue() != 0;
        }
        String s = String.valueOf(value);
        // For strings, "TRUE" gives true and "0" gives false. "-3" and "00" give true as whole
        // integers other than "0". "yes" and "1.0" give false.
        return "true".equalsIgnoreCase(s) || (!"0".equals(s) && s.matches("-?\\d+"));
    }

    public static List<Object> getArrayList(JSONObject json, String key) {
        List<Object> list = new ArrayList<>();
        // optJSONArray gives null when the key is missing or is not an array. The loop then adds
        // nothing and an empty list is returned, never null.
        JSONArray array = json == null ? null : json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            // opt returns elements as stored, so a JSON null element arrives as JSONObject.NULL
            // rather than Java null.
            list.add(array.opt(i));
        }
        return list;
    }
}
