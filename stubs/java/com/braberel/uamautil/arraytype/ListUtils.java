// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): list checks.
package com.braberel.uamautil.arraytype;

import java.util.Collection;

public class ListUtils {

    /** True when the collection is non-null and holds at least one element. */
    public static boolean hasData(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
