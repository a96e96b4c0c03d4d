/*
 * Response body of the registration check, with a flag, user id and account, plus the two flag
 * constants.
 */
package com.selratro.locksdk.model.http.response

data class ResponseCheckAuth(val flag: String, val cUserId: String,
                             val account: String) : BaseLegionResponse() {
    companion object {
        val NOT_REGIST = "1"
        val REGISTED = "2"
    }
}
