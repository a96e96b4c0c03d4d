package com.selratro.jna;

/** 
 * Library version and native library version.
 */

interface Version {
    /**
     * Java-side version; VERSION_NATIVE is the native library version it pairs with.
     */
    String VERSION = "5.4.0";
    String VERSION_NATIVE = "6.1.0";
}
