// Stand-in for the maker's util library com.braberel.uamautil (not served by any registry): appends query parameters to a page address.
package com.braberel.uamautil.datatype;

import android.net.Uri;

import java.util.Map;

public class UrlUtils {

    /**
     * The url with every entry of params added as an encoded query parameter, after "?" or, when
     * the url already has a query, after "&". A null value is sent as an empty one.
     */
    public static String getUrl(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url == null ? "" : url);
        if (params == null || params.isEmpty()) {
            return builder.toString();
        }
        boolean hasQuery = builder.indexOf("?") >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            builder.append(hasQuery ? '&' : '?');
            hasQuery = true;
            builder.append(Uri.encode(entry.getKey())).append('=')
                    .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return builder.toString();
    }
}
