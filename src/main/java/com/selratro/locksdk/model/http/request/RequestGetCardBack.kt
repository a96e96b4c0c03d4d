/*
 * Empty plain class with no fields; instances compare by identity, not value.
 */
package com.selratro.locksdk.model.http.request

class RequestGetCardBack
