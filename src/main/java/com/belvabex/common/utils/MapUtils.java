package com.belvabex.common.utils;

import java.util.HashMap;

public class MapUtils {

    public static HashMap<String, String> getHashMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        return hashMap;
    }

}
