package com.braberel.utils;

import java.util.Collection;

/** Collection checks. */
public class ListUtils {

    /** True for a null or empty collection. */
    public static boolean isNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
