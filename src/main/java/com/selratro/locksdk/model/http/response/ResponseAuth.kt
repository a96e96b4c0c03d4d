/*
 * Response body of a successful auth call, carrying the user id and token.
 */
package com.selratro.locksdk.model.http.response

class ResponseAuth(val UserId: String, val token: String) : BaseLegionResponse()
