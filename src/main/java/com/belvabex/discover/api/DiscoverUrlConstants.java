/*
 * Relative request paths used by the GET annotations of the discover Retrofit interface.
 */
package com.belvabex.discover.api;

public class DiscoverUrlConstants {
    //发现
    public static final String DISCOVER_MAIN = "discover/index";
    //发现红点
    public static final String DISCOVER_LAST = "discover/last/neighbor";
}
