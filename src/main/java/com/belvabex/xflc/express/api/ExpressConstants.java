/*
 * Holds relative request paths for the parcel API.
 */
package com.belvabex.xflc.express.api;

public class ExpressConstants {

    /**
     * Retrofit resolves this path against the client's base URL.
     */
    public static final String MY_EXPRESS = "express/user";                        //我的快递列表 GET

}
