/*
 * Both ids default to null, and only extUserId can be reassigned later.
 */
package com.selratro.locksdk.model.http.request

data class RequestCheckAuth(
    var extUserId: String? = null,
    val cUserId: String? = null
)
