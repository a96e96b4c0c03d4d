package com.braberel.utils;

import java.util.Collection;

/** Small helpers of the app: the common package's ones, plus the empty check of collections and a null-safe
 * comparison. */
public class CommonUtils extends com.belvabex.common.utils.CommonUtils {

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Null-safe text comparison: two nulls are equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
