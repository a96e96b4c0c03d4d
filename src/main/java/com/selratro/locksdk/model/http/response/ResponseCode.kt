/*
 * Response for code sending whose isSuccess always returns true, whatever the body holds.
 */
package com.selratro.locksdk.model.http.response

class ResponseCode : BaseLegionResponse() {
    override fun isSuccess(): Boolean {
        return true
    }
}
