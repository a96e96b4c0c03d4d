/*
 * Both fields default to empty strings and stay mutable after construction.
 */
package com.selratro.locksdk.model.http.request

data class RequestKeyList(
    var cardId: String = "",
    var account: String = ""
)
