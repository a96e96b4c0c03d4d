/*
 * Pairs an account with an auth type, which the companion's two string constants can supply.
 */
package com.selratro.locksdk.model.http.request

data class RequestCode(
    var account: String,
    var authType: String
) {

    companion object {
        /**
         * These are plain vals rather than const, so Java code reads them through Companion
         * getters.
         */
        val TYPE_AUTH_MOBILE = "1"
        val TYPE_AUTH_EMAIL = "2"
    }
}
