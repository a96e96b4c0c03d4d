/*
 * Immutable data class of four required strings; equality and copy() come from the data class.
 */
package com.selratro.locksdk.model.http.request

data class RequestAuth(
    val extUserId:String,
    val account:String,
    val validCode:String,
    val authType:String
)
