/*
 * Returns a fresh, empty HashMap<String, String> on every call.
 */
package com.belvabex.common.utils;

import java.util.HashMap;

public class MapUtils {

    public static HashMap<String, String> getHashMap() {
        return new HashMap<>();
    }

}
