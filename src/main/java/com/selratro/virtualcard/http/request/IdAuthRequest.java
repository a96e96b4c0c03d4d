package com.selratro.virtualcard.http.request;

/**
 * Request body of the identity check.
 */
public class IdAuthRequest {
}
