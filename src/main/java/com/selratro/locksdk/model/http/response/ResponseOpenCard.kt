/*
 * Declares an empty class with no members and no base type.
 */
package com.selratro.locksdk.model.http.response

class ResponseOpenCard
